/*
 * Declares one Retrofit endpoint that posts the yzb login, sending each map entry as a URL query
 * parameter and emitting the BaseResponse-wrapped result as an Observable.
 */
package com.dalsarex.eduol.http.api;

import com.dalsarex.eduol.ui.activity.work.YZBUserLoginRsBean;
import com.dalsarex.eduol.ui.activity.work.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EmploymentService {

    /**
     * yzb登录
     */
    @POST("/app/yzb/yzbUserLogin.todo")
    Observable<BaseResponse<YZBUserLoginRsBean>> yzbUserLogin(@QueryMap Map<String, String> map);

}
