/*
 * Callback that takes no arguments and returns nothing, fired through onCallBack.
 */
package com.dalsarex.eduol.widget;

/**
 * 无参回调
 */
public interface SimpleCallBack {
    void onCallBack();
}
