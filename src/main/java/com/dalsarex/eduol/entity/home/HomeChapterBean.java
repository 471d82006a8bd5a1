/*
 * Two public string fields, read and written directly with no accessors.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

public class HomeChapterBean implements Serializable {
    public String chapterWeight;

    public String examSyllabus;
}
