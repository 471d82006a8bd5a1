/*
 * Gson-parsed response envelope: the code and msg decide success, V carries the payload, and data
 * holds the raw field.
 */
package com.taltevan.base.http;

/**
 * 接口返回的数据外壳: code 1 为成功, V 为数据; data 为加密前的原始返回里的密文.
 */
public class BaseResponseData<T> {
    private int code;
    private String msg;
    private T V;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getV() {
        return V;
    }

    public Object getData() {
        return data;
    }
}
