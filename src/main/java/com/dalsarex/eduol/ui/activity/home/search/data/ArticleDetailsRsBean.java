/*
 * Holds a reply of two strings, S and msg, and one PostsLocalBean in V; each getter returns its
 * field as stored, and each field is null until its setter runs.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.PostsLocalBean;

public class ArticleDetailsRsBean{

    private String S;
    private PostsLocalBean V;
    private String msg;

    public PostsLocalBean getV() {
        return V;
    }

    public void setV(PostsLocalBean V) {
        this.V = V;
    }

    public String getS() {
        return S;
    }

    public void setS(String S) {
        this.S = S;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
