/*
 * Stateless data layer for course, question, payment, cart and comment requests. Each method
 * builds an Api proxy from the shared RetrofitFactory instance and passes its parameter map
 * through unchanged. It then composes the resulting Flowable with one RxSchedulerHepler
 * transformer: handleResult(), handleResult(1) or handleStringResult(). No fields are kept, so the
 * methods can be called in any order. They differ only in the endpoint called, the result type and
 * which transformer wraps the stream.
 */
package com.dalsarex.eduol.mvp.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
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
import com.dalsarex.eduol.mvp.Api;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CourseModel extends BaseModel {

    /**
     * The map is forwarded untouched, so the caller must put every request parameter into it
     * before calling; the order list is unwrapped with the no-argument handleResult().
     */
    public Flowable<List<OrderDetails>> getMyItemList(Map<String, String> map) {
        // Retrofit.create builds a new Api proxy on each call, here and in every method below,
        // because the model keeps no field to hold one.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getMyItemList(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Composes with handleResult(1) rather than handleResult(); nine of the ten methods here that
     * return a nested VBean type use that argument-taking variant.
     */
    public Flowable<List<MyCourseRsBean.VBean>> getMyCourseAndStudyProgress(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getMyCourseAndStudyProgress(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }


    public Flowable<List<AppSignFlow>> getAppSignFlowByCourseIdNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppSignFlowByCourseIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Watch records come back as MyStudyRecordRsBean.VBean items after the handleResult(1)
     * transformer, the same pairing as getMyCourseAndStudyProgress above.
     */
    public Flowable<List<MyStudyRecordRsBean.VBean>> getUserWatchRecord(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getUserWatchRecord(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    public Flowable<List<AppNews>> getAppNewsListNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppNewsListNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Returns Credential items, the same element type as getSubcourseCount,
     * getuserCollectionSubcourseCount and getVideoByCourseIdNoLogin1, each from its own endpoint.
     */
    public Flowable<List<Credential>> getVideoInfoBySubcourseIdNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoInfoBySubcourseIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<CourseSetList>> getVideoSubCourseAndMateriaProperByItemsIdNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoSubCourseAndMateriaProperByItemsIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    //不需要登陆获取专业层次
    public Flowable<List<MajorLocalBean>> getCourseLevelNoLogin(Map<String, String> map) {
        // Parameters go straight to Api.getCourseLevelNoLogin, and the result is a list of
        // MajorLocalBean entries unwrapped by handleResult().
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getCourseLevelNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * The method name differs from the endpoint: it delegates to Api.getCourseInfo, so search for
     * that name when tracing this request; it unwraps with handleResult(1).
     */
    public Flowable<List<ZkHomeAllInfoRsBean.VBean>> getMajorInfoByIdAndProvinceNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getCourseInfo(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * Returns a single CoursePublicBean rather than a list; getReportSummary,
     * getPaperQuestionIdTypes and getBanXingItemsNoLogin return that same type from their own
     * endpoints.
     */
    public Flowable<CoursePublicBean> getChapterQuestionIdTypes(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getChapterQuestionIdTypes(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<AppQuestion>> getAppQuestionListNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getAppQuestionListNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Unlike the money-source call below, this endpoint carries no NoLogin suffix; in both cases
     * the map is sent exactly as given, with no keys added by the model.
     */
    public Flowable<List<AppMoneyLogs>> getAppMoneyLogsList(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getAppMoneyLogsList(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<AppMoneySource>> getAppMoneySourceListNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getAppMoneySourceListNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }


    public Flowable<CoursePublicBean> getReportSummary(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getReportSummary(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<ExpertsSuggest>> getExpertsSuggest(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getExpertsSuggest(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * The question ids travel inside the map; the model neither splits nor checks the id list, so
     * its format is whatever the caller builds.
     */
    public Flowable<List<QuestionLib>> getQuestionListByIds(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getQuestionListByIds(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<AppDailyPractice>> getAppDailyPractice(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getAppDailyPractice(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Chapter question sections for the parameters in the map, returned as SectionBean items
     * through handleResult().
     */
    public Flowable<List<SectionBean>> getChapterQuestionBySubCourseIdsNoLogin(Map<String, String> map){
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getChapterQuestionBySubCourseIdsNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Ranking data arrives as User objects here, while getAppRankingList below returns
     * AppRankingList entries from a separate endpoint.
     */
    public Flowable<List<User>> getXkwMoneyAppRankingList(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getXkwMoneyAppRankingList(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<AppRankingList>> getAppRankingList(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getAppRankingList(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Report details come back as Report items; any page keys the endpoint needs must already be
     * in the map, since the model adds none.
     */
    public Flowable<List<Report>> getChapterPaperReportDetialByPage(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getChapterPaperReportDetialByPage(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Shares the CoursePublicBean result and the handleResult() transformer with
     * getChapterQuestionIdTypes above, differing only in the endpoint.
     */
    public Flowable<CoursePublicBean> getPaperQuestionIdTypes(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getPaperQuestionIdTypes(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Collections and the wrong-question review below both yield WrongOrColltion lists, differing
     * only in the Api method they call.
     */
    public Flowable<List<WrongOrColltion>> getUserCollections(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getUserCollections(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    //错题回顾
    public Flowable<List<WrongOrColltion>> getWrongReviews(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getWrongReviews(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * The only method here that returns RecordGet; like the other question-id-type lookups, it
     * unwraps with handleResult().
     */
    public Flowable<RecordGet> getRedoQuestionIdTypes(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getRedoQuestionIdTypes(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * getSubcourseCount and the collection variant below differ only in endpoint; both return
     * Credential lists through handleResult().
     */
    public Flowable<List<Credential>> getSubcourseCount(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getSubcourseCount(map)
                .compose(RxSchedulerHepler.handleResult());
    }
    public Flowable<List<Credential>> getuserCollectionSubcourseCount(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getuserCollectionSubcourseCount(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Returns the raw String body via handleStringResult(), so any structure in the reply is left
     * for the caller to read; the payment and social-list calls below work the same way.
     */
    public Flowable<String> getAppChallengeList(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getAppChallengeList(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }



    /**
     * Two endpoints share this stem: this one yields LiveReviewRsBean.VBean items via
     * handleResult(1), while the variant ending in 1 below yields Credential items via
     * handleResult().
     */
    public Flowable<List<LiveReviewRsBean.VBean>> getVideoByCourseIdNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getVideoByCourseIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }
    public Flowable<List<Credential>> getVideoByCourseIdNoLogin1(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getVideoByCourseIdNoLogin1(map)
                .compose(RxSchedulerHepler.handleResult());
    }





    /**
     * Four item lookups follow: by name, by search, by attribute id, and course attribute by id.
     * Each returns a Course list through handleResult() and differs only in the Api method called.
     */
    public Flowable<List<Course>> getItemListByNameNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getItemListByNameNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<Course>> getItemsBySearchNoLogin(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getItemsBySearchNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<Course>> getItemsByAttrIdNoLogin(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getItemsByAttrIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<List<Course>> getCourseAttrByIdNoLogin(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getCourseAttrByIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }




    /**
     * Payment requests return the server reply as a String through handleStringResult(); the WX
     * variant below differs only in the endpoint.
     */
    public Flowable<String> toPayForShoppingCart(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .toPayForShoppingCart(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }
    public Flowable<String> toPayForShoppingCartWX(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .toPayForShoppingCartWX(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }


    public Flowable<CoursePublicBean> getBanXingItemsNoLogin(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getBanXingItemsNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }



    //直播教室
    public Flowable<LiveChildRsBean.VBean> getVideoTeachList(Map<String, String> map) {
        // Composes with handleResult(), while getVideoTeachByCourseAttrIdNoLogin below returns the
        // same LiveChildRsBean.VBean type through handleResult(1); keep that difference in mind
        // before sharing code between them.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoTeachList(map)
                .compose(RxSchedulerHepler.handleResult());
    }



    public Flowable<LiveChildRsBean.VBean> getVideoTeachByCourseAttrIdNoLogin(Map<String,String> map){
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoTeachByCourseAttrIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    //直播列表
    public Flowable<List<LiveClassBean>> selectByTalentPlanNoLogin(Map<String, String> map) {
        // Unwrapped with handleResult(1) and returned as a list of LiveClassBean items.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .selectByTalentPlanNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }




    /**
     * getBooks and getAppBookListNoLogin both return Book lists via handleResult(), differing only
     * in the Api endpoint.
     */
    public Flowable<List<Book>> getBooks(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getBooks(map)
                .compose(RxSchedulerHepler.handleResult());
    }


    public Flowable<List<Book>> getAppBookListNoLogin(Map<String, String> map){
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getAppBookListNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }



    /**
     * Returns a single CommentListRsBean.VBean, not a list, through handleResult(1).
     */
    public Flowable<CommentListRsBean.VBean> getAppCommentByCourseIdOrItemsIdNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppCommentByCourseIdOrItemsIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    public Flowable<String> getUserSocialList(Map<String, String> map){
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getUserSocialList(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    public Flowable<List<Topic>> getReplyList(Map<String, String> map){
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getReplyList(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * All three cart calls (fetch, add and delete) compose with handleResult(1), including add and
     * delete, whose result type is String.
     */
    public Flowable<List<ShopCarRsBean.VBean>> getMyShoppingCart(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getMyShoppingCart(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }
      public Flowable<String> addShoppingCart(Map<String, String> map) {
          return RetrofitFactory.getRetrofit().create(Api.class)
                  .addShoppingCart(map)
                  .compose(RxSchedulerHepler.handleResult(1));
      }

    public Flowable<String> delShoppingCart(Map<String, String> map) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .delShoppingCart(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * The user's coupons come back as one MyCouponsRsBean.VBean, while getAllCouponsNoLogin below
     * returns a list of CouponsRsBean.VBean.
     */
    public Flowable<MyCouponsRsBean.VBean> getMyCouponsByPage(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getMyCouponsByPage(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    public Flowable<List<CouponsRsBean.VBean>> getAllCouponsNoLogin(Map<String, String> map) {
        return RetrofitFactory.getRetrofit()
                .create(Api.class)
                .getAllCouponsNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    }
