/*
 * File entry with a download path and a full download link, both read-only strings.
 */
package com.dalsarex.eduol.entity.course;

import java.io.Serializable;

/**
 * 直播课表 / 资料文件
 */
public class LiveClassBean implements Serializable {
    private String downUrl;
    private String fullDownUrl;

    public String getDownUrl() {
        return downUrl;
    }

    public String getFullDownUrl() {
        return fullDownUrl;
    }
}
