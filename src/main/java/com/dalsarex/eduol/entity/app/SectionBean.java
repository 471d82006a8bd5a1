/*
 * Chapter list of one subject: an id, a purchase flag and the chapters. Each chapter is a
 * ChaptersBean with counts of all and done questions, the done question ids as one string, and a
 * two-level Integer array questionIdTypes.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;
import java.util.List;

/**
 * 章节练习：一个科目下的章节
 */
public class SectionBean implements Serializable {
    private int id;
    /**
     * An int, so a missing value reads as 0.
     */
    private int isBuy;
    private List<ChaptersBean> chapters;

    public int getId() {
        return id;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    /**
     * The question counts are primitive ints and read as 0 when absent, while id is an Integer and
     * can be null.
     */
    public static class ChaptersBean implements Serializable {
        private Integer id;
        private String name;
        private int allQuestionNum;
        private int didQuestionNum;
        private String didquestionId;
        private Integer[][] questionIdTypes;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAllQuestionNum() {
            return allQuestionNum;
        }

        public int getDidQuestionNum() {
            return didQuestionNum;
        }

        public String getDidquestionId() {
            return didquestionId;
        }

        public Integer[][] getQuestionIdTypes() {
            return questionIdTypes;
        }
    }
}
