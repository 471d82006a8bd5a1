/*
 * Callbacks for the resume-editing screen. They come in success and failure pairs for loading the
 * resume, saving it, uploading an image, querying certificates, deleting an experience and listing
 * job intentions. Every method has an empty default body, so a screen overrides only the pairs it
 * uses. Each failure callback receives the server message and code.
 */
package com.dalsarex.eduol.ui.activity.work.iview;

import com.taltevan.base.common.IBaseView;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ImageUploadBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeCertificateInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeInfoBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeIntentionInfo;

import java.util.List;

/**
 * 编辑简历页面的回调；都有空的默认实现，页面只实现自己用到的
 */
public interface IPersonalEditResumeView extends IBaseView {
    default void onResumeInfoSuccess(ResumeInfoBean bean) {
    }

    default void onResumeInfoFailure(String msg, int code) {
    }

    default void onUpdateResumeSuccess(String msg) {
    }

    default void onUpdateResumeFailure(String msg, int code) {
    }

    default void onUploadSuccess(ImageUploadBean bean) {
    }

    default void onUploadFailure(String msg, int code) {
    }

    default void queryCertificateSuccess(List<ResumeCertificateInfo> info) {
    }

    default void queryCertificateFailure(String msg, int code) {
    }

    default void onDeleteExperienceSuccess(String msg) {
    }

    default void onDeleteExperienceFailure(String msg, int code) {
    }

    default void onSelectWantListSuccess(List<ResumeIntentionInfo> data) {
    }

    default void onSelectWantListFailure(String msg, int code) {
    }
}
