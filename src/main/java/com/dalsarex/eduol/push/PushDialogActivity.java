/*
 * Hosts the push dialog for a received notification. initData takes the JPush from the "jpush"
 * extra and hands it to ShowAlertUtils to show as a dialog fragment. Back on a type 3 push also
 * logs the user out, broadcasts the new login state and opens MainActivity.
 */
package com.dalsarex.eduol.push;

import android.content.Intent;
import android.os.Bundle;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.JPush;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.ui.ShowAlertUtils;

import org.greenrobot.eventbus.EventBus;

public class PushDialogActivity extends BaseActivity {
    private static final String TAG = "PushDialogActivity";
    private JPush jpush;

    @Override
    protected int getLayoutId() {
        return R.layout.push_dialog_ac;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        jpush = (JPush) getIntent().getSerializableExtra("jpush");
        ShowAlertUtils.showPushDialogFragment(this, jpush);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Type 3 is the same type that MyReceiver sends to the login screen. Here it clears the
        // account and posts "LOGIN_STATE" on the EventBus, so any subscriber can refresh.
        if (jpush != null && jpush.getType() != null && jpush.getType().equals(3)) {
            ACacheUtils.getInstance().setAccount(null);
            EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
            startActivity(new Intent(this, MainActivity.class));
        }
    }

}
