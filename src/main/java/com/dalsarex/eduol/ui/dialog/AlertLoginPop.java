/*
 * Centered popup with a cancel button and a login button. Cancel just closes it. Login closes it
 * first and starts MyUtils.flashLogin only once the dismissal has finished.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.MyUtils;

public class AlertLoginPop extends CenterPopupView implements View.OnClickListener {
    private Context mContext;
    private RTextView rtvCancel, rtvLogin;
    public AlertLoginPop(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rtvCancel = (RTextView) findViewById(R.id.rtv_pop_alert_cancel);
        rtvLogin = (RTextView) findViewById(R.id.rtv_pop_alert_login);
        rtvCancel.setOnClickListener(this);
        rtvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtv_pop_alert_cancel:
                dismiss();
                break;
            case R.id.rtv_pop_alert_login:
                //FlashLogin这是登陆的地方
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the popup to have been built with a FragmentActivity
                        // as its context; any other Context throws ClassCastException here.
                        MyUtils.flashLogin((FragmentActivity) mContext);
                    }
                });

                break;
        }
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup's width at the current window width.
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_alert_login;
    }
}
