/*
 * Guide response: a status string S and a VBean whose only field is the content text; all are
 * read-only.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 报考指南
 */
public class ApplyGuideRsBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
