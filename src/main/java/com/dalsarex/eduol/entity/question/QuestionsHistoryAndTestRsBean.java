/*
 * Holds subjects and their papers for an expandable list: V lists groups, each group's subCourses
 * are the top rows, and papers sit under each row. paperList is this class's own field and is
 * separate from the child list kept by AbstractExpandableItem, so filling one does not fill the
 * other.
 */
package com.dalsarex.eduol.entity.question;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 历年真题、模拟考试：科目及其试卷
 */
public class QuestionsHistoryAndTestRsBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private List<SubCoursesBean> subCourses;

        public List<SubCoursesBean> getSubCourses() {
            return subCourses;
        }

        // 分组行（item type 0），子项为试卷
        public static class SubCoursesBean extends AbstractExpandableItem<Paper> implements MultiItemEntity, Serializable {
            private Integer subCourseId;
            private String subCourseName;
            /**
             * isBuy and state are Integer, so they read null when unset; null-check them or
             * compare with equals before unboxing.
             */
            private Integer isBuy;
            private Integer state;
            private List<Paper> paperList;

            public Integer getSubCourseId() {
                return subCourseId;
            }

            public String getSubCourseName() {
                return subCourseName;
            }

            public Integer getIsBuy() {
                return isBuy;
            }

            public Integer getState() {
                return state;
            }

            public List<Paper> getPaperList() {
                return paperList;
            }

            /**
             * The value is fixed rather than read from a field, so isBuy, state or any other data
             * never changes this row's view type.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
