/*
 * Holds a reply of two strings, S and msg, and an int V that reads 0 until setV is called.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

public class PostsLikeRsBean {

    private String S;
    private int V;
    private String msg;

    public int getV() {
        return V;
    }

    public void setV(int V) {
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
