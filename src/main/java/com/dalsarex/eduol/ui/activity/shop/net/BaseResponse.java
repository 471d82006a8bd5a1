/*
 * Status envelope shared by shop responses. A missing status stays 0, so it counts as neither
 * success nor token expiry.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

/**
 * 商城接口的返回体：status 为 200 表示成功，msg 为提示信息
 */
public class BaseResponse {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    /**
     * 1001 表示 token 已过期
     */
    public boolean isTokenExpired() {
        return status == 1001;
    }
}
