/*
 * Declares course-related view hooks as pairs of default methods: a Suc method that takes the
 * result of one request, which is a list, a single bean or a String, and a Fail method that takes
 * a message and an int code. Every body is empty, so an implementer overrides only the pairs it
 * uses, and a call to any other hook does nothing. The interface holds no state and sets no call
 * order. Which member of a pair runs is left to the caller.
 */
package com.dalsarex.eduol.api.view;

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
 * 类的名称:课程
 */
public interface ICourseView extends IBaseView {


    /**
     * 获取课程等级
     */
    default void getCourseLevelNoLoginSuc(List<MajorLocalBean> value) {
    }

    /**
     * Failure side of getCourseLevelNoLoginSuc. Like every method here it defaults to a no-op, so
     * a view that does not override it drops the message and code without any effect.
     */
    default void getCourseLevelNoLoginFail(String msg, int code) {
    }

    /**
     * 获取到一级分类对应的二级分类
     */
    default void getCourseAttrByIdNoLoginSuc(List<Course> value) {
    }

    /**
     * The success and failure hooks are separate overrides, so implementing only the success side
     * leaves failures unreported.
     */
    default void getCourseAttrByIdNoLoginFail(String msg, int code) {
    }

    /**
     * 根据二级分类ID和省份获取科目信息
     */
    default void getMajorInfoByIdAndProvinceNoLoginSuc(List<ZkHomeAllInfoRsBean.VBean> value) {
    }

    /**
     * Success here delivers ZkHomeAllInfoRsBean.VBean items, the nested bean type rather than the
     * outer response bean.
     */
    default void getMajorInfoByIdAndProvinceNoLoginFail(String msg, int code) {
    }

    /**
     * 搜索科目
     */
    default void getItemsBySearchNoLoginSuc(List<Course> value) {
    }

    /**
     * Paired with getItemsBySearchNoLoginSuc, which, like several other pairs in this interface,
     * receives a List of Course.
     */
    default void getItemsBySearchNoLoginFail(String msg, int code) {
    }

    /**
     * 根据名称获取课程列表
     */
    default void getItemListByNameNoLoginSuc(List<Course> value) {
    }

    /**
     * Same List of Course result shape as the search pair above. The two are separate hooks, so a
     * view can tell which request answered.
     */
    default void getItemListByNameNoLoginFail(String msg, int code) {
    }

    /**
     * 获取评论
     */
    default void getAppCommentByCourseIdOrItemsIdNoLoginSuc(CommentListRsBean.VBean value) {
    }

    /**
     * The success side receives one CommentListRsBean.VBean rather than a list.
     */
    default void getAppCommentByCourseIdOrItemsIdNoLoginFail(String msg, int code) {
    }

    /**
     * 分页获取我的优惠券
     */
    default void getMyCouponsByPageSuc(MyCouponsRsBean.VBean value) {
    }


    /**
     * The success side takes a single MyCouponsRsBean.VBean page object, while
     * getAllCouponsNoLoginSuc below takes a list of CouponsRsBean.VBean.
     */
    default void getMyCouponsByPageFail(String msg, int code) {
    }

    /**
     * 获取所有优惠券列表
     */
    default void getAllCouponsNoLoginSuc(List<CouponsRsBean.VBean> value) {
    }

    default void getAllCouponsNoLoginFail(String msg, int code) {
    }

    /**
     * 根据分类获取课程列表
     */
    default void getItemsByAttrIdNoLoginSuc(List<Course> value) {
    }

    default void getItemsByAttrIdNoLoginFail(String msg, int code) {
    }

    /**
     * 获取班型
     */
    default void getBanXingItemsNoLoginSuc(CoursePublicBean value) {
    }

    /**
     * Success delivers a CoursePublicBean, the same type used by the chapter types, paper types
     * and report summary pairs that follow.
     */
    default void getBanXingItemsNoLoginFail(String msg, int code) {
    }

    /**
     * 根据课程ID获取视频
     */
    default void getVideoByCourseIdNoLoginSuc(List<LiveReviewRsBean.VBean> value) {
    }

    /**
     * Distinct from the getVideoByCourseIdNoLogin1 pair further down, which succeeds with a List
     * of Credential instead of LiveReviewRsBean.VBean.
     */
    default void getVideoByCourseIdNoLoginFail(String msg, int code) {
    }

    /**
     * 获取章节题目分类
     */
    default void getChapterQuestionIdTypesSuc(CoursePublicBean value) {
    }

