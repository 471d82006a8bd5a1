/*
 * Turns each view request into an asynchronous call on a CourseModel and routes the outcome back
 * to an ICourseView. Each public method takes a parameter map, asks mModel for the matching stream
 * and subscribes a CommonSubscriber typed to what that stream emits. It then hands that subscriber
 * to addSubscribe. onSuccess forwards the parsed result to the view's matching Suc callback, and
 * onFail forwards the message and code to the matching Fail callback. The shared state is mModel
 * and mView, supplied once through the constructor, plus the ACacheUtils singleton: one method
 * writes the cached course list and one reads the cached account.
 */
package com.dalsarex.eduol.mvp.presenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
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
import com.dalsarex.eduol.mvp.model.CourseModel;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The generic arguments fix mModel to CourseModel and mView to ICourseView, so each call below is
 * checked against those two types. Every request method has the same shape: one model call, one
 * anonymous subscriber, one success callback and one failure callback.
 */
public class CoursePersenter extends BasePresenter<CourseModel, ICourseView> {

    /**
     * The view and a newly built CourseModel go to initPresenter from BasePresenter. The methods
     * below reach the server only through mModel and report only through mView, so a presenter
     * built here talks to exactly one view.
     */
    public CoursePersenter(ICourseView iCourseView) {
        initPresenter(iCourseView, new CourseModel());
    }

    /**
     * The caller's map goes to the model as is. The List<OrderDetails> the model emits reaches
     * getMyItemListSuc with no filtering, sorting or caching, so the view gets the server's order
     * unchanged.
     */
    public void getMyItemList(Map<String, String> map) {
        // subscribeWith returns the same subscriber object it was given, so what addSubscribe
        // receives is the subscriber that will deliver this request's result to the view.
        addSubscribe(mModel.getMyItemList(map)
                .subscribeWith(new CommonSubscriber<List<OrderDetails>>() {

                    @Override
                    protected void onSuccess(List<OrderDetails> s) {
                        // The success path only forwards the list, so any empty-list handling
                        // belongs in the view callback.
                        mView.getMyItemListSuc(s);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                        // The network-error flag is dropped here, as in every failure handler of
                        // this class, so the view receives only the message and the numeric code.
                        mView.getMyItemListFail(errorMsg, code);
                    }
                }));
    }

    /**
     * 获取用户已购课程列表
     */
    public void getMyCourseAndStudyProgress(Map<String, String> map) {
        // Of all the methods here, only this one writes to the shared ACacheUtils cache. It does
        // so before notifying the view, so any code that reads the cached course list sees what
        // the last call of this method left there.
        addSubscribe(mModel.getMyCourseAndStudyProgress(map)
                .subscribeWith(new CommonSubscriber<List<MyCourseRsBean.VBean>>() {

                    @Override
                    protected void onSuccess(List<MyCourseRsBean.VBean> response) {
                        // The cache gets a new ArrayList holding the same elements. Adding or
                        // removing entries in the list the view receives does not change the
                        // cached list, though the element objects are shared. For example, with
                        // three courses returned, removing one in the view still leaves three in
                        // the cache. The cache is written before the view callback, so code run
                        // from that callback already reads the new list.
                        ACacheUtils.getInstance().setMyCourses(new ArrayList<>(response));
                        mView.getMyCourseAndStudyProgressSuc(response);
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {
                        // A failed request sets the cached list to null rather than keeping the
                        // previous one, so anything that reads this cache has to handle null after
                        // any failure of this call.
                        ACacheUtils.getInstance().setMyCourses(null);
                        mView.getMyCourseAndStudyProgressFail(msg, code);
                    }
                }));
    }

    /**
     * Nothing from the cached account is added to this map, so every parameter the request needs
     * must already be in the map the caller passes.
     */
    public void getAppSignFlowByCourseIdNoLogin(Map<String, String> map) {
        addSubscribe(mModel.getAppSignFlowByCourseIdNoLogin(map)
                .subscribeWith(new CommonSubscriber<List<AppSignFlow>>() {
                    @Override
                    protected void onSuccess(List<AppSignFlow> s) {
                        // The List<AppSignFlow> is forwarded exactly as emitted.
                        mView.getAppSignFlowByCourseIdNoLoginSuc(s);
                    }

                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                        // The failure goes to the sign-flow Fail callback with the message and
                        // code only.
                        mView.getAppSignFlowByCourseIdNoLoginFail(errorMsg, code);
                    }
                })

        );
    }

