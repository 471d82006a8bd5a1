// Stand-in for JPush's JPushInterface: no push service is reached here; tag and alias settings are answered as failed.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /**
     * A failure that is not 6002 (timeout), on which the callers retry every minute.
     */
    private static final int CODE_NO_SERVICE = 6001;

    /**
     * There is no push service to start.
     */
    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) callback.gotResult(CODE_NO_SERVICE, alias, tags);
    }
}
