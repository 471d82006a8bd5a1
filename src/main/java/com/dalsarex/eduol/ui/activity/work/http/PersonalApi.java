/*
 * Retrofit service for the job, resume, shop and payment endpoints; each method returns a Flowable
 * that sends its request when subscribed and delivers the BaseResponse wrapper. Relative paths
 * resolve against the base URL of the Retrofit instance, which HttpManager sets to test11Url.
 * Methods whose annotation holds a full URL ignore that base and go straight to their own host.
 * Every POST except the multipart upload carries its parameters in the query string, so only the
 * upload sends a request body.
 */
package com.dalsarex.eduol.ui.activity.work.http;

import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.ui.activity.work.base.BaseResponse;
import com.dalsarex.eduol.ui.activity.work.ui.bean.CityInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ImageUploadBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionPage;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobStatePopBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.PopularSearchListBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.PositionListBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ProvinceAndCityBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeCertificateInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeInfoBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeIntentionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SalaryBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchQuickInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SendResumeResultBean;
import com.dalsarex.eduol.ui.distribution.bean.CommoditClassChildBean;
import com.dalsarex.eduol.ui.distribution.bean.RowsDTO;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressData;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderBean;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderData;
import com.dalsarex.eduol.ui.distribution.bean.YZBGetPhoneNumberBean;
import com.dalsarex.eduol.ui.distribution.bean.ZkShopPayBean;
import com.dalsarex.eduol.ui.distribution.bean.ZkShoppingBean;
import com.dalsarex.eduol.ui.distribution.bean.ZkShoppingMallTypeBean;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * For every QueryMap parameter, each entry becomes one query parameter; Retrofit rejects a null
 * key or value when the request is built, so callers must leave empty fields out instead of
 * putting null.
 */
public interface PersonalApi {
    /**
     * Base URL returned by YzbRetrofitFactory.getUrl for DOMAIN_TYPE_YZB; the shop endpoints below
     * repeat the same host as full URLs.
     */
    String test11Url = "https://api.shop.example/";

    /**
     * 获取手机号登录
     */
    @POST("company/v4/training/getPhoneNumberAppLogin.todo")
    Flowable<BaseResponse<YZBGetPhoneNumberBean>> getPhoneNumberAppLogin(@QueryMap Map<String, String> map);

    /**
     * Address book of the shop: a paged read plus add and update, each driven only by the caller's
     * map.
     */
    @GET("https://api.shop.example/yzb/shop/app/receiveAddress/getReceiveAddressPage.todo")
    Flowable<BaseResponse<ShopAddressData>> getReceiveAddressPage(@QueryMap Map<String, String> map);

    @POST("https://api.shop.example/yzb/shop/app/receiveAddress/updateReceiveAddress.todo")
    Flowable<BaseResponse<Object>> updateReceiveAddress(@QueryMap Map<String, String> map);

    @POST("https://api.shop.example/yzb/shop/app/receiveAddress/addReceiveAddress.todo")
    Flowable<BaseResponse<Object>> addReceiveAddress(@QueryMap Map<String, String> map);

    /**
     * Product paging and single-product lookup; the caller's map supplies the page or id fields.
     */
    @GET("https://api.shop.example/yzb/shop/manager/yunJobShopProduct/queryByPage.todo")
    Flowable<BaseResponse<ZkShoppingBean>> getZkShopProduct(@QueryMap Map<String, String> map);

    @GET("https://api.shop.example/yzb/shop/manager/yunJobShopProduct/queryById.todo")
    Flowable<BaseResponse<RowsDTO>> getZkqueryById(@QueryMap Map<String, String> map);

    /**
     * The only method here that nests two wrappers: the order page is a BaseTotalResponse inside
     * the BaseResponse.
     */
    @GET("https://api.shop.example/yzb/payment/cloud/shopOrder/appletsShopOrderList")
    Flowable<BaseResponse<BaseTotalResponse<ShopOrderBean>>> getMineOrdersNew(@QueryMap Map<String, String> map);

    /**
     * Creates a payment for the given parameters; the two variants parse their payloads into
     * different beans, ZkShopPayBean here and WechatPayBean in the next.
     */
    @POST("https://api.shop.example/yzb/payment/pay/appProgramPayNoLogin")
    Flowable<BaseResponse<ZkShopPayBean>> appProgramPayNoLogin(@QueryMap Map<String, String> map);

    @POST("https://api.shop.example/yzb/payment/pay/appAlipayProgramPayNoLogin")
    Flowable<BaseResponse<WechatPayBean>> appAlipayProgramPayNoLogin(@QueryMap Map<String, String> map);