    /**
     * The chapter and paper question type pairs are separate hooks even though both succeed with
     * CoursePublicBean.
     */
    default void getChapterQuestionIdTypesFail(String msg, int code) {
    }

    /**
     * 获取试卷题目分类
     */
    default void getPaperQuestionIdTypesSuc(CoursePublicBean value) {
    }

    default void getPaperQuestionIdTypesFail(String msg, int code) {
    }

    /**
     * 获取报告头部
     */
    default void getReportSummarySuc(CoursePublicBean value) {
    }

    default void getReportSummaryFail(String msg, int code) {
    }

    /**
     * 获取报告详情
     */
    default void getChapterPaperReportDetialByPageSuc(List<Report> value) {
    }

    /**
     * Success receives a List of Report entities.
     */
    default void getChapterPaperReportDetialByPageFail(String msg, int code) {
    }

    /**
     * 获取收藏包括错题
     */
    default void getuserCollectionSubcourseCountSuc(List<Credential> value) {
    }

    /**
     * List of Credential is also the success type of the getVideoByCourseIdNoLogin1, video info
     * and subcourse count pairs, yet each keeps its own hook.
     */
    default void getuserCollectionSubcourseCountFail(String msg, int code) {
    }

    /**
     * 获取收藏包括错题列表
     */
    default void getUserCollectionsSuc(List<WrongOrColltion> value) {
    }

    default void getUserCollectionsFail(String msg, int code) {
    }

    /**
     * 获取课程目录
     */
    default void getVideoSubCourseAndMateriaProperByItemsIdNoLoginSuc(List<CourseSetList> value) {
    }

    /**
     * Success receives a List of CourseSetList.
     */
    default void getVideoSubCourseAndMateriaProperByItemsIdNoLoginFail(String msg, int code) {
    }

    /**
     * 获取直播宣讲
     */
    default void getVideoTeachByCourseAttrIdNoLoginSuc(LiveChildRsBean.VBean value) {
    }

    /**
     * Success receives one LiveChildRsBean.VBean, the same type as getVideoTeachListSuc.
     */
    default void getVideoTeachByCourseAttrIdNoLoginFail(String msg, int code) {
    }

    /**
     * 获取视频
     */
    default void getVideoByCourseIdNoLogin1Suc(List<Credential> value) {
    }

    /**
     * Separate from getVideoByCourseIdNoLoginFail despite the similar name, so overriding one does
     * not cover the other.
     */
    default void getVideoByCourseIdNoLogin1Fail(String msg, int code) {
    }

    /**
     * 根据章节获取一级章节题目
     */
    default void getChapterQuestionBySubCourseIdsNoLoginSuc(List<SectionBean> value) {
    }

    default void getChapterQuestionBySubCourseIdsNoLoginFail(String msg, int code) {
    }

    /**
     * 根据题库Id获取题目详情
     */
    default void getQuestionListByIdsSuc(List<QuestionLib> data) {
    }

    /**
     * The blank line inside the body changes nothing. It is an empty default like the rest.
     */
    default void getQuestionListByIdsFail(String msg, int code) {

    }

    /**
     * 根据课程ID获取视频信息
     */
    default void getVideoInfoBySubcourseIdNoLoginSuc(List<Credential> value) {
    }

    default void getVideoInfoBySubcourseIdNoLoginFail(String msg, int code) {
    }

    /**
     * 获取子课程科目数
     */
    default void getSubcourseCountSuc(List<Credential> value) {
    }

    default void getSubcourseCountFail(String msg, int code) {
    }

    /**
     * 获取我的订单
     */
    default void getMyItemListSuc(List<OrderDetails> data) {
    }

    /**
     * Success receives a list of OrderDetails under the name data rather than value.
     */
    default void getMyItemListFail(String msg, int code) {
    }

    /**
     * 获取学习记录
     */
    default void getUserWatchRecordSuc(List<MyStudyRecordRsBean.VBean> data) {
    }

    default void getUserWatchRecordFail(String msg, int code) {
    }

    /**
     * 获取专家建议
     */
    default void getExpertsSuggestSuc(List<ExpertsSuggest> data) {
    }

    default void getExpertsSuggestFail(String msg, int code) {
    }

    /**
     * 获取直播列表
     */
    default void getVideoTeachListSuc(LiveChildRsBean.VBean data) {
    }

    default void getVideoTeachListFail(String msg, int code) {
    }

    /**
     * 获取每日一练题目
     */
    default void getAppDailyPracticeSuc(List<AppDailyPractice> data) {
    }

