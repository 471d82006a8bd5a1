/*
 * An EventBus payload: subscribers check the type string, and can read an optional raw map and an
 * optional value.
 */
package com.taltevan.base.util;

import java.util.Map;

/**
 * EventBus 事件：类型 + 可选的数据 map
 */
public class MessageEvent {
    private String eventType;
    private Map eventMap;
    private String value;

    public MessageEvent(String eventType) {
        this.eventType = eventType;
    }

    public MessageEvent(String eventType, Map eventMap) {
        this.eventType = eventType;
        this.eventMap = eventMap;
    }

    public String getEventType() {
        return eventType;
    }

    public Map getEventMap() {
        return eventMap;
    }

    /**
     * Returns this so the value can be set in the same expression that builds the event, as in new
     * MessageEvent(type).setValue(v).
     */
    public MessageEvent setValue(String value) {
        this.value = value;
        return this;
    }
}
