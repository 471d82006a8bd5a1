/*
 * Shows the error layout and writes a message into its text view. The message is the given text,
 * an empty string when that text is null or empty, or a default retry prompt from the no-argument
 * constructor.
 */
package com.taltevan.base.sample.loadsir;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

/**
 * 错误视图
 */

public class ErrorCallback extends Callback {
    private String mErrorToast;

    public ErrorCallback(String errorToast) {
        mErrorToast = TextUtils.isEmpty(errorToast) ? "" : errorToast;
    }

    public ErrorCallback() {
        mErrorToast = "数据获取失败，点击重试";
    }

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_error;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        TextView tvError = view.findViewById(R.id.tv_error_text);
        tvError.setText(mErrorToast);
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // The text is set when the view is shown and again when a reload click fires.
        TextView tvError = view.findViewById(R.id.tv_error_text);
        tvError.setText(mErrorToast);
        // Returning false lets the reload click go on, unlike LoadingCallback, which returns true
        // to ignore it.
        return false;
    }
}
