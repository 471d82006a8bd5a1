/*
 * Sends user feedback. Image and video files go up as single multipart parts, and the feedback
 * form map goes to the no-login recovery endpoint, whose reply is read as a raw String via
 * handleStringResult().
 */
package com.dalsarex.eduol.mvp.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;
import com.dalsarex.eduol.mvp.Api;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

public class FeedBackModel extends BaseModel {

    public Flowable<UploadPhotoBean> upLoadImage(MultipartBody.Part requestData) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .uploadFeedbackNoLogin(requestData)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * Returns String yet composes with handleResult(), unlike commitFeedBack, so the two String
     * results pass through different transformers.
     */
    public Flowable<String> upLoadVideo(MultipartBody.Part requestData) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .uploadFeedBackVideo(requestData)
                .compose(RxSchedulerHepler.handleResult());
    }

    public Flowable<String> commitFeedBack(Map<String, String> requestData) {
        return RetrofitFactory.getRetrofit().create(Api.class)
                .recoveryQuestionNoLoginNew(requestData)
                .compose(RxSchedulerHepler.handleStringResult());
    }
}
