// Stand-in for Phoenix's MediaEntity: one picked file, kept as a local copy (not compressed).
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {
    private final String localPath;
    private final String mimeType;

    public MediaEntity(String localPath, String mimeType) {
        this.localPath = localPath;
        this.mimeType = mimeType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
