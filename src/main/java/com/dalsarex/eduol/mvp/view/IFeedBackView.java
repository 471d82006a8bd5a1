/*
 * Declares the callbacks FeedBackPresenter uses to report image upload, video upload and feedback
 * submission. Each is an empty default, so a view overrides only what it handles.
 */
package com.dalsarex.eduol.mvp.view;

import com.taltevan.base.common.IBaseView;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;

public interface IFeedBackView extends IBaseView {

    // 上传图片 成功
    default void upLoadImageSucc(UploadPhotoBean data) {
    }

    ;

    // 上传图片 失败
    default void upLoadImageFail(String msg, int code) {
    }

    ;

    // 上传视频 成功
    default void upLoadVideoSucc(String data) {
    }

    ;

    // 上传视频 失败
    default void upLoadVideoFail(String msg, int code) {
    }

    ;
    // 提交反馈 成功
    default void commitFeedBackSucc(String data) {
    }

    ;

    // 提交反馈 失败
    default void commitFeedBackFail(String msg, int code) {
    }

    ;


}
