package com.dalsarex.eduol.remote.api;

import com.taltevan.base.http.BaseResponseData;
import com.dalsarex.eduol.entity.course.BargainInfoRsBean;
import com.dalsarex.eduol.entity.course.ChoiceCourseRsBean;
import com.dalsarex.eduol.entity.course.CourseBargainHintRsBean;
import com.dalsarex.eduol.entity.course.CourseDetailsBookRsBean;
import com.dalsarex.eduol.entity.course.DataListBean;
import com.dalsarex.eduol.entity.home.ApplyGuideRsBean;
import com.dalsarex.eduol.entity.home.MajorInformationRsBean;
import com.dalsarex.eduol.entity.home.MajorIntroduceBean;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.MyStudyRecordRsBean;
import com.dalsarex.eduol.entity.home.SchoolByMajorForAcademyBean;
import com.dalsarex.eduol.entity.home.SchoolInformationRsBean;
import com.dalsarex.eduol.entity.home.SchoolSubjectByMajorBean;
import com.dalsarex.eduol.entity.home.SubjectTestBean;
import com.dalsarex.eduol.entity.personal.VipListBean;
import com.dalsarex.eduol.entity.question.TestPaperInfoRsBean;
import com.dalsarex.eduol.ui.activity.home.search.data.SearchCourseRsBean;
import com.dalsarex.eduol.ui.activity.home.search.data.TopicRsBean;
import com.dalsarex.eduol.ui.activity.home.search.data.VideoResultRsBean;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Both deductCredit overloads post to the same updateXkbMoneyNoLogin.do path; the three-argument
 * form only adds updateFlag, and both declare a raw BaseResponseData. getTopicList shares its path
 * with ZKBService.getTopicList but reaches this host instead. searchVideo has no leading slash,
 * which with a root-level base URL resolves to the same host root. Primitive int parameters are
 * always sent, while Integer and String ones are dropped from the URL when null. The ByAlipay
 * payment methods return BaseResponseData<String> and the ByWeiXin ones
 * BaseResponseData<WechatPayBean>.
 */
public interface ZKWService {

    /**
     * 课程*******************************************************************************************************************************************
     */

    /**
     * 1.全部可报名课程数据列表
     */
    @POST("/weixin/bargain/getAllBargainItemInfoListByZKWNologin.do")
    Observable<BaseResponseData<ChoiceCourseRsBean>> getCourseInfo(
            @Query("majorId") int majorId, @Query("provinceId") int provinceId);

    /**
     * 全部可报名课程数据列表（参数以 map 传入）
     */
    @POST("/weixin/bargain/getAllBargainItemInfoListByZKWCopyZkbNologin.do")
    Observable<BaseResponseData<ChoiceCourseRsBean>> getNewCourseInfo(@QueryMap Map<String,Object> map);


    /**
     * 2.返回相关图书推荐接口
     */
    @POST("/tiku/app/getRecommendBookByCourseNoLogin.do")
    Observable<CourseDetailsBookRsBean> getCourseBookInfo(@Query("itemsId") int itemsId);


    /**
     * 4.报名指南（说明）
     */
    @POST("/examSignup/getselftaughtNoLogin.do")
    Observable<ApplyGuideRsBean> getGuideContent(@Query("privateId") int privateId, @Query("modeId") int modeId, @Query("listId") int listId);

	/**
	 * 5.获取专业详情（嵌入webView）
	 */
	@POST("/zk/Major/getSelfMajorNoLogin.do")
	Observable<MajorInformationRsBean> getMajorDetails(@Query("itemsId") String itemsId);

	/**
	 * 获取专业院校科目信息
	 */
	@POST("/zk/Major/getSelfSchoolSubjectNoLogin.do")
	Observable<SchoolInformationRsBean> getMajorSchool(@Query("majorId") int majorId, @Query("privateId") int privateId);

	/**
	 * 6.获取专业请求（嵌入webView）(面授，领课)
	 */
	@GET("/tiku/app/exchangeInformationNoLogin.do")
	Observable<BaseResponseData<Object>> exchangeInformationNoLogin(@QueryMap Map<String,Object> map);

	/**
	 * 7.按专业获取课程资料
	 */
	@POST("/tiku/app/getCourseMaterialsByItemidNoLogin.do")
	Observable<BaseResponseData<DataListBean>> getCourseMaterialsByItemidNoLogin(@Query("majorId") Integer majorId,
																				 @Query("userId") Integer userId);

	/**
	 * 8.面授、直播课记录上传
	 */
	@GET("/tiku/app/saveWatchDataRecordNoLogin.do")
	Observable<BaseResponseData<Object>> saveWatchDataRecordNoLogin(@QueryMap Map<String,Object> map);


    /**
     * 专业*******************************************************************************************************************************************
     */

    /**
     * 1.专业列表（分页）
     */
    @POST("/tiku/course/getSchoolByMajorNoLogin.do")
    Observable<SchoolByMajorForAcademyBean> getSchoolByMajorNoLogin(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("majorId") int majorId);

    /**
     * 2.专业科目列表
     */
    @POST("/tiku/course/getSubjectListNoLogin.do")
    Observable<SubjectTestBean> getSubjectListNoLogin(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("majorId") int majorId);

	/**
	 * 3.专科本科切换
	 */
	@POST("/tiku/course/getMajorListByMajorTypeNoLogin.do")
	Observable<MajorListByMajorTypeBean> getMajorListByMajorTypeList(@Query("provinceId") String provinceId);

