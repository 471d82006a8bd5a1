/*
 * Event carrying one success flag, fixed when the event is built.
 */
package com.dalsarex.eduol.entity.event;

/**
 * 抖音授权(绑定)结果
 */
public class DouYinAuthEvent {
    private boolean success;

    public DouYinAuthEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
