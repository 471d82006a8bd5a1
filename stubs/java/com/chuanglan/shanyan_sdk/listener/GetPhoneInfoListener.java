// Stand-in for the ShanYan SDK's GetPhoneInfoListener: the answer to fetching the phone number.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
