/*
 * Has the same outer shape as the picture upload result, a String S and a nested VBean V, but here
 * VBean carries five string fields for the uploaded video: direction, videoUrl, linkUrl,
 * linkvideoUrl and linkvideoImgUrl.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

public class UploadVideoRsBean {

    private VBean V;
    private String S;

    public VBean getV() {
        return V;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    public String getS() {
        return S;
    }

    public void setS(String S) {
        this.S = S;
    }

    /**
     * Plain string holder: every field is null until its setter runs, and nothing is converted or
     * checked, so direction and the URLs come back exactly as stored.
     */
    public static class VBean {

        private String direction;
        private String linkvideoImgUrl;
        private String linkUrl;
        private String videoUrl;
        private String linkvideoUrl;

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getLinkvideoImgUrl() {
            return linkvideoImgUrl;
        }

        public void setLinkvideoImgUrl(String linkvideoImgUrl) {
            this.linkvideoImgUrl = linkvideoImgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getLinkvideoUrl() {
            return linkvideoUrl;
        }

        public void setLinkvideoUrl(String linkvideoUrl) {
            this.linkvideoUrl = linkvideoUrl;
        }
    }
}
