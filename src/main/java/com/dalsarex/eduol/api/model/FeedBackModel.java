/*
 * Sends user feedback: image and video parts are uploaded separately as multipart bodies, and the
 * text form is submitted as a map. Each method creates an Api proxy from RetrofitFactory and
 * composes an RxSchedulerHepler transformer. The class holds no state, so it enforces no order
 * between the uploads and the final submission.
 */
package com.dalsarex.eduol.api.model;

import com.taltevan.base.common.BaseModel;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.dalsarex.eduol.api.Api;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

public class FeedBackModel extends BaseModel {

    /**
     * 上传图片
     */
    public Flowable<UploadPhotoBean> upLoadImage(MultipartBody.Part body) {
        // The image part goes to uploadFeedbackNoLogin, and the reply becomes an UploadPhotoBean.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .uploadFeedbackNoLogin(body)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 上传视频
     */
    public Flowable<String> upLoadVideo(MultipartBody.Part body) {
        // The video reply is typed String and passes through the default handleResult.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .uploadFeedBackVideo(body)
                .compose(RxSchedulerHepler.handleResult());
    }

    /**
     * 最后提交提交反馈
     */
    public Flowable<String> commitFeedBack(Map<String, String> map) {
        // The final form map goes to recoveryQuestionNoLoginNew, and its reply comes back through
        // handleStringResult.
        return RetrofitFactory.getRetrofit().create(Api.class)
                .recoveryQuestionNoLoginNew (map)
                .compose(RxSchedulerHepler.handleStringResult());
    }

}
