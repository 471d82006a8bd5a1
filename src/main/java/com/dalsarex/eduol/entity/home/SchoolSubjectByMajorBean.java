/*
 * Holds a list of subject-type groups: V lists the groups, and each group's subCourses carries its
 * rows. The innermost rows extend SectionEntity, so each one can stand as a header or an item row
 * in a sectioned list. After building, select is the one value that can change, through setSelect.
 * Each class here is marked Serializable.
 */
package com.dalsarex.eduol.entity.home;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 专业下的科目，按类型分组
 */
public class SchoolSubjectByMajorBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private String subjectType;
        private List<SubCoursesBean> subCourses;

        public String getSubjectType() {
            return subjectType;
        }

        public List<SubCoursesBean> getSubCourses() {
            return subCourses;
        }

        public static class SubCoursesBean extends SectionEntity<SubCoursesBean> implements Serializable {
            private Integer id;
            private Integer subCourseId;
            private String subCourseName;
            private String subjectName;
            private String typeName;
            private Integer version;
            private boolean select;

            /**
             * Forwards both arguments to SectionEntity, so the flag alone decides whether the row
             * is a header. A row built this way carries only the header text, and its id and name
             * fields stay null until something fills them.
             */
            public SubCoursesBean(boolean isHeader, String header) {
                super(isHeader, header);
            }

            public Integer getId() {
                return id;
            }

            public Integer getSubCourseId() {
                return subCourseId;
            }

            public String getSubCourseName() {
                return subCourseName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getTypeName() {
                return typeName;
            }

            public Integer getVersion() {
                return version;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
