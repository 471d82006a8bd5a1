/*
 * Drives the feedback screen. Each public method takes a Flowable from FeedBackModel, subscribes a
 * CommonSubscriber to it and registers that subscription with addSubscribe. It then reports the
 * outcome to IFeedBackView through a dedicated success and failure callback pair. The two uploads
 * take a multipart file part, while the final submission takes an option map.
 */
package com.dalsarex.eduol.api.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.dalsarex.eduol.api.model.FeedBackModel;
import com.dalsarex.eduol.api.view.IFeedBackView;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;

import java.util.Map;

import okhttp3.MultipartBody;

public class FeedBackPresenter extends BasePresenter<FeedBackModel, IFeedBackView> {

    /**
     * Binds the view and a new FeedBackModel to the inherited mView and mModel fields, which every
     * method below dereferences.
     */
    public FeedBackPresenter(IFeedBackView mView) {
        initPresenter(mView, new FeedBackModel());
    }

    /**
     * The upload result arrives as an UploadPhotoBean; on failure only the message and code reach
     * upLoadImageFail.
     */
    @SuppressLint("CheckResult")
    public void uploadImage(MultipartBody.Part file) {
        addSubscribe(mModel.upLoadImage(file).subscribeWith(new CommonSubscriber<UploadPhotoBean>() {
            @Override
            protected void onSuccess(UploadPhotoBean photoBean) {
                mView.upLoadImageSucc(photoBean);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.upLoadImageFail(error, errorCode);
            }
        }));
    }

    /**
     * Unlike image uploads, the video upload yields a plain String. The onSuccess parameter is
     * named photoBean but holds that string.
     */
    @SuppressLint("CheckResult")
    public void uploadVideo(MultipartBody.Part file) {
        addSubscribe(mModel.upLoadVideo(file).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String photoBean) {
                mView.upLoadVideoSucc(photoBean);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.upLoadVideoFail(error, errorCode);
            }
        }));
    }

    /**
     * Submits the option map as given; the String reply goes to commitFeedBackSucc.
     */
    @SuppressLint("CheckResult")
    public void commitFeedBack(Map<String, String> options) {
        addSubscribe(mModel.commitFeedBack(options).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String photoBean) {
                mView.commitFeedBackSucc(photoBean);
            }

            @Override
            protected void onFail(String error, int errorCode, boolean netError) {
                mView.commitFeedBackFail(error, errorCode);
            }
        }));
    }
}
