/*
 * Holder for report or block options: a string S plus a V list of id and name pairs. The id is a
 * boxed Integer, so it is null when the data leaves it out.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import java.io.Serializable;
import java.util.List;

/**
 * 举报 / 屏蔽选项，成功后缓存
 */
public class ReportBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
