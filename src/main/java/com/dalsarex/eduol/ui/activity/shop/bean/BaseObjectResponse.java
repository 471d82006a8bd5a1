/*
 * Adds a typed payload to the shared status/msg envelope; data is null when the body carries none.
 */
package com.dalsarex.eduol.ui.activity.shop.bean;

import com.dalsarex.eduol.ui.activity.shop.net.BaseResponse;

/**
 * 商城接口带数据的返回体，数据在 data 中
 */
public class BaseObjectResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
