/*
 * Declares the callbacks a course-related screen can receive. Most requests have a success method
 * that takes the parsed result, such as a List<Course>, a VBean, a CoursePublicBean or a plain
 * String. Each also has a failure method that takes the error text and a numeric code. Every
 * method has an empty default body, so an implementing view overrides only the pairs for the
 * requests it issues, and any other call does nothing. A presenter routes each CommonSubscriber
 * outcome to one of these methods, in the same way the shown presenters use their own view
 * interfaces.
 */
package com.dalsarex.eduol.mvp.view;

import com.taltevan.base.common.IBaseView;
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

import java.util.List;

/**
 * Extends IBaseView, so anything that base declares is also required of implementers. This
 * interface adds no abstract method of its own, so an empty implementation compiles. Failures have
 * a method for each request rather than one shared onFail, which lets a screen that issues several
 * requests tell which one failed. The screen must still override each Fail method it cares about,
 * because the empty default simply drops the error. A new callback added here with a default body
 * keeps every existing implementer compiling without changes.
 */
public interface ICourseView extends IBaseView {

    // 根据考试类型获取课程 成功
    default void getItemsByAttrIdNoLoginSuc(List<Course> data) {
    }

    // 根据考试类型获取课程 失败
    default void getItemsByAttrIdNoLoginFail(String errorMsg, int code) {
    }

    // 搜索 成功
    default void getItemsBySearchNoLoginSuc(List<Course> data) {
    }

    // 搜索 失败
    default void getItemsBySearchNoLoginFail(String errorMsg, int code) {
    }

    // 获取某课程的听课总数
    default void getSubcourseCountSuc(List<Credential> data) {
    }

    // 获取某课程的听课总数 ，失败
    default void getSubcourseCountFail(String errorMsg, int code) {
    }

    // 获取题库问题
    default void getQuestionListByIdsSuc(List<QuestionLib> data) {
    }

    // 获取题库失败
    default void getQuestionListByIdsFail(String errorMsg, int code) {
    }

    /**
     * 获取题库问题类型,成功
     */
    default void getChapterQuestionIdTypesSuc(CoursePublicBean s) {
    }

    /**
     * Failure counterpart of getChapterQuestionIdTypesSuc. It has the same message-and-code shape
     * as every Fail method here. Because its default is empty, a view that does not override it
     * gives no sign when that request fails.
     */
    default void getChapterQuestionIdTypesFail(String errorMsg, int code) {
    }

    /**
     * 获取试卷问题类型,成功
     */
    default void getPaperQuestionIdTypesSuc(CoursePublicBean s) {
    }

    /**
     * Pairs with getPaperQuestionIdTypesSuc. The chapter and paper success methods both deliver a
     * CoursePublicBean, so the method that is called tells which request answered, not the bean
     * type. Code handling the bean must check that method rather than the data's class.
     */
    default void getPaperQuestionIdTypesFail(String errorMsg, int code) {
    }

    /**
     * 获取专业课程附带的专业，成功
     */
    default void getCourseAttrByIdNoLoginSuc(List<Course> data) {
    }

    // 获取专业课程附带的专业失败
    default void getCourseAttrByIdNoLoginFail(String errorMsg, int code) {
    }

    // 获取重做问题类型
    default void getRedoQuestionIdTypesSuc(RecordGet s) {
    }

    /**
     * Failure pair for getRedoQuestionIdTypesSuc, whose success data is a RecordGet rather than
     * the CoursePublicBean used by the chapter and paper variants. Some Fail methods further down
     * name the first parameter msg instead of errorMsg. The type and position are the same, so
     * overrides and calls work either way.
     */
    default void getRedoQuestionIdTypesFail(String errorMsg, int code) {
    }

    // 获取章节问题
    default void getChapterQuestionBySubCourseIdsNoLoginSuc(List<SectionBean> data) {
    }

    // 获取章节问题
    default void getChapterQuestionBySubCourseIdsNoLoginFail(String errorMsg, int code) {
    }

    // 根据课程ID和省份ID获取省市课程列表，成功
    default void getVideoSubCourseAndMateriaProperByItemsIdNoLoginSuc(List<CourseSetList> data) {
    }

    // 根据课程ID和省份ID获取省市课程列表，失败
    default void getVideoSubCourseAndMateriaProperByItemsIdNoLoginFail(String errorMsg, int code) {
    }

    // 试卷分析
    default void getChapterPaperReportDetialByPageSuc(List<Report> data) {
    }

    // 试卷分析失败
    default void getChapterPaperReportDetialByPageFail(String errorMsg, int code) {
    }

