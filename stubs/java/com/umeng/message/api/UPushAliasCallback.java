// Stand-in for Umeng push 6.2+'s UPushAliasCallback, missing from the served push 6.0.1: its alias callback under the newer name.
package com.umeng.message.api;

import com.umeng.message.UTrack;

public interface UPushAliasCallback extends UTrack.ICallBack {
}
