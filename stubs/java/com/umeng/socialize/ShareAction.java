// Stand-in for Umeng Share's ShareAction: no share SDK is built in, so a share starts and then fails with the reason.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Every share ends in onError and never in onResult or onCancel, unlike Umeng, which opens the
     * platform to share.
     */
    public void share() {
        if (mListener == null) return;
        mListener.onStart(mPlatform);
        boolean installed = UMShareAPI.get(mActivity).isInstall(mActivity, mPlatform);
        mListener.onError(mPlatform, new Throwable(installed ? "未接入分享组件" : "没有安装应用"));
    }
}
