/*
 * Multi-image upload response. The field is named V in capitals, so the JSON key must match that
 * exact case to be filled.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import java.util.List;

/**
 * 多图上传的返回，每张图的地址在 V 的 linkimageUrl 中
 */
public class UploadPicturesRsBean {
    private List<VBean> V;

    public List<VBean> getV() {
        return V;
    }

    public static class VBean {
        private String linkimageUrl;

        public String getLinkimageUrl() {
            return linkimageUrl;
        }
    }
}
