/*
 * Declares feedback view hooks with empty default bodies: a success and a failure method each for
 * submitting feedback, uploading an image and uploading a video. Only the image upload succeeds
 * with a bean.
 */
package com.dalsarex.eduol.api.view;

import com.taltevan.base.common.IBaseView;
import com.dalsarex.eduol.entity.personal.UploadPhotoBean;

public interface IFeedBackView extends IBaseView {

    /**
     * 提交反馈
     */
    default void commitFeedBackSucc(String value) {
    }

    default void commitFeedBackFail(String msg, int code) {
    }

    /**
     * 上传图片
     */
    default void upLoadImageSucc(UploadPhotoBean value) {
    }

    default void upLoadImageFail(String msg, int code) {
    }

    /**
     * 上传视频
     */
    default void upLoadVideoSucc(String value) {
    }

    default void upLoadVideoFail(String msg, int code) {
    }


}
