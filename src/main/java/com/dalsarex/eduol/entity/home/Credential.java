/*
 * Credential is one node of a serializable course tree. It links to its parent through pid and to
 * lower levels through three self-typed lists: childrens, subcourse and chapters. Videos and study
 * statistics hang off each node. The lists start empty, but setters accept null. Several getters
 * substitute defaults instead of returning null: id gives -1, pid gives 0, tag gives "-1" and
 * requireFaqNum gives 60. Of these, only getPid writes its default back into the field.
 */
package com.dalsarex.eduol.entity.home;

import com.dalsarex.eduol.entity.video.Video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Credential implements Serializable {

    private static final long serialVersionUID = 3802679747765084630L;
    private Integer id;
    /**
     * 父节点id
     */
    private Integer pid;
    /*
    * 状态
    * */
    private Integer state;
    /*
    * 级别
    * */
    private Integer level;
    /**
     * 证书名称
     */
    private String name;

    /**
     * Plain accessor pair; no derivation from name.
     */
    private String shortName;
    /**
     * 倒计时
     */
    private String tag;
    /**
     * 选考模块
     */
    private List<Credential> childrens = new ArrayList<Credential>(0);
    /**
     * 选修课程
     */
    private List<Credential> subcourse = new ArrayList<>(0);
    private List<Credential> chapters = new ArrayList<>(0);
    /**
     * 章节视频
     */
    List<Video> videos = new ArrayList<>(0);

    private Integer didQuestionNum;
    private CourseSum courseSum;
    /**
     * 排序
     */
    private Integer weight;
    private String iconCls;
    private Integer isDefault;//是否默认课程
    /**
     * The capitalized field name is reached through getIsGraduation and setIsGraduation.
     */
    private Integer IsGraduation;//是否毕业试卷
    /**
     * 考试次数
     */
    private Integer examCount;
    /**
     * 考试成绩
     */
    private double examScore;
    /**
     * 综合评分
     */
    private double colligationScore;
    /**
     * 正确率
     */
    private Integer correctRate;
    private Integer wrongNum;
    private Integer requireExamNum;
    private Integer requireQuestionNum;
    private double requireColligationScore;
    private OrderDetails orderDetails;


    private Integer requireFaqNum;
    int freeDays;
    Integer collectNum;
    /**
     * A two-dimensional array stored and returned as given, with no copying or size checks.
     */
    private Integer[][] questionIdTypes;

    private Integer courseAttrId;

    public Credential() {
    }

    /**
     * Builds a node with only its position in the tree set. All other fields keep their defaults.
     */
    public Credential(Integer id, Integer pid) {
        this.id = id;
        this.pid = pid;
    }

    /**
     * The id plus name constructor. The one-argument constructor below sets only the id.
     */
    public Credential(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Credential(Integer id) {
        this.id = id;
    }

    public Integer getCourseAttrId() {
        return courseAttrId;
    }

    public void setCourseAttrId(Integer courseAttrId) {
        this.courseAttrId = courseAttrId;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    Integer orderIndex;//排序Id

    public int getFreeDays() {
        return freeDays;
    }

    public void setFreeDays(int freeDays) {
        this.freeDays = freeDays;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    /**
     * Returns the array reference itself, so writes into its rows change this node's data.
     */
    public Integer[][] getQuestionIdTypes() {
        return questionIdTypes;
    }

    public void setQuestionIdTypes(Integer[][] questionIdTypes) {
        this.questionIdTypes = questionIdTypes;
    }

    public List<Credential> getChapters() {
        return chapters;
    }

    public void setChapters(List<Credential> chapters) {
        this.chapters = chapters;
    }

    public List<Credential> getSubcourse() {
        return subcourse;
    }

    public void setSubcourse(List<Credential> subcourse) {
        this.subcourse = subcourse;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public Integer getExamCount() {
        return examCount;
    }

    public void setExamCount(Integer examCount) {
        this.examCount = examCount;
    }

    public double getExamScore() {
        return examScore;
    }

    public void setExamScore(double examScore) {
        this.examScore = examScore;
    }

    public double getColligationScore() {
        return colligationScore;
    }

    public void setColligationScore(double colligationScore) {
        this.colligationScore = colligationScore;
    }

    public Integer getDidQuestionNum() {
        return didQuestionNum;
    }

    public void setDidQuestionNum(Integer didQuestionNum) {
        this.didQuestionNum = didQuestionNum;
    }

    public Integer getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Integer correctRate) {
        this.correctRate = correctRate;
    }

    public Integer getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(Integer wrongNum) {
        this.wrongNum = wrongNum;
    }

    public Integer getRequireExamNum() {
        return requireExamNum;
    }

    public void setRequireExamNum(Integer requireExamNum) {
        this.requireExamNum = requireExamNum;
    }

    public Integer getRequireQuestionNum() {
        return requireQuestionNum;
    }

    public void setRequireQuestionNum(Integer requireQuestionNum) {
        this.requireQuestionNum = requireQuestionNum;
    }

    public double getRequireColligationScore() {
        return requireColligationScore;
    }

    public void setRequireColligationScore(double requireColligationScore) {
        this.requireColligationScore = requireColligationScore;
    }

    /**
     * An unset value reads as 60, but the field stays null. For example, with the field null this
     * returns 60, and after setRequireFaqNum(10) it returns 10.
     */
    public Integer getRequireFaqNum() {
        return requireFaqNum == null ? 60 : requireFaqNum;
    }

    public void setRequireFaqNum(Integer requireFaqNum) {
        this.requireFaqNum = requireFaqNum;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Null reads as "-1" without storing it, so the field itself can still be null.
     */
    public String getTag() {
        return tag == null ? "-1" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public CourseSum getCourseSum() {
        return courseSum;
    }

    public void setCourseSum(CourseSum courseSum) {
        this.courseSum = courseSum;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getIsGraduation() {
        return IsGraduation;
    }

    public void setIsGraduation(Integer isGraduation) {
        IsGraduation = isGraduation;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Null reads as -1 but is not stored, so a node built with the no-argument constructor keeps a
     * null id while reporting -1.
     */
    public Integer getId() {
        return id == null ? -1 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Credential> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<Credential> childrens) {
        this.childrens = childrens;
    }

    /**
     * Unlike getId, this writes 0 into pid the first time it finds null. After that call the node
     * carries 0, including when serialized.
     */
    public Integer getPid() {
        if (pid == null) {
            pid = 0;
        }
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getIconCls() {
        return iconCls;
    }

    public void setIconCls(String iconCls) {
        this.iconCls = iconCls;
    }

    /**
     * Static accessor that exposes the serialVersionUID constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
