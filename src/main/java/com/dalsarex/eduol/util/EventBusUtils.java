/*
 * Wraps registration on the default EventBus, so a repeated register or unregister call for one
 * subscriber does nothing instead of failing.
 */
package com.dalsarex.eduol.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册、注销；sendEvent 在基础库的 EventBusUtils
 */
public class EventBusUtils extends com.taltevan.base.util.EventBusUtils {

    // 已注册的不再注册，否则 EventBus 会抛异常
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Unregistering an object that was never registered is skipped.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
