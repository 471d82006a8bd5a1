/*
 * Small static helpers for request parameter maps, login state and division, which forward to
 * MyUtils, ACacheUtils, EventBus and EduolGetUtil.
 */
package com.dalsarex.eduol.util;

import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.taltevan.base.util.MessageEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数、登录状态的小工具
 */
public class HaoOuBaUtils {

    // 一个键值的请求参数
    public static Map<String, String> stringToMap(String key, String value) {
        // Returns a mutable HashMap, so callers can add further parameters.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static boolean isLogin() {
        return MyUtils.isLogin();
    }

    // 清掉本地账号并通知登录状态变化
    public static void loginOut() {
        ACacheUtils.getInstance().setAccount(null);
        // The event is sent only after the cached account is cleared, so subscribers run after
        // that step.
        EventBusUtils.sendEvent(new MessageEvent("LOGIN_STATE", null));
    }

    public static float divide(Object m1, Integer m2, int scale) {
        return EduolGetUtil.divide(m1, m2, scale);
    }
}
