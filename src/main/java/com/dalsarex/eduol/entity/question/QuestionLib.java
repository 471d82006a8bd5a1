/*
 * Holds one question's data: title, score, ten text fields a to j, answers, analysis text,
 * counters and state values. Most text setters trim their input. The getters for the title, a to
 * j, subAnswer and analyzeWord strip markup and write the cleaned text back into the field. Some
 * getters replace null: getId reports 0 without storing it, while collectionState, wrongTime and
 * analyzeWord get a stored default. The only constructor takes didWrongCount and wrongTime.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;

public class QuestionLib implements Serializable {
    private static final long serialVersionUID = -4037964050567606085L;
    private Integer id;

    private Integer chapterId;

    private QuestionType questionType;

    private String questionTitle;

    private Double score;

    private SituationData situationData;

    /**
     * Each of a to j is trimmed by its setter when non-null and cleaned by its getter.
     */
    private String a;

    private String b;

    private String c;

    private String d;

    private String e;

    private String f;

    private String g;

    private String h;

    private String i;

    private String j;


    private String isSituation;

    private String subAnswer;

    private String obAnswer;

    private String analyzeWord;

    private String analyzeVideoUrl;

    private Integer isPublic;

    private Integer difficulty;

    private Integer state;

    private Integer answeredCount;

    private Integer collectionCount;

    private Integer correctRate;

    private String recordTime;
    /**
     * Starts at 0, and getCollectionState also turns a null, such as one from
     * setCollectionState(null), back into 0 and stores it.
     */
    private Integer collectionState = 0;
    /**
     * Package-private, so other classes in this package can read and write these two fields
     * directly, bypassing getWrongTime's default.
     */
    Integer didWrongCount;
    String wrongTime;

    /**
     * The only constructor: every other field starts null except collectionState, which starts at
     * 0. Either argument may be null; getWrongTime then supplies a fixed timestamp string.
     */
    public QuestionLib(Integer didWrongCount, String wrongTime) {
        this.didWrongCount = didWrongCount;
        this.wrongTime = wrongTime;
    }


    private Integer position;

    public Integer getPosition() {
        return position;
    }


    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getDidWrongCount() {
        return didWrongCount;
    }

    public void setDidWrongCount(Integer didWrongCount) {
        this.didWrongCount = didWrongCount;
    }

    public String getWrongTime() {
        // A null time is replaced by a fixed timestamp string and stored, so the field itself is
        // no longer null after this call.
        if (wrongTime == null) {
            wrongTime = "2017-09-21 08:52:21";
        }
        return wrongTime;
    }

    public void setWrongTime(String wrongTime) {
        this.wrongTime = wrongTime;
    }

    public Integer getCollectionState() {
        if (collectionState == null) {
            collectionState = 0;
        }
        return collectionState;
    }

    public void setCollectionState(Integer collectionState) {
        this.collectionState = collectionState;
    }

    public Integer getId() {
        // A null id is reported as 0 but the field stays null, so callers cannot tell an unset id
        // from 0 through this getter.
        if (id != null) {
            return id;
        } else {
            return 0;
        }
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public void setQuestionType(QuestionType questionType) {
        this.questionType = questionType;
    }

    /**
     * A null title is returned as null. In the pattern, "\\<" matches a literal "<", so both "<p>" and "</p>"
     * are removed.
     */
    public String getQuestionTitle() {

        // The cleaned title is written back to the field, so the raw markup is gone after the
        // first call, and later calls return the same text.
        if (questionTitle != null) {
            questionTitle = questionTitle.replaceAll("\\<p>|</p>", "");
        }
        return questionTitle; //移除标签
    }

    public void setQuestionTitle(String questionTitle) {
        // Null stays null; other values lose surrounding whitespace. For example, " <p>x</p> " is
        // stored as "<p>x</p>", and getQuestionTitle then returns "x".
        this.questionTitle = questionTitle == null ? null : questionTitle.trim();
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public SituationData getSituationData() {
        return situationData;
    }

    public void setSituationData(SituationData situationData) {
        this.situationData = situationData;
    }

    /**
     * Removes "<p>", "</p>" and the exact "<br/>", and turns "&nbsp;" into a space. "<br>" and
     * "<br />" are left in place. For example, "<p>x&nbsp;y<br/></p>" becomes "x y". getB through
     * getJ behave the same way.
     */
    public String getA() {
        // replaceAll takes a regular expression; "&nbsp;" has no special characters and matches
        // literally. Each result is stored back into a, so the cleanup happens once and the stored
        // text changes.
        if (a != null) {
            a = a.replaceAll("\\<p>|</p>", "");
            a = a.replaceAll("\\<br/>", "");
            a = a.replaceAll("&nbsp;", " ");
        }
        return a;
    }

    public void setA(String a) {

        // Null passes through as null; other values lose leading and trailing whitespace.
        this.a = a == null ? null : a.trim();
    }

    public String getB() {
        if (b != null) {
            b = b.replaceAll("\\<p>|</p>", "");
            b = b.replaceAll("\\<br/>", "");
            b = b.replaceAll("&nbsp;", " ");
        }
        return b;
    }

    public void setB(String b) {
        if (b != null) {
            this.b = b == null ? null : b.trim();
        }
    }

    public String getC() {
        if (c != null) {
            c = c.replaceAll("\\<p>|</p>", "");
            c = c.replaceAll("\\<br/>", "");
            c = c.replaceAll("&nbsp;", " ");
        }
        return c;
    }

    public void setC(String c) {
        this.c = c == null ? null : c.trim();
    }

    public String getD() {
        if (d != null) {
            d = d.replaceAll("\\<p>|</p>", "");
            d = d.replaceAll("\\<br/>", "");
            d = d.replaceAll("&nbsp;", " ");
        }
        return d;
    }

    public void setD(String d) {
        this.d = d == null ? null : d.trim();
    }

    public String getE() {
        if (e != null) {
            e = e.replaceAll("\\<p>|</p>", "");
            e = e.replaceAll("\\<br/>", "");
            e = e.replaceAll("&nbsp;", " ");
        }
        return e;
    }

    public void setE(String e) {
        this.e = e == null ? null : e.trim();
    }

    public String getF() {
        if (f != null) {
            f = f.replaceAll("\\<p>|</p>", "");
            f = f.replaceAll("\\<br/>", "");
            f = f.replaceAll("&nbsp;", " ");
        }
        return f;
    }

    public void setF(String f) {
        this.f = f == null ? null : f.trim();
    }

    public String getG() {
        if (g != null) {
            g = g.replaceAll("\\<p>|</p>", "");
            g = g.replaceAll("\\<br/>", "");
            g = g.replaceAll("&nbsp;", " ");
        }
        return g;
    }

    public void setG(String g) {
        this.g = g == null ? null : g.trim();
    }

    public String getH() {
        if (h != null) {
            h = h.replaceAll("\\<p>|</p>", "");
            h = h.replaceAll("\\<br/>", "");
            h = h.replaceAll("&nbsp;", " ");
        }
        return h;
    }

    public void setH(String h) {
        this.h = h == null ? null : h.trim();
    }

    public String getI() {
        if (i != null) {
            i = i.replaceAll("\\<p>|</p>", "");
            i = i.replaceAll("\\<br/>", "");
            i = i.replaceAll("&nbsp;", " ");
        }
        return i;
    }

    public void setI(String i) {
        this.i = i == null ? null : i.trim();
    }

    public String getJ() {
        if (j != null) {
            j = j.replaceAll("\\<p>|</p>", "");
            j = j.replaceAll("\\<br/>", "");
            j = j.replaceAll("&nbsp;", " ");
        }
        return j;
    }

    public void setJ(String j) {
        this.j = j == null ? null : j.trim();
    }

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
        // Trimmed on the way in, but returned as stored, with no markup removed.
        this.obAnswer = obAnswer == null ? null : obAnswer.trim();
    }

    /**
     * Only p tags are stripped here; "<br/>" and "&nbsp;" stay. Null and empty values are returned
     * unchanged.
     */
    public String getSubAnswer() {

        // The equals check only skips the regex work for an empty string; replaceAll on "" would
        // also return "".
        if (subAnswer != null && !subAnswer.equals("")) {
            subAnswer = subAnswer.replaceAll("\\<p>|</p>", "");
        }
        return subAnswer;
    }

    public void setSubAnswer(String subAnswer) {
        this.subAnswer = subAnswer == null ? null : subAnswer.trim();
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public Integer getAnsweredCount() {
        return answeredCount;
    }

    public void setAnsweredCount(Integer answeredCount) {
        this.answeredCount = answeredCount;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public String getAnalyzeWord() {
        // Removes the same markup as getA, but here "&nbsp;" is replaced before "<br/>" is
        // removed. For example, "<p>a<br/>b&nbsp;c</p>" becomes "ab c".
        if (analyzeWord != null) {
            analyzeWord = analyzeWord.replaceAll("\\<p>|</p>", "");
            analyzeWord = analyzeWord.replaceAll("&nbsp;", " ");
            analyzeWord = analyzeWord.replaceAll("\\<br/>", "");
        } else {
            // A null analysis becomes a fixed fallback string and is stored, so this getter never
            // returns null.
            analyzeWord = "略";
        }
        return analyzeWord;
    }

    public void setAnalyzeWord(String analyzeWord) {
        // Unlike most text setters here, this stores the value without trimming.
        this.analyzeWord = analyzeWord;
    }

    public String getAnalyzeVideoUrl() {
        return analyzeVideoUrl;
    }

    public void setAnalyzeVideoUrl(String analyzeVideoUrl) {
        // Trimmed like the other text setters; its getter removes no markup.
        this.analyzeVideoUrl = analyzeVideoUrl == null ? null : analyzeVideoUrl.trim();
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public Integer getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(Integer collectionCount) {
        this.collectionCount = collectionCount;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }
}
