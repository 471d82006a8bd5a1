/*
 * Sends a feedback screen's requests through a FeedBackModel and reports each outcome to an
 * IFeedBackView. Each public method hands its argument to the model and subscribes to the returned
 * stream with a CommonSubscriber. That subscriber calls the view's matching success or failure
 * method. The constructor creates the model and pairs it with the view through initPresenter,
 * which sets mModel and mView before any method here uses them.
 */
package com.dalsarex.eduol.mvp.presenter;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;
import com.dalsarex.eduol.mvp.model.FeedBackModel;
import com.dalsarex.eduol.mvp.view.IFeedBackView;

import java.util.Map;

import okhttp3.MultipartBody;

public class FeedBackPresenter extends BasePresenter<FeedBackModel,IFeedBackView> {
    public FeedBackPresenter(IFeedBackView mView) {
        initPresenter(mView,new FeedBackModel());
    }

    /**
     * 上传图片
     */
    public void uploadImage(MultipartBody.Part body) {
        // subscribeWith returns the same subscriber, and addSubscribe receives it. The view gets
        // only the message and code; the isNetError flag goes no further than this subscriber.
        addSubscribe(mModel.upLoadImage(body).subscribeWith(new CommonSubscriber<UploadPhotoBean>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.upLoadImageFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(UploadPhotoBean msg) {
                mView.upLoadImageSucc(msg);
            }

        }));
    }
    /**
     * 上传视频
     */
    public void uploadVideo(MultipartBody.Part body) {
        addSubscribe(mModel.upLoadVideo(body).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.upLoadVideoFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String msg) {
                mView.upLoadVideoSucc(msg);
            }

        }));
    }


    /**
     * 提交反馈
     */

    public void commitFeedBack( Map<String, String> body) {
        // The map goes to the model unchanged, because the presenter adds no keys of its own.
        addSubscribe(mModel.commitFeedBack(body).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                mView.commitFeedBackFail(errorMsg, code);
            }

            @Override
            protected void onSuccess(String msg) {
                mView.commitFeedBackSucc(msg);
            }

        }));

    }
}
