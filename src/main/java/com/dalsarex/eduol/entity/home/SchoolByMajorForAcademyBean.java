/*
 * Wraps a String S and a list of VBean schools. Each school has a name, a primitive majorCount, a
 * schoolTypeId kept as a String and a logo URL, and all of them are read-only.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 开设专业的院校
 */
public class SchoolByMajorForAcademyBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private String schoolName;
        /**
         * majorCount reads 0 when it is absent, which looks the same as a school with no majors.
         */
        private int majorCount;
        private String schoolTypeId;
        private String logoUrl;

        public String getSchoolName() {
            return schoolName;
        }

        public int getMajorCount() {
            return majorCount;
        }

        public String getSchoolTypeId() {
            return schoolTypeId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
