/*
 * Relays remote requests from a screen to CourseModel and sends each answer back to an
 * ICourseView. Each public method passes its parameter map to the CourseModel method of the same
 * name, subscribes a CommonSubscriber to the returned stream with RxJava's subscribeWith, and
 * hands that subscriber to addSubscribe from BasePresenter. The subscriber's onSuccess passes the
 * decoded payload to a view callback ending in Suc, and its onFail passes the error message and
 * code to one ending in Fail; the isNetWorkError flag is never passed on. The constructor binds
 * the view and a new model, and two methods also read or write the ACacheUtils singleton.
 */
package com.dalsarex.eduol.api.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.api.model.CourseModel;
import com.dalsarex.eduol.api.view.ICourseView;
import com.dalsarex.eduol.entity.CoursePublicBean;
import com.dalsarex.eduol.entity.app.AppDailyPractice;
import com.dalsarex.eduol.entity.app.AppMoneyLogs;
import com.dalsarex.eduol.entity.app.AppMoneySource;
import com.dalsarex.eduol.entity.app.AppNews;
import com.dalsarex.eduol.entity.app.AppQuestion;
import com.dalsarex.eduol.entity.app.AppRankingList;
import com.dalsarex.eduol.entity.app.AppSignFlow;
import com.dalsarex.eduol.entity.app.SectionBean;
import com.dalsarex.eduol.entity.course.LiveClassBean;
import com.dalsarex.eduol.entity.home.CommentListRsBean;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.MyCouponsRsBean;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.MyStudyRecordRsBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.home.ShopCarRsBean;
import com.dalsarex.eduol.entity.home.ZkHomeAllInfoRsBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Book;
import com.dalsarex.eduol.entity.question.ExpertsSuggest;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.RecordGet;
import com.dalsarex.eduol.entity.question.Report;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.entity.video.LiveChildRsBean;
import com.dalsarex.eduol.entity.video.LiveReviewRsBean;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The two type arguments tie this presenter to CourseModel and ICourseView. The class declares no
 * fields of its own, so apart from what BasePresenter holds, the only shared state it touches is
 * the ACacheUtils singleton, which getMyCourseAndStudyProgress writes and
 * getVideoTeachByCourseAttrIdNoLogin reads.
 */
public class CoursePersenter extends BasePresenter<CourseModel, ICourseView> {
    /**
     * Builds a new CourseModel for every presenter instead of taking one as an argument, so a
     * model cannot be supplied through this constructor. The request methods read mModel and
     * mView, so initPresenter has to receive both before any of them runs.
     */
    public CoursePersenter(ICourseView view) {
        initPresenter(view, new CourseModel());
    }

