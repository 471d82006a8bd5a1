/*
 * Holds rows of article entries, each with a title, thumbnail URL, update time, link and digest,
 * all as strings. Unlike the S/V result beans, rows sits at the top level. update_time is kept as
 * text, so any date handling falls to the reader.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 公众号素材(自考资讯)列表
 */
public class ZKMessageRsBean implements Serializable {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String title;
        private String thumb_url;
        private String update_time;
        private String url;
        private String digest;

        public String getTitle() {
            return title;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUrl() {
            return url;
        }

        public String getDigest() {
            return digest;
        }
    }
}
