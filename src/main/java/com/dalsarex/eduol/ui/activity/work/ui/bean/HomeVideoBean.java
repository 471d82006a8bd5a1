/*
 * Read-only course record that exposes only a picture URL and is filled by deserialization.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 岗位详情里推荐的课程
 */
public class HomeVideoBean implements Serializable {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
