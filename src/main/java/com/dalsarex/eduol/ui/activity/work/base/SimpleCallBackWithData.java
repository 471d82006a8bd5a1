/*
 * Single-method callback that passes one value of type T back to the caller.
 */
package com.dalsarex.eduol.ui.activity.work.base;

public interface SimpleCallBackWithData<T> {
    void onCallBack(T data);
}
