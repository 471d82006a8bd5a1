/*
 * Declares the employment login call served from ApiConstants.YZB_BASE_URL.
 */
package com.dalsarex.eduol.remote.api;

import com.dalsarex.eduol.ui.activity.work.base.BaseResponse;
import com.dalsarex.eduol.ui.activity.work.YZBUserLoginRsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EmploymentService {


    /**
     * Each map entry becomes a query parameter on the POST; the leading slash resolves the path
     * from the host root.
     */
    @POST("/app/yzb/yzbUserLogin.todo")
    Observable<BaseResponse<YZBUserLoginRsBean>> yzbUserLogin(@QueryMap  Map<String,String> map);



}
