/*
 * News list response: a status string S and a list of VBean, each wrapping a list of
 * PostsLocalBean entries under newsList.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯列表
 */
public class CounselRsBean implements Serializable {
    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private List<PostsLocalBean> newsList;

        public List<PostsLocalBean> getNewsList() {
            return newsList;
        }
    }
}
