/*
 * V holds a total count beside a list of rows, and each row is a subject code, a name and a type
 * string. All fields are read-only. total is an int, so it reads 0 when unset, while rows reads
 * null in that case; readers check rows before looping.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 专业的考试科目
 */
public class SubjectTestBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private String subjectCode;
            private String subjectName;
            private String type;

            public String getSubjectCode() {
                return subjectCode;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getType() {
                return type;
            }
        }
    }
}
