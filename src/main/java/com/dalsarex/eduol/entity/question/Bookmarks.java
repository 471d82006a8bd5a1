/*
 * Serializable holder of an Integer-to-Integer map plus an id and a page index. Being a
 * LinkedHashMap, the map iterates in the order its entries were put.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class Bookmarks implements Serializable{
    private static final long serialVersionUID = -4540976504233345598L;

    LinkedHashMap<Integer, Integer> booMap;

    public Bookmarks() {
        booMap = new LinkedHashMap<>(0);
    }

    public Bookmarks(LinkedHashMap<Integer, Integer> booMaps) {
        // Entries are copied into a new map, so later changes to the argument do not reach this
        // object; a null argument makes putAll throw NullPointerException.
        booMap = new LinkedHashMap<>(0);
        this.booMap.putAll(booMaps);
    }

    public LinkedHashMap<Integer, Integer> getBooMap() {
        return booMap;
    }

    public void setBooMap(LinkedHashMap<Integer, Integer> booMap) {
        // Stores the given map itself, not a copy, so caller and bean share it; null is accepted
        // here.
        this.booMap = booMap;
    }

    private Integer id;

    private Integer pageindex;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPageindex() {
        return pageindex;
    }

    public void setPageindex(Integer pageindex) {
        this.pageindex = pageindex;
    }
}
