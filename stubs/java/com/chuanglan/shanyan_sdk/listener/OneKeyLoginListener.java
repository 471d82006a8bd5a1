// Stand-in for the ShanYan SDK's OneKeyLoginListener: the answer to the login button.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
