/*
 * Declares the HTTP endpoints the app calls, as one Retrofit service interface that Retrofit turns
 * into a working client at runtime. Each method pairs a server path with how its arguments are
 * sent: form fields in a POST body, query parameters, a serialized request body, or a multipart
 * file part. Each call returns an RxJava Flowable, so no request is sent until something
 * subscribes, and each subscription sends its own request. Replies come back as a BaseResponseData
 * wrapper, a BaseResponse wrapper, or a raw String that the caller must parse.
 */
package com.dalsarex.eduol.mvp;

import com.taltevan.base.http.BaseResponseData;
import com.dalsarex.eduol.entity.CoursePublicBean;
import com.dalsarex.eduol.entity.UserVipInfoBean;
import com.dalsarex.eduol.entity.app.AppDailyPractice;
import com.dalsarex.eduol.entity.app.AppMoneyLogs;
import com.dalsarex.eduol.entity.app.AppMoneySource;
import com.dalsarex.eduol.entity.app.AppNews;
import com.dalsarex.eduol.entity.app.AppQuestion;
import com.dalsarex.eduol.entity.app.AppRankingList;
import com.dalsarex.eduol.entity.app.AppSignFlow;
import com.dalsarex.eduol.entity.app.SectionBean;
import com.dalsarex.eduol.entity.app.XkbBean;
import com.dalsarex.eduol.entity.course.BargainInfoRsBean;
import com.dalsarex.eduol.entity.course.LiveClassBean;
import com.dalsarex.eduol.entity.home.CheckCommentRsBean;
import com.dalsarex.eduol.entity.home.CommentListRsBean;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.DaysRemainingBean;
import com.dalsarex.eduol.entity.home.HomeChapterBean;
import com.dalsarex.eduol.entity.home.HotPoint;
import com.dalsarex.eduol.entity.home.MajorCourseInfo;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.MyCouponsRsBean;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.MyStudyRecordRsBean;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;
import com.dalsarex.eduol.entity.home.ShopCarRsBean;
import com.dalsarex.eduol.entity.home.ZkHomeAllInfoRsBean;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.UserRegistrationPaymentInfo;
import com.dalsarex.eduol.entity.personal.UserToken;
import com.dalsarex.eduol.entity.question.AiPicBean;
import com.dalsarex.eduol.entity.question.Book;
import com.dalsarex.eduol.entity.question.ExpertsSuggest;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.QuestionPublicBean;
import com.dalsarex.eduol.entity.question.RecordGet;
import com.dalsarex.eduol.entity.question.Report;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.entity.question.UserCurrentState;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.entity.video.LiveChildRsBean;
import com.dalsarex.eduol.entity.video.LiveReviewRsBean;
import com.dalsarex.eduol.ui.activity.work.base.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface Api {

    /**
     * 登录页面
     */

    /**
     * 忘记密码/修改密码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/user/editPwdNoLogin.do")
    Flowable<BaseResponseData<String>> forgetPaswword(@FieldMap Map<String, String> params);


    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/sms/getTokenNoLogin.do")
    Flowable<BaseResponseData<UserToken>> getUserToken(@FieldMap Map<String, String> params);


    /**
     * 发送验证码
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/sms/sendTokenEncryptDecryptForZKWANNoLogin.do")
    Flowable<BaseResponseData<String>> sendTokenEncryptDecryptForZKWANNoLogin(@FieldMap Map<String, String> params);





    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/sms/sendTokenEncryptDecryptForZKWANNoLogin.do")
    Flowable<BaseResponseData<String>> getVCode(@FieldMap Map<String, String> params);

    /**
     * 验证码登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/user/zkwUserSMSFlashRegistLoginNoLogin.do")
    Flowable<BaseResponseData<User>> smsLogin(@FieldMap Map<String, String> params);


    /**
     * 密码登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/user/zkwAppUserlogin.do")
    Flowable<BaseResponseData<User>> passwordLogin(@FieldMap Map<String, String> params);


    /**
     * 一键登录获取手机号码
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/user/flashGetPhoneNoLogin.do")
    Flowable<BaseResponseData<String>> flashGetPhoneNoLogin(@FieldMap Map<String, String> params);

    /**
     * 一键登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/user/zkwFlashRegistLoginNoLogin.do")
    Flowable<BaseResponseData<User>> flashRegistLoginNoLogin(@FieldMap Map<String, String> params);



    /**
     * 微信登录获取登录信息
     *
     * @param params
     * @return
     */
    @GET("/Wx/Api/getWxApibindingNoLogin.do")
    Flowable<BaseResponseData<User>> getWxApibindingNoLogin(@QueryMap Map<String, String> params);

    /**
     * 获取微信个人信息
     *
     * @param params
     * @return
     */
    @GET("/Wx/Api/getWxApiUserInfoNoLogin.do")
    Flowable<String> getWxApiUserInfoNoLogin(@QueryMap Map<String, String> params);

    /**
     * The full URL here overrides the configured base URL, so this request goes to a separate host
     * while every other setting of the Retrofit instance still applies. The map entries are
     * form-encoded into the POST body. For example, a map holding "a" → "1" and "b" → "2" produces
     * the body a=1&b=2. The reply is returned as an unparsed String, so the caller must handle
     * both the JSON layout and any server-side failure flag itself. A non-2xx status still
     * surfaces as an error in the Flowable, not as an emitted string.
     */
    @FormUrlEncoded
    @POST("https://exam.edu-site.example/newschoolmajor/getProcessNoLogin.do")
    Flowable<String> getExamDate(@FieldMap Map<String, String> param);

    /**
     * 获取更新信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/plain/getPlainNoLogin.do")
    Flowable<BaseResponseData<HomeChapterBean>> getPlainNoLogin(@FieldMap Map<String, String> param);


    /**
     * 主页科目和省份查询
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/getItemsByProvinceAndCourseAttrNoLogin.do")
    Flowable<BaseResponseData<MajorCourseInfo>> getItemsByProvinceAndCourseAttrNoLogin(@FieldMap Map<String, String> param);

    /**
     * 查询类目和省份
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/course/getMajorByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<List<MajorLocalBean>>> getCourseLevelNoLogin(@FieldMap Map<String, String> param);


    /**
     * 根据课程id获取课程信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseByCourseIdNoLogin.do")
    Flowable<String> getCourseByCourseIdNoLogin(@FieldMap Map<String, String> param);

    /**
     * 获取课程资料信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/book/getBooks.do")
    Flowable<BaseResponseData<List<Book>>> getBooks(@FieldMap Map<String, String> param);

    /**
     * 获取书籍列表
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppBookListNoLogin.do")
    Flowable<BaseResponseData<List<Book>>> getAppBookListNoLogin(@FieldMap Map<String, String> param);

    /**
     * 根据科目id获取章节练习
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/course/getChapterQuestionBySubCourseIdsNoLogin.do")
    Flowable<BaseResponseData<List<SectionBean>>> getChapterQuestionBySubCourseIdsNoLogin(@FieldMap Map<String, String> param);


    /**
     * 根据课程类别id获取课程列表
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/course/getItemsByAttrIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getItemsByAttrIdNoLogin(@FieldMap Map<String, String> param);

    /**
     * //根据课程id获取课程类比
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/course/getCourseAttrByIdNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getCourseAttrByIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 课程搜索列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/getItemsBySearchNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getItemsBySearchNoLogin(@FieldMap Map<String, String> params);

    /**
     * 热点信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/news/getHotNewsByProvinceIdAndPageNoLogin.do")
    Flowable<BaseResponseData<List<HotPoint>>> getHotNewsByProvinceIdAndPageNoLogin(@FieldMap Map<String, String> param);


    /**
     * 相关优惠券
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/activity/getAllCouponsNoLogin.do")
    Flowable<BaseResponseData<List<CouponsRsBean.VBean>>> getCouponsList(@FieldMap Map<String, String> param);

    /**
     * 获取优惠券领取
     * @param p
     * @return
     */
    @FormUrlEncoded
    @POST("/app/activity/getAllCouponsNoLogin.do")
    Flowable<BaseResponseData<List<CouponsRsBean.VBean>>> getAllCouponsNoLogin(@FieldMap Map<String, String> p);

    /**
     * 获取倒计时时间
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/getExamTimeNoLogin.do")
    Flowable<BaseResponseData<DaysRemainingBean>> getDaysRemaining(@FieldMap Map<String, String> param);

    /**
     * 根据省份获取课程信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/getMajorInfoByIdAndProvinceNoLogin.do")
    Flowable<BaseResponseData<List<ZkHomeAllInfoRsBean.VBean>>> getCourseInfo(@FieldMap Map<String, String> param);

    /**
     * 根据省份获取专业列表
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/zk/Major/getProvinceListNoLogin.do")
    Flowable<BaseResponseData<ProvinceInfoRsBean.VBean>> getProvinceListNoLogin(@FieldMap Map<String, String> param);


    /**
     * 半星测评模块配置信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/front/banxing/getBanXingItemsNoLogin.do")
    Flowable<BaseResponseData<CoursePublicBean>> getBanXingItemsNoLogin(@FieldMap Map<String, String> param);


    /**
     * 集赞接口
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitDiggUpNoLogin.do")
    Flowable<BaseResponseData<String>> submitDiggUp(@FieldMap Map<String, String> param);


    /**
     * 半星测评根据课程id获取课程
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getByCourseIDAttr.do")
    Flowable<BaseResponseData<CoursePublicBean>> getByCourseIDAttr(@FieldMap Map<String, String> param);

    /**
     * 判断用户是否执行次操作
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/didRecord/getUserDidSummry.do")
    Flowable<BaseResponseData<QuestionPublicBean>> getUserDidSummry(@FieldMap Map<String, String> param);


    //题库

    /**
     * 题库查询我的课程和进度
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getMyCourseAndStudyProgressNoLogin.do")
    Flowable<BaseResponseData<List<MyCourseRsBean.VBean>>> getMyCourseAndStudyProgress(@FieldMap Map<String, String> param);


    /**
     * 题库免费获取章节练习
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/course/getChapterQuestionIdTypes.do")
    Flowable<BaseResponseData<CoursePublicBean>> getChapterQuestionIdTypes(@FieldMap Map<String, String> param);

    /**
     * 题库免费获取试卷
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/paper/getPaperQuestionIdTypes.do")
    Flowable<BaseResponseData<CoursePublicBean>> getPaperQuestionIdTypes(@FieldMap Map<String, String> param);

    /**
     * 题库获取试卷概要
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/report/getReportSummary.do")
    Flowable<BaseResponseData<CoursePublicBean>> getReportSummary(@FieldMap Map<String, String> param);


    /**
     * 题库获取解析列表
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/expertsSuggest/getExpertsSuggest.do")
    Flowable<BaseResponseData<List<ExpertsSuggest>>> getExpertsSuggest(@FieldMap Map<String, String> param);

    /**
     * 科学记忆获取需要做的题目类型
     */
    @FormUrlEncoded
    @POST("/tiku/didRecord/getRedoQuestionIdTypes.do")
    Flowable<BaseResponseData<RecordGet>> getRedoQuestionIdTypes(@FieldMap Map<String, String> param);

    /**
     * 根据题目id获取所有的题目列表
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/questionLib/getQuestionListByIdsNoLogin.do")
    Flowable<BaseResponseData<List<QuestionLib>>> getQuestionListByIds(@FieldMap Map<String, String> param);

    /**
     * 题目纠错
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/questionLib/recoveryQuestionNoLogin.do")
    Flowable<String> recoveryQuestionNoLogin(@FieldMap Map<String, String> param);

    /**
     * 题目纠错
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("https://www.edu-site.example/live/oneline/recoveryQuestionNoLogin.do")
    Flowable<String> recoveryQuestionNoLoginNew(@FieldMap Map<String, String> param);


    /**
     * 获取排行榜
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getXkwMoneyAppRankingList.do")
    Flowable<BaseResponseData<List<User>>> getXkwMoneyAppRankingList(@FieldMap Map<String, String> param);


    /**
     * 获取用户会员信息
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/user/getUserVipInfoNoLogin.do")
    Flowable<BaseResponseData<UserVipInfoBean>> getUserVipInfoNoLogin(@FieldMap Map<String, String> param);

    /**
     * 获取用户开通的课程包
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/user/getUserOpenPackNoLogin.do")
    Flowable<BaseResponseData<String>> getUserOpenPackNoLogin(@FieldMap Map<String, String> param);

    /**
     * 提交试卷
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/currentState/saveUserCurrentStateForAppSubmitNoLogin.do")
    Flowable<String> saveUserCurrentStateForAppSubmit(@FieldMap Map<String, String> param);

    /**
     * 根据具体流程查看本地保存是否还有
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/currentState/getUserCurrentStateBySubNoLogin.do")
    Flowable<BaseResponseData<UserCurrentState>> getUserCurrentStateBySubNoLogin(@FieldMap Map<String, String> param);


    /**
     * 题库获取超越题目
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/report/getChapterPaperReportDetialByPage.do")
    Flowable<BaseResponseData<List<Report>>> getChapterPaperReportDetialByPage(@FieldMap Map<String, String> param);


    /**
     * 提交挑战
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitAppChallengeForAppNoLogin.do")
    Flowable<String> submitAppChallengeForApp(@FieldMap Map<String, String> param);

    /**
     * 判断用户排名
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppChallengeList.do")
    Flowable<String> getAppChallengeList(@FieldMap Map<String, String> param);

    /**
     * 我的错题本获取科目
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/wrongReview/getSubcourseCount.do")
    Flowable<BaseResponseData<List<Credential>>> getSubcourseCount(@FieldMap Map<String, String> param);

    /**
     * 我的错题本
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/wrongReview/getWrongReviews.do")
    Flowable<BaseResponseData<List<WrongOrColltion>>> getWrongReviews(@FieldMap Map<String, String> param);

    /**
     * 我的收藏获取科目
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/getSubcourseCount.do")
    Flowable<BaseResponseData<List<Credential>>> getuserCollectionSubcourseCount(@FieldMap Map<String, String> param);

    /**
     * 我的收藏
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/getUserCollections.do")
    Flowable<BaseResponseData<List<WrongOrColltion>>> getUserCollections(@FieldMap Map<String, String> param);



    /**
     * 根据课程id获取视频科目和资料
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoSubCourseAndMateriaProperByItemsIdNoLogin.do")
    Flowable<BaseResponseData<List<CourseSetList>>> getVideoSubCourseAndMateriaProperByItemsIdNoLogin(@FieldMap Map<String, String> param);




    //课程相关

    /**
     * 删除用户题目
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/userCollection/editUserCollectionForAppNoLogin.do")
    Flowable<String> editUserCollectionForApp(@FieldMap Map<String, String> param);

    /**
     * 获取学习进度
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/video/getUserWatchRecordNoLogin.do")
    Flowable<BaseResponseData<List<MyStudyRecordRsBean.VBean>>> getUserWatchRecord(@FieldMap Map<String, String> param);


    /**
     * 获取所有优惠券
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/activity/getMyCouponsByPage.do")
    Flowable<BaseResponseData<MyCouponsRsBean.VBean>> getMyCouponsByPage(@FieldMap Map<String, String> param);

    /**
     * 获取优惠券领取
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/activity/receiveCoupon.do")
    Flowable<BaseResponseData<String>> receiveCoupon(@FieldMap Map<String, String> param);
    /**
     * 购物车查询
     * @param param
     */
    @FormUrlEncoded
    @POST("/app/order/getMyShoppingCart.do")
    Flowable<BaseResponseData<List<ShopCarRsBean.VBean>>> getMyShoppingCart(@FieldMap Map<String, String> param);

    /**
     * 增加购物车
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/order/addShoppingCart.do")
    Flowable<BaseResponseData<String>> addShoppingCart(@FieldMap Map<String, String> param);

    /**
     * 删除购物车
     * @param param
     * @return
     */

    @FormUrlEncoded
    @POST("/tiku/app/delShoppingCart.do")
    Flowable<BaseResponseData<String>> delShoppingCart(@FieldMap Map<String, String> param);


    /**
     * 视频观看次数
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoWatchRecordNoLogin.do")
    Flowable<String> saveUserVideoWatchRecord(@FieldMap Map<String, String> params);
    /**
     * 添加地址
     * @param map
     * @return
     */
    @POST("/shop/app/receiveAddress/addReceiveAddress.todo")
    Flowable<BaseResponseData<Object>> addReceiveAddress(@QueryMap Map<String, String> map);

    /**
     * 微信支付
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/weixin/pay/toPayForShoppingCart.do")
    Flowable<String> toPayForShoppingCartWX(@FieldMap Map<String, String> params);

    /**
     * 支付宝支付
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/alipay/app/toPayForShoppingCart.do")
    Flowable<String> toPayForShoppingCart(@FieldMap Map<String, String> params);


    /**
     * 获取正在直播
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachList.do")
    Flowable<BaseResponseData<LiveChildRsBean.VBean>> getVideoTeachList(@FieldMap Map<String, String> params);

    /**
     * 获取正在直播
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByProvinceIdNoLogin.do")
    Flowable<BaseResponseData<LiveClassBean>> getVideoTeachByProvinceIdNoLogin (@FieldMap Map<String, String> params);

    /**
     * 获取人才计划直播班级
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/selectByTalentPlanNoLogin.do")
    Flowable<BaseResponseData<List<LiveClassBean>>> selectByTalentPlanNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取直播班级
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoTeachByCourseAttrIdCopyZkbNoLogin.do")
    Flowable<BaseResponseData<LiveChildRsBean.VBean>> getVideoTeachByCourseAttrIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 提交视频直播意见
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitVideoTeachCustom.do")
    Flowable<String> submitVideoTeachCustom(@FieldMap Map<String, String> params);

    /**
     * 获取直播访问地址
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/mtcloud/userAccessUrlNoLogin.do")
    Flowable<String> userAccessUrlNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取直播访问令牌
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/mtcloud/userAccessTokeNoLogin.do")
    Flowable<BaseResponseData<String>> userAccessTokeNoLogin(@FieldMap Map<String, String> params);



    /**
     * 提交视频直播日志
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitVideoTeachLog.do")
    Flowable<BaseResponseData<String>> submitVideoTeachLog(@FieldMap Map<String, String> params);
    /**
     * 设置直播用户
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/mtcloud/setVideoTeachUserNoLogin.do")
    Flowable<String> setVideoTeachUserNoLogin(@FieldMap Map<String, String> params);

    /**
     * 观看直播并扣币
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/watchVideoTeachAndDeductXkwMoney.do")
    Flowable<String> watchVideoTeachAndDeductXkwMoney(@FieldMap Map<String, String> params);

    /**
     * 帐号注销
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/user/getUserLogoutStatus.do")
    Flowable<BaseResponseData<String>> userDelete(@FieldMap Map<String, String> params);

    /**
     * 编辑id信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/infoLib/editInfoLib.do")
    Flowable<BaseResponseData<String>> editInfoLib(@FieldMap Map<String, String> params);




    /**
     * 提交评论信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitAppComment.do")
    Flowable<BaseResponseData<String>> submitAppComment(@FieldMap Map<String, String> params);

    /**
     * 提交评论信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitAppCommentNew.do")
    Flowable<BaseResponseData<String>> submitAppCommentNew(@FieldMap Map<String, String> params);

    /**
     * 获取评论信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getselectAppcommetOrderNoLogin.do")
    Flowable<BaseResponseData<CheckCommentRsBean.VBean>> getselectAppcommetOrderNoLogin(@FieldMap Map<String, String> params);


    /**
     * 获取课程评论
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppCommentByCourseIdOrItemsIdNoLogin.do")
    Flowable<BaseResponseData<CommentListRsBean.VBean>> getAppCommentByCourseIdOrItemsIdNoLogin(@FieldMap Map<String, String> params);


    /**
     * 编辑用户信息
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/user/editUser.do")
    Flowable<BaseResponseData<String>> editUser(@FieldMap Map<String, String> params);



    /**
     * 获取我的咨询列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/social/getUserSocialList.do")
    Flowable<String> getUserSocialList(@FieldMap Map<String, String> params);

    /**
     * 获取我的讨论列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/social/getReplyList.do")
    Flowable<BaseResponseData<List<Topic>>> getReplyList(@FieldMap Map<String, String> params);

    /**
     * 讨论接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/social/replyUserSocial.do")
    Flowable<BaseResponseData<Topic>> replyUserSocial(@FieldMap Map<String, String> params);

    /**
     * 增加讨论接口
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/social/addUserSocialForApp.do")
    Flowable<BaseResponseData<List<Topic>>> addUserSocialForApp(@FieldMap Map<String, String> params);
    /**
     * 上传文件
     * @param part
     * @return
     */
    @Multipart
    @POST("https://www.edu-site.example/live/oneline/uploadFeedbackNoLogin.do")
    Flowable<BaseResponseData<UploadPhotoBean>> uploadFeedbackNoLogin(@Part MultipartBody.Part part);

    /**
     * 录音上传接口
     * @param part
     * @return
     */
    @Multipart
    @POST("https://203.0.113.10/uploadDL/manager/file/uploadFeedBackVideo.do")
    Flowable<BaseResponseData<String>> uploadFeedBackVideo(@Part MultipartBody.Part part);

    /**
     * 获取排行榜
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppRankingList.do")
    Flowable<BaseResponseData<List<AppRankingList>>> getAppRankingList(@FieldMap Map<String, String> params);


    /**
     * 获取每日一练
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppDailyPractice.do")
    Flowable<BaseResponseData<List<AppDailyPractice>>> getAppDailyPractice(@FieldMap Map<String, String> params);

    /**
     * 提交每日一练
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitAppDailyPracticeForAppNoLogin.do")
    Flowable<String> submitAppDailyPracticeForApp(@FieldMap Map<String, String> params);


    /**
     * 获取币流水记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppMoneyLogsList.do")
    Flowable<BaseResponseData<List<AppMoneyLogs>>> getAppMoneyLogsList(@FieldMap Map<String, String> params);

    /**
     * 提交币流水记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/submitAppMoneyLogs.do")
    Flowable<String> submitAppMoneyLogs(@FieldMap Map<String, String> params);

    /**
     * ai作文/智能作文模板
     * @param params
     * @return
     */
    @POST("digital/identify/handleAiScores")
    Flowable<BaseResponse<AiPicBean>> handleAiScores(@Body Map<String, String> params);

    /**
     * ai阅卷
     * @param params
     * @return
     */
    @POST("digital/identify/handwritingText")
    Flowable<BaseResponse<AiPicBean>> handwritingText(@Body Map<String, String> params);

    /**
     * 删除题目
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/wrongReview/deleteWrongReviews.do")
    Flowable<BaseResponseData<String>> deleteWrongReviews(@FieldMap Map<String, String> params);


    /**
     * Sends the map as form fields to a path under the host root. The reply is parsed into a
     * BaseResponseData that wraps a list of AppSignFlow. Like the other Flowable methods here, it
     * emits the single parsed body and then completes. An HTTP status outside 2xx arrives as an
     * error signal instead of an item, so subscribers need an error handler. Unlike the raw-String
     * endpoints, the body is parsed by the configured converter before it reaches the caller.
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppSignFlowByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<AppSignFlow>>> getAppSignFlowByCourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * x行币相关数据
     * @param params
     * @return
     */
    @GET("tiku/app/getMyXkwMoneyNoLogin.do")
    Flowable<BaseResponseData<XkbBean>> getMyXkwMoney(@QueryMap Map<String, String> params);

    /**
     * x行币相关数据
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppMoneySourceListNoLogin.do")
    Flowable<BaseResponseData<List<AppMoneySource>>> getAppMoneySourceListNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取资讯列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppNewsListNoLogin.do")
    Flowable<BaseResponseData<List<AppNews>>> getAppNewsListNoLogin(@FieldMap Map<String, String> params);

    /**
     * 获取问答列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getAppQuestionListNoLogin.do")
    Flowable<BaseResponseData<List<AppQuestion>>> getAppQuestionListNoLogin(@FieldMap Map<String, String> params);


    /**
     * 获取学员缴费信息
     * @param params
     * @return
     */
    @GET("/tiku/student/getStudentPayInfo2.do")
    Flowable<BaseResponseData<List<UserRegistrationPaymentInfo>>>  getStudentPayInfo(@QueryMap Map<String, String> params);


    /**
     * 保存视频学习记录
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/video/saveUserVideoRecord.do")
    Flowable<BaseResponseData<String>>  saveUserVideoRecord(@FieldMap Map<String, String> params);


    /**
     * 根据名称获取课程列表
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/course/getItemListByNameNoLogin.do")
    Flowable<BaseResponseData<List<Course>>> getItemListByNameNoLogin(@FieldMap Map<String, String> param);

    /**
     * 获取我的课程订单
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getMyItemList.do")
    Flowable<BaseResponseData<List<OrderDetails>>> getMyItemList(@FieldMap Map<String, String> params);

    /**
     * Unlike the other query maps in this interface, this one has Object values. Retrofit turns
     * each value into text through its string converter, which by default calls toString. For
     * example, an Integer 3 under key "n" adds n=3 to the query. The full URL bypasses the base
     * URL, and its trailing "?" only starts an empty query that the map entries are appended to.
     * The reply stays an unparsed String, and a null value in the map throws before any request is
     * made.
     */
    @GET("https://trail.e.mi.com/global/log?")
    Flowable<String> xiaomiGlobal(@QueryMap Map<String, Object> params);

    /**
     * Posts the map as form fields to a path resolved from the host root. The reply is parsed
     * straight into a list of BargainInfoRsBean inside BaseResponseData. Unlike the home and
     * course endpoints above, the list elements are not nested VBean types, so the JSON items must
     * match the outer bean's fields directly.
     */
    @FormUrlEncoded
    @POST("/weixin/bargain/getAllMyBargainItemNoLogin.do")
    Flowable<BaseResponseData<List<BargainInfoRsBean>>> getBargainList(@FieldMap Map<String, String> params);

    /**
     * 获取公众号素材列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/xeduolmanager/manager/weixin/getWeixinMaterialListAppNoLogin.do")
    Flowable<String> getWeixinMaterialListAppNoLogin(@FieldMap Map<String, String> params);


    /**
     * 根据课程id获取视频
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<LiveReviewRsBean.VBean>>> getVideoByCourseIdNoLogin(@FieldMap Map<String, String> params);

    /**
     * 根据课程id获取视频
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/tiku/app/getVideoByCourseIdNoLogin.do")
    Flowable<BaseResponseData<List<Credential>>> getVideoByCourseIdNoLogin1(@FieldMap Map<String, String> params);

    /**
     * 获取预习资料
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("tiku/app/getVideoInfoBySubcourseIdNewOccNoLogin.do")
    Flowable<BaseResponseData<List<Credential>>> getVideoInfoBySubcourseIdNoLogin(@FieldMap Map<String, String> params);

}
