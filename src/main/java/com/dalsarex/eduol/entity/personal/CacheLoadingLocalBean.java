/*
 * Carries one cache entry together with a speed text and two size numbers, as plain fields with
 * getters and setters and no computation. The cache entry's accessors use the property name
 * videoCache, not the field name.
 */
package com.dalsarex.eduol.entity.personal;

import com.dalsarex.eduol.db.table.VideoCacheT;

public class CacheLoadingLocalBean {

    private VideoCacheT videoCacheT;

    private String networkSpeed;

    /**
     * Holds whatever value a caller sets; nothing here relates it to totalSize or keeps it within
     * that total.
     */
    private double currentSize;

    private double totalSize;


    public VideoCacheT getVideoCache() {
        return videoCacheT;
    }

    public void setVideoCache(VideoCacheT videoCacheT) {
        this.videoCacheT = videoCacheT;
    }

    public String getNetworkSpeed() {
        return networkSpeed;
    }

    public void setNetworkSpeed(String networkSpeed) {
        this.networkSpeed = networkSpeed;
    }

    public double getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(double currentSize) {
        this.currentSize = currentSize;
    }

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double totalSize) {
        this.totalSize = totalSize;
    }
}
