package com.taltevan.base.sample.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.taltevan.base.R;

/**
 * 加载状态
 */

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_loading;
    }

    /**
     * 加载状态下不响应点击事件
     *
     * @param context 上下文
     * @param view    当前View
     * @return 是否响应点击事件  true不响应 false响应
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true swallows taps, so a load already in progress is not restarted from this
        // view.
        return true;
    }

}
