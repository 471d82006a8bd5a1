/*
 * Wraps a package-private list of HomeVideo, which stays null until setHomeVideoList is called.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

public class HomeVideoList implements Serializable {

    /**
     * 首页展示视频
     */
    List<HomeVideo> homeVideoList;

    public List<HomeVideo> getHomeVideoList() {
        return homeVideoList;
    }

    public void setHomeVideoList(List<HomeVideo> homeVideoList) {
        this.homeVideoList = homeVideoList;
    }
}
