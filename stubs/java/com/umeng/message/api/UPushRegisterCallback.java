// Stand-in for Umeng push 6.2+'s UPushRegisterCallback, missing from the served push 6.0.1: its register callback under the newer name.
package com.umeng.message.api;

import com.umeng.message.IUmengRegisterCallback;

public interface UPushRegisterCallback extends IUmengRegisterCallback {
}