    default void getAppDailyPracticeFail(String msg, int code) {
    }

    /**
     * 获取排行榜
     */
    default void getAppRankingListSuc(List<AppRankingList> data) {
    }

    default void getAppRankingListFail(String msg, int code) {
    }

    /**
     * 获取我的课程学习进度
     */
    default void getMyCourseAndStudyProgressSuc(List<MyCourseRsBean.VBean> s) {
    }

    /**
     * The success parameter is named s. It holds a list of MyCourseRsBean.VBean.
     */
    default void getMyCourseAndStudyProgressFail(String msg, int code) {
    }

    /**
     * 获取购物车
     */
    default void getMyShoppingCartSuc(List<ShopCarRsBean.VBean> data) {
    }

    default void getMyShoppingCartFail(String msg, int code) {
    }

    /**
     * 删除购物车
     */
    default void delShoppingCartSuc(String data) {
    }

    /**
     * For cart deletion, addition and checkout, the success side receives only a String, not a
     * bean.
     */
    default void delShoppingCartFail(String msg, int code) {
    }

    /**
     * 添加购物车
     */
    default void addShoppingCartSuc(String data) {
    }

    default void addShoppingCartFail(String msg, int code) {
    }

    /**
     * 结算购物车
     */
    default void toPayForShoppingCartSuc(String data) {
    }

    /**
     * The WX checkout has its own pair below, so a view must override both checkout failure hooks
     * to report either one.
     */
    default void toPayForShoppingCartFail(String msg, int code) {
    }

    /**
     * 获取用户签到信息
     */
    default void getAppSignFlowByCourseIdNoLoginSuc(List<AppSignFlow> data) {
    }

    default void getAppSignFlowByCourseIdNoLoginFail(String msg, int code) {
    }

    /**
     * 微信结算购物车
     */
    default void toPayForShoppingCartWXSuc(String data) {
    }

    default void toPayForShoppingCartWXFail(String msg, int code) {
    }

    /**
     * 获取题目列表
     */
    default void getAppQuestionListNoLoginSuc(List<AppQuestion> data) {
    }

    default void getAppQuestionListNoLoginFail(String msg, int code) {
    }

    /**
     * 获取积分变动记录
     */
    default void getAppMoneyLogsListSuc(List<AppMoneyLogs> data) {
    }

    default void getAppMoneyLogsListFail(String msg, int code) {
    }

    /**
     * 获取最近挑战信息
     */
    default void getAppChallengeListSuc(String data) {
    }

    /**
     * Success for the challenge list is a String rather than a typed list.
     */
    default void getAppChallengeListFail(String msg, int code) {
    }

    /**
     * 根据重做Id查询重做题
     */
    default void getRedoQuestionIdTypesSuc(RecordGet data) {
    }

    /**
     * Success receives a single RecordGet, not a list.
     */
    default void getRedoQuestionIdTypesFail(String msg, int code) {
    }

    /**
     * 获取书籍列表
     */
    default void getAppBookListNoLoginSuc(List<Book> data) {
    }

    default void getAppBookListNoLoginFail(String msg, int code) {
    }

    /**
     * 获取资讯
     */
    default void getAppNewsListNoLoginSuc(List<AppNews> data) {
    }

    default void getAppNewsListNoLoginFail(String msg, int code) {
    }

    /**
     * 获取积分变化项
     */
    default void getAppMoneySourceListNoLoginSuc(List<AppMoneySource> data) {
    }

    default void getAppMoneySourceListNoLoginFail(String msg, int code) {
    }

    /**
     * 获取Talent
     */
    default void selectByTalentPlanNoLoginSuc(List<LiveClassBean> data) {
    }

    default void selectByTalentPlanNoLoginFail(String msg, int code) {
    }

    /**
     * 获取用户社区发帖
     */
    default void getUserSocialListSuc(String data) {
    }

    /**
     * Like the challenge list, social posts arrive as a String.
     */
    default void getUserSocialListFail(String msg, int code) {
    }

    /**
     * 获取回复列表
     */
    default void getReplyListSuc(List<Topic> s) {
    }

    /**
     * Success receives a List of Topic, named s.
     */
    default void getReplyListFail(String msg, int code) {
    }


    /**
     * 获取积分排行榜
     */
    default void getXkwMoneyAppRankingListSuc(List<User> data) {
    }

    /**
     * Last pair here. Success receives a list of User entities, the same type that ILoginView's
     * loginSuc takes singly.
     */
    default void getXkwMoneyAppRankingListFail(String msg, int code) {
    }

}
