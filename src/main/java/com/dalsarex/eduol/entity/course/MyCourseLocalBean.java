/*
 * Tags a list row for a com.chad.library multi-item adapter with one of four item types and
 * carries the study-record and course lists for that row; getItemType returns the tag the adapter
 * switches on.
 */
package com.dalsarex.eduol.entity.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.MyStudyRecordRsBean;

import java.util.List;

public class MyCourseLocalBean implements MultiItemEntity {

    /**
     * The four constants are distinct values 0 to 3; setItemType and the constructor accept any
     * int without checking it against them.
     */
    public static final int MY_COURSE = 0;
    public static final int LEARN_RECORD = 1;
    public static final int WITHOUT_LOGIN = 2;
    public static final int WITHOUT_COURSE = 3;

    private int itemType;

    private List<MyStudyRecordRsBean.VBean> recordBeans;
    private List<MyCourseRsBean.VBean> myCourseBeans;

    public List<MyStudyRecordRsBean.VBean> getRecordBeans() {
        return recordBeans;
    }

    public void setRecordBeans(List<MyStudyRecordRsBean.VBean> recordBeans) {
        this.recordBeans = recordBeans;
    }

    public List<MyCourseRsBean.VBean> getMyCourseBeans() {
        return myCourseBeans;
    }

    public void setMyCourseBeans(List<MyCourseRsBean.VBean> myCourseBeans) {
        this.myCourseBeans = myCourseBeans;
    }

    public MyCourseLocalBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves itemType at the int default 0, which equals MY_COURSE.
     */
    public MyCourseLocalBean() {
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
