/*
 * Serializable holder for an article search response: a string S and a V wrapper whose rows list
 * carries PostsLocalBean items. No setter or constructor assigns them, so any level may be null.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.PostsLocalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯搜索结果
 */
public class CounselResultRsBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private List<PostsLocalBean> rows;

        public List<PostsLocalBean> getRows() {
            return rows;
        }
    }
}
