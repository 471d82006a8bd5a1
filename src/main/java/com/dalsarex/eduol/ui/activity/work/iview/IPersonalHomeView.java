/*
 * Callbacks for the job-search screen. They come in success and failure pairs for the job list,
 * the recommended list, job detail, a job's phone number, province and city data, and search
 * filters, plus a success-only callback for today's urgent jobs. Every method has an empty default
 * body, so a screen overrides only what it needs. CredentialsTypeActivity, for instance,
 * implements just the filter pair.
 */
package com.dalsarex.eduol.ui.activity.work.iview;

import com.taltevan.base.common.IBaseView;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionPage;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ProvinceAndCityBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterBean;

import java.util.List;

/**
 * 找工作页面的回调；都有空的默认实现，页面只实现自己用到的
 */
public interface IPersonalHomeView extends IBaseView {
    default void onJobListSuccess(JobPositionPage page, boolean isLoadMore) {
    }

    default void onJobListFailure(String msg, int code, boolean isLoadMore) {
    }

    default void onRemmendJobListSuccess(JobPositionPage page, boolean isLoadMore) {
    }

    default void onRemmendJobListFailure(String msg, int code, boolean isLoadMore) {
    }

    default void onJobDetailSuccess(JobPositionInfo jobPositionInfo) {
    }

    default void onJobDetailFailure(String msg, int code, boolean isNetWorkError) {
    }

    default void getJobPhoneSuccess(String phone) {
    }

    default void getJobPhoneFailure(String msg, int code, boolean isNetWorkError) {
    }

    default void getProvinceAndCitySuccess(List<ProvinceAndCityBean> data) {
    }

    default void getProvinceAndCityFailure(String msg, int code, boolean isNetWorkError) {
    }

    default void onFilterInfoSuccess(List<SearchFilterBean> filterBeanList) {
    }

    default void onFilterInfoFailure(String msg, int code) {
    }

    default void onTodayUrgentJobListSuccess(List<JobPositionInfo> data) {
    }
}
