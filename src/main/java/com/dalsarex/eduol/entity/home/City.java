/*
 * Province list row whose type picks a section title, letter title or province. name, id and type
 * can be changed, while pinyin and label are read-only after construction.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 省份选择；type 0 分区标题，1 字母标题，2 省份
 */
public class City implements Serializable {
    private String name;
    private String pinyin;
    private int id;
    private int type;
    private int label;

    public City() {
    }

    /**
     * Leaves label at 0; use the five-argument form to set it.
     */
    public City(String name, String pinyin, int id, int type) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
        this.type = type;
    }

    public City(String name, String pinyin, int id, int type, int label) {
        // Chains to the four-argument constructor, then sets label, so both constructors fill the
        // shared fields the same way.
        this(name, pinyin, id, type);
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLabel() {
        return label;
    }
}
