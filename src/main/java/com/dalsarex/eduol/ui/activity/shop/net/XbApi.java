/*
 * Declares task-record endpoints. All are POSTs whose parameters go in the query string through
 * @QueryMap, and all reply with a Flowable of BaseResponseData. EduolServer.getUserTask uses the
 * task-list call.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import com.taltevan.base.http.BaseResponseData;
import com.dalsarex.eduol.ui.activity.personal.xb.TaskBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface XbApi {
    @POST("task/addUserCountTaskRecordNewNoLogin.do")
    Flowable<BaseResponseData<String>> addUserCountTaskRecordNewNoLogin(@QueryMap Map<String, Object> params);

    @POST("task/getUserTaskNoLogin.do")
    Flowable<BaseResponseData<List<TaskBean>>> getUserTask(@QueryMap Map<String, String> params);

    @POST("task/addUserTaskRecordNewNoLogin.do")
    Flowable<BaseResponseData<String>> addUserTaskRecordNewNoLogin(@QueryMap Map<String, Object> params);

}
