package com.taltevan.base.http;

/**
 * 样例接口 SampleApi 的返回体
 */
public class ResponseData<T> {
}
