/*
 * Reply with no payload; both fields are read-only strings and null when absent.
 */
package com.dalsarex.eduol.entity.home;

import java.io.Serializable;

/**
 * 无数据的返回：S 为状态，msg 为提示
 */
public class CommonNoDataRsBean implements Serializable {
    private String S;
    private String msg;

    public String getS() {
        return S;
    }

    public String getMsg() {
        return msg;
    }
}
