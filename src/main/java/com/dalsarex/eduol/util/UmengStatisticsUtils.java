/*
 * Sends analytics events through MobclickAgent, always attributed to whichever activity
 * ActivityManager reports as current; one overload tags the event as a click, the other forwards
 * the caller's own parameter map.
 */
package com.dalsarex.eduol.util;

import com.taltevan.base.util.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengStatisticsUtils {
    /**
     * 点击通用事件
     * @param ID  事件id
     */
    public static void pushClickEvent(String ID) {
        // A new map on each call keeps the fixed eventType entry from leaking between events.
        Map<String, Object> map = new HashMap<>();
        map.put("eventType", "点击事件");
        MobclickAgent.onEventObject(ActivityManager.getAppManager().currentActivity(), ID, map);
    }

    /**
     * 自定义事件
     * @param ID  事件id
     * @param map map数据  key 参数名称，value参数值
     */
    public static void pushClickEvent(String ID, Map<String, Object> map) {
        MobclickAgent.onEventObject(ActivityManager.getAppManager().currentActivity(), ID, map);
    }
}
