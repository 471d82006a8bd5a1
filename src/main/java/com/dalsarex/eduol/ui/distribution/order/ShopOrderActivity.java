/*
 * Shows an order management screen with four tabs, each page a FragmentShopOrder built with its
 * own integer argument, joined to a SlidingTabLayout through a ViewPager. initData fills the
 * tab-name list and the fragment list in matching order, hands both to HomePagerAdapter, and then
 * links the tab strip to the pager. When the activity receives a new intent, the page currently
 * shown is asked to reload, so a caller that brings this screen back gets fresh data on the
 * visible tab.
 */
package com.dalsarex.eduol.ui.distribution.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.adapter.home.HomePagerAdapter;
import com.dalsarex.eduol.ui.distribution.order.fragment.FragmentShopOrder;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderActivity extends BaseActivity {
    @BindView(R.id.iv_custom_tool_bar_back)
    ImageView back;
    @BindView(R.id.tv_custom_tool_bar_title)
    TextView title;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    HomePagerAdapter homePagerAdapter;

    /**
     * Pages in the same order as tabNames: index i of each list forms one tab, so both lists must
     * stay the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_order_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        title.setText("订单管理");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        tabNames.add("全部");
        tabNames.add("待付款");
        tabNames.add("待发货");
        tabNames.add("待收货");

        fragments.add(FragmentShopOrder.getInstant(1));
        fragments.add(FragmentShopOrder.getInstant(2));
        fragments.add(FragmentShopOrder.getInstant(3));
        fragments.add(FragmentShopOrder.getInstant(4));

        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), tabNames, fragments);
        vp.setAdapter(homePagerAdapter);
        stl.setTextSize2(16, 16);
        stl.setViewPager(vp);

    }

    @OnClick({R.id.iv_custom_tool_bar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_custom_tool_bar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The guard skips the refresh if initData has not yet set up the pager and adapter. The
        // cast relies on every page being a FragmentShopOrder, which holds because only those are
        // added.
        if (null != vp && null != homePagerAdapter) {
            ((FragmentShopOrder) homePagerAdapter.getItem(vp.getCurrentItem())).OnRefresh();
        }
    }
}
