/*
 * Read-only upload result, filled by deserialization and handed to the view by
 * PersonalEditResumePresenter.uploadImage.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 图片上传结果：不带域名的图片路径
 */
public class ImageUploadBean implements Serializable {
    private String picNoLinkUrl;

    public String getPicNoLinkUrl() {
        return picNoLinkUrl;
    }
}