    /**
     * Order actions on the payment host: confirm receipt, delete, fetch one, change the address
     * and change the state.
     */
    @POST("https://api.shop.example/yzb/payment/cloud/shopOrder/confirmReceipt")
    Flowable<BaseResponse<Object>> confirmReceipt(@QueryMap Map<String, String> map);

    @POST("https://api.shop.example/yzb/payment/cloud/shopOrder/deleteShopOrderByOrderId")
    Flowable<BaseResponse<Object>> deleteShopOrderByOrderId(@QueryMap Map<String, String> map);
    @GET("https://api.shop.example/yzb/payment/cloud/shopOrder/getShopOrderByOrderId")
    Flowable<BaseResponse<ShopOrderData>> getShopOrderByOrderId(@QueryMap Map<String, String> map);

    @POST("https://api.shop.example/yzb/payment/cloud/shopOrder/updateAppletsShopOrderAddress")
    Flowable<BaseResponse<Object>> updateAppletsShopOrderAddress(@QueryMap Map<String, String> map);
    @POST("https://api.shop.example/yzb/payment/cloud/shopOrder/updateShopOrderByOrderState")
    Flowable<BaseResponse<Object>> updateShopOrderByOrderState(@QueryMap Map<String, String> map);

    /**
     * Category tree of the shop, the top level here and a parent's children in the next method.
     */
    @GET("https://api.shop.example/yzb/shop/manager/yunJobShopProduct/getCommodityClassification.todo")
    Flowable<BaseResponse<List<ZkShoppingMallTypeBean>>> getCommodityClassification(@QueryMap Map<String, String> map);

    @GET("https://api.shop.example/yzb/shop/manager/yunJobShopProduct/getCommodityClassificationChild.todo")
    Flowable<BaseResponse<List<CommoditClassChildBean>>> getCommodityClassificationChild(@QueryMap Map<String, String> map);
    /**
     * Goes to the host that getUrl assigns to DOMAIN_TYPE_AI, not the shop host used above.
     */
    @POST("https://magic.shop.example/formal/digital/pc/mainAidesAccount")
    Flowable<BaseResponse<Object>> getAidesAccount(@QueryMap Map<String, String> map);

    /**
     * 综合搜索：type 2 为岗位，num/size 分页
     */
    @GET("company/v4/search/getDataByAll.todo")
    Flowable<BaseResponse<JobPositionPage>> getDataByAll(@QueryMap Map<String, String> map);

    /**
     * 热门搜索词，type 1 为岗位
     */
    @GET("company/v4/search/getPopularSearchList.todo")
    Flowable<BaseResponse<List<PopularSearchListBean>>> getPopularSearchList(@QueryMap Map<String, String> map);

    /**
     * 用户的培训补贴金额
     */
    @GET("company/v4/training/getTrainingMoney.todo")
    Flowable<BaseResponse<Integer>> getTrainingMoney(@Query("userId") Integer userId);

    /**
     * 求职状态
     */
    @GET("company/v4/resume/queryJobState.todo")
    Flowable<BaseResponse<JobStatePopBean>> queryJobState(@QueryMap Map<String, String> map);

    /**
     * Writes the job state picked from getJobStateList; queryJobState reads it back.
     */
    @POST("company/v4/resume/updateJobState.todo")
    Flowable<BaseResponse<String>> updateJobState(@QueryMap Map<String, String> map);

    /**
     * Parameterless lookup list; getSalaryList below works the same way.
     */
    @GET("company/v4/resume/getJobStateList.todo")
    Flowable<BaseResponse<List<JobStatePopBean>>> getJobStateList();

    @GET("company/v4/resume/getSalaryList.todo")
    Flowable<BaseResponse<List<SalaryBean>>> getSalaryList();

    /**
     * userId is a boxed Integer, so a null value is simply left out of the query by Retrofit
     * instead of failing.
     */
    @GET("company/v4/resume/queryResumeInfo.todo")
    Flowable<BaseResponse<ResumeInfoBean>> queryResumeInfo(@Query("userId") Integer userId);

    /**
     * 投递简历
     */
    @POST("company/v4/resume/sendResume.todo")
    Flowable<BaseResponse<SendResumeResultBean>> sendResume(@QueryMap Map<String, Object> map);

    /**
     * 岗位列表（最新/附近/急招等，由参数决定），分页
     */
    @GET("company/v4/jobs/queryPositionList.todo")
    Flowable<BaseResponse<JobPositionPage>> queryPositionList(@QueryMap Map<String, Object> map);

