/*
 * Wraps a String S and a list of VBean schools. Each school pairs a schoolname with a list of
 * SubjectListBean entries, and each entry holds a subject name and number as Strings. Every field
 * is read-only.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 院校及其科目
 */
public class SchoolInformationRsBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private String schoolname;
        private List<SubjectListBean> subjectList;

        public String getSchoolname() {
            return schoolname;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public static class SubjectListBean implements Serializable {
            private String subjectname;
            /**
             * subjectnumber is a String, so values keep any leading zeros and compare as text
             * rather than as numbers.
             */
            private String subjectnumber;

            public String getSubjectname() {
                return subjectname;
            }

            public String getSubjectnumber() {
                return subjectnumber;
            }
        }
    }
}
