/*
 * Reuses everything VipActivity sets up and changes only the toolbar title and the fragment placed
 * in R.id.fl.
 */
package com.dalsarex.eduol.ui.distribution.activity;

import android.os.Bundle;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.VipActivity;
import com.dalsarex.eduol.ui.distribution.fragment.ZkShoppingMallFragment;
import com.dalsarex.eduol.widget.CustomToolBar;

/**
 * 商城页面:沿用VipActivity的标题栏和容器,装载ZkShoppingMallFragment
 */
public class ZkShoppingMallActivity extends VipActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is set after super.initData returns, so it is applied after the parent's setup
        // has run.
        super.initData(savedInstanceState);
        ((CustomToolBar) findViewById(R.id.ctb)).setCustomTitle("商城");
    }

    @Override
    protected void initFragment() {
        // add is used rather than replace, so the fragment goes on top of whatever fl already
        // holds.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, new ZkShoppingMallFragment()).commit();
    }
}