    // 试卷分析
    default void getReportSummarySuc(CoursePublicBean s) {
    }

    // 试卷分析 失败
    default void getReportSummaryFail(String errorMsg, int code) {
    }


    // 专家建议
    default void getExpertsSuggestSuc(List<ExpertsSuggest> data) {
    }

    // 专家建议
    default void getExpertsSuggestFail(String errorMsg, int code) {
    }


    // 获取专业列表以及课程等级并集，成功
    default void getCourseLevelNoLoginSuc(List<MajorLocalBean> data) {
    }

    // 获取专业列表以及课程等级并集，失败
    default void getCourseLevelNoLoginFail(String errorMsg, int code) {
    }

    // 根据名称获取课程列表，成功
    default void getItemListByNameNoLoginSuc(List<Course> data) {
    }

    // 根据名称获取课程列表，失败
    default void getItemListByNameNoLoginFail(String errorMsg, int code) {
    }


    // 获取我的优惠券
    default void getMyCouponsByPageSuc(MyCouponsRsBean.VBean data) {
    }

    // 获取我的优惠券，失败
    default void getMyCouponsByPageFail(String errorMsg, int code) {
    }

    // 筛选我的课程，获取我的课程和学习进度
    default void getMyCourseAndStudyProgressSuc(List<MyCourseRsBean.VBean> data) {
    }

    // 筛选我的课程，获取我的课程和学习进度，失败
    default void getMyCourseAndStudyProgressFail(String errorMsg, int code) {

    }

    // 获取我的订单
    default void getMyItemListSuc(List<OrderDetails> data) {
    }

    // 获取我的订单 ，失败
    default void getMyItemListFail(String errorMsg, int code) {

    }

    // 根据条件获取视频
    default void getVideoByCourseIdNoLoginSuc(List<LiveReviewRsBean.VBean> data) {
    }

    // 根据条件获取视频,失败
    default void getVideoByCourseIdNoLoginFail(String errorMsg, int code) {
    }

    // 根据条件获取视频
    default void getVideoByCourseIdNoLogin1Suc(List<Credential> data) {
    }

    // 根据条件获取视频,失败
    default void getVideoByCourseIdNoLogin1Fail(String errorMsg, int code) {
    }

    // 根据课程子ID获取视频
    default void getVideoInfoBySubcourseIdNoLoginSuc(List<Credential> data) {
    }

    // 根据课程子ID获取视频 ,失败
    default void getVideoInfoBySubcourseIdNoLoginFail(String errorMsg, int code) {
    }

    // 根据课程属性ID获取视频教学
    default void getVideoTeachByCourseAttrIdNoLoginSuc(LiveChildRsBean.VBean data) {
    }

    // 根据课程属性ID获取视频教学 ,失败
    default void getVideoTeachByCourseAttrIdNoLoginFail(String errorMsg, int code) {
    }


    // 获取该科目大纲、考纲、交流社区等信息
    default void getBanXingItemsNoLoginFail(String errorMsg, int code) {

    }

    // 获取该科目大纲、考纲、交流社区等信息
    default void getBanXingItemsNoLoginSuc(CoursePublicBean data) {

    }

    //  获取用户收藏的课程数量
    default void getuserCollectionSubcourseCountSuc(List<Credential> data) {
    }

    //  获取用户收藏的课程数量 ，失败
    default void getuserCollectionSubcourseCountFail(String errorMsg, int code) {
    }

    //  获取用户各个课程观看视频记录
    default void getUserWatchRecordSuc(List<MyStudyRecordRsBean.VBean> data) {
    }

    //  获取用户各个课程观看视频记录 ，失败
    default void getUserWatchRecordFail(String errorMsg, int code) {
    }

    // 根据Id获取课程信息
    default void getMajorInfoByIdAndProvinceNoLoginSuc(List<ZkHomeAllInfoRsBean.VBean> data) {
    }

    // 根据Id获取课程信息  ，失败
    default void getMajorInfoByIdAndProvinceNoLoginFail(String errorMsg, int code) {
    }

    // 添加到购物车
    default void addShoppingCartSuc(String data) {
    }

    // 添加到购物车 ，失败
    default void addShoppingCartFail(String errorMsg, int code) {
    }

    // 删除购物车
    default void delShoppingCartSuc(String data) {
    }

    // 删除购物车 ，失败
    default void delShoppingCartFail(String errorMsg, int code) {
    }

    // 获取我的购物车
    default void getMyShoppingCartSuc(List<ShopCarRsBean.VBean> data) {
    }

