/*
 * Serializable record of one completed question session: ids for user, type, course, subcourse,
 * chapter and paper, the set strings for selected, done and marked questions, the answers and
 * their correctness, question counts and types, used time, exam score and record time. Every
 * setter stores its argument unchanged, with no trimming, unlike the matching setters in
 * CurrentState.
 */
package com.dalsarex.eduol.entity.question;

import java.io.Serializable;
import java.util.Date;

public class DidRecord implements Serializable {
	/**
	 * Fixed serialization version id; changing it makes instances serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -871951660770689286L;

	private Integer id;

	private Integer userId;

	private Integer doTypeId;

	private Integer courseId;

	private Integer subcourseId;

	private Integer chapterId;

	/**
	 * All ids are boxed Integers and read null until set.
	 */
	private Integer paperId;

	private String selectedQuestionIdSet;

	private String didQuestionIdSet;

	private String markQuestionIdSet;

	private String didAnswerSet;

	private String answerCorrectSet;

	private String userQuestionNum;

	private String userQuestionType;

	private Integer usedTime;

	/**
	 * Boxed Double, so a record without a score reads null rather than 0.0.
	 */
	private Double examScore;

	/**
	 * java.util.Date is mutable, and the getter and setter pass the same object through. Changing
	 * a Date after setting it, or one obtained from the getter, therefore changes this record's
	 * time too.
	 */
	private Date recordTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getDoTypeId() {
		return doTypeId;
	}

	public void setDoTypeId(Integer doTypeId) {
		this.doTypeId = doTypeId;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public Integer getSubcourseId() {
		return subcourseId;
	}

	public void setSubcourseId(Integer subcourseId) {
		this.subcourseId = subcourseId;
	}

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getPaperId() {
		return paperId;
	}

	public void setPaperId(Integer paperId) {
		this.paperId = paperId;
	}

	public String getSelectedQuestionIdSet() {
		return selectedQuestionIdSet;
	}

	public void setSelectedQuestionIdSet(String selectedQuestionIdSet) {
		this.selectedQuestionIdSet = selectedQuestionIdSet;
	}

	public String getDidQuestionIdSet() {
		return didQuestionIdSet;
	}

	public void setDidQuestionIdSet(String didQuestionIdSet) {
		this.didQuestionIdSet = didQuestionIdSet;
	}

	public String getMarkQuestionIdSet() {
		return markQuestionIdSet;
	}

	public void setMarkQuestionIdSet(String markQuestionIdSet) {
		this.markQuestionIdSet = markQuestionIdSet;
	}

	public String getDidAnswerSet() {
		return didAnswerSet;
	}

	public void setDidAnswerSet(String didAnswerSet) {
		this.didAnswerSet = didAnswerSet;
	}

	public String getAnswerCorrectSet() {
		return answerCorrectSet;
	}

	public void setAnswerCorrectSet(String answerCorrectSet) {
		this.answerCorrectSet = answerCorrectSet;
	}

	public String getUserQuestionNum() {
		return userQuestionNum;
	}

	public void setUserQuestionNum(String userQuestionNum) {
		this.userQuestionNum = userQuestionNum;
	}

	public String getUserQuestionType() {
		return userQuestionType;
	}

	public void setUserQuestionType(String userQuestionType) {
		this.userQuestionType = userQuestionType;
	}

	public Integer getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(Integer usedTime) {
		this.usedTime = usedTime;
	}

	public Double getExamScore() {
		return examScore;
	}

	public void setExamScore(Double examScore) {
		this.examScore = examScore;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}


}
