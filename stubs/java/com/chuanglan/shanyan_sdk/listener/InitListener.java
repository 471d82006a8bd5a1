// Stand-in for the ShanYan SDK's InitListener: the answer to starting the SDK.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
