/*
 * CourseSetList describes a course's material structure as a recursive tree of the same type. Each
 * node has an id and name, a material property code with its display name, and a subcourse id and
 * name. Children hang under two separate lists, childCourseSetList and videoMateriaPropers, and
 * leaf content sits in a list of Video. No list is initialized, so each stays null until its
 * setter runs. Code walking the tree must check for null as well as for empty lists.
 */
package com.dalsarex.eduol.entity.home;

import com.dalsarex.eduol.entity.video.Video;

import java.io.Serializable;
import java.util.List;

/**
 * 课程物料结构
 */
public class CourseSetList implements Serializable {

    private Integer id;
    private String name;
    private String materiaProper;
    /**
     * Primitive, so an unset subcourse id reads as 0 rather than null.
     */
    private int subcourseId;
    private String materiaProperName;
    private String subcourseName;

    public List<CourseSetList> getChildCourseSetList() {
        return childCourseSetList;
    }

    public void setChildCourseSetList(List<CourseSetList> childCourseSetList) {
        this.childCourseSetList = childCourseSetList;
    }

    /**
     * Nested nodes of the same type. Getters return the stored list itself, so changes made
     * through them change this node's tree.
     */
    private List<CourseSetList> childCourseSetList;
    private List<CourseSetList> videoMateriaPropers;
    private List<Video> videos;

    public Integer getId() {
        return id;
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

    public List<CourseSetList> getVideoMateriaPropers() {
        return videoMateriaPropers;
    }

    public void setVideoMateriaPropers(List<CourseSetList> videoMateriaPropers) {
        this.videoMateriaPropers = videoMateriaPropers;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public int getSubcourseId() {
        return subcourseId;
    }

    public void setSubcourseId(int subcourseId) {
        this.subcourseId = subcourseId;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public String getMateriaProperName() {
        return materiaProperName;
    }

    public void setMateriaProperName(String materiaProperName) {
        this.materiaProperName = materiaProperName;
    }

    public String getSubcourseName() {
        return subcourseName;
    }

    public void setSubcourseName(String subcourseName) {
        this.subcourseName = subcourseName;
    }
}
