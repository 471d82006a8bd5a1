/*
 * Declares the Retrofit endpoints that EduolServer calls. Each method maps to a relative path.
 * Every argument is sent in the URL query string, even for the @POST calls, because all parameters
 * use @Query or @QueryMap. Most calls return an RxJava Observable, while the logistics and
 * comment-list lookups return a Single. Replies parse into BaseObjectResponse wrapping a bean, or
 * into a bare BaseResponse for actions that carry no data.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import com.dalsarex.eduol.ui.activity.shop.bean.BaseObjectResponse;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBookDetailInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopBooksInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopCommentBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopExpressInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopFilterInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopOrderListBean;
import com.dalsarex.eduol.ui.activity.shop.bean.UserOrderStateNumBean;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EduolShopApi {

    /**
     * Returns a Single rather than an Observable, which is why EduolServer subscribes it with
     * toSubscribeObject.
     */
    @GET("app/logistics/getLogistics")
    Single<BaseObjectResponse<ShopExpressInfo>> queryExpressInfo(@Query("no") String no);

    @GET("app/shop/getShopCourseLevelByCourseId")
    Observable<BaseObjectResponse<ShopFilterInfoBean>> queryShopFilter(@Query("courseId") String courseId);


    @GET("app/shopComment/addComment")
    Observable<BaseResponse> addShopComment(
            @Query("content") String content, @Query("orderId") String orderId,
            @Query("productId") String productId, @Query("score") Integer score,
            @Query("userId") String userId
    );

    @POST("app/tiku/item/submitAppCommentNew")
    Observable<BaseResponse> updateCourseComment(
            @Query("courseId") String courseId, @Query("content") String content,
            @Query("itemsId") String itemsId, @Query("OrderID") String orderID,
            @Query("score") String score
    );


    @GET("app/openShopOrderApi/getOrderListByType")
    Observable<BaseObjectResponse<ShopOrderListBean>> getOrderListByType(
            @Query("courseId") int courseId, @Query("type") int type,
            @Query("keyWord") String keyWord, @Query("pageCurrent") int pageCurrent,
            @Query("pageSize") int pageSize, @Query("userId") String userId
    );

    /**
     * The Java method name differs from the route: updateConfireState calls the confirmReceipt
     * path.
     */
    @GET("app/openShopOrderApi/confirmReceipt")
    Observable<BaseResponse> updateConfireState(@Query("orderId") String orderID, @Query("userId") String userId);

    @GET("app/openShopOrderApi/deleteOrder")
    Observable<BaseResponse> deleteOrder(@Query("orderId") int orderID);

    @GET("app/openShopOrderApi/CancelThePayment")
    Observable<BaseResponse> cancelThePayment(@Query("orderId") int orderID, @Query("userId") String userId);


    @GET("app/openShopOrderApi/getUserOrderStateNum")
    Observable<BaseObjectResponse<UserOrderStateNumBean>> getUserOrderStateNum(@Query("courseId") String courseId, @Query("userId") String userId);

    @GET("app/shopCommentLikeRecord/likeCommentOrCancel")
    Observable<BaseResponse> updateCommentLike(@Query("id") String id, @Query("userId") String userId);

    @GET("app/shop/getShopProductList")
    Observable<BaseObjectResponse<ShopBooksInfoBean>> queryShopBooksList(
            @Query("courseId") String courseId, @Query("keyWord") String keyWord,
            @Query("sort") int sort, @Query("topOrDown") boolean topOrDown,
            @Query("majorId") int majorId, @Query("subCourseId") int subCourseId,
            @Query("pageCurrent") int pageCurrent, @Query("pageSize") int pageSize
    );

    @GET("app/shop/getShopProductList")
    Observable<BaseObjectResponse<ShopBooksInfoBean>> queryShopBooksList(@QueryMap Map<String, Object> params);

    /**
     * Declared as a Single with Integer paging, so EduolServer passes its int page values boxed.
     */
    @GET("app/shopComment/getCommentByShopProductId")
    Single<BaseObjectResponse<ShopCommentBean>> queryShopCommentList(@Query("id") String id, @Query("pageCurrent") Integer pageCurrent, @Query("pageSize") Integer pageSize, @Query("userId") String userId);

    @GET("app/shop/getShopDetailsById")
    Observable<BaseObjectResponse<ShopBookDetailInfo>> queryShopBookDetail(@Query("id") String id, @Query("flag") Integer flag, @Query("pageCurrent") Integer pageCurrent, @Query("pageSize") Integer pageSize);


    /**
     * WeChat payment with its paySource key declared last. The map overload below posts to the
     * same route and adds nothing of its own.
     */
    @POST("app/bookcity/weixin/pay/toPayByUserId")
    Observable<BaseObjectResponse<WechatPayBean>> queryBooksWechatPay(@Query("recipientName") String recipientName, @Query("recipientPhone") String phone,
                                                                      @Query("account") String account, @Query("orderID") String orderID, @Query("itemsId") String itemsId,
                                                                      @Query("courseId") String courseId, @Query("kcname") String kcname, @Query("xkwMoney") String xkwMoney,
                                                                      @Query("appTag") String appTag, @Query("address") String address, @Query("price") String price,
                                                                      @Query("userId") String userId, @Query("paySource") String paySource);

    @POST("app/bookcity/weixin/pay/toPayByUserId")
    Observable<BaseObjectResponse<WechatPayBean>> queryBooksWechatPay(@QueryMap Map<String, Object> params);

    @POST("app/bookcity/alipay/toPay")
    Observable<BaseObjectResponse<String>> queryBooksAliPay(@Query("recipientName") String recipientName, @Query("recipientPhone") String recipientPhone,
                                                            @Query("account") String account, @Query("orderID") String orderID,
                                                            @Query("itemsId") String itemsId, @Query("courseId") String courseId,
                                                            @Query("kcname") String kcname, @Query("xkwMoney") String xkwMoney,
                                                            @Query("address") String address, @Query("price") String price,
                                                            @Query("userId") String userId, @Query("paySource") String paySource,
                                                            @Query("appTag") String appTag);

    @POST("app/bookcity/alipay/toPay")
    Observable<BaseObjectResponse<String>> queryBooksAliPay(@QueryMap Map<String, Object> params);

}
