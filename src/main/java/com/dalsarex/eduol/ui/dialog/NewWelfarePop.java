/*
 * Centred popup as wide as the window, with a close image and an add-group image. The close image
 * only dismisses the popup. The add-group image dismisses the popup first and then calls
 * MyUtils.addGroup with the context stored by the constructor.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.MyUtils;

public class NewWelfarePop extends CenterPopupView implements View.OnClickListener {
    private Context mContext;
    private ImageView iv_close;
    private ImageView iv_add_group;

    public NewWelfarePop(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_new_welfare;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        iv_add_group = findViewById(R.id.iv_add_group);
        iv_close.setOnClickListener(this);
        iv_add_group.setOnClickListener(this);
    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup grow to the full window width instead of the library's default maximum.
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_add_group:
                // addGroup runs only after the dismiss has completed.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        MyUtils.addGroup(mContext);
                    }
                });
                break;
        }
    }
}