    // 获取我的购物车 ，失败
    default void getMyShoppingCartFail(String errorMsg, int code) {
    }

    // 在线预约试听
    default void selectByTalentPlanNoLoginSuc(List<LiveClassBean> data) {
    }

    // 在线预约试听， 失败
    default void selectByTalentPlanNoLoginFail(String errorMsg, int code) {
    }

    // 购物车支付宝
    default void toPayForShoppingCartSuc(String data) {
    }

    // 购物车支付宝， 失败
    default void toPayForShoppingCartFail(String errorMsg, int code) {
    }

    // 购物车微信支付
    default void toPayForShoppingCartWXSuc(String data) {
    }

    // 购物车微信支付， 失败
    default void toPayForShoppingCartWXFail(String errorMsg, int code) {
    }

    // 继续学习信息
    default void getVideoTeachListSuc(LiveChildRsBean.VBean data) {
    }

    // 继续学习信息， 失败
    default void getVideoTeachListFail(String errorMsg, int code) {
    }

    // 评论列表信息
    default void getAppCommentByCourseIdOrItemsIdNoLoginSuc(CommentListRsBean.VBean data) {
    }

    // 评论列表信息， 失败
    default void getAppCommentByCourseIdOrItemsIdNoLoginFail(String errorMsg, int code) {
    }

    // 获取招股书以及金币制度规则
    default void getAppMoneySourceListNoLoginSuc(List<AppMoneySource> data) {
    }

    /// 获取招股书以及金币制度规则， 失败
    default void getAppMoneySourceListNoLoginFail(String errorMsg, int code) {
    }

    // 获取招股书
    default void getAppNewsListNoLoginSuc(List<AppNews> data) {
    }

    // 获取招股书， 失败
    default void getAppNewsListNoLoginFail(String errorMsg, int code) {
    }

    // 获取问题列表
    default void getAppQuestionListNoLoginSuc(List<AppQuestion> data) {
    }

    // 获取问题列表， 失败
    default void getAppQuestionListNoLoginFail(String errorMsg, int code) {
    }

    // 根据课程Id获取签到流程
    default void getAppSignFlowByCourseIdNoLoginSuc(List<AppSignFlow> data) {
    }

    // 根据课程Id获取签到流程， 失败
    default void getAppSignFlowByCourseIdNoLoginFail(String errorMsg, int code) {
    }

// 获取所有优惠券
    default void getAllCouponsNoLoginSuc(List<CouponsRsBean.VBean> data) {
    }

    // 获取所有优惠券， 失败
    default void getAllCouponsNoLoginFail(String errorMsg, int code) {

    }

    //  当前用户所有收藏题目，成功
    default void getUserCollectionsSuc(List<WrongOrColltion> msg) {
    }

    /// 当前用户所有收藏题目， 失败
    default void getUserCollectionsFail(String errorMsg, int code) {
    }

    // 获取用户社区动态，成功
    default  void getUserSocialListSuc(String data){}

    // 获取用户社区动态，失败
    default void getUserSocialListFail(String errorMsg, int code){}

    //　获取每日一练题目，成功
    default void getAppDailyPracticeSuc(List<AppDailyPractice> data){}
    // 获取每日一练题目，失败
    default void getAppDailyPracticeFail(String errorMsg, int code){}

    //　获取我的话题，成功
    default  void getReplyListSuc(List<Topic> data){}
    // 获取我的话题，失败
    default void getReplyListFail(String errorMsg, int code){}

 // 获取书籍列表
    default void getAppBookListNoLoginSuc(List<Book> data) {
    }

    // 获取书籍列表， 失败
    default void getAppBookListNoLoginFail(String errorMsg, int code) {

    }

    // 获取钱包金币日志
    default void getAppMoneyLogsListSuc(List<AppMoneyLogs> data) {
    }

    // 获取钱包金币日志， 失败
    default void getAppMoneyLogsListFail(String errorMsg, int code) {

    }

    //　获取学习任务，成功
    default void getAppChallengeListSuc(String  data){}

    //── > 获取学习任务，失败
    default  void getAppChallengeListFail(String msg, int code){}

    //　获取精英人物榜，成功
    default void getAppRankingListSuc(List<AppRankingList> data){}

    //── > 获取精英人物榜，失败
    default void getAppRankingListFail(String msg, int code){}

    //  获取金币精英排行
    default void getXkwMoneyAppRankingListSuc(List<User> userBean) {}

    //── > 获取金币精英排行，失败
    default void getXkwMoneyAppRankingListFail(String msg, int code){}

}
