/*
 * Result page shown after redeeming a course with coins. One button broadcasts a TO_MY_COURSE
 * event and returns to MainActivity; the other opens the coin center; both close this page.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 学币兑换课程成功页：“去学习”回到首页的我的课程，“继续兑换”回到学币中心
 */
public class XbExchangeResultAct extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_xb_exchange_result;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.main_top_title)).setText("兑换结果");
        findViewById(R.id.main_top_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_exchange_study).setOnClickListener(v -> {
            // Posted before navigating, so it reaches only subscribers registered at this moment.
            EventBus.getDefault().post(new MessageEvent("TO_MY_COURSE", null));
            // CLEAR_TOP removes any activities above an existing MainActivity in the task.
            startActivity(new Intent(mContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
        findViewById(R.id.tv_exchange_more).setOnClickListener(v -> {
            startActivity(new Intent(mContext, XBCenterAct.class));
            // Finishing here keeps this result page out of the back stack after either choice.
            finish();
        });
    }
}
