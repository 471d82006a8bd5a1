/*
 * Holds per-course counters (FAQs, discussions, videos, materials and exercises) keyed by id and
 * courseId. Every count is boxed and stays null until set.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

public class CourseSum implements Serializable{
	/**
	 * Fixed so that serialized instances still deserialize after the class is recompiled, as long
	 * as the field set stays compatible.
	 */
	private static final long serialVersionUID = 3286030273030158107L;
    private Integer id;
    private Integer courseId;
    private Integer faqSum;//常见问题
    private Integer discussSum;//讨论数
    private Integer videoSum;//视频量
    private Integer dataSum;//资料量
    /**
     * Boxed like the other counts here, so reading an unset value into an int throws a
     * NullPointerException on unboxing.
     */
    private Integer studySum;//练习量
    
    
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getCourseId() {
		return courseId;
	}
	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}
	public Integer getFaqSum() {
		return faqSum;
	}
	public void setFaqSum(Integer faqSum) {
		this.faqSum = faqSum;
	}
	public Integer getDiscussSum() {
		return discussSum;
	}
	public void setDiscussSum(Integer discussSum) {
		this.discussSum = discussSum;
	}
	public Integer getVideoSum() {
		return videoSum;
	}
	public void setVideoSum(Integer videoSum) {
		this.videoSum = videoSum;
	}
	public Integer getDataSum() {
		return dataSum;
	}
	public void setDataSum(Integer dataSum) {
		this.dataSum = dataSum;
	}
	public Integer getStudySum() {
		return studySum;
	}
	public void setStudySum(Integer studySum) {
		this.studySum = studySum;
	}
}
