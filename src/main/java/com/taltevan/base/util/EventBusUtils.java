/*
 * Posts MessageEvent objects to the default EventBus.
 */
package com.taltevan.base.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void sendEvent(MessageEvent event) {
        EventBus.getDefault().post(event);
    }
}
