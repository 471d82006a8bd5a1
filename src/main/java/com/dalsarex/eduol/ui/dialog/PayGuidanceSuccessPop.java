/*
 * A centred XPopup view built from the layout that getImplLayoutId returns. That layout must
 * contain iv_close, because onCreate wires that icon to dismiss the popup.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;

/**
 * 论文指导解锁成功提示
 */
public class PayGuidanceSuccessPop extends CenterPopupView {

    public PayGuidanceSuccessPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_pay_guidance_success;
    }
}
