/*
 * Upload result holding a String S and a nested VBean V whose only field is imageUrl. Both stay
 * null until set, so getV().getImageUrl() throws when V was never filled.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

public class UploadPictureRsBean {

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

    public static class VBean {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
