// Stand-in for Umeng analytics' MobclickAgent: counts events locally; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    public static final Map<String, Integer> EVENTS = new HashMap<>();

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        EVENTS.merge(eventId, 1, Integer::sum);
    }
}