    /**
     * The subscriber is typed to a list of MyStudyRecordRsBean.VBean, the inner type and not the
     * outer MyStudyRecordRsBean. The model's stream must therefore emit already unwrapped inner
     * items, or the types would not match at compile time.
     */
    public void getUserWatchRecord(Map<String, String> map) {
        addSubscribe(
                mModel.getUserWatchRecord(map)
                        .subscribeWith(new CommonSubscriber<List<MyStudyRecordRsBean.VBean>>() {
                            @Override
                            protected void onSuccess(List<MyStudyRecordRsBean.VBean> s) {
                                // The watch records pass to the view unchanged.
                                mView.getUserWatchRecordSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                // Only the message and code reach the view.
                                mView.getUserWatchRecordFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The map is passed through untouched. The List<AppNews> result and any failure each go to
     * their own pair of callbacks, so this request does not share handlers with any other method
     * here.
     */
    public void getAppNewsListNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getAppNewsListNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<AppNews>>() {
                            @Override
                            protected void onSuccess(List<AppNews> s) {
                                // The news list is forwarded as the model emitted it.
                                mView.getAppNewsListNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppNewsListNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The result is a List<Credential>, the same element type used by getSubcourseCount,
     * getuserCollectionSubcourseCount and getVideoByCourseIdNoLogin1. Each of these still reports
     * through its own callbacks, so the view can tell them apart by which method is called.
     */
    public void getVideoInfoBySubcourseIdNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getVideoInfoBySubcourseIdNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<Credential>>() {
                            @Override
                            protected void onSuccess(List<Credential> s) {
                                // The credential list is forwarded with no changes.
                                mView.getVideoInfoBySubcourseIdNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getVideoInfoBySubcourseIdNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The result is a List<CourseSetList> delivered to its own callback pair. The map content
     * decides what the model fetches, since this method adds nothing.
     */
    public void getVideoSubCourseAndMateriaProperByItemsIdNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getVideoSubCourseAndMateriaProperByItemsIdNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<CourseSetList>>() {
                            @Override
                            protected void onSuccess(List<CourseSetList> s) {
                                // The list reaches the view untouched.
                                mView.getVideoSubCourseAndMateriaProperByItemsIdNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getVideoSubCourseAndMateriaProperByItemsIdNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The result is a List<MajorLocalBean>, passed through as is.
     */
    public void getCourseLevelNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getCourseLevelNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<MajorLocalBean>>() {
                            @Override
                            protected void onSuccess(List<MajorLocalBean> s) {
                                // No caching happens here, unlike getMyCourseAndStudyProgress, so
                                // repeating the call repeats the request.
                                mView.getCourseLevelNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getCourseLevelNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * Like getMyCourseAndStudyProgress, the subscriber expects a list of the inner VBean type,
     * here of ZkHomeAllInfoRsBean. The model's stream must emit that unwrapped list for this to
     * compile.
     */
    public void getMajorInfoByIdAndProvinceNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getMajorInfoByIdAndProvinceNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<ZkHomeAllInfoRsBean.VBean>>() {
                            @Override
                            protected void onSuccess(List<ZkHomeAllInfoRsBean.VBean> s) {
                                // The list is forwarded unchanged.
                                mView.getMajorInfoByIdAndProvinceNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getMajorInfoByIdAndProvinceNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This method gets back a single CoursePublicBean rather than a list, as do getReportSummary,
     * getPaperQuestionIdTypes and getBanXingItemsNoLogin. Each of the four has its own callback
     * pair, so the shared type does not mix up their results.
     */
    public void getChapterQuestionIdTypes(Map<String, String> map) {
        addSubscribe(
                mModel.getChapterQuestionIdTypes(map)
                        .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                            @Override
                            protected void onSuccess(CoursePublicBean s) {
                                // The bean goes to the view as received.
                                mView.getChapterQuestionIdTypesSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                // The failure reaches the view with message and code only.
                                mView.getChapterQuestionIdTypesFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<AppQuestion> goes to its own callback pair, and the map passes through untouched.
     */
    public void getAppQuestionListNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getAppQuestionListNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<AppQuestion>>() {
                            @Override
                            protected void onSuccess(List<AppQuestion> s) {
                                // The questions are forwarded unchanged.
                                mView.getAppQuestionListNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppQuestionListNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * Unlike the NoLogin-named methods, nothing here adds account data either, so any user
     * identification must come in the caller's map.
     */
    public void getAppMoneyLogsList(Map<String, String> map) {
        addSubscribe(
                mModel.getAppMoneyLogsList(map)
                        .subscribeWith(new CommonSubscriber<List<AppMoneyLogs>>() {
                            @Override
                            protected void onSuccess(List<AppMoneyLogs> s) {
                                // The List<AppMoneyLogs> is forwarded unchanged.
                                mView.getAppMoneyLogsListSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppMoneyLogsListFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<AppMoneySource> goes to its own callbacks, and the map passes through unchanged.
     */
    public void getAppMoneySourceListNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getAppMoneySourceListNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<AppMoneySource>>() {
                            @Override
                            protected void onSuccess(List<AppMoneySource> s) {
                                // The list is forwarded with no filtering.
                                mView.getAppMoneySourceListNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppMoneySourceListNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * A single CoursePublicBean is the result, so the success callback here receives an object and
     * not a collection.
     */
    public void getReportSummary(Map<String, String> map) {
        addSubscribe(
                mModel.getReportSummary(map)
                        .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                            @Override
                            protected void onSuccess(CoursePublicBean s) {
                                // The bean is forwarded as received.
                                mView.getReportSummarySuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getReportSummaryFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<ExpertsSuggest> is forwarded through its own pair of callbacks.
     */
    public void getExpertsSuggest(Map<String, String> map) {
        addSubscribe(
                mModel.getExpertsSuggest(map)
                        .subscribeWith(new CommonSubscriber<List<ExpertsSuggest>>() {
                            @Override
                            protected void onSuccess(List<ExpertsSuggest> s) {
                                // The suggestions reach the view unchanged.
                                mView.getExpertsSuggestSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getExpertsSuggestFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The map passes through as is. The List<QuestionLib> keeps whatever order the model emits.
     */
    public void getQuestionListByIds(Map<String, String> map) {
        addSubscribe(
                mModel.getQuestionListByIds(map)
                        .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                            @Override
                            protected void onSuccess(List<QuestionLib> s) {
                                // The question list is forwarded unchanged.
                                mView.getQuestionListByIdsSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getQuestionListByIdsFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<AppDailyPractice> goes straight to its own callbacks.
     */
    public void getAppDailyPractice(Map<String, String> map) {
        addSubscribe(
                mModel.getAppDailyPractice(map)
                        .subscribeWith(new CommonSubscriber<List<AppDailyPractice>>() {
                            @Override
                            protected void onSuccess(List<AppDailyPractice> s) {
                                // The list reaches the view with no processing.
                                mView.getAppDailyPracticeSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppDailyPracticeFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The result is a List<SectionBean> delivered to its own callback pair.
     */
    public void getChapterQuestionBySubCourseIdsNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getChapterQuestionBySubCourseIdsNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<SectionBean>>() {
                            @Override
                            protected void onSuccess(List<SectionBean> s) {
                                // The sections are forwarded as the model emitted them.
                                mView.getChapterQuestionBySubCourseIdsNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getChapterQuestionBySubCourseIdsNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This ranking request yields User objects and reports through its own Suc and Fail callbacks.
     * It is separate from getAppRankingList, which yields AppRankingList items.
     */
    public void getXkwMoneyAppRankingList(Map<String, String> map) {
        addSubscribe(
                mModel.getXkwMoneyAppRankingList(map)
                        .subscribeWith(new CommonSubscriber<List<User>>() {
                            @Override
                            protected void onSuccess(List<User> s) {
                                // The users list is forwarded unchanged.
                                mView.getXkwMoneyAppRankingListSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getXkwMoneyAppRankingListFail(errorMsg, code);
                            }
                        })
        );

    }

    /**
     * The List<AppRankingList> is forwarded through callbacks distinct from
     * getXkwMoneyAppRankingList, so the view can handle the two rankings separately.
     */
    public void getAppRankingList(Map<String, String> map) {
        addSubscribe(
                mModel.getAppRankingList(map)
                        .subscribeWith(new CommonSubscriber<List<AppRankingList>>() {
                            @Override
                            protected void onSuccess(List<AppRankingList> s) {
                                // The ranking list is forwarded as received.
                                mView.getAppRankingListSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppRankingListFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<Report> for the requested page goes to its own callbacks. Any page values must be
     * in the caller's map, since nothing is added here.
     */
    public void getChapterPaperReportDetialByPage(Map<String, String> map) {
        addSubscribe(
                mModel.getChapterPaperReportDetialByPage(map)
                        .subscribeWith(new CommonSubscriber<List<Report>>() {
                            @Override
                            protected void onSuccess(List<Report> s) {
                                // The reports are forwarded unchanged.
                                mView.getChapterPaperReportDetialByPageSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getChapterPaperReportDetialByPageFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * A single CoursePublicBean comes back, with its own Suc and Fail callbacks separate from
     * getChapterQuestionIdTypes, which uses the same type.
     */
    public void getPaperQuestionIdTypes(Map<String, String> map) {
        addSubscribe(
                mModel.getPaperQuestionIdTypes(map)
                        .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                            @Override
                            protected void onSuccess(CoursePublicBean s) {
                                // The bean is forwarded as received.
                                mView.getPaperQuestionIdTypesSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getPaperQuestionIdTypesFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The result is a List<WrongOrColltion>, the same element type as getWrongReviews.
     */
    public void getUserCollections(Map<String, String> map) {
        addSubscribe(
                mModel.getUserCollections(map)
                        .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                            @Override
                            protected void onSuccess(List<WrongOrColltion> s) {
                                // The list goes to getUserCollectionsSuc, which getWrongReviews
                                // also uses.
                                mView.getUserCollectionsSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getUserCollectionsFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This request reports through the same getUserCollectionsSuc and getUserCollectionsFail
     * callbacks as getUserCollections. The view receives both results through one path and cannot
     * tell from the callback alone which request produced the list.
     */
    public void getWrongReviews(Map<String, String> map) {
        addSubscribe(
                mModel.getWrongReviews(map)
                        .subscribeWith(new CommonSubscriber<List<WrongOrColltion>>() {
                            @Override
                            protected void onSuccess(List<WrongOrColltion> s) {
                                // getWrongReviews' list goes to the collections callback, as
                                // described above.
                                mView.getUserCollectionsSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                // Failures of this request also arrive at getUserCollectionsFail.
                                mView.getUserCollectionsFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The model emits a single RecordGet, which is forwarded through its own callbacks.
     */
    public void getRedoQuestionIdTypes(Map<String, String> map) {
        addSubscribe(
                mModel.getRedoQuestionIdTypes(map)
                        .subscribeWith(new CommonSubscriber<RecordGet>() {
                            @Override
                            protected void onSuccess(RecordGet s) {
                                // The record is passed on unchanged.
                                mView.getRedoQuestionIdTypesSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getRedoQuestionIdTypesFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<Credential> result goes to its own callback pair.
     */
    public void getSubcourseCount(Map<String, String> map) {
        addSubscribe(
                mModel.getSubcourseCount(map)
                        .subscribeWith(new CommonSubscriber<List<Credential>>() {
                            @Override
                            protected void onSuccess(List<Credential> s) {
                                // The list is forwarded as emitted.
                                mView.getSubcourseCountSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getSubcourseCountFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This method uses the same element type as getSubcourseCount but separate callbacks, so the
     * two results never meet in one handler.
     */
    public void getuserCollectionSubcourseCount(Map<String, String> map) {
        addSubscribe(
                mModel.getuserCollectionSubcourseCount(map)
                        .subscribeWith(new CommonSubscriber<List<Credential>>() {
                            @Override
                            protected void onSuccess(List<Credential> s) {
                                // The list is forwarded unchanged.
                                mView.getuserCollectionSubcourseCountSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getuserCollectionSubcourseCountFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The model emits a raw String here, and the view gets it with no parsing, so any decoding is
     * the view's job.
     */
    public void getAppChallengeList(Map<String, String> map) {
        addSubscribe(
                mModel.getAppChallengeList(map)
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onSuccess(String s) {
                                // The string is forwarded as is.
                                mView.getAppChallengeListSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppChallengeListFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The subscriber is typed to a list of the inner LiveReviewRsBean.VBean items. The method
     * pairs with getVideoByCourseIdNoLogin1, which returns Credential items through different
     * callbacks.
     */
    public void getVideoByCourseIdNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getVideoByCourseIdNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<LiveReviewRsBean.VBean>>() {
                            @Override
                            protected void onSuccess(List<LiveReviewRsBean.VBean> s) {
                                // The list is forwarded unchanged.
                                mView.getVideoByCourseIdNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getVideoByCourseIdNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This is the Credential-typed companion of getVideoByCourseIdNoLogin, with a separate model
     * call and its own callbacks.
     */
    public void getVideoByCourseIdNoLogin1(Map<String, String> map) {
        addSubscribe(
                mModel.getVideoByCourseIdNoLogin1(map)
                        .subscribeWith(new CommonSubscriber<List<Credential>>() {
                            @Override
                            protected void onSuccess(List<Credential> s) {
                                // The list reaches the view as emitted.
                                mView.getVideoByCourseIdNoLogin1Suc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getVideoByCourseIdNoLogin1Fail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This method returns List<Course>, as do getItemsBySearchNoLogin, getItemsByAttrIdNoLogin and
     * getCourseAttrByIdNoLogin. Each of the four uses its own model call and callbacks, so only
     * the map and the model method differ between them.
     */
    public void getItemListByNameNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getItemListByNameNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<Course>>() {
                            @Override
                            protected void onSuccess(List<Course> s) {
                                // The courses are forwarded unchanged.
                                mView.getItemListByNameNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getItemListByNameNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The map carries whatever search terms the model needs. The List<Course> result goes to its
     * own callbacks.
     */
    public void getItemsBySearchNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getItemsBySearchNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<Course>>() {
                            @Override
                            protected void onSuccess(List<Course> s) {
                                // The search result is forwarded as received.
                                mView.getItemsBySearchNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getItemsBySearchNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<Course> result goes to this method's own callback pair.
     */
    public void getItemsByAttrIdNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getItemsByAttrIdNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<Course>>() {
                            @Override
                            protected void onSuccess(List<Course> s) {
                                // The list is forwarded with no processing.
                                mView.getItemsByAttrIdNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getItemsByAttrIdNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This method also yields List<Course> and reports separately from the other Course-list
     * methods above.
     */
    public void getCourseAttrByIdNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getCourseAttrByIdNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<Course>>() {
                            @Override
                            protected void onSuccess(List<Course> s) {
                                // The list reaches the view unchanged.
                                mView.getCourseAttrByIdNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getCourseAttrByIdNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }


    /**
     * The model emits a raw String. Unlike toPayForShoppingCartWX, this method passes it through
     * EduolGetUtil.ReJsonVtr before it reaches the view, so the two payment callbacks receive
     * differently prepared values.
     */
    public void toPayForShoppingCart(Map<String, String> map) {
        addSubscribe(
                mModel.toPayForShoppingCart(map)
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onSuccess(String s) {
                                // The conversion runs inside onSuccess, so a failure thrown by
                                // ReJsonVtr happens after the request itself has succeeded.
                                mView.toPayForShoppingCartSuc(EduolGetUtil.ReJsonVtr(s));
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                // The failure reaches the view with message and code only.
                                mView.toPayForShoppingCartFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The model's String result is handed to the view unconverted, unlike toPayForShoppingCart.
     */
    public void toPayForShoppingCartWX(Map<String, String> map) {
        addSubscribe(
                mModel.toPayForShoppingCartWX(map)
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onSuccess(String s) {
                                // The raw string is forwarded.
                                mView.toPayForShoppingCartWXSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.toPayForShoppingCartWXFail(errorMsg, code);
                            }
                        })
        );
    }


    /**
     * A single CoursePublicBean is returned and forwarded through its own callbacks.
     */
    public void getBanXingItemsNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getBanXingItemsNoLogin(map)
                        .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                            @Override
                            protected void onSuccess(CoursePublicBean s) {
                                // The bean is forwarded as received.
                                mView.getBanXingItemsNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getBanXingItemsNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This method receives a single LiveChildRsBean.VBean, the same type as
     * getVideoTeachByCourseAttrIdNoLogin. Unlike that method, it adds no userId, so the map is
     * sent exactly as built.
     */
    public void getVideoTeachList(Map<String, String> map) {
        addSubscribe(
                mModel.getVideoTeachList(map)
                        .subscribeWith(new CommonSubscriber<LiveChildRsBean.VBean>() {
                            @Override
                            protected void onSuccess(LiveChildRsBean.VBean s) {
                                // The bean is forwarded unchanged.
                                mView.getVideoTeachListSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getVideoTeachListFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * This is the only method here that changes the caller's map. When the cache holds an account,
     * it writes that account's id under "userId", replacing any value already there. With no
     * cached account the map is sent without that key. The map must accept put, since an
     * unmodifiable map would throw UnsupportedOperationException.
     */
    public void getVideoTeachByCourseAttrIdNoLogin(Map<String, String> map) {
        if (ACacheUtils.getInstance().getAccount() != null)
            map.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        // The subscription is made only after the map is complete, so the model sees the added
        // userId. For example, an account with id 42 sends userId "42".
        addSubscribe(
                mModel.getVideoTeachByCourseAttrIdNoLogin(map)
                        .subscribeWith(new CommonSubscriber<LiveChildRsBean.VBean>() {
                            @Override
                            protected void onSuccess(LiveChildRsBean.VBean s) {
                                // The bean goes to its own callback, separate from
                                // getVideoTeachListSuc.
                                mView.getVideoTeachByCourseAttrIdNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getVideoTeachByCourseAttrIdNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<LiveClassBean> is forwarded through its own callbacks.
     */
    public void selectByTalentPlanNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.selectByTalentPlanNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<LiveClassBean>>() {
                            @Override
                            protected void onSuccess(List<LiveClassBean> s) {
                                // The list is forwarded unchanged.
                                mView.selectByTalentPlanNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.selectByTalentPlanNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The model call differs from getAppBookListNoLogin, but the results go to the same
     * getAppBookListNoLoginSuc and Fail callbacks. The view cannot tell which of the two requests
     * delivered a given book list.
     */
    public void getBooks(Map<String, String> map) {
        addSubscribe(
                mModel.getBooks(map)
                        .subscribeWith(new CommonSubscriber<List<Book>>() {
                            @Override
                            protected void onSuccess(List<Book> s) {
                                // The books go to the callback shared with getAppBookListNoLogin.
                                mView.getAppBookListNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppBookListNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<Book> uses the same callbacks as getBooks.
     */
    public void getAppBookListNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getAppBookListNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<Book>>() {
                            @Override
                            protected void onSuccess(List<Book> s) {
                                // The list is forwarded unchanged.
                                mView.getAppBookListNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppBookListNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * A single CommentListRsBean.VBean is emitted, the inner type and not the whole response, and
     * forwarded to its own callbacks.
     */
    public void getAppCommentByCourseIdOrItemsIdNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getAppCommentByCourseIdOrItemsIdNoLogin(map)
                        .subscribeWith(new CommonSubscriber<CommentListRsBean.VBean>() {
                            @Override
                            protected void onSuccess(CommentListRsBean.VBean s) {
                                // The comment bean is passed on as received.
                                mView.getAppCommentByCourseIdOrItemsIdNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getAppCommentByCourseIdOrItemsIdNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The model emits a raw String that reaches the view unparsed.
     */
    public void getUserSocialList(Map<String, String> map) {
        addSubscribe(
                mModel.getUserSocialList(map)
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onSuccess(String s) {
                                // The string is forwarded as is.
                                mView.getUserSocialListSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getUserSocialListFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The List<Topic> goes to its own Suc and Fail callbacks.
     */
    public void getReplyList(Map<String, String> map) {
        addSubscribe(
                mModel.getReplyList(map)
                        .subscribeWith(new CommonSubscriber<List<Topic>>() {
                            @Override
                            protected void onSuccess(List<Topic> s) {
                                // The topics are forwarded unchanged.
                                mView.getReplyListSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getReplyListFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The subscriber expects a list of the inner ShopCarRsBean.VBean items, forwarded as emitted.
     */
    public void getMyShoppingCart(Map<String, String> map) {
        addSubscribe(
                mModel.getMyShoppingCart(map)
                        .subscribeWith(new CommonSubscriber<List<ShopCarRsBean.VBean>>() {
                            @Override
                            protected void onSuccess(List<ShopCarRsBean.VBean> s) {
                                // The cart list reaches the view with no processing.
                                mView.getMyShoppingCartSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getMyShoppingCartFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The model's String result goes to the view untouched. addShoppingCart and delShoppingCart do
     * not refresh the cart by calling getMyShoppingCart, so the view must request it again if it
     * needs the new contents.
     */
    public void addShoppingCart(Map<String, String> map) {
        addSubscribe(
                mModel.addShoppingCart(map)
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onSuccess(String s) {
                                // The string is forwarded unchanged.
                                mView.addShoppingCartSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.addShoppingCartFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * As with addShoppingCart, only the raw String result is reported, and the cart list is not
     * reloaded here.
     */
    public void delShoppingCart(Map<String, String> map) {
        addSubscribe(
                mModel.delShoppingCart(map)
                        .subscribeWith(new CommonSubscriber<String>() {
                            @Override
                            protected void onSuccess(String s) {
                                // The string is forwarded as is.
                                mView.delShoppingCartSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.delShoppingCartFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * A single MyCouponsRsBean.VBean is emitted for the requested page. Any page values must come
     * in the caller's map.
     */
    public void getMyCouponsByPage(Map<String, String> map) {
        addSubscribe(
                mModel.getMyCouponsByPage(map)
                        .subscribeWith(new CommonSubscriber<MyCouponsRsBean.VBean>() {
                            @Override
                            protected void onSuccess(MyCouponsRsBean.VBean s) {
                                // The bean reaches the view unchanged.
                                mView.getMyCouponsByPageSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                mView.getMyCouponsByPageFail(errorMsg, code);
                            }
                        })
        );
    }

    /**
     * The subscriber is typed to a list of the inner CouponsRsBean.VBean items, forwarded through
     * its own callbacks.
     */
    public void getAllCouponsNoLogin(Map<String, String> map) {
        addSubscribe(
                mModel.getAllCouponsNoLogin(map)
                        .subscribeWith(new CommonSubscriber<List<CouponsRsBean.VBean>>() {
                            @Override
                            protected void onSuccess(List<CouponsRsBean.VBean> s) {
                                // The coupon list is forwarded unchanged.
                                mView.getAllCouponsNoLoginSuc(s);
                            }

                            @Override
                            protected void onFail(String errorMsg, int code, boolean isNetWorkError) {
                                // Only the message and code reach the view on failure.
                                mView.getAllCouponsNoLoginFail(errorMsg, code);
                            }
                        })
        );
    }

}
