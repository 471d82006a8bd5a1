/*
 * Generic envelope for job and shop API replies, read through getters: a status code, a message
 * and the payload.
 */
package com.dalsarex.eduol.ui.activity.work.base;

/**
 * 岗位/商城接口的返回体: code 200 为成功, data 为数据.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
