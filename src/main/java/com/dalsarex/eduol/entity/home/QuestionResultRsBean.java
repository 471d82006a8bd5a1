/*
 * Wraps a String S and a list of VBean results. Each result embeds a TopicRsBean.VBean question
 * along with the chapter, course and sub-course it belongs to, and all of these are read-only.
 */
package com.dalsarex.eduol.entity.home;

import com.dalsarex.eduol.ui.activity.home.search.data.TopicRsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 题目搜索结果
 */
public class QuestionResultRsBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        /**
         * questionLib reuses TopicRsBean's nested VBean type, so any change to that class changes
         * what each result carries.
         */
        private TopicRsBean.VBean questionLib;
        private String chapterName;
        /**
         * chapterId and subcourseId are boxed and can be null. Unboxing either without a check
         * throws a NullPointerException.
         */
        private Integer chapterId;
        private Integer subcourseId;
        private String courseName;
        private String subcourseName;

        public TopicRsBean.VBean getQuestionLib() {
            return questionLib;
        }

        public String getChapterName() {
            return chapterName;
        }

        public Integer getChapterId() {
            return chapterId;
        }

        public Integer getSubcourseId() {
            return subcourseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSubcourseName() {
            return subcourseName;
        }
    }
}
