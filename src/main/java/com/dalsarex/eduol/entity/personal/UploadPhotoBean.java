/*
 * Holds two image URL strings. Both getters turn a null field into an empty string, so callers can
 * use the result without a null check, while the setters still store null as given.
 */
package com.dalsarex.eduol.entity.personal;

public class UploadPhotoBean {

    private String smalImageUrl;
    private String bigImageUrl;

    public String getSmalImageUrl() {
        return smalImageUrl == null ? "" : smalImageUrl;
    }

    public void setSmalImageUrl(String smalImageUrl) {
        this.smalImageUrl = smalImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl == null ? "" : bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
