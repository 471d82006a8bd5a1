/*
 * Holds a set of result values as ints, a nullable Integer examScore and a nested
 * UserColligationScoreBean, each behind plain accessors. The nested type is an inner class, not a
 * static one, so each of its instances is tied to an enclosing QuestionResultBean.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

public class QuestionResultBean implements Serializable {

    private int correctRate;
    /**
     * Despite the plural name this holds one int, not a list of ids; the same goes for
     * didQuestionIds.
     */
    private int selectedQuestionIds;
    /**
     * The only boxed field, so it alone can be null; the int fields default to 0 when unset.
     */
    private Integer examScore;
    private int didQuestionIds;
    private int answerCorrectNum;
    private UserColligationScoreBean userColligationScore;
    private int doTypeId;
    private int reportId;

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public UserColligationScoreBean getUserColligationScore() {
        return userColligationScore;
    }

    public void setUserColligationScore(UserColligationScoreBean userColligationScore) {
        this.userColligationScore = userColligationScore;
    }

    public int getSelectedQuestionIds() {
        return selectedQuestionIds;
    }

    public void setSelectedQuestionIds(int selectedQuestionIds) {
        this.selectedQuestionIds = selectedQuestionIds;
    }

    public Integer getExamScore() {
        return examScore;
    }

    public void setExamScore(Integer examScore) {
        this.examScore = examScore;
    }

    public int getDidQuestionIds() {
        return didQuestionIds;
    }

    public void setDidQuestionIds(int didQuestionIds) {
        this.didQuestionIds = didQuestionIds;
    }

    public int getAnswerCorrectNum() {
        return answerCorrectNum;
    }

    public void setAnswerCorrectNum(int answerCorrectNum) {
        this.answerCorrectNum = answerCorrectNum;
    }

    public int getDoTypeId() {
        return doTypeId;
    }

    public void setDoTypeId(int doTypeId) {
        this.doTypeId = doTypeId;
    }


    /**
     * Because this is a non-static inner class, outside code needs an existing QuestionResultBean
     * to create one, written as outer.new UserColligationScoreBean(). Java serialization of an
     * instance also writes its enclosing instance. Neither class declares a serialVersionUID, so
     * Java computes one from the class shape, and changing fields can make saved data unreadable.
     */
    public class UserColligationScoreBean implements Serializable {

        /**
         * Six ints that default to 0 and one String that defaults to null; no accessor checks or
         * converts a value.
         */
        private int chapterColligationScore;
        private int courseId;
        private int finalColligationScore;
        private int lastExamScore;
        private int subcourseId;
        private String subcourseName;
        private int userId;

        public int getChapterColligationScore() {
            return chapterColligationScore;
        }

        public void setChapterColligationScore(int chapterColligationScore) {
            this.chapterColligationScore = chapterColligationScore;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getFinalColligationScore() {
            return finalColligationScore;
        }

        public void setFinalColligationScore(int finalColligationScore) {
            this.finalColligationScore = finalColligationScore;
        }

        public int getLastExamScore() {
            return lastExamScore;
        }

        public void setLastExamScore(int lastExamScore) {
            this.lastExamScore = lastExamScore;
        }

        public int getSubcourseId() {
            return subcourseId;
        }

        public void setSubcourseId(int subcourseId) {
            this.subcourseId = subcourseId;
        }

        public String getSubcourseName() {
            return subcourseName;
        }

        public void setSubcourseName(String subcourseName) {
            this.subcourseName = subcourseName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
