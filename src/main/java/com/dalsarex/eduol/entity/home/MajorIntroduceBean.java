/*
 * Wraps a String S and a VBean V that describes one major through read-only fields: a boxed id,
 * name, code, description, type, logo URL and an int level.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 专业详情
 */
public class MajorIntroduceBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private Integer id;
        private String majorName;
        /**
         * majorLevel is a primitive int, so a missing level reads 0, whereas the boxed id reads
         * null.
         */
        private int majorLevel;
        private String majorCode;
        private String description;
        private String majorType;
        private String logoUrl;

        public Integer getId() {
            return id;
        }

        public String getMajorName() {
            return majorName;
        }

        public int getMajorLevel() {
            return majorLevel;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public String getDescription() {
            return description;
        }

        public String getMajorType() {
            return majorType;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
