/*
 * Centered popup shown after a successful payment. Both action controls close it, finish the
 * hosting activity and post a TO_SELECT_QUESTION MessageEvent on the default EventBus, so a
 * subscriber elsewhere can react. The close icon only dismisses the popup and leaves the activity
 * open.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessPop extends CenterPopupView {

    private Context mContext;


    public PaySuccessPop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The cast requires that the popup be built with an Activity context. Any other Context
        // would throw here when the control is tapped.
        findViewById(R.id.rtv_cancle).setOnClickListener(view -> {
            dismiss();
            ((Activity) mContext).finish();

            EventBus.getDefault().post(new MessageEvent("TO_SELECT_QUESTION"));
        });
        findViewById(R.id.btn_tiyan).setOnClickListener(view -> {
            dismiss();
            ((Activity) mContext).finish();
            EventBus.getDefault().post(new MessageEvent("TO_SELECT_QUESTION"));
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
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
        return R.layout.layout_pop_pay_success;
    }

    public interface OnExitLoginListener {
        void onExitLogin();
    }
}
