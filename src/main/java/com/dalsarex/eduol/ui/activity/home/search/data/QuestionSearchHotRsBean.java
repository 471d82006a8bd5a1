/*
 * Holder for hot question-bank search words: a string S plus a V list whose entries each carry one
 * word. Without setters, values stay null unless filled reflectively.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import java.io.Serializable;
import java.util.List;

/**
 * 题库热门搜索词
 */
public class QuestionSearchHotRsBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
