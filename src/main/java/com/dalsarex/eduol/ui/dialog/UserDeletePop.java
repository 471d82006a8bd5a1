/*
 * Centered popup whose confirm text forwards to the listener's onClick when MyUtils.isFastClick
 * returns true, and whose close icon dismisses it; confirming does not dismiss it.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.MyUtils;

public class UserDeletePop extends CenterPopupView {
    private UserDeletePop.OnClickListener listener;

    public UserDeletePop(Context context, UserDeletePop.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.eduol_user_delete_pop;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

    }

    /**
     * Click handlers are attached after super.initPopupContent, once the layout's views can be
     * found.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView okBtn = findViewById(R.id.common_btn_tv);
        okBtn.setOnClickListener(view -> {
            // The listener runs only when isFastClick returns true. Otherwise the tap is ignored.
            if (MyUtils.isFastClick()) {
                listener.onClick();
            }
        });
        ImageView colse = findViewById(R.id.common_colse_iv);
        colse.setOnClickListener(view -> {
            dismiss();
        });
    }

    public interface OnClickListener {
        void onClick();
    }
}
