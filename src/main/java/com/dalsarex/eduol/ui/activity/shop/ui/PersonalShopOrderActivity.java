/*
 * Shows the user's shop orders as four fragment pages in a ViewPager with a tab layout: all,
 * unpaid, awaiting review and after-sales. It opens on the page given by the "tabIndex" extra. The
 * unpaid and review fragments report counts through callbacks that rewrite their tab titles. The
 * all-orders fragment's callback instead re-requests the unpaid count from the server through
 * initUnPaidTitle. The search box and button push the trimmed text as a keyword into the first
 * three fragments.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.UserOrderStateNumBean;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.widget.AnswersViewPagerAdapter;
import com.dalsarex.eduol.ui.activity.shop.widget.OrderCenterTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PersonalShopOrderActivity extends BaseActivity {

    @BindView(R.id.shop_order_back)
    TextView mBackTv;
    @BindView(R.id.shop_order_search_ed)
    EditText mSearchEdit;
    @BindView(R.id.shop_order_search_button)
    TextView mSearchBtn;
    @BindView(R.id.shop_order_tabLayout)
    OrderCenterTabLayout mOrderTabLayout;
    @BindView(R.id.shop_order_viewPager)
    ViewPager mOrderViewPager;
    private ShopOrderListFragment shopOrderListFragment;
    private ShopOrderUnpaidFragment shopOrderUnpaidFragment;
    private ShopOrderCommentFragment shopOrderCommentFragment;
    private ShopAfterSalesFragment shopAfterSalesFragment;
    /**
     * Titles are matched to fragments by position, so this order must match the order of
     * fragments.add below. Indices 1 and 2 are the tabs whose text the callbacks rewrite.
     */
    private final String[] titles = {"全部", "待付款", "待评价", "售后"};
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Defaults to page 0 (all orders) when the extra is absent. An index outside 0 to 3 is
        // passed to setCurrentItem unchanged.
        int tabIndex = getIntent().getIntExtra("tabIndex", 0);
        shopOrderListFragment = new ShopOrderListFragment();
        shopOrderUnpaidFragment = new ShopOrderUnpaidFragment();
        shopOrderCommentFragment = new ShopOrderCommentFragment();
        shopAfterSalesFragment = new ShopAfterSalesFragment();
        fragments.add(shopOrderListFragment);
        fragments.add(shopOrderUnpaidFragment);
        fragments.add(shopOrderCommentFragment);
        fragments.add(shopAfterSalesFragment);
        mOrderViewPager.setAdapter(new AnswersViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With four pages, a limit of 4 keeps every page created, so no fragment is destroyed when
        // the user swipes away from it.
        mOrderViewPager.setOffscreenPageLimit(4);
        mOrderTabLayout.setonTabSelectedSize(15);
        mOrderTabLayout.setonTabUnSelectedSize(15);
        mOrderTabLayout.setNeedSwitchAnimation(true);
        mOrderTabLayout.setIndicatorWidthWrapContent(true);
        mOrderTabLayout.setupWithViewPager(mOrderViewPager);
        mOrderViewPager.setCurrentItem(tabIndex);
        // The count from the all-orders page is ignored; refreshStateNum asks the server for the
        // unpaid count instead.
        shopOrderListFragment.setItemOnClickInterface(count -> refreshStateNum(count));
        shopOrderUnpaidFragment.setItemOnClickInterface(count -> {
            // A zero count shows the bare title; otherwise the count is appended, e.g. 3 gives
            // "待付款(3)". requireNonNull throws if tab 1 does not exist.
            if (count == 0) {
                Objects.requireNonNull(mOrderTabLayout.getTabAt(1)).setText("待付款");
            } else {
                Objects.requireNonNull(mOrderTabLayout.getTabAt(1)).setText("待付款(" + count + ")");
            }
        });
        shopOrderCommentFragment.setItemOnClickInterface(count -> {
            if (count == 0) {
                Objects.requireNonNull(mOrderTabLayout.getTabAt(2)).setText("待评价");
            } else {
                Objects.requireNonNull(mOrderTabLayout.getTabAt(2)).setText("待评价(" + count + ")");
            }
        });
        mBackTv.setOnClickListener(view -> finish());
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Returning false leaves the event unconsumed, so the editor's default handling still runs
        // after the search.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                refreshData();
            }
            return false;
        });
        // Hides the soft keyboard when the search box loses focus, using the box's own window
        // token.
        mSearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        mSearchBtn.setOnClickListener(view -> {
            refreshData();
        });
        initUnPaidTitle();
    }

    /**
     * Each fragment gets the same trimmed text, and an empty box sends an empty keyword. The
     * after-sales fragment is not updated.
     */
    private void refreshData() {
        shopOrderListFragment.setKeyWord(mSearchEdit.getText().toString().trim());
        shopOrderUnpaidFragment.setKeyWord(mSearchEdit.getText().toString().trim());
        shopOrderCommentFragment.setKeyWord(mSearchEdit.getText().toString().trim());
    }

    public void initUnPaidTitle() {
        // The fixed "491" argument is sent unchanged on every request. onFailure does nothing, so
        // a failed request leaves the tab title as it was.
        HttpManager.getIns().getEduolServer().getUserOrderStateNum("491", new BaseResponseCallback<UserOrderStateNumBean>() {
            @Override
            public void onSuccess(UserOrderStateNumBean stateNumBean) {
                // The response can arrive after unbind has set mOrderTabLayout to null, and this
                // check skips the update in that case.
                if (mOrderTabLayout != null) {
                    if (stateNumBean.getUnPaid() == 0) {
                        Objects.requireNonNull(mOrderTabLayout.getTabAt(1)).setText("待付款");
                    } else {
                        Objects.requireNonNull(mOrderTabLayout.getTabAt(1)).setText("待付款(" + stateNumBean.getUnPaid() + ")");
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
            }
        });
    }

    /**
     * count is unused. Every call starts a new network request, so each report from the all-orders
     * page costs one request.
     */
    private void refreshStateNum(int count) {
        initUnPaidTitle();
    }
}
