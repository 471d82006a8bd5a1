/*
 * Shows a screen whose toolbar gets a fixed title, applies the base class's status bar setup and
 * places one VipFragment into the FrameLayout fl; no presenter is used.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.video.fragment.VipFragment;
import com.dalsarex.eduol.widget.CustomToolBar;

public class VipActivity extends BaseActivity {

    @BindView(R.id.fl)
    FrameLayout fl;

    @BindView(R.id.ctb)
    CustomToolBar customToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // customToolBar must already be bound by ButterKnife when initData runs, or this line
        // throws a NullPointerException.
        customToolBar.setCustomTitle("自考VIP免费领");
        initStatusBar();
        initFragment();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    protected void initFragment() {
        VipFragment vipFreeFragment = new VipFragment();
        // Uses add rather than replace, so each call puts another VipFragment into R.id.fl. commit
        // schedules the transaction, so the fragment attaches after this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, vipFreeFragment).commit();
    }
}
