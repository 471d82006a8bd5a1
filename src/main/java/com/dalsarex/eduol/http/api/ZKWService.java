package com.dalsarex.eduol.http.api;

import com.taltevan.base.http.BaseResponseData;
import com.taltevan.base.http.CkResponseData;
import com.dalsarex.eduol.entity.DailyPracticeBySubCourseIdBean;
import com.dalsarex.eduol.entity.MiGlobalBean;
import com.dalsarex.eduol.entity.course.BargainInfoRsBean;
import com.dalsarex.eduol.entity.course.ChoiceCourseRsBean;
import com.dalsarex.eduol.entity.course.CourseBargainHintRsBean;
import com.dalsarex.eduol.entity.course.CourseDetailsBookRsBean;
import com.dalsarex.eduol.entity.course.DataListBean;
import com.dalsarex.eduol.entity.course.DayPiceListBean;
import com.dalsarex.eduol.entity.course.MyBuyCourseMaterials;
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

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 说明：
 * 请求类
 */
public interface ZKWService {

    /**
     * 专业选课 选课列表
     */
    @POST("/weixin/bargain/getAllBargainItemInfoListByZKWNologin.do")
    Observable<BaseResponseData<ChoiceCourseRsBean>> getCourseInfo(@Query("majorId") int majorId, @Query("provinceId") int provinceId);

    /**
     * 专业选课 获取领券课程
     */
    @POST("/weixin/bargain/getMyBargainItemListNologin.do")
    Observable<BaseResponseData<List<BargainInfoRsBean>>> getBargainList(@Query("courseId") String courseId, @Query("account") String account, @Query("receive_status") String receiveStatus);

    /**
     * 专业选课 获取领券课程
     */
    @POST("/weixin/bargain/getAllMyBargainItemNoLogin.do")
    Observable<BaseResponseData<List<BargainInfoRsBean>>> getBargainList(@Query("account") String phoneNumber);

    /**
     * 专业选课 砍券
     */
    @POST("/weixin/bargain/receiveBargainItemNewNologin.do")
    Observable<CourseBargainHintRsBean> getBargainCourse(@Query("bargainId") int bargainId, @Query("appTag") int appTag);


    /**
     * 专业选课 选课列表   新 重点班
     */
    @POST("/weixin/bargain/getAllBargainItemInfoListByZKWCopyZkbNologin.do")
    Observable<BaseResponseData<ChoiceCourseRsBean>> getNewCourseInfo(@QueryMap Map<String, Object> map);

    /**
     * 搜索课程
     */
    @POST("/course/searchCourseNoLogin.do")
    Observable<SearchCourseRsBean> searchCourse(@Query("provinceId") String provinceId,
                                                @Query("userId") String userId,
                                                @Query("name") String name,
                                                @Query("pageIndex") Integer pageIndex,
                                                @Query("pageSize") Integer pageSize);

    /**
     * 搜索 获取所有种类视频
     */
    @POST("community/searchVideoNoLogin.do")
    Observable<VideoResultRsBean> searchVideo(@Query("title") String title, @Query("userId") String userId, @Query("provinceId") String provinceId, @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);


    /**
     * 选课 选课详情 书籍信息
     */
    @POST("/tiku/app/getRecommendBookByCourseNoLogin.do")
    Observable<CourseDetailsBookRsBean> getCourseBookInfo(@Query("itemsId") int itemsId);

    /**
     * 首页专业搜索 获取专业
     */
    @POST("/tiku/course/getMajorByIdNoLogin.do")
    Observable<MajorIntroduceBean> getMajorByIdNoLogin(@Query("majorId") String majorId);

    /**
     * 选课 选课详情
     */
    @POST("/zk/Major/getSelfMajorNoLogin.do")
    Observable<MajorInformationRsBean> getMajorDetails(@Query("itemsId") String itemsId);

    /**
     * 选课 选课院校 专业信息提升
     */
    @POST("/zk/Major/getSelfSchoolSubjectNoLogin.do")
    Observable<SchoolInformationRsBean> getMajorSchool(@Query("majorId") int majorId, @Query("privateId") int privateId);

    /**
     * 选课 获取学习入口，学习方式
     */
    @POST("/examSignup/getselftaughtNoLogin.do")
    Observable<ApplyGuideRsBean> getGuideContent(@Query("privateId") int privateId, @Query("modeId") int modeId, @Query("listId") int listId);

    /*************************
     * 首页模块
     ***********************************/
    /**
     * 首页选课模块  根据专业分类  获取专业
     */
    @POST("/tiku/course/getMajorListByMajorTypeNoLogin.do")
    Observable<MajorListByMajorTypeBean> getMajorListByMajorTypeList(@Query("provinceId") String provinceId);


    /**
     * 首页选课模块  获取专业下的院校
     */
    @POST("/tiku/course/getSchoolByMajorNoLogin.do")
    Observable<SchoolByMajorForAcademyBean> getSchoolByMajorNoLogin(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("majorId") int majorId);

    /**
     * 首页选课模块  获取专业的指定科目
     */
    @POST("/tiku/course/getSchoolSubjectByMajorIdNewNoLogin.do")
    Observable<SchoolSubjectByMajorBean> getSchoolSubjectByMajorIdNoLogin(@QueryMap Map<String, String> map);

    /**
     * 首页选课模块  左边导航 科目查询
     */
    @POST("/tiku/course/getSubjectListNoLogin.do")
    Observable<SubjectTestBean> getSubjectListNoLogin(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("majorId") int majorId);

    /************************************************
     * END 首页模块                                         *                                           *
     ***********************************************/

