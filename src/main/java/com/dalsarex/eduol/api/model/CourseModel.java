/*
 * Turns caller-built parameter maps into course, question-bank, ranking, book, forum, payment,
 * coupon and shopping-cart requests, one method per endpoint, fifty in all. Every method follows
 * the same path: get the Retrofit instance from RetrofitFactory, create an Api proxy, pass the map
 * unchanged to an endpoint, and compose the result with an RxSchedulerHepler transformer. Almost
 * every endpoint shares its method's name; getMajorInfoByIdAndProvinceNoLogin is the exception.
 * The class keeps no state, so calls can come in any order. Methods differ only in the endpoint,
 * the result type and the transformer chosen: handleResult(), handleResult(1) or
 * handleStringResult.
 */
package com.dalsarex.eduol.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.dalsarex.eduol.api.Api;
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

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 课程学习相关
 */
public class CourseModel extends BaseModel {


    /**
     * 订单列表
     */
    public Flowable<List<OrderDetails>> getMyItemList(Map<String, String> map) {
        // No Api proxy is cached, so each call builds a new one from RetrofitFactory; the map goes
        // out untouched and handleResult() shapes the reply into OrderDetails items.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getMyItemList(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 查询课程学习情况
     */
    public Flowable<List<MyCourseRsBean.VBean>> getMyCourseAndStudyProgress(Map<String, String> map) {

        // Passes 1 to handleResult, as every method here that yields a list of Rs-bean VBeans
        // does, rather than the no-argument form used for plain entity lists.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getMyCourseAndStudyProgress(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 根据课程ID查询App课程SIGN签到列表（不需要登录）
     */
    public Flowable<List<AppSignFlow>> getAppSignFlowByCourseIdNoLogin(Map<String, String> map) {
        // Sign-flow entries come back as AppSignFlow items through the default handleResult, the
        // same path the announcement query below uses.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppSignFlowByCourseIdNoLogin (map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 获取完整的学习记录
     */
    public Flowable<List<MyStudyRecordRsBean.VBean>> getUserWatchRecord(Map<String, String> map) {

        // Shares the handleResult(1) path with getMyCourseAndStudyProgress, so both study-related
        // Rs-bean lists are converted the same way.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getUserWatchRecord(map)
                .compose(RxSchedulerHepler.handleResult(1));

    }

    /**
     * 获取课程公告列表（不需要登录）
     */
    public Flowable<List<AppNews>> getAppNewsListNoLogin(Map<String, String> map) {

        // Announcements arrive as AppNews items; nothing is added to the map, so every request
        // parameter is the caller's to supply.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppNewsListNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());

    }


    /**
     * 根据小节课程信息，获取证书凭证
     */
    public Flowable<List<Credential>> getVideoInfoBySubcourseIdNoLogin(Map<String, String> map) {

        // Yields Credential items, the element type also used by getSubcourseCount,
        // getuserCollectionSubcourseCount and getVideoByCourseIdNoLogin1.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoInfoBySubcourseIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 根据论课程 查询出下面的配套资料的章节关系表(不需要登录)
     */
    public Flowable<List<CourseSetList>> getVideoSubCourseAndMateriaProperByItemsIdNoLogin(Map<String, String> map) {

        // Returns CourseSetList entries through the default handler, with the map as the only
        // input.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoSubCourseAndMateriaProperByItemsIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 考试等级（不需要登录）
     */
    public Flowable<List<MajorLocalBean>> getCourseLevelNoLogin(Map<String, String> map) {

        // Level data is typed as MajorLocalBean items and converted by the no-argument
        // handleResult.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getCourseLevelNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 根据专业id和省份组合ID信息（不需要登录）
     */
    public Flowable<List<ZkHomeAllInfoRsBean.VBean>> getMajorInfoByIdAndProvinceNoLogin(Map<String, String> map) {

        // Calls the getCourseInfo endpoint rather than one named after this method, and uses
        // handleResult(1) for the ZkHomeAllInfoRsBean VBean list.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getCourseInfo(map)
                .compose(RxSchedulerHepler.handleResult(1));

    }

    /**
     * 根据试卷ID获取试卷相关信息
     */
    public Flowable<CoursePublicBean> getChapterQuestionIdTypes(Map<String, String> map) {

        // Yields a single CoursePublicBean, not a list; getPaperQuestionIdTypes, getReportSummary
        // and getBanXingItemsNoLogin produce the same type through the same default handler.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getChapterQuestionIdTypes(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 根据条件查询 App题目列表信息（不需要登录）
     */
    public Flowable<List<AppQuestion>> getAppQuestionListNoLogin(Map<String, String> map) {

        // Question rows come back as AppQuestion items; every filtering condition lives in the
        // caller's map.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppQuestionListNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 查询用户获得的金币详情(App专用)
     */
    public Flowable<List<AppMoneyLogs>> getAppMoneyLogsList(Map<String, String> map) {

        // Coin log entries are typed AppMoneyLogs and pass through the default handleResult.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppMoneyLogsList(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 获取所有的财富情况（不需要登录）
     */
    public Flowable<List<AppMoneySource>> getAppMoneySourceListNoLogin(Map<String, String> map) {

        // Pairs with getAppMoneyLogsList: this one lists AppMoneySource entries, also through the
        // default handler.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppMoneySourceListNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 根据paperId获取汇总信息
     */
    public Flowable<CoursePublicBean> getReportSummary(Map<String, String> map) {

        // Another CoursePublicBean result, so callers read the summary from the same bean type as
        // the question-type queries.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getReportSummary(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 查询专家建议
     */
    public Flowable<List<ExpertsSuggest>>  getExpertsSuggest(Map<String, String> map) {

        // Suggestions come back as ExpertsSuggest items; the map goes out exactly as the caller
        // built it.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getExpertsSuggest(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 根据题目ID查询题目列表
     */
    public Flowable<List<QuestionLib>>  getQuestionListByIds(Map<String, String> map) {

        // The ids to look up travel inside the map, and the matching QuestionLib items come back
        // as a list.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getQuestionListByIds(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 获取每日一练(不需要登录)
     */
    public Flowable<List<AppDailyPractice>>  getAppDailyPractice(Map<String, String> map) {

        // Daily practice entries are AppDailyPractice items, converted by the default handler.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppDailyPractice(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 按照小节的subCCId取数据（不需要登录）
     */
    public Flowable<List<SectionBean>>  getChapterQuestionBySubCourseIdsNoLogin(Map<String, String> map) {

        // Returns SectionBean items for the sub-course ids the caller places in the map.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getChapterQuestionBySubCourseIdsNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());

    }
    /**
     *  获取考试壹币,优惠券排行榜数据
     */
    public Flowable<List<User>>  getXkwMoneyAppRankingList(Map<String, String> map) {

        // Unlike getAppRankingList, this ranking yields full User objects rather than
        // AppRankingList rows.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getXkwMoneyAppRankingList(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     *  获取金币或经验的前排行榜数据
     */
    public Flowable<List<AppRankingList>>  getAppRankingList(Map<String, String> map) {

        // Ranking rows are AppRankingList items; compare getXkwMoneyAppRankingList, which returns
        // User objects.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppRankingList(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 分割分类数据业务接口 （不需要登录）
     */
    public Flowable<List<Report>>  getChapterPaperReportDetialByPage(Map<String, String> map) {

        // Report pages come back as Report items; any paging value is whatever the caller put in
        // the map.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getChapterPaperReportDetialByPage(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 根据试卷id获取试卷相关信息
     */
    public Flowable<CoursePublicBean>  getPaperQuestionIdTypes(Map<String, String> map) {

        // Same result type and handler as getChapterQuestionIdTypes; only the endpoint differs.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getPaperQuestionIdTypes(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     *  查询用户的错题或收藏列表（根据TestType 1查询章节，2查询考试）
     */
    public Flowable<List<WrongOrColltion>>  getUserCollections(Map<String, String> map) {

        // Shares the WrongOrColltion element type with getWrongReviews, so callers can treat both
        // lists alike.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getUserCollections(map)
                .compose(RxSchedulerHepler.handleResult());

    }
    /**
     *  获取错题回顾List
     */
    public Flowable<List<WrongOrColltion>>  getWrongReviews(Map<String, String> map) {

        // Same element type and default handler as getUserCollections; only the endpoint differs.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getWrongReviews(map)
                .compose(RxSchedulerHepler.handleResult());

    }

    /**
     * 根据试卷id查询该试卷所有相关的内容
     */
    public Flowable<RecordGet>  getRedoQuestionIdTypes(Map<String, String> map) {

        // The only method here that yields a RecordGet, converted by the default handleResult.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getRedoQuestionIdTypes(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 根据用户id和课程ID，查询可以练习的真题范围
     */
    public Flowable<List<Credential>>  getSubcourseCount(Map<String, String> map) {

        // Counts arrive as Credential items rather than plain numbers, so callers read them from
        // that bean.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getSubcourseCount(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 根据用户id 课程ID,查询各章节各种题型的收藏个数
     */
    public Flowable<List<Credential>>  getuserCollectionSubcourseCount(Map<String, String> map) {

        // Shares the Credential type with getSubcourseCount; the two differ only in the endpoint
        // called.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getuserCollectionSubcourseCount(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 查询每日挑战赛
     */
    public Flowable<String>  getAppChallengeList(Map<String, String> map) {

        // Uses handleStringResult, so the challenge data reaches the caller as a String rather
        // than a typed bean.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppChallengeList(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    /**
     * 根据课程ID查询视频辅导（不需要登录）
     */
    public Flowable<List<LiveReviewRsBean.VBean>>  getVideoByCourseIdNoLogin(Map<String, String> map) {

        // Goes through handleResult(1) and yields LiveReviewRsBean VBeans, whereas
        // getVideoByCourseIdNoLogin1 takes the default handler and yields Credential items.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoByCourseIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 根据课程ID查询视频辅导（不需要登录）
     */
    public Flowable<List<Credential>>  getVideoByCourseIdNoLogin1(Map<String, String> map) {

        // The variant with the suffix 1 calls its own endpoint and returns Credential items
        // through the default handler.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoByCourseIdNoLogin1(map)
                .compose(RxSchedulerHepler.handleResult());
    }
    /**
     * 根据课程名称检索课程列表（不需要登录）
     */
    public Flowable<List<Course>>  getItemListByNameNoLogin(Map<String, String> map) {

        // One of four methods returning Course lists, with getItemsBySearchNoLogin,
        // getItemsByAttrIdNoLogin and getCourseAttrByIdNoLogin; all four use the default handler.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getItemListByNameNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 根据课程名称模糊检索课程列表（不需要登录）
     */
    public Flowable<List<Course>>  getItemsBySearchNoLogin(Map<String, String> map) {

        // The search text sits in the map, and the results are Course items like those of
        // getItemListByNameNoLogin.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getItemsBySearchNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     *  获取所有课程（不需要登录）
     */
    public Flowable<List<Course>> getItemsByAttrIdNoLogin (Map<String, String> map) {

        // Also yields Course items through the default handler; the map alone decides which
        // courses are requested.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getItemsByAttrIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 根据视频辅导课程ID查询课程列表（不需要登录）
     */
    public Flowable<List<Course>> getCourseAttrByIdNoLogin(Map<String, String> map) {

        // Same Course element type as the other course-list queries, reached through its own
        // endpoint.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getCourseAttrByIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }
    /**
     * 支付宝购课程列表（App）
     */
    public Flowable<String> toPayForShoppingCart(Map<String, String> map) {

        // The order result comes back as a String through handleStringResult;
        // toPayForShoppingCartWX below takes the same path for its own endpoint.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .toPayForShoppingCart(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    /**
     * 根据订单购课生成订单(微信)
     */
    public Flowable<String> toPayForShoppingCartWX(Map<String, String> map) {

        // Same String result path as toPayForShoppingCart, differing only in the endpoint.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .toPayForShoppingCartWX(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }
    /**
     *  获取搬性课所有课程
     */
    public Flowable<CoursePublicBean> getBanXingItemsNoLogin (Map<String, String> map) {

        // Returns one CoursePublicBean, not a course list, through the default handler.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getBanXingItemsNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     *  查询视频辅导列表(一级和二级过滤)
     */

    public Flowable<LiveChildRsBean.VBean> getVideoTeachList(Map<String, String> map) {

        // Yields a single LiveChildRsBean.VBean through the no-argument handleResult, while
        // getVideoTeachByCourseAttrIdNoLogin produces the same type through handleResult(1).
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoTeachList(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 根据视频辅导课程ID查询课程列表分页 （不需要登录）
     */

    public Flowable<LiveChildRsBean.VBean> getVideoTeachByCourseAttrIdNoLogin(Map<String, String> map) {

        // Same LiveChildRsBean.VBean type as getVideoTeachList, but converted with
        // handleResult(1).
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoTeachByCourseAttrIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 查询直播集合
     */

    public Flowable<List<LiveClassBean>> selectByTalentPlanNoLogin(Map<String, String> map) {

        // Live class entries are LiveClassBean items and use handleResult(1), although
        // LiveClassBean is not an Rs-bean VBean.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .selectByTalentPlanNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 获取图书
     */
    public Flowable<List<Book>> getBooks(Map<String, String> map) {

        // Book items come through the default handler; getAppBookListNoLogin returns the same type
        // from another endpoint.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getBooks(map)
                .compose(RxSchedulerHepler.handleResult());
    }
    /**
     * 获取App图书信息列表
     */
    public Flowable<List<Book>> getAppBookListNoLogin(Map<String, String> map) {

        // Same Book element type and handler as getBooks.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppBookListNoLogin(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 根据课程ID获取课程评论
     */
    public Flowable<CommentListRsBean.VBean> getAppCommentByCourseIdOrItemsIdNoLogin(Map<String, String> map) {

        // A single CommentListRsBean.VBean, converted with handleResult(1) like the other Rs-bean
        // results.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAppCommentByCourseIdOrItemsIdNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 获取用户发帖信息
     */
    public Flowable<String> getUserSocialList(Map<String, String> map) {

        // Post data arrives as a String through handleStringResult, unlike getReplyList, which
        // yields typed Topic items.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getUserSocialList(map)
                .compose(RxSchedulerHepler.handleStringResult());
    }

    /**
     * 获取论坛主题相关信息和论坛回复
     */
    public Flowable<List<Topic>> getReplyList (Map<String, String> map) {

        // Topic items come through the default handler, with the map forwarded unchanged.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getReplyList(map)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 获取购物车列表
     */
    public Flowable<List<ShopCarRsBean.VBean>> getMyShoppingCart (Map<String, String> map) {

        // Cart entries are ShopCarRsBean VBeans, converted with handleResult(1).
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getMyShoppingCart(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 加入购物车
     */
    public Flowable<String> addShoppingCart(Map<String, String> map) {

        // Adding and deleting cart entries both return a String through handleResult(1).
        return RetrofitFactory.getRetrofit().create(Api.class)
                .addShoppingCart(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 删除购物车的课程
     */
    public Flowable<String> delShoppingCart(Map<String, String> map) {

        // Shares the String result and handleResult(1) with addShoppingCart; only the endpoint
        // differs.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .delShoppingCart(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 获取我的优惠券列表
     */
    public Flowable<MyCouponsRsBean.VBean> getMyCouponsByPage(Map<String, String> map) {

        // A single MyCouponsRsBean.VBean, converted with handleResult(1).
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getMyCouponsByPage(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }

    /**
     * 获取所有适用于传参课程的优惠券列表（App接口）（不需要登录）
     */
    public Flowable<List<CouponsRsBean.VBean>> getAllCouponsNoLogin(Map<String, String> map) {

        // A list of CouponsRsBean VBeans through handleResult(1), in contrast with
        // getMyCouponsByPage, which returns one VBean.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .getAllCouponsNoLogin(map)
                .compose(RxSchedulerHepler.handleResult(1));
    }
}
