// Stand-in for Umeng push 6.2+'s UPushAliasCallback.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean success, String message);
}
