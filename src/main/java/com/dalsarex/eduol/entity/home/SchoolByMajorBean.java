/*
 * Wraps a String S and a list of VBean majors. Each VBean has the same fields as
 * MajorIntroduceBean's VBean, but here every field also has a setter, so entries can be built or
 * edited in code.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 专业详情
 */
public class SchoolByMajorBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    /**
     * getV returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        /**
         * id is boxed and can be null, while majorLevel is a primitive that reads 0 when unset.
         * setMajorLevel accepts any int without checks.
         */
        private Integer id;
        private String majorName;
        private int majorLevel;
        private String majorCode;
        private String description;
        private String majorType;
        private String logoUrl;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public int getMajorLevel() {
            return majorLevel;
        }

        public void setMajorLevel(int majorLevel) {
            this.majorLevel = majorLevel;
        }

        public String getMajorCode() {
            return majorCode;
        }

        public void setMajorCode(String majorCode) {
            this.majorCode = majorCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMajorType() {
            return majorType;
        }

        public void setMajorType(String majorType) {
            this.majorType = majorType;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