    /**
     * 推荐岗位，分页
     */
    @GET("company/v4/jobs/selectRecommendJobs.todo")
    Flowable<BaseResponse<JobPositionPage>> selectRecommendJobs(@QueryMap Map<String, Object> map);

    /**
     * jobsId is a primitive int and so is always sent, while a null userId is omitted.
     */
    @GET("company/v4/jobs/queryJobDetailInfoNew.todo")
    Flowable<BaseResponse<JobPositionInfo>> queryJobDetailInfoNew(@Query("jobsId") int jobsId, @Query("userId") Integer userId);

    /**
     * 相似岗位
     */
    @GET("company/v4/jobs/queryJobList.todo")
    Flowable<BaseResponse<JobPositionPage>> queryJobList(@QueryMap Map<String, Object> map);

    /**
     * 招聘者的联系电话
     */
    @GET("company/v4/jobs/queryJobPhone.todo")
    Flowable<BaseResponse<String>> queryJobPhone(@Query("sysUserId") int sysUserId, @Query("userId") Integer userId);

    /**
     * Returns a plain list, not a JobPositionPage, so this call has no paging fields.
     */
    @GET("company/v4/jobs/queryTodayUrgentJobList.todo")
    Flowable<BaseResponse<List<JobPositionInfo>>> queryTodayUrgentJobList(@QueryMap Map<String, Object> map);

    /**
     * 岗位筛选项，type 1 为岗位筛选
     */
    @GET("company/v4/jobs/queryFilterInfo.todo")
    Flowable<BaseResponse<List<SearchFilterBean>>> queryFilterInfo(@Query("type") int type);

    /**
     * Province and city tree; takes no parameters.
     */
    @GET("company/v4/common/queryProvinceAndCity.todo")
    Flowable<BaseResponse<List<ProvinceAndCityBean>>> queryProvinceAndCity();

    /**
     * 修改简历的一部分：type 1 基本信息，6 证书，7 项目经历
     */
    @POST("company/v4/resume/updateResumeInfo.todo")
    Flowable<BaseResponse<String>> updateResumeInfo(@Query("type") int type, @Query("userId") Integer userId, @QueryMap Map<String, Object> map);

    /**
     * 删除简历中的一条经历（type 同 updateResumeInfo）
     */
    @POST("company/v4/resume/deleteExperience.todo")
    Flowable<BaseResponse<String>> deleteExperience(@Query("type") int type, @Query("id") int id, @Query("userId") Integer userId);

    /**
     * The only multipart call: the caller builds the file part, and the response is parsed as
     * ImageUploadBean; through HttpManager it resolves against the main base URL.
     */
    @Multipart
    @POST("company/v4/common/uploadImage.todo")
    Flowable<BaseResponse<ImageUploadBean>> uploadImage(@Part MultipartBody.Part file);

    /**
     * Certificate list takes no userId, unlike the other resume reads.
     */
    @GET("company/v4/resume/queryCertificate.todo")
    Flowable<BaseResponse<List<ResumeCertificateInfo>>> queryCertificate();

    /**
     * 求职意向列表
     */
    @GET("company/v4/resume/selectWantList.todo")
    Flowable<BaseResponse<List<ResumeIntentionInfo>>> selectWantList(@Query("userId") Integer userId);

    /**
     * 职位分类（三级）
     */
    @GET("company/v4/jobs/getPositionTypeList.todo")
    Flowable<BaseResponse<List<PositionListBean>>> getPositionTypeList();

    /**
     * 按名称搜职位
     */
    @GET("company/v4/jobs/searchPosition.todo")
    Flowable<BaseResponse<List<SearchQuickInfo>>> searchPosition(@Query("positionName") String positionName);

    /**
     * 全部城市（带首字母，isHot 为 1 的是热门城市）
     */
    @GET("company/v4/common/queryCityList.todo")
    Flowable<BaseResponse<List<CityInfo>>> queryCityList();

    /**
     * 投递记录
     */
    @GET("company/v4/resume/queryDeliverRecord.todo")
    Flowable<BaseResponse<List<JobPositionInfo>>> queryDeliverRecord(@Query("userId") Integer userId);

    /**
     * 面试邀请
     */
    @GET("company/v4/resume/queryInterviewRecord.todo")
    Flowable<BaseResponse<List<JobPositionInfo>>> queryInterviewRecord(@Query("userId") Integer userId);

    /**
     * 拒绝（0）或同意（1）面试
     */
    @POST("company/v4/resume/updataInterviewState.todo")
    Flowable<BaseResponse<String>> updataInterviewState(@Query("id") int id, @Query("state") int state);
}
