// Stand-in for the ShanYan one-key login SDK's OneKeyLoginManager: no carrier service here, so every step reports failure and the callers fall back to the other logins.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /**
     * Any code but 1022 (number fetched) and 1000 (page opened) is a failure to the callers.
     */
    private static final int CODE_FAILED = 1023;
    private static final String NOT_AVAILABLE = "{\"innerDesc\":\"当前环境不支持一键登录\"}";
    private static final OneKeyLoginManager sInstance = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return sInstance;
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(CODE_FAILED, NOT_AVAILABLE);
    }

    /**
     * Styles the authorization page, which never opens here.
     */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_FAILED, NOT_AVAILABLE);
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(CODE_FAILED, NOT_AVAILABLE);
    }

    /**
     * No authorization page is ever open.
     */
    public void finishAuthActivity() {
    }
}
