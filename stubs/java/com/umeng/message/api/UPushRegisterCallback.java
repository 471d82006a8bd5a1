// Stand-in for Umeng push 6.2+'s UPushRegisterCallback.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
