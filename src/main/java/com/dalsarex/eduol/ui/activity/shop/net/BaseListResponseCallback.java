/*
 * Callback for requests that return a list: success gives the list, and failure gives a message
 * and a code.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

import java.util.List;

public interface BaseListResponseCallback<T> {
    void onSuccess(List<T> result);

    void onFailure(String e,int errorCode);
}