    /**
     * The CheckResult suppression silences Android lint's warning about ignored Rx return values,
     * and the same annotation sits on every request method. This one asks for a list of
     * OrderDetails and sends the caller's map unchanged.
     */
    @SuppressLint("CheckResult")
    public void getMyItemList(Map<String, String> map) {
        // subscribeWith returns the subscriber it was given. That return value lets the whole
        // chain go straight into addSubscribe as one expression, the same shape every method below
        // uses.
        addSubscribe(mModel.getMyItemList(map)
                .subscribeWith(new CommonSubscriber<List<OrderDetails>>() {
                    @Override
                    protected void onSuccess(List<OrderDetails> orderDetails) {
                        // The list reaches the view exactly as the subscriber received it. Nothing
                        // on this path filters, caches or copies it.
                        mView.getMyItemListSuc(orderDetails);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        // onFail gets three values but the view method takes only two, so through
                        // getMyItemListFail a caller cannot tell a network failure from an error
                        // the server reported. Every other failure path here drops the flag the
                        // same way.
                        mView.getMyItemListFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Unlike most methods here, this one keeps the ACacheUtils course list in step with the latest
     * response: a success replaces the list and a failure clears it.
     */
    @SuppressLint("CheckResult")
    public void getMyCourseAndStudyProgress(Map<String, String> map) {
        addSubscribe(mModel.getMyCourseAndStudyProgress(map)
                .subscribeWith(new CommonSubscriber<List<MyCourseRsBean.VBean>>() {
                    @Override
                    protected void onSuccess(List<MyCourseRsBean.VBean> orderDetails) {
                        // The cache is written before the view is told, so code run from
                        // getMyCourseAndStudyProgressSuc already sees the new list. Wrapping the
                        // result in a new ArrayList stores a separate list object: later adds or
                        // removals on the list handed to the view do not change the cached one,
                        // though both lists share the same VBean elements.
                        ACacheUtils.getInstance().setMyCourses(new ArrayList<MyCourseRsBean.VBean>(orderDetails));
                        mView.getMyCourseAndStudyProgressSuc(orderDetails);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        // Storing null on failure means a later reader of the cache finds no
                        // courses rather than a list left from an earlier success. As with the
                        // success branch, this runs before the view hears of the error.
                        ACacheUtils.getInstance().setMyCourses(null);
                        mView.getMyCourseAndStudyProgressFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Returns a list of AppSignFlow through getAppSignFlowByCourseIdNoLoginSuc. The map goes
     * through untouched, so any course id the server needs must already be in it.
     */
    @SuppressLint("CheckResult")
    public void getAppSignFlowByCourseIdNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getAppSignFlowByCourseIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<AppSignFlow>>() {
                    @Override
                    protected void onSuccess(List<AppSignFlow> orderDetails) {
                        mView.getAppSignFlowByCourseIdNoLoginSuc(orderDetails);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppSignFlowByCourseIdNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * The payload type is the nested MyStudyRecordRsBean.VBean. Unlike the course list above,
     * nothing is cached here, so each call goes to the model again.
     */
    @SuppressLint("CheckResult")
    public void getUserWatchRecord(Map<String, String> map) {
        addSubscribe(mModel.getUserWatchRecord(map)
                .subscribeWith(new CommonSubscriber<List<MyStudyRecordRsBean.VBean>>() {
                    @Override
                    protected void onSuccess(List<MyStudyRecordRsBean.VBean> myStudyRecordRsBeans) {
                        mView.getUserWatchRecordSuc(myStudyRecordRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getUserWatchRecordFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Delivers a List<AppNews> to the view; paging or filter keys, if any, are entirely up to the
     * caller's map.
     */
    @SuppressLint("CheckResult")
    public void getAppNewsListNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getAppNewsListNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<AppNews>>() {
                    @Override
                    protected void onSuccess(List<AppNews> appNewsBeans) {
                        mView.getAppNewsListNoLoginSuc(appNewsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppNewsListNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }


    /**
     * Answers with a List<Credential>, the same element type used by getSubcourseCount,
     * getuserCollectionSubcourseCount and getVideoByCourseIdNoLogin1. Each of those still reports
     * through its own pair of view callbacks.
     */
    @SuppressLint("CheckResult")
    public void getVideoInfoBySubcourseIdNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getVideoInfoBySubcourseIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<Credential>>() {
                    @Override
                    protected void onSuccess(List<Credential> liveClassBeans) {
                        mView.getVideoInfoBySubcourseIdNoLoginSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getVideoInfoBySubcourseIdNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Returns a list of CourseSetList. The map passes through unchanged, and the result type is
     * decided by CourseModel, not here.
     */
    @SuppressLint("CheckResult")
    public void getVideoSubCourseAndMateriaProperByItemsIdNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getVideoSubCourseAndMateriaProperByItemsIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<CourseSetList>>() {
                    @Override
                    protected void onSuccess(List<CourseSetList> courseSetLists) {
                        mView.getVideoSubCourseAndMateriaProperByItemsIdNoLoginSuc(courseSetLists);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getVideoSubCourseAndMateriaProperByItemsIdNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Forwards a List<MajorLocalBean> to getCourseLevelNoLoginSuc. The presenter keeps no copy, so
     * repeating the call repeats the request.
     */
    @SuppressLint("CheckResult")
    public void getCourseLevelNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getCourseLevelNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<MajorLocalBean>>() {
                    @Override
                    protected void onSuccess(List<MajorLocalBean> liveClassBeans) {
                        mView.getCourseLevelNoLoginSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getCourseLevelNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Payload elements are ZkHomeAllInfoRsBean.VBean. Whatever province or id the server expects
     * must already be keys in the caller's map, because nothing is added here.
     */
    @SuppressLint("CheckResult")
    public void getMajorInfoByIdAndProvinceNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getMajorInfoByIdAndProvinceNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<ZkHomeAllInfoRsBean.VBean>>() {
                    @Override
                    protected void onSuccess(List<ZkHomeAllInfoRsBean.VBean> liveClassBeans) {
                        mView.getMajorInfoByIdAndProvinceNoLoginSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getMajorInfoByIdAndProvinceNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Unlike the list-returning methods, this one yields a single CoursePublicBean.
     * getReportSummary, getPaperQuestionIdTypes and getBanXingItemsNoLogin share that type, each
     * with its own callbacks.
     */
    @SuppressLint("CheckResult")
    public void getChapterQuestionIdTypes(Map<String, String> map) {
        addSubscribe(mModel.getChapterQuestionIdTypes(map)
                .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                    @Override
                    protected void onSuccess(CoursePublicBean coursePublicBean) {
                        mView.getChapterQuestionIdTypesSuc(coursePublicBean);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getChapterQuestionIdTypesFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Sends a List<AppQuestion> to the view through getAppQuestionListNoLoginSuc, with no change
     * to the elements.
     */
    @SuppressLint("CheckResult")
    public void getAppQuestionListNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getAppQuestionListNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<AppQuestion>>() {
                    @Override
                    protected void onSuccess(List<AppQuestion> liveClassBeans) {
                        mView.getAppQuestionListNoLoginSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppQuestionListNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Relays a list of AppMoneyLogs. As everywhere in this class, a failure reaches the view only
     * as a message and a numeric code.
     */
    @SuppressLint("CheckResult")
    public void getAppMoneyLogsList(Map<String, String> map) {
        addSubscribe(mModel.getAppMoneyLogsList(map)
                .subscribeWith(new CommonSubscriber<List<AppMoneyLogs>>() {
                    @Override
                    protected void onSuccess(List<AppMoneyLogs> liveClassBeans) {
                        mView.getAppMoneyLogsListSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppMoneyLogsListFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Delivers a List<AppMoneySource>; its callbacks are separate from getAppMoneyLogsList's, so
     * the two requests can run side by side without mixing results.
     */
    @SuppressLint("CheckResult")
    public void getAppMoneySourceListNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getAppMoneySourceListNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<AppMoneySource>>() {
                    @Override
                    protected void onSuccess(List<AppMoneySource> liveClassBeans) {
                        mView.getAppMoneySourceListNoLoginSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppMoneySourceListNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Delivers a single CoursePublicBean to getReportSummarySuc. The same type also arrives
     * through getChapterQuestionIdTypesSuc, so the callback, not the type, tells the view which
     * request answered.
     */
    @SuppressLint("CheckResult")
    public void getReportSummary(Map<String, String> map) {
        addSubscribe(mModel.getReportSummary(map)
                .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                    @Override
                    protected void onSuccess(CoursePublicBean liveClassBeans) {
                        mView.getReportSummarySuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getReportSummaryFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Relays a List<ExpertsSuggest>. Nothing is stored on the presenter, so the view owns the
     * result from here on.
     */
    @SuppressLint("CheckResult")
    public void getExpertsSuggest(Map<String, String> map) {
        addSubscribe(mModel.getExpertsSuggest(map)
                .subscribeWith(new CommonSubscriber<List<ExpertsSuggest>>() {
                    @Override
                    protected void onSuccess(List<ExpertsSuggest> liveClassBeans) {
                        mView.getExpertsSuggestSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getExpertsSuggestFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Returns QuestionLib entries for the ids the caller puts in the map. How those ids are
     * encoded in the map is left entirely to the caller and CourseModel.
     */
    @SuppressLint("CheckResult")
    public void getQuestionListByIds(Map<String, String> map) {
        addSubscribe(mModel.getQuestionListByIds(map)
                .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                    @Override
                    protected void onSuccess(List<QuestionLib> liveClassBeans) {
                        mView.getQuestionListByIdsSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getQuestionListByIdsFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Forwards a List<AppDailyPractice> to getAppDailyPracticeSuc, unchanged and uncached.
     */
    @SuppressLint("CheckResult")
    public void getAppDailyPractice(Map<String, String> map) {
        addSubscribe(mModel.getAppDailyPractice(map)
                .subscribeWith(new CommonSubscriber<List<AppDailyPractice>>() {
                    @Override
                    protected void onSuccess(List<AppDailyPractice> liveClassBeans) {
                        mView.getAppDailyPracticeSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppDailyPracticeFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Answers with a list of SectionBean. The map's keys are passed on without any check here, so
     * missing ids surface only as a server or model failure through the Fail callback.
     */
    @SuppressLint("CheckResult")
    public void getChapterQuestionBySubCourseIdsNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getChapterQuestionBySubCourseIdsNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<SectionBean>>() {
                    @Override
                    protected void onSuccess(List<SectionBean> liveClassBeans) {
                        mView.getChapterQuestionBySubCourseIdsNoLoginSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getChapterQuestionBySubCourseIdsNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Element type is User, unlike getAppRankingList below, which returns AppRankingList objects.
     * The two requests report through different callbacks.
     */
    @SuppressLint("CheckResult")
    public void getXkwMoneyAppRankingList(Map<String, String> map) {
        addSubscribe(mModel.getXkwMoneyAppRankingList(map)
                .subscribeWith(new CommonSubscriber<List<User>>() {
                    @Override
                    protected void onSuccess(List<User> liveClassBeans) {
                        mView.getXkwMoneyAppRankingListSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getXkwMoneyAppRankingListFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Delivers a List<AppRankingList> through getAppRankingListSuc.
     */
    @SuppressLint("CheckResult")
    public void getAppRankingList(Map<String, String> map) {
        addSubscribe(mModel.getAppRankingList(map)
                .subscribeWith(new CommonSubscriber<List<AppRankingList>>() {
                    @Override
                    protected void onSuccess(List<AppRankingList> liveClassBeans) {
                        mView.getAppRankingListSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppRankingListFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Returns a list of Report objects to getChapterPaperReportDetialByPageSuc. Any page number or
     * size has to be in the map, because this presenter tracks no paging state.
     */
    @SuppressLint("CheckResult")
    public void getChapterPaperReportDetialByPage(Map<String, String> map) {
        addSubscribe(mModel.getChapterPaperReportDetialByPage(map)
                .subscribeWith(new CommonSubscriber<List<Report>>() {
                    @Override
                    protected void onSuccess(List<Report> liveClassBeans) {
                        mView.getChapterPaperReportDetialByPageSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getChapterPaperReportDetialByPageFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Yields a single CoursePublicBean, the same type as getChapterQuestionIdTypes, but through
     * the distinct getPaperQuestionIdTypes callbacks.
     */
    @SuppressLint("CheckResult")
    public void getPaperQuestionIdTypes(Map<String, String> map) {
        addSubscribe(mModel.getPaperQuestionIdTypes(map)
                .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                    @Override
                    protected void onSuccess(CoursePublicBean coursePublicBean) {
                        mView.getPaperQuestionIdTypesSuc(coursePublicBean);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getPaperQuestionIdTypesFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Relays a List<WrongOrColltion> to getUserCollectionsSuc.
     */
    @SuppressLint("CheckResult")
    public void getUserCollections(Map<String, String> map) {
        addSubscribe(mModel.getUserCollections(map)
                .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                    @Override
                    protected void onSuccess(List<WrongOrColltion> liveClassBeans) {
                        mView.getUserCollectionsSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getUserCollectionsFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Calls its own model method but reports through getUserCollectionsSuc and
     * getUserCollectionsFail, the callbacks getUserCollections uses, and with the same element
     * type. A view that sends both requests gets both answers through one pair of callbacks and
     * must track for itself which one is arriving.
     */
    @SuppressLint("CheckResult")
    public void getWrongReviews(Map<String, String> map) {
        addSubscribe(mModel.getWrongReviews(map)
                .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                    @Override
                    protected void onSuccess(List<WrongOrColltion> liveClassBeans) {
                        mView.getUserCollectionsSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getUserCollectionsFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * The payload is a single RecordGet rather than a list, and it is handed over as is.
     */
    @SuppressLint("CheckResult")
    public void getRedoQuestionIdTypes(Map<String, String> map) {
        addSubscribe(mModel.getRedoQuestionIdTypes(map)
                .subscribeWith(new CommonSubscriber<RecordGet>() {
                    @Override
                    protected void onSuccess(RecordGet liveClassBeans) {
                        mView.getRedoQuestionIdTypesSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getRedoQuestionIdTypesFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Delivers a List<Credential> through getSubcourseCountSuc; counting or summing, if needed,
     * happens in the view.
     */
    @SuppressLint("CheckResult")
    public void getSubcourseCount(Map<String, String> map) {
        addSubscribe(mModel.getSubcourseCount(map)
                .subscribeWith(new CommonSubscriber<List<Credential>>() {
                    @Override
                    protected void onSuccess(List<Credential> liveClassBeans) {
                        mView.getSubcourseCountSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getSubcourseCountFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Same element type as getSubcourseCount, but a separate model call and separate view
     * callbacks. Note the lower-case leading user in both the model and view method names.
     */
    @SuppressLint("CheckResult")
    public void getuserCollectionSubcourseCount(Map<String, String> map) {
        addSubscribe(mModel.getuserCollectionSubcourseCount(map)
                .subscribeWith(new CommonSubscriber<List<Credential>>() {
                    @Override
                    protected void onSuccess(List<Credential> liveClassBeans) {
                        mView.getuserCollectionSubcourseCountSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getuserCollectionSubcourseCountFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Returns a raw String. No parsing happens in the presenter, so the view must decode it into
     * whatever structure it expects.
     */
    @SuppressLint("CheckResult")
    public void getAppChallengeList(Map<String, String> map) {
        addSubscribe(mModel.getAppChallengeList(map)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String liveClassBeans) {
                        mView.getAppChallengeListSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppChallengeListFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Returns LiveReviewRsBean.VBean elements. getVideoByCourseIdNoLogin1 below calls a different
     * model method and returns Credential elements, so the two are not interchangeable.
     */
    @SuppressLint("CheckResult")
    public void getVideoByCourseIdNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getVideoByCourseIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<LiveReviewRsBean.VBean>>() {
                    @Override
                    protected void onSuccess(List<LiveReviewRsBean.VBean> liveReviewRsBeans) {
                        mView.getVideoByCourseIdNoLoginSuc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getVideoByCourseIdNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Sends a List<Credential> to getVideoByCourseIdNoLogin1Suc; the numbered suffix carries
     * through the model and view method names.
     */
    @SuppressLint("CheckResult")
    public void getVideoByCourseIdNoLogin1(Map<String, String> map) {
        addSubscribe(mModel.getVideoByCourseIdNoLogin1(map)
                .subscribeWith(new CommonSubscriber<List<Credential>>() {
                    @Override
                    protected void onSuccess(List<Credential> liveReviewRsBeans) {
                        mView.getVideoByCourseIdNoLogin1Suc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getVideoByCourseIdNoLogin1Fail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Returns a List<Course>. getItemsBySearchNoLogin, getItemsByAttrIdNoLogin and
     * getCourseAttrByIdNoLogin deliver the same type, each through its own callbacks.
     */
    @SuppressLint("CheckResult")
    public void getItemListByNameNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getItemListByNameNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> liveReviewRsBeans) {
                        mView.getItemListByNameNoLoginSuc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getItemListByNameNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Relays a List<Course> through getItemsBySearchNoLoginSuc. Any search text must already be in
     * the map.
     */
    @SuppressLint("CheckResult")
    public void getItemsBySearchNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getItemsBySearchNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> liveReviewRsBeans) {
                        mView.getItemsBySearchNoLoginSuc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getItemsBySearchNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Passes a List<Course> to getItemsByAttrIdNoLoginSuc, unchanged.
     */
    @SuppressLint("CheckResult")
    public void getItemsByAttrIdNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getItemsByAttrIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> liveReviewRsBeans) {
                        mView.getItemsByAttrIdNoLoginSuc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getItemsByAttrIdNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Also yields a List<Course>. Only the model method and the view callbacks set it apart from
     * the three methods above.
     */
    @SuppressLint("CheckResult")
    public void getCourseAttrByIdNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getCourseAttrByIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<Course>>() {
                    @Override
                    protected void onSuccess(List<Course> liveReviewRsBeans) {
                        mView.getCourseAttrByIdNoLoginSuc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getCourseAttrByIdNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * The server's answer comes back as a plain String and is handed to the view untouched.
     * Reading it and starting any payment flow happen outside this presenter.
     */
    @SuppressLint("CheckResult")
    public void toPayForShoppingCart(Map<String, String> map) {
        addSubscribe(mModel.toPayForShoppingCart(map)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String liveReviewRsBeans) {
                        mView.toPayForShoppingCartSuc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.toPayForShoppingCartFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Same shape as toPayForShoppingCart, but a separate model method and separate view callbacks.
     * The String result again goes to the view unparsed.
     */
    @SuppressLint("CheckResult")
    public void toPayForShoppingCartWX(Map<String, String> map) {
        addSubscribe(mModel.toPayForShoppingCartWX(map)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String liveReviewRsBeans) {
                        mView.toPayForShoppingCartWXSuc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.toPayForShoppingCartWXFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Delivers a single CoursePublicBean through getBanXingItemsNoLoginSuc.
     */
    @SuppressLint("CheckResult")
    public void getBanXingItemsNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getBanXingItemsNoLogin(map)
                .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                    @Override
                    protected void onSuccess(CoursePublicBean liveReviewRsBeans) {
                        mView.getBanXingItemsNoLoginSuc(liveReviewRsBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getBanXingItemsNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Yields a single LiveChildRsBean.VBean. Unlike getVideoTeachByCourseAttrIdNoLogin, this one
     * never adds a user id, so the map is sent exactly as the caller built it.
     */
    @SuppressLint("CheckResult")
    public void getVideoTeachList(Map<String, String> map) {
        addSubscribe(mModel.getVideoTeachList(map)
                .subscribeWith(new CommonSubscriber<LiveChildRsBean.VBean>() {
                    @Override
                    protected void onSuccess(LiveChildRsBean.VBean teacherList) {
                        mView.getVideoTeachListSuc(teacherList);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getVideoTeachListFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Changes the caller's map before sending it. When ACacheUtils holds an account, that
     * account's id is written as a string under userId, replacing any userId the caller set; for
     * example, an id of 42 puts userId=42 into the request. With no cached account the map is sent
     * as given. The map passed in must therefore accept put.
     */
    @SuppressLint("CheckResult")
    public void getVideoTeachByCourseAttrIdNoLogin(Map<String, String> map) {
        // getAccount is called once for the null check and again to read the id, so both reads go
        // to the singleton.
        if (ACacheUtils.getInstance().getAccount() != null)
            map.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        addSubscribe(mModel.getVideoTeachByCourseAttrIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<LiveChildRsBean.VBean>() {
                    @Override
                    protected void onSuccess(LiveChildRsBean.VBean teacherList) {
                        mView.getVideoTeachByCourseAttrIdNoLoginSuc(teacherList);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getVideoTeachByCourseAttrIdNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Returns a List<LiveClassBean> through selectByTalentPlanNoLoginSuc.
     */
    @SuppressLint("CheckResult")
    public void selectByTalentPlanNoLogin(Map<String, String> map) {
        addSubscribe(mModel.selectByTalentPlanNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<LiveClassBean>>() {
                    @Override
                    protected void onSuccess(List<LiveClassBean> liveClassBeans) {
                        mView.selectByTalentPlanNoLoginSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.selectByTalentPlanNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }


    /**
     * Calls mModel.getBooks but reports through getAppBookListNoLoginSuc and
     * getAppBookListNoLoginFail, the callbacks getAppBookListNoLogin uses, with the same
     * List<Book> type. A view using both must tell the answers apart itself.
     */
    @SuppressLint("CheckResult")
    public void getBooks(Map<String, String> map) {
        addSubscribe(mModel.getBooks(map)
                .subscribeWith(new CommonSubscriber<List<Book>>() {
                    @Override
                    protected void onSuccess(List<Book> booklist) {
                        mView.getAppBookListNoLoginSuc(booklist);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppBookListNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Relays a List<Book> from its own model method to the shared book-list callbacks.
     */
    @SuppressLint("CheckResult")
    public void getAppBookListNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getAppBookListNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<Book>>() {
                    @Override
                    protected void onSuccess(List<Book> booklist) {
                        mView.getAppBookListNoLoginSuc(booklist);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppBookListNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * The payload is a single CommentListRsBean.VBean rather than a list; the map decides whether
     * a course or an item is looked up.
     */
    @SuppressLint("CheckResult")
    public void getAppCommentByCourseIdOrItemsIdNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getAppCommentByCourseIdOrItemsIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<CommentListRsBean.VBean>() {
                    @Override
                    protected void onSuccess(CommentListRsBean.VBean liveClassBeans) {
                        mView.getAppCommentByCourseIdOrItemsIdNoLoginSuc(liveClassBeans);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAppCommentByCourseIdOrItemsIdNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }

    /**
     * Hands the server's String straight to getUserSocialListSuc without parsing.
     */
    @SuppressLint("CheckResult")
    public void getUserSocialList(Map<String, String> map) {
        addSubscribe(mModel.getUserSocialList(map)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        mView.getUserSocialListSuc(s);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getUserSocialListFail(errorMsg, errorCode);
                    }
                }));
    }
    /**
     * Delivers a List<Topic> to getReplyListSuc.
     */
    @SuppressLint("CheckResult")
    public void getReplyList(Map<String, String> map) {
        addSubscribe(mModel.getReplyList(map)
                .subscribeWith(new CommonSubscriber<List<Topic>>() {
                    @Override
                    protected void onSuccess(List<Topic> s) {
                        mView.getReplyListSuc(s);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getReplyListFail(errorMsg, errorCode);
                    }
                }));
    }
    /**
     * Returns ShopCarRsBean.VBean elements. This presenter holds no cart state, so the view must
     * call this again after addShoppingCart or delShoppingCart to see the changes.
     */
    @SuppressLint("CheckResult")
    public void getMyShoppingCart(Map<String, String> map) {
        addSubscribe(mModel.getMyShoppingCart(map)
                .subscribeWith(new CommonSubscriber<List<ShopCarRsBean.VBean>>() {
                    @Override
                    protected void onSuccess(List<ShopCarRsBean.VBean> temp) {
                        mView.getMyShoppingCartSuc(temp);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getMyShoppingCartFail(errorMsg, errorCode);
                    }
                }));
    }
    /**
     * Returns only a String. The cart contents are not refreshed here, so a caller needing the new
     * cart must follow with getMyShoppingCart.
     */
    @SuppressLint("CheckResult")
    public void addShoppingCart(Map<String, String> map) {
        addSubscribe(mModel.addShoppingCart(map)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String temp) {
                        mView.addShoppingCartSuc(temp);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.addShoppingCartFail(errorMsg, errorCode);
                    }
                }));
    }
    /**
     * Like addShoppingCart, this reports a plain String and leaves any cart refresh to the caller.
     */
    @SuppressLint("CheckResult")
    public void delShoppingCart(Map<String, String> map) {
        addSubscribe(mModel.delShoppingCart(map)
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String temp) {
                        mView.delShoppingCartSuc(temp);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.delShoppingCartFail(errorMsg, errorCode);
                    }
                }));
    }
    /**
     * Yields a single MyCouponsRsBean.VBean for one page. The page number has to be in the map
     * because the presenter keeps no paging counter.
     */
    @SuppressLint("CheckResult")
    public void getMyCouponsByPage(Map<String, String> map) {
        addSubscribe(mModel.getMyCouponsByPage(map)
                .subscribeWith(new CommonSubscriber<MyCouponsRsBean.VBean>() {
                    @Override
                    protected void onSuccess(MyCouponsRsBean.VBean temp) {
                        mView.getMyCouponsByPageSuc(temp);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getMyCouponsByPageFail(errorMsg, errorCode);
                    }
                }));
    }
    /**
     * Returns a list of CouponsRsBean.VBean through getAllCouponsNoLoginSuc.
     */
    @SuppressLint("CheckResult")
    public void getAllCouponsNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getAllCouponsNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<CouponsRsBean.VBean>>() {
                    @Override
                    protected void onSuccess(List<CouponsRsBean.VBean> temp) {
                        mView.getAllCouponsNoLoginSuc(temp);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {
                        mView.getAllCouponsNoLoginFail(errorMsg, errorCode);
                    }
                }));
    }
}
