/*
 * Wraps each job-search endpoint of the personal API as one presenter method, and each method
 * follows the same path. It builds the request from HttpManager.getPersonalApi(), composes it with
 * YzbRxSchedulerHepler.handleResult(), subscribes a CommonSubscriber, and passes the result of
 * subscribeWith to addSubscribe. Most outcomes go to a matching IPersonalHomeView callback on
 * mView. The resume query instead writes the shared static ConstantData.userResumeInfo. The
 * methods keep no state of their own, so they can be called in any order and several can be in
 * flight at once.
 */
package com.dalsarex.eduol.ui.activity.work.ui.presenter;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalHomeView;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionPage;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ProvinceAndCityBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeInfoBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterBean;
import com.dalsarex.eduol.ui.activity.work.ui.http.ConstantData;

import java.util.List;
import java.util.Map;

/**
 * 找工作页面的请求：没有 Model，直接调用 PersonalApi，结果交给 mView 的对应回调
 */
public class PersonalHomePresenter extends BasePresenter<BaseModel, IPersonalHomeView> {

    public PersonalHomePresenter(IPersonalHomeView view) {
        initPresenter(view, null);
    }

    /**
     * The map is passed to the API untouched. isLoadMore is not sent; the subscriber captures it
     * and returns it unchanged in both the success and the failure callback, so each outcome can
     * be matched to the kind of request that caused it.
     */
    public void queryPositionList(Map<String, Object> map, boolean isLoadMore) {
        addSubscribe(HttpManager.getPersonalApi().queryPositionList(map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<JobPositionPage>() {
                    @Override
                    protected void onSuccess(JobPositionPage page) {
                        mView.onJobListSuccess(page, isLoadMore);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        // isNetError is not forwarded here; the view only gets the message, the
                        // code and the echoed flag.
                        mView.onJobListFailure(msg, code, isLoadMore);
                    }
                }));
    }

    /**
     * Same flow as queryPositionList against the recommended-jobs endpoint, reporting through the
     * onRemmendJob callbacks instead of the onJobList ones.
     */
    public void selectRecommendJobs(Map<String, Object> map, boolean isLoadMore) {
        addSubscribe(HttpManager.getPersonalApi().selectRecommendJobs(map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<JobPositionPage>() {
                    @Override
                    protected void onSuccess(JobPositionPage page) {
                        mView.onRemmendJobListSuccess(page, isLoadMore);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.onRemmendJobListFailure(msg, code, isLoadMore);
                    }
                }));
    }

    /**
     * 结果保存在 ConstantData.userResumeInfo
     */
    public void queryResumeInfo(Integer userId) {
        addSubscribe(HttpManager.getPersonalApi().queryResumeInfo(userId)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<ResumeInfoBean>() {
                    @Override
                    protected void onSuccess(ResumeInfoBean bean) {
                        // Overwrites the shared static on every success, so the latest answer
                        // wins.
                        ConstantData.userResumeInfo = bean;
                    }

                    // Failure does nothing: the view is not told, and ConstantData.userResumeInfo
                    // keeps whatever value it held before the call.
                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                    }
                }));
    }

    /**
     * jobsId is a primitive int while userId is a boxed Integer; both go to the API as given.
     */
    public void queryJobDetailInfoNew(int jobsId, Integer userId) {
        addSubscribe(HttpManager.getPersonalApi().queryJobDetailInfoNew(jobsId, userId)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<JobPositionInfo>() {
                    @Override
                    protected void onSuccess(JobPositionInfo info) {
                        mView.onJobDetailSuccess(info);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        // Unlike the list failures, this callback passes isNetError through to the
                        // view.
                        mView.onJobDetailFailure(msg, code, isNetError);
                    }
                }));
    }

    /**
     * Reports through the same onJobList callbacks as queryPositionList but always with isLoadMore
     * false, so the view cannot tell which of the two requests produced a given page.
     */
    public void queryJobList(Map<String, Object> map) {
        addSubscribe(HttpManager.getPersonalApi().queryJobList(map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<JobPositionPage>() {
                    @Override
                    protected void onSuccess(JobPositionPage page) {
                        mView.onJobListSuccess(page, false);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.onJobListFailure(msg, code, false);
                    }
                }));
    }

    public void queryJobPhone(int sysUserId, Integer userId) {
        addSubscribe(HttpManager.getPersonalApi().queryJobPhone(sysUserId, userId)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String phone) {
                        mView.getJobPhoneSuccess(phone);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.getJobPhoneFailure(msg, code, isNetError);
                    }
                }));
    }

    /**
     * Success has its own callback carrying a plain list rather than a page object.
     */
    public void queryTodayUrgentJobList(Map<String, Object> map) {
        addSubscribe(HttpManager.getPersonalApi().queryTodayUrgentJobList(map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<JobPositionInfo>>() {
                    @Override
                    protected void onSuccess(List<JobPositionInfo> data) {
                        mView.onTodayUrgentJobListSuccess(data);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        // Failure reuses onJobListFailure with isLoadMore false, the same callback
                        // that the two paged job lists use.
                        mView.onJobListFailure(msg, code, false);
                    }
                }));
    }

    /**
     * type goes straight to the API; the failure callback drops isNetError and passes only the
     * message and code.
     */
    public void queryFilterInfo(int type) {
        addSubscribe(HttpManager.getPersonalApi().queryFilterInfo(type)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<SearchFilterBean>>() {
                    @Override
                    protected void onSuccess(List<SearchFilterBean> data) {
                        mView.onFilterInfoSuccess(data);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.onFilterInfoFailure(msg, code);
                    }
                }));
    }

    /**
     * Takes no parameters; success delivers the whole province and city list at once, and failure
     * forwards isNetError.
     */
    public void queryProvinceAndCity() {
        addSubscribe(HttpManager.getPersonalApi().queryProvinceAndCity()
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<ProvinceAndCityBean>>() {
                    @Override
                    protected void onSuccess(List<ProvinceAndCityBean> data) {
                        mView.getProvinceAndCitySuccess(data);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        mView.getProvinceAndCityFailure(msg, code, isNetError);
                    }
                }));
    }
}
