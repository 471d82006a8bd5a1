/*
 * Shows a centered two-button popup: cancel dismisses it, and confirm runs the listener passed to
 * the constructor.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

/**
 * 一个有确定取消按钮的dialog
 */
public class DefaultDialog extends CenterPopupView {

    private View.OnClickListener onClickListener;


    public DefaultDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_default_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RTextView tvFalse = findViewById(R.id.tv_false);
        RTextView tvTrue = findViewById(R.id.tv_true);
        tvFalse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not dismiss, so the caller's listener must close the dialog itself if
        // needed. A null listener leaves confirm inert.
        tvTrue.setOnClickListener(onClickListener);
    }


}
