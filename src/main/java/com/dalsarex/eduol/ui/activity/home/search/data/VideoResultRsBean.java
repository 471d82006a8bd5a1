/*
 * Holds a reply of two strings, S and msg, plus a list of PostsLocalBean in V; all three stay null
 * until set, so a reader of V must allow for null as well as an empty list.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.PostsLocalBean;
import java.io.Serializable;
import java.util.List;

public class VideoResultRsBean implements Serializable {

    private String S;
    private String msg;
    private List<PostsLocalBean> V;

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

    public List<PostsLocalBean> getV() {
        return V;
    }

    public void setV(List<PostsLocalBean> V) {
        this.V = V;
    }
}
