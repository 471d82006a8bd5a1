/*
 * Gson-parsed envelope with code, msg and a typed data payload, unwrapped by CkRxSchedulerHepler.
 */
package com.taltevan.base.http;

/**
 * CkApi 接口的返回体：code、msg 与数据 data
 */
public class CkResponseData<T> {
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
