/*
 * Wraps a reply with two strings, S and msg, and in V a list of question records. Each VBean holds
 * a title, option texts a to j, several answer fields, counts, flags and two small nested holders
 * for situation text and question type. The option getters and the title getter strip paragraph
 * and line-break markup and store the stripped text back in the field, so after such a read the
 * stored value can differ from what the setter received. Nothing here checks codes such as
 * answerResult, isPublic or state.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import java.io.Serializable;
import java.util.List;

public class TopicRsBean implements Serializable {

    private String S;
    private String msg;
    /**
     * Null until setV runs; each element is one question record.
     */
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public void setS(String S) {
        this.S = S;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<VBean> getV() {
        return V;
    }

    public void setV(List<VBean> V) {
        this.V = V;
    }

    /**
     * One question record. Most getters return fields as stored, while getA to getJ and
     * getQuestionTitle rewrite their field before returning it, so the markup they strip is gone
     * from the object after the first read.
     */
    public static class VBean implements Serializable {
        /**
         考试答案解析
         */
        private String analyzeWord;
        /**
         题目答案
         */
        private String answer = "";
        /**
         * 1 错  2 对
         */
        private int answerResult = 0;
        /**
         答题总数
         */
        private int answeredCount;
        /**
         选项A
         */
        private String a;

        /**
         * 选项B
         */
        private String b;
        /**
         选项C
         */
        private String c;
        /**
         章节
         */
        private int chapterId;
        /**
         收藏总数
         */
        private int collectionCount;
        /**
         正确率
         */
        private int correctRate;
        /**
         选项D
         */
        private String d;
        /**
         难度
         */
        private int difficulty;
        /**
         问题选项E
         */
        private String e;
        /**
         问题选项F
         */
        private String f;
        /**
         问题选项G
         */
        private String g;
        /**
         问题选项H
         */
        private String h;
        /**
         问题选项I
         */
        private String i;
        /**
         问题id
         */
        private int id;
        /**
         1公开，2非公开
         */
        private int isPublic;
        /**
         * "1"是0否
         */
        private String isSituation;
        /**
         问题选项J
         */
        private String j;
        /**
         正确答案
         */
        private String obAnswer;
        /**
         问题标题
         */
        private String questionTitle;
        /**
         * Stored apart from questionTypeId and questionTypeName; no setter copies one into the
         * others, so the three can disagree.
         */
        private QuestionTypeBean questionType;
        /**
         题型
         */
        private int questionTypeId;
        private String questionTypeName;
        /**
         考试时间
         */
        private String recordTime;
        /**
         问题分数
         */
        private float score;
        /**
         0禁用，1正常
         */
        private int state;

        /**
         * Held alongside answer and obAnswer; none of the three is derived from another in this
         * class.
         */
        private String subAnswer;

        /**
         * Null unless setSituationData is called; nothing here links it to isSituation.
         */
        private SituationData situationData;


        /**
         * Static nested, so it holds no reference to an enclosing VBean and can be built on its
         * own.
         */
        public  static  class SituationData implements Serializable{

            public SituationData(){}

            /**
             * Sets both fields at once; the no-argument constructor leaves id at 0 and content
             * null.
             */
            public SituationData(int id,String content){
                this.id=id;
                this.content=content;
            }
                private int id;
                private String content;


                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }



        public SituationData getSituationData() {
            return situationData;
        }

        public void setSituationData(SituationData situationData) {
            this.situationData = situationData;
        }

        /**
         * Returns "" rather than null when never set, because of the field initializer;
         * setAnswer(null) still stores null.
         */
        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        /**
         * Reads 0 until set, which is neither of the two values, 1 and 2, named in the field
         * comment.
         */
        public int getAnswerResult() {
            return answerResult;
        }

        public void setAnswerResult(int answerResult) {
            this.answerResult = answerResult;
        }

        /**
         * Cleans option E in three passes and writes the result back to e: "<p>Yes<br/>&nbsp;</p>"
         * loses "<p>" and "</p>" to give "Yes<br/>&nbsp;", then "<br/>" to give "Yes&nbsp;", and
         * ends as "Yes ". A null field is returned as null.
         */
        public String getE() {
            if (e != null){
                // The backslash before "<" makes it a literal in Java regex, so only the exact
                // tags "<p>" and "</p>" match; "<p class=...>" or "<P>" stay in the text.
                e  = e.replaceAll("\\<p>|</p>", "");
                // Matches only the exact form "<br/>"; "<br>" and "<br />" are left in the text.
                e  = e.replaceAll("\\<br/>", "");
                // Each "&nbsp;" becomes one space. Example: "<p>x&nbsp;y</p>" turns into "x y".
                // Other entities such as "&lt;" are left as they are.
                e  = e.replaceAll("&nbsp;", " ");
            }
            return e;
        }

        public void setE(String e) {
            this.e = e;
        }

        /**
         * Same three passes as getE, applied to f; the cleaned text replaces the stored value.
         */
        public String getF() {
            if (f != null){
                f  = f.replaceAll("\\<p>|</p>", "");
                f  = f.replaceAll("\\<br/>", "");
                f  = f.replaceAll("&nbsp;", " ");
            }
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }

        /**
         * Same cleaning as getE for g, written back to the field.
         */
        public String getG() {
            if (g != null){
                g  = g.replaceAll("\\<p>|</p>", "");
                g  = g.replaceAll("\\<br/>", "");
                g  = g.replaceAll("&nbsp;", " ");
            }
            return g;
        }

        public void setG(String g) {
            this.g = g;
        }

        public String getH() {
            if (h != null){
                h  = h.replaceAll("\\<p>|</p>", "");
                h  = h.replaceAll("\\<br/>", "");
                h  = h.replaceAll("&nbsp;", " ");
            }
            return h;
        }

        public void setH(String h) {
            this.h = h;
        }

        public String getI() {
            if (i != null){
                i  = i.replaceAll("\\<p>|</p>", "");
                i  = i.replaceAll("\\<br/>", "");
                i  = i.replaceAll("&nbsp;", " ");
            }
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }

        /**
         * Same cleaning for j, the last of the ten option letters a to j.
         */
        public String getJ() {
            if (j != null){
                j  = j.replaceAll("\\<p>|</p>", "");
                j  = j.replaceAll("\\<br/>", "");
                j  = j.replaceAll("&nbsp;", " ");
            }
            return j;
        }

        public void setJ(String j) {
            this.j = j;
        }

        /**
         * Same cleaning for a. Because the result is written back, a second call finds nothing
         * left to replace and returns the same text, but the raw value passed to setA is no longer
         * held.
         */
        public String getA() {
            if (a != null){
                a  = a.replaceAll("\\<p>|</p>", "");
                a  = a.replaceAll("\\<br/>", "");
                a  = a.replaceAll("&nbsp;", " ");
            }
            return a;
        }

        public void setA(String a) {
            this.a = a;

        }

        public String getSubAnswer() {
            return subAnswer;
        }

        public void setSubAnswer(String subAnswer) {
            this.subAnswer = subAnswer;
        }

        public String getAnalyzeWord() {
            return analyzeWord;
        }

        public void setAnalyzeWord(String analyzeWord) {
            this.analyzeWord = analyzeWord;
        }

        public int getAnsweredCount() {
            return answeredCount;
        }

        public void setAnsweredCount(int answeredCount) {
            this.answeredCount = answeredCount;
        }

        /**
         * Same cleaning for b, written back to the field.
         */
        public String getB() {
            if (b != null){
                b  = b.replaceAll("\\<p>|</p>", "");
                b  = b.replaceAll("\\<br/>", "");
                b  = b.replaceAll("&nbsp;", " ");
            }
            return b;
        }

        public void setB(String b) {
            this.b = b;
        }

        /**
         * Same three passes for c, in the same order as the other option getters.
         */
        public String getC() {
            if (c != null){
                c  = c.replaceAll("\\<p>|</p>", "");
                c  = c.replaceAll("\\<br/>", "");

                c  = c.replaceAll("&nbsp;", " ");
            }
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        /**
         * Same cleaning for d.
         */
        public String getD() {
            if (d != null){
                d  = d.replaceAll("\\<p>|</p>", "");
                d  = d.replaceAll("\\<br/>", "");
                d  = d.replaceAll("&nbsp;", " ");
            }
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Plain int; the field comment names 1 for public and 2 for not public, and no check
         * limits it to those.
         */
        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        /**
         * Kept as a String while isPublic and state are ints; the field comment names "1" for yes
         * and "0" for no, so a test on it compares strings, not numbers.
         */
        public String getIsSituation() {
            return isSituation;
        }

        public void setIsSituation(String isSituation) {
            this.isSituation = isSituation;
        }

        public String getObAnswer() {
            return obAnswer;
        }

        public void setObAnswer(String obAnswer) {
            this.obAnswer = obAnswer;
        }

        public String getQuestionTitle() {
            // Only the paragraph tags are removed from the title. "<br/>" and "&nbsp;" stay,
            // unlike in the option getters, and the field is overwritten in place.
            if (questionTitle != null){
                questionTitle  = questionTitle.replaceAll("\\<p>|</p>", "");
            }
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public QuestionTypeBean getQuestionType() {
            return questionType;
        }

        public void setQuestionType(QuestionTypeBean questionType) {
            this.questionType = questionType;
        }

        public int getQuestionTypeId() {
            return questionTypeId;
        }

        public void setQuestionTypeId(int questionTypeId) {
            this.questionTypeId = questionTypeId;
        }

        public String getQuestionTypeName() {
            return questionTypeName;
        }

        public void setQuestionTypeName(String questionTypeName) {
            this.questionTypeName = questionTypeName;
        }

        /**
         * Returned as the stored String; no parsing into a date happens here.
         */
        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        /**
         * Stored as a float, so a score such as 1.5 keeps its fraction, unlike the int counters.
         */
        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }


        /**
         * Id-and-name pair for the question type, held in questionType.
         */
        public static class QuestionTypeBean implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
