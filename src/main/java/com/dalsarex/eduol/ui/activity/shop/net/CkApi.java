/*
 * A Retrofit interface for courses, article material and user-credit endpoints. Each method
 * returns a Flowable that emits a CkResponseData wrapper, so results can be chained with RxJava.
 * Most methods take a map that Retrofit encodes as URL query parameters, even on POST, so no
 * request body is sent. Retrofit rejects a null key or value in that map with an
 * IllegalArgumentException.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import com.taltevan.base.http.CkResponseData;
import com.dalsarex.eduol.entity.home.WeiXinMaterialInfo;
import com.dalsarex.eduol.ui.activity.personal.xb.CourseItemListData;
import com.dalsarex.eduol.ui.activity.personal.xb.CourseListData;
import com.dalsarex.eduol.ui.activity.personal.xb.RecordsBean;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterData;
import com.dalsarex.eduol.ui.activity.personal.xb.XBDetailData;
import com.dalsarex.eduol.ui.activity.personal.xb.XBMoneyData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CkApi {
    /**
     * app/course/getCourseList
     */
    @POST("app/course/getCourseList")
    Flowable<CkResponseData<List<CourseListData>>> getCourseListData(@QueryMap Map<String, String> params);

    /**
     * The parameters travel in the URL query string, not in the POST body.
     */
    @POST("app/course/getCourseItemList")
    Flowable<CkResponseData<CourseItemListData>> getCourseItemListData(@QueryMap Map<String, String> params);

    /**
     * manager/article/getWeixinMaterialInfoNoLogin
     */
    @POST("manager/article/getWeixinMaterialInfoNoLogin")
    Flowable<CkResponseData<WeiXinMaterialInfo>> getWeixinMaterialInfoNoLogin(@QueryMap Map<String, String> params);

    /**
     * app/userCredit/getContinuous
     */
    @GET("app/userCredit/getContinuous")
    Flowable<CkResponseData<XBCenterData>> getSignInListData(@QueryMap Map<String, String> params);

    /**
     * Returns the balance data that the map's parameters select.
     */
    @GET("app/userCredit/getXkwMoney")
    Flowable<CkResponseData<XBMoneyData>> getXBMoneyData(@QueryMap Map<String, String> params);

    /**
     * app/userCredit/getSignIn
     */
    @GET("app/userCredit/getSignIn")
    Flowable<CkResponseData<String>> getSignInData(@QueryMap Map<String, String> params);

    /**
     * app/userCredit/getRecordListById
     */
    @POST("app/userCredit/getRecordListById")
    Flowable<CkResponseData<XBDetailData>> getXBDetailData(@QueryMap Map<String, String> params);

    /**
     * The order result arrives as a plain string inside the wrapper.
     */
    @POST("app/course/addOrder")
    Flowable<CkResponseData<String>> postConvertOrderData(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters; the endpoint decides which records to return.
     */
    @POST("app/course/getCourseItemListByCount")
    Flowable<CkResponseData<List<RecordsBean>>> getTopFourRecordsData();
}
