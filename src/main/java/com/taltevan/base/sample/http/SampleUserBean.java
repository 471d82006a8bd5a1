package com.taltevan.base.sample.http;

/**
 * 样例登录返回的用户
 */
public class SampleUserBean {
}
