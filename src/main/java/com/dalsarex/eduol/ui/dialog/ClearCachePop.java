/*
 * Shows a centered confirmation popup for clearing the cache. The confirm button calls
 * `onClearCache` on the listener and then closes the popup, while the close icon only closes it.
 * The constructor must supply the listener, because the confirm path calls it without a null
 * check.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;

public class ClearCachePop extends CenterPopupView {

    private Context mContext;
    private ImageView ivDismiss;
    private TextView rtvConfirm;
    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Context context, OnClearCacheListener onClearCacheListener) {
        super(context);
        this.mContext = context;
        this.onClearCacheListener = onClearCacheListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivDismiss = findViewById(R.id.iv_clear_cache_dismiss);
        rtvConfirm = findViewById(R.id.rtv_clear_cache_confirm);
        ivDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rtvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss call, while the popup is still showing.
                onClearCacheListener.onClearCache();
                dismiss();
            }
        });
    }

    public interface OnClearCacheListener {
        void onClearCache();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_clear_cache_pop;
    }
}
