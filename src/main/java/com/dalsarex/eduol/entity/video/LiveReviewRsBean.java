/*
 * Only the nested VBean carries data: an id, a name and a list of Video. Serializing a VBean needs
 * Video to be Serializable too.
 */
package com.dalsarex.eduol.entity.video;

import java.io.Serializable;
import java.util.List;

/**
 * 直播回顾
 */
public class LiveReviewRsBean implements Serializable {

    public static class VBean implements Serializable {
        private Integer id;
        private String name;
        private List<Video> videos;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Video> getVideos() {
            return videos;
        }
    }
}
