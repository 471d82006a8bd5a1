/*
 * Declares the Retrofit endpoints for home-page major search, news and search results, likes and
 * reports, province lists, live course lists and task points, every one sent as a POST. All
 * arguments travel in the URL query string through @Query or @QueryMap, since no method declares a
 * @Body or form field. Each method returns an RxJava Observable built by the Retrofit instance, so
 * the HTTP call starts only when a caller subscribes, and the parsed response bean is emitted.
 * Some responses arrive wrapped in BaseResponseData while others are their own bean type, so
 * callers have to read each method's declared shape rather than assume a common wrapper.
 */
package com.dalsarex.eduol.http.api;

import com.taltevan.base.http.BaseResponseData;
import com.dalsarex.eduol.entity.course.LiveCourseListBean;
import com.dalsarex.eduol.entity.home.CommonNoDataRsBean;
import com.dalsarex.eduol.entity.home.CounselRsBean;
import com.dalsarex.eduol.entity.home.HomeExamDateRsBean;
import com.dalsarex.eduol.entity.home.LSDYBean;
import com.dalsarex.eduol.entity.home.MajorIntroduceBean;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.entity.home.ProvinceInfoRsBean;
import com.dalsarex.eduol.entity.home.PublicSubjectBean;
import com.dalsarex.eduol.entity.home.QuestionResultRsBean;
import com.dalsarex.eduol.entity.home.SchoolByMajorBean;
import com.dalsarex.eduol.entity.home.SchoolByMajorForAcademyBean;
import com.dalsarex.eduol.entity.home.SchoolSubjectByMajorBean;
import com.dalsarex.eduol.entity.home.VideoMajorListBean;
import com.dalsarex.eduol.entity.home.VideoRecommendBean;
import com.dalsarex.eduol.ui.activity.home.search.data.ArticleDetailsRsBean;
import com.dalsarex.eduol.ui.activity.home.search.data.CounselResultRsBean;
import com.dalsarex.eduol.ui.activity.home.search.data.PostsLikeRsBean;
import com.dalsarex.eduol.ui.activity.home.search.data.ReportBean;
import com.dalsarex.eduol.ui.activity.home.search.data.TopicRsBean;
import com.dalsarex.eduol.ui.activity.home.search.data.VideoResultRsBean;
import com.dalsarex.eduol.ui.activity.personal.xb.ZkbTaskData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ZKBService {

    /**
     * 首页专业搜索  根据考试时间
     */
    @POST("newschoolmajor/getProcessNoLogin.do")
    Observable<HomeExamDateRsBean> getExamDate(@QueryMap Map<String, String> map);

    /**
     * 首页专业搜索  根据学科定义
     */
    @POST("/newschoolmajor/getLSDYByProvinceIdNoLogin.do")
    Observable<LSDYBean> getLSDYList(@QueryMap Map<String, String> map);

    /**
     * 首页专业搜索 根据专业分类
     */
    @POST("/newschoolmajor/getMajorListByMajorTypeNoLogin.do")
    Observable<MajorListByMajorTypeBean> getMajorListByMajorTypeList(@Query("provinceId") String provinceId);

    /**
     * 首页专业搜索 根据公文通
     */
    @POST("/newschoolmajor/getSchoolSubjectListNoLogin.do")
    Observable<PublicSubjectBean> getPublicSubjectList(@QueryMap Map<String, String> map);

    /**
     * 首页专业搜索 根据视频
     */
    @POST("/newschoolmajor/getVideoByMajorIdNoLogin.do")
    Observable<VideoMajorListBean> getVideoMajorList(@QueryMap Map<String, String> map);

    /**
     * 首页专业搜索 推荐院校 专业
     */
    @POST("/newschoolmajor/getMajorListByPageNoLogin.do")
    Observable<SchoolByMajorBean> getRecommendMajorList(@QueryMap Map<String, String> map);

    /**
     * 首页专业搜索 获取专业下的院校
     */
    @POST("/newschoolmajor/getSchoolByMajorNoLogin.do")
    Observable<SchoolByMajorForAcademyBean> getRecommendSchoolList(@QueryMap Map<String, String> map);

    /**
     * 首页专业搜索 获取专业
     */
    @POST("/newschoolmajor/getMajorByIdNoLogin.do")
    Observable<MajorIntroduceBean> getMajorById(@Query("majorId") String majorId);

    /**
     * 首页专业搜索 获取说明
     */
    @POST("/newschoolmajor/getSchoolSubjectByMajorIdNoLogin.do")
    Observable<SchoolSubjectByMajorBean> getSchoolSubjectByMajorIdList(@Query("majorId") String majorId);

    /**
     * 首页专业搜索 获取说明
     */
    @POST("/newschoolmajor/getSchoolItemsByIdNoLogin.do")
    Observable<VideoRecommendBean> getVideoRecommendList(@QueryMap Map<String, String> map);

    /**
     * 考试资讯 法规条款、历年真题、涨薪技巧、学习方法、震惊部、备考干货、老师指导、规划师说、视频教程、本站动态、定时播报、每日头条、院校信息、政策变动、突发热点
     */
    @POST("/news/getNewsByIdByZKWNoLogin.do")
    Observable<BaseResponseData<PostsLocalBean>> getArticleDetails(@QueryMap Map<String, String> map);

    /**
     * 首页通知 获取所有种类信息
     */
    @POST("/news/getNewsByTypeNoLogin.do")
    Observable<CounselRsBean> getTypeList(@QueryMap Map<String, String> map);

    /**
     * 搜索 获取所有种类题目
     */
    @POST("/tiku/paper/getQuestionListByIdsNoLogin.do")
    Observable<TopicRsBean> getTopicList(@QueryMap Map<String, String> map);

    /**
     * 搜索 获取所有种类视频
     */
    @POST("community/searchVideoNoLogin.do")
    Observable<VideoResultRsBean> searchVideo(@QueryMap Map<String, String> map);

    /**
     * 搜索 获取所有种类试题
     */
    @POST("/tiku/questionLib/searchQuestionLibNoLogin.do")
    Observable<QuestionResultRsBean> searchQuestion(@QueryMap Map<String, String> map);

    /**
     * 搜索 获取所有种类热点
     */
    @POST("news/searchNewsNoLogin.do")
    Observable<CounselResultRsBean> searchCounsel(@QueryMap Map<String, String> map);

    /**
     * 搜索 获取资讯详情
     */
    @POST("/news/getNewsByIdNoLogin.do")
    Observable<ArticleDetailsRsBean> getArticleById(@QueryMap Map<String, String> map);

    /**
     * 搜索 点赞资讯
     */
    @POST("/community/addLikeCount.do")
    Observable<PostsLikeRsBean> postsLike(@QueryMap Map<String, String> map);

    /**
     * 搜索 举报弹框
     */
    @POST("/community/getMarkListNoLogin.do")
    Observable<ReportBean> getMarkListNoLogin();

    /**
     * 搜索 举报
     */
    @POST("/community/addUserMark.do")
    Observable<CommonNoDataRsBean> addUserMark(@QueryMap Map<String, String> map);

    /**
     * 首页-获取省市列表
     */
    @POST("/sysParam/getProvinceListNoLogin.do")
    Observable<BaseResponseData<ProvinceInfoRsBean.VBean>> getProvinceListNoLogin(@QueryMap Map<String, Object> map);



    /**
     * 专业直播 专业课程
     */
    @POST("/course/getCourseListNewNoLogin.do")
    Observable<BaseResponseData<List<LiveCourseListBean>>> getCourseListNewNoLogin(@QueryMap Map<String, Object> map);

    /**
     * 专业直播
     */
    @POST("/getCourseListNewGroupByNoLogin.do")
    Observable<BaseResponseData<List<LiveCourseListBean>>> getCourseListNewGroupByNoLogin(@QueryMap Map<String, Object> map);


    /**
     * 我的积分列表
     */
    @POST("task/getUserTaskNoLogin.do")
    Observable<ZkbTaskData> getUserTask(@QueryMap Map<String, String> map);

    /**
     * 专业直播 获取VIP课程
     */
    @POST("/course/getVipCourseListNoLogin.do")
    Observable<BaseResponseData<List<LiveCourseListBean>>> getVipCourseListNoLogin(@QueryMap Map<String, Object> map);
}
