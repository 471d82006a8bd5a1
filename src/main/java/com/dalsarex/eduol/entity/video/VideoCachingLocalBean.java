/*
 * Serializable list-item state for a local video cache entry, combining a checked flag, a network
 * speed text, current and total sizes, and the VideoCacheT row it describes.
 */
package com.dalsarex.eduol.entity.video;

import com.dalsarex.eduol.db.table.VideoCacheT;

import java.io.Serializable;

public class VideoCachingLocalBean implements Serializable{
    private boolean isChecked=false;
    private String networkSpeed;
    /**
     * Sizes are doubles with no unit fixed here and no check that currentSize stays within
     * totalSize; a ratio of the two needs a guard for a totalSize of 0.0.
     */
    private double currentSize;
    private double totalSize;
    private VideoCacheT videoCache;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public VideoCacheT getVideoCache() {
        return videoCache;
    }

    public void setVideoCache(VideoCacheT videoCache) {
        this.videoCache = videoCache;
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
