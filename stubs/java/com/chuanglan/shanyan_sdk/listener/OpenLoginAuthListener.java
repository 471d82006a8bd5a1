// Stand-in for the ShanYan SDK's OpenLoginAuthListener: the answer to opening the authorization page.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