    /**
     * 我的课程
     */
    @POST("/app/video/getUserWatchRecordNoLogin.do")
    Observable<BaseResponseData<List<MyStudyRecordRsBean.VBean>>> getCourseRecord(@Query("userId") int userId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * 获取用户当前电子资料信息
     */
    @POST("/tiku/app/getCourseMaterialsByItemidNoLogin.do")
    Observable<BaseResponseData<DataListBean>> getCourseMaterialsByItemidNoLogin(@Query("majorId") Integer majorId, @Query("userId") Integer userId);

    /**
     * 学习记录上传
     */
    @GET("/tiku/app/saveWatchDataRecordNoLogin.do")
    Observable<BaseResponseData<Object>> saveWatchDataRecordNoLogin(@QueryMap Map<String, Object> map);

    /**
     * 获取用户电子资料列表
     */
    @POST("/tiku/app/getMyBuyCourseMaterialsNoLogin.do")
    Observable<BaseResponseData<List<MyBuyCourseMaterials>>> getMyBuyCourseMaterialsNoLogin(@Query("userId") Integer userId);


    /**
     * 我的课程列表
     */
    @POST("/tiku/app/getMyCourseAndStudyProgressNoLogin.do")
    Observable<BaseResponseData<List<MyCourseRsBean.VBean>>> getMyCourseList(@Query("userId") int userId);

    /**
     * 我的课程 根据XItemId 获得试题信息
     */
    @POST("/app/tiku/getPaperTypeCountBySubCourseNoLogin.do")
    Observable<TestPaperInfoRsBean> getTestPaperInfo(@Query("subCourseId") int XItemId);

    /**
     * 专业直播 专业课程
     */
    @POST("/tiku/course/getXItemDayPirceListNoLogin.do")
    Observable<BaseResponseData<List<DayPiceListBean>>> getXItemDayPirceListNoLogin(@QueryMap Map<String, Object> map);

    /**
     * 我的课程-试做一天
     */
    @POST("/tiku/app/getDailyPracticeBySubCourseId.do")
    Flowable<BaseResponseData<DailyPracticeBySubCourseIdBean>> getDailyPracticeBySubCourseId(@Query("subCourseId") int subCourseId);

    /**
     * 我的消息 根据搜索时间内容查询试题列表
     */
    @POST("/tiku/paper/getQuestionListByIdsNoLogin.do")
    Observable<TopicRsBean> getTopicList(@Query("questionIds") String questionIds);


    /**
     * vip会员组列表
     */
    @POST("/vip/app/getUserVipGroupNologin.do")
    Observable<BaseResponseData<List<VipListBean>>> getUserVipGroupNologin(@Query("appTag") Integer appTag);

    /**
     * vip会员组购买(微信)
     */
    @POST("/vip/app/payUserVipGroupByWeiXinNologin.do")
    Observable<BaseResponseData<WechatPayBean>> payUserVipGroupByWeiXinNologin(@Query("userId") String userId, @Query("groupId") Integer groupId, @Query("appTag") String appTag);

    /**
     * vip会员组购买(支付宝)
     */
    @POST("/vip/app/payUserVipGroupByAlipayNologin.do")
    Observable<BaseResponseData<String>> payUserVipGroupByAlipayNologin(@Query("userId") String userId, @Query("groupId") Integer groupId, @Query("appTag") String appTag);


    /**
     * 论文检测购买（支付宝）
     */
    @POST("vip/app/payThesisSupervisionByAlipayNologin.do")
    Observable<BaseResponseData<String>> payThesisSupervisionByAlipayNologin(@Query("phoneNumber") String phoneNumber, @Query("appTag") String appTag);


    /**
     * 论文检测购买（微信）
     */
    @POST("vip/app/payThesisSupervisionByWeiXinNologin.do")
    Observable<BaseResponseData<WechatPayBean>> payThesisSupervisionByWeiXinNologin(@Query("phoneNumber") String phoneNumber, @Query("appTag") String appTag);

    /**
     * 现金券兑换组（微信）
     */
    @POST("/vip/app/payUserExchangeGroupByWeiXinNologin.do")
    Observable<BaseResponseData<WechatPayBean>> payUserExchangeGroupByWeiXinNologin(@Query("userId") String userId, @Query("id") String groupId, @Query("appTag") String appTag);

    /**
     * 现金券兑换组（支付宝）
     */
    @POST("/vip/app/payUserExchangeByAlipayNologin.do")
    Observable<BaseResponseData<String>> payUserExchangeByAlipayNologin(@Query("userId") String userId, @Query("id") String groupId, @Query("appTag") String appTag);

    /**
     * 支付
     */
    @POST("/weixin/pay/xkwmoneyBuyCourseNoLogin.do")
    Flowable<CkResponseData<String>> xkwmoneyBuyCourseNoLogin(@QueryMap Map<String, String> map);

    /**
     * 现金券抵扣
     */
    @POST("/tiku/app/updateXkbMoneyNoLogin.do")
    Observable<BaseResponseData> deductCredit(@Query("userId") int userId, @Query("xkbMoney") int xkbMoney);

    /**
     * 现金券抵扣
     */
    @POST("/tiku/app/updateXkbMoneyNoLogin.do")
    Observable<BaseResponseData> deductCredit(@Query("userId") int userId, @Query("xkbMoney") int xkbMoney,@Query("updateFlag") int updateFlag);

    /**
     * 小米域名统计
     */
    @GET("https://trail.e.mi.com/global/log?")
    Observable<MiGlobalBean> xiaomiGlobal(@QueryMap Map<String, Object> map);

}
