/*
 * Read-only record of one book: name, cover image URL, introduction, read count, state,
 * materiaProper and page count. id, readCount and state are Integer and may be null. pages is an
 * int that reads 0 when unset.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

/**
 * 电子书
 */
public class Book implements Serializable {
    private Integer id;
    private String bookName;
    private String coverImg;
    private String introduction;
    private Integer readCount;
    private Integer state;
    private String materiaProper;
    private int pages;

    public Integer getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public Integer getState() {
        return state;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public int getPages() {
        return pages;
    }
}
