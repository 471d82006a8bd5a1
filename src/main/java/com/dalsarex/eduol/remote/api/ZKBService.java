/*
 * Declares the app's HTTP POST endpoints for news, majors and schools, videos, question lookup,
 * user tasks and search, to be turned into working calls by Retrofit at runtime. Each method
 * returns an RxJava Observable of a response bean, and with RxJava's call adapter the request is
 * sent only when that Observable is subscribed. Every argument travels as a URL query parameter,
 * and none as a request body. The interface holds no state, and its methods can be called in any
 * order. Paths starting with "/" resolve from the host root, while "task/..." and
 * "community/searchVideoNoLogin.do" resolve relative to the base URL's path.
 */
package com.dalsarex.eduol.remote.api;

import com.taltevan.base.http.BaseResponseData;
import com.dalsarex.eduol.entity.home.CommonNoDataRsBean;
import com.dalsarex.eduol.entity.home.CounselRsBean;
import com.dalsarex.eduol.entity.home.LSDYBean;
import com.dalsarex.eduol.entity.home.MajorIntroduceBean;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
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

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ZKBService {

    /**
     * 1.咨讯*******************************************************************************************************************************************
     */
    @POST("/community/getMarkListNoLogin.do")
    Observable<ReportBean> getMarkListNoLogin();

    /**
     * 2.咨讯列表（分页）
     */
    @POST("/news/getNewsByTypeNoLogin.do")
    Observable<CounselRsBean> getTypeList(@Query("typeIds") String typeIds, @Query("provinceId") String provinceId,
                                          @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);

    /**
     * 3.资讯详情
     */
    @POST("/news/getNewsByIdByZKWNoLogin.do")
    Observable<BaseResponseData<PostsLocalBean>> getArticleDetails(@Query("id") int id);

    /**
     * 4.资讯详情（在线）
     */
    @POST("/news/getNewsByIdNoLogin.do")
    Observable<ArticleDetailsRsBean> getArticleById(@Query("id") String id, @Query("userId") String userId,
                                                    @Query("provinceId") String provinceId, @Query("channelName") String channelName,
                                                    @Query("terminalName") String terminalName, @Query("source") String source);

    /**
     * 5.资讯详情 收藏
     */
    @POST("/community/addUserMark.do")
    Observable<CommonNoDataRsBean> addUserMark(@Query("userId") String userId, @Query("type") String type,
                                               @Query("targetId") String targetId, @Query("markId") String markId);

    /**
     * 6.资讯详情 点赞
     */
    @POST("/community/addLikeCount.do")
    Observable<PostsLikeRsBean> postsLike(@Query("id") String id, @Query("userId") int userId, @Query("type") String type);

    /**
     * 2.专业*******************************************************************************************************************************************
     */

    /**
     * 1.公共科目列表
     */
    @POST("/newschoolmajor/getSchoolSubjectListNoLogin.do")
    Observable<PublicSubjectBean> getPublicSubjectList(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("subjectType") String subjectType,
                                                       @Query("majorId") String majorId);

    /**
     * 2.专业（学院）列表（分页）
     */
    @POST("/newschoolmajor/getSchoolByMajorNoLogin.do")
    Observable<SchoolByMajorForAcademyBean> getRecommendSchoolList(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize,
                                                                   @Query("majorId") String majorId);

    /**
     * 3.专科本科切换
     */
    @POST("/newschoolmajor/getMajorListByMajorTypeNoLogin.do")
    Observable<MajorListByMajorTypeBean> getMajorListByMajorTypeList(@Query("provinceId") String provinceId);

    /**
     * 4.专业（学院）列表（分页）
     */
    @POST("/newschoolmajor/getMajorListByPageNoLogin.do")
    Observable<SchoolByMajorBean> getRecommendMajorList(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize,
                                                        @Query("provinceId") String provinceId, @Query("majorTypeId") String majorTypeId, @Query("id") String id);

    /**
     * 5.专业（学院）详情
     */
    @POST("/newschoolmajor/getMajorByIdNoLogin.do")
    Observable<MajorIntroduceBean> getMajorById(@Query("majorId") String majorId);

    /**
     * 6.专业（学院）里面专业科目列表
     */
    @POST("/newschoolmajor/getSchoolSubjectByMajorIdNoLogin.do")
    Observable<SchoolSubjectByMajorBean> getSchoolSubjectByMajorIdList(@Query("majorId") String majorId);


    /**
     * 8.往年大专分数线
     */
    @POST("/newschoolmajor/getLSDYByProvinceIdNoLogin.do")
    Observable<LSDYBean> getLSDYList(@Query("provinceId") String provinceId);

    /**
     * 9.视频*******************************************************************************************************************************************
     */

    /**
     * 1.视频专业列表
     */
    @POST("/newschoolmajor/getVideoByMajorIdNoLogin.do")
    Observable<VideoMajorListBean> getVideoMajorList(@Query("majorId") String majorId);

    /**
     * 2.视频线上推荐列表
     */
    @POST("/newschoolmajor/getSchoolItemsByIdNoLogin.do")
    Observable<VideoRecommendBean> getVideoRecommendList(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize,
                                                         @Query("userId") String userId, @Query("majorId") String majorId, @Query("schoolId") String schoolId);

    /**
     * 4.问答*******************************************************************************************************************************************
     */

    /**
     * 1.问答列表
     */
    @POST("/tiku/questionLib/searchQuestionLibNoLogin.do")
    Observable<QuestionResultRsBean> searchQuestion(@Query("content") String content,@Query("pageIndex") String pageIndex,
                                                    @Query("pageSize") String pageSize, @Query("subjectId") String subjectId);

    /**
     * 2.根据review获取问答列表
     */
    @POST("/tiku/paper/getQuestionListByIdsNoLogin.do")
    Observable<TopicRsBean> getTopicList(@Query("questionIds") String questionIds);


    /**
     * 任务 *******************************************************************************************************************************************
     */
    @POST("task/getUserTaskNoLogin.do")
    Observable<ZkbTaskData> getUserTask(@QueryMap Map<String,String> map);

    /**
     * 7.搜索*******************************************************************************************************************************************
     */

    /**
     * 2.搜索视频
     */
    @POST("community/searchVideoNoLogin.do")
    Observable<VideoResultRsBean> searchVideo(@Query("title") String title, @Query("userId") String userId,
                                              @Query("provinceId") String provinceId, @Query("pageIndex") String pageIndex,
                                              @Query("pageSize") String pageSize);

    /**
     * 3.搜索资讯
     */
    @POST("/news/searchNewsNoLogin.do")
    Observable<CounselResultRsBean> searchCounsel(@Query("title") String title, @Query("provinceId") String provinceId,
                                                  @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);


}
