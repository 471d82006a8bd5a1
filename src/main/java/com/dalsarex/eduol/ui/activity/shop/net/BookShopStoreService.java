/*
 * A Retrofit interface for shop recommendations and refund requests without login. Every method is
 * an HTTP GET with query parameters and returns a Call, so the caller must execute or enqueue it.
 * Nothing here uses RxJava.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import com.dalsarex.eduol.ui.activity.shop.bean.PostRefundInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.RecommendProductListBean;
import com.dalsarex.eduol.ui.activity.shop.bean.RefundDetailsBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BookShopStoreService {

    @GET("app/shop/getRecommendProductList")
    Call<RecommendProductListBean> getRecommendProductList(@Query("type") int type);

    /**
     * Sends the refund request as five GET query parameters, which Retrofit URL-encodes; a null
     * value leaves its parameter out.
     */
    @GET("app/orderRefund/addRefundNoLogin")
    Call<PostRefundInfoBean> getPostRefundInfo(@Query("account") String account, @Query("orderId") String orderId, @Query("refundWhy") String refundWhy, @Query("refundExplain") String refundExplain, @Query("refundImgUrls") String refundImgUrls);

    @GET("app/orderRefund/getRefundInfoNoLogin")
    Call<RefundDetailsBean> getPostRefunnDetails(@Query("orderId") String orderId);

    /**
     * Cancelling returns the same response type as submitting a refund.
     */
    @GET("app/orderRefund/userCancelRefundNoLogin")
    Call<PostRefundInfoBean> getCancelRefund(@Query("orderId") String orderId);
}
