/*
 * Locally kept major with an id, name, type, new and selection flags, and a list of
 * SubjectLocalBean sub-courses. The static convertToCourse turns the first entry of a major list
 * into a Credential.
 */
package com.dalsarex.eduol.entity.home;

import com.dalsarex.eduol.entity.SubjectLocalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 专业（本地缓存的默认专业）
 */
public class MajorLocalBean implements Serializable {
    private Integer id;
    private String name;
    private String type;
    private boolean isNew;
    private boolean select;
    private Integer courseAttrId;
    private Integer subCourseId;
    private String subCourseName;
    private List<SubjectLocalBean> subCourses;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Integer getCourseAttrId() {
        return courseAttrId;
    }

    public Integer getSubCourseId() {
        return subCourseId;
    }

    public String getSubCourseName() {
        return subCourseName;
    }

    public List<SubjectLocalBean> getSubCourses() {
        return subCourses;
    }

    /**
     * 专业列表的第一个专业作为默认课程
     */
    public static Credential convertToCourse(List<MajorLocalBean> majorList) {
        // An empty list yields null, so callers must check the result. A null list is not handled
        // here and makes isEmpty throw a NullPointerException.
        if (majorList.isEmpty()) {
            return null;
        }
        // Only index 0 is used. For the list [id 5 named A, id 7 named B], the Credential is built
        // from 5 and A, and later entries are ignored.
        return new Credential(majorList.get(0).getId(), majorList.get(0).getName());
    }
}
