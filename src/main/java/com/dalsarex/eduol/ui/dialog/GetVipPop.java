/*
 * Centered XPopup dialog offering a free membership. The dismiss icon closes it, and the get
 * button forwards to the listener's getvip callback. The dialog can be as wide as the window.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalsarex.eduol.R;

/**
 * 免费领取会员弹窗展示
 */
public class GetVipPop extends CenterPopupView {
    private OnGetVipListener onGetVipListener;
    private Context mContext;

    private ImageView ivDismiss;
    private TextView getVip_new;

    public GetVipPop(Context context,OnGetVipListener onGetVipListener) {
        super(context);
        mContext = context;
        this.onGetVipListener=onGetVipListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivDismiss = findViewById(R.id.iv_pop_dismiss);
        getVip_new = findViewById(R.id.iv_pop_vip_get_new);
        ivDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getVip_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open here; closing it after getvip is up to the listener.
                onGetVipListener.getvip();
            }
        });

    }

    @Override
    protected int getMaxWidth() {
        // Overrides the default maximum so the dialog may use the full window width.
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.get_vip_for_free_pop;
    }

    public interface OnGetVipListener{
        void getvip();
    }
}
