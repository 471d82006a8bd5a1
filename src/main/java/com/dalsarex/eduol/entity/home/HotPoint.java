/*
 * Read-only hot item with a boxed id, a title, a url and a create_time. Each field is exposed only
 * through a getter, and id reads null when it is absent.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 热点
 */
public class HotPoint implements Serializable {
    private Integer id;
    private String title;
    private String url;
    private String create_time;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCreate_time() {
        return create_time;
    }
}