	/**
	 * 2.专业里面科目列表
	 */
	@POST("/tiku/course/getSchoolSubjectByMajorIdNoLogin.do")
	Observable<SchoolSubjectByMajorBean> getSchoolSubjectByMajorIdNoLogin(@Query("majorId") String majorId);

	/**
	 * 2.专业(学院)详情
	 */
	@POST("/tiku/course/getMajorByIdNoLogin.do")
	Observable<MajorIntroduceBean> getMajorByIdNoLogin(@Query("majorId") String majorId);
    /**
     * 我的课程*******************************************************************************************************************************************
     */

    /**
     * 1.获取我的所有课程及课程列表
     */
    @POST("/tiku/app/getMyCourseAndStudyProgressNoLogin.do")
    Observable<BaseResponseData<List<MyCourseRsBean.VBean>>> getMyCourseList(@Query("userId") int userId);

    /**
     * 2.获取我的课程资料
     */
    @POST("/tiku/app/getMyCourseMaterialsNoLogin.do")
    Observable<BaseResponseData<DataListBean>> getMyCourseMaterialsNoLogin(@Query("userId") int userId, @Query("dlid") String dlid);

    /**
     * 9.获取观看记录（分页）
     */
    @POST("/app/video/getUserWatchRecordNoLogin.do")
    Observable<BaseResponseData<List<MyStudyRecordRsBean.VBean>>> getCourseRecord(@Query("userId") int userId, @Query("pageSize") int pageSize,
                                                                                  @Query("pageIndex") int pageIndex);


    /**
     * 试题*******************************************************************************************************************************************
     */

    /**
     * 1.根据课程Id获取试题信息
     */
    @POST("/app/tiku/getPaperTypeCountBySubCourseNoLogin.do")
    Observable<TestPaperInfoRsBean> getTestPaperInfo(@Query("subCourseId") int subCourseId);

    /**
     * 2.根据review获取问答列表
     */
    @POST("/tiku/paper/getQuestionListByIdsNoLogin.do")
    Observable<TopicRsBean> getTopicList(@Query("questionIds") String questionIds);

	/**
	 * 算术 *******************************************************************************************************************************************
	 */

	/**
	 * 扣减积分
	 */
	@POST("/tiku/app/updateXkbMoneyNoLogin.do")
	Observable<BaseResponseData> deductCredit(@Query("userId") int userId, @Query("xkbMoney") int xkbMoney);

	/**
	 * 按 updateFlag 更新积分
	 */
	@POST("/tiku/app/updateXkbMoneyNoLogin.do")
	Observable<BaseResponseData> deductCredit(@Query("userId") int userId, @Query("xkbMoney") int xkbMoney,
											  @Query("updateFlag") int updateFlag);

    /**
     * 砍价*******************************************************************************************************************************************
     */

    /**
     * 1.砍价课程，砍一刀
     *
     * @param bargainId  bargain.id
     */
    @POST("/weixin/bargain/receiveBargainItemNewNologin.do")
    Observable<CourseBargainHintRsBean> getBargainCourse(@Query("bargainId") int bargainId, @Query("appTag") int appTag);

    /**
     * 2.获取自己所有砍价课程
     */
    @POST("/weixin/bargain/getAllMyBargainItemNoLogin.do")
    Observable<BaseResponseData<List<BargainInfoRsBean>>> getBargainList(@Query("account") String account);

    /**
     * 4.搜索*******************************************************************************************************************************************
     */

    /**
     * 1.搜索课程
     */
    @POST("/course/searchCourseNoLogin.do")
    Observable<SearchCourseRsBean> searchCourse(@Query("provinceId") String provinceId, @Query("userId") String userId,
                                                @Query("name") String name,
                                                @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);

    /**
     * 3.搜索视频
     */
    @POST("community/searchVideoNoLogin.do")
    Observable<VideoResultRsBean> searchVideo(@Query("title") String title, @Query("userId") String userId,
                                              @Query("provinceId") String provinceId, @Query("pageIndex") String pageIndex,
                                              @Query("pageSize") String pageSize);

    /**
     * 积分、VIP支付
     */

    /**
     * 3.获取vip列表
     */
    @POST("/vip/app/getUserVipGroupNologin.do")
    Observable<BaseResponseData<List<VipListBean>>> getUserVipGroupNologin(@Query("appTag") Integer appTag);

    /**
     * 支付宝支付会员
     */
    @POST("/vip/app/payUserVipGroupByAlipayNologin.do")
    Observable<BaseResponseData<String>> payUserVipGroupByAlipayNologin(@Query("userId") String userId,
                                                                        @Query("groupId") Integer groupId,
                                                                        @Query("appTag") String appTag);

    /**
     * 微信支付会员
     */
    @POST("/vip/app/payUserVipGroupByWeiXinNologin.do")
    Observable<BaseResponseData<WechatPayBean>> payUserVipGroupByWeiXinNologin(@Query("userId") String userId,
                                                                               @Query("groupId") Integer groupId,
                                                                               @Query("appTag") String appTag);
    /**
     * 支付宝支付
     */
    @POST("/vip/app/payUserExchangeByAlipayNologin.do")
    Observable<BaseResponseData<String>> payUserExchangeByAlipayNologin(@Query("userId") String userId,
                                                                        @Query("id") String id,
                                                                        @Query("appTag") String appTag);

    /**
     * 微信支付
     */
    @POST("/vip/app/payUserExchangeGroupByWeiXinNologin.do")
    Observable<BaseResponseData<WechatPayBean>> payUserExchangeGroupByWeiXinNologin(@Query("userId") String userId,
                                                                               @Query("id") String id,
                                                                               @Query("appTag") String appTag);

}
