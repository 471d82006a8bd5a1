/*
 * Two callbacks with no arguments report a login outcome as success or failure.
 */
package com.dalsarex.eduol.util.listener;

/**
 * 静默登录的结果
 */
public interface OnLoginSuccessfulListener {
    void onSuccess();

    void onFail();
}
