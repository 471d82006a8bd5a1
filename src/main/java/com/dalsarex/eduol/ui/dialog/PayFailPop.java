/*
 * Centered popup shown after a failed payment. Both cancel controls only close it. Both apply
 * controls close it and then call the listener passed to the constructor. Text given through
 * setTitle replaces the label of the text apply control. The size caps let the popup span the full
 * window width and screen height.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.StringUtils;

public class PayFailPop extends CenterPopupView {

    private String title;
    private Context mContext;
    private OnApplyListener onApplyListener;

    public PayFailPop(Context context, OnApplyListener onApplyListener) {
        super(context);
        mContext = context;
        this.onApplyListener = onApplyListener;
    }

    /**
     * Returns this, so it can be chained before the popup is shown. It only has an effect if
     * called before onCreate, because the label is read there once. Null or empty text keeps the
     * layout's own label.
     */
    public PayFailPop setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView rtv_apply = findViewById(R.id.rtv_apply);
        Button btn_apply = findViewById(R.id.btn_apply);
        findViewById(R.id.rtv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        // The popup is dismissed before the listener runs, so the listener can open another screen
        // without this popup still on top. The listener is called without a null check, so one
        // must be supplied.
        rtv_apply.setOnClickListener(v -> {
            dismiss();
            onApplyListener.onApply();
        });
        btn_apply.setOnClickListener(v -> {
            dismiss();
            onApplyListener.onApply();
        });
        if (!StringUtils.isEmpty(title)) {
            rtv_apply.setText(title);
        }
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getScreenHeight(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_pay_fail;
    }

    public interface OnApplyListener {
        void onApply();
    }
}
