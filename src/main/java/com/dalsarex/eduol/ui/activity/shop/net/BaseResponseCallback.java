/*
 * Callback for requests that return one object: success gives the result, and failure gives a
 * message and a code.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

public interface BaseResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(String e,int errorCode);
}
