/*
 * Loads the user's coupons when the screen opens or is pulled to refresh, keeps only those passing
 * the state and price check, and on a tap posts the chosen coupon's value and id over EventBus
 * before closing. The presenter's success and failure callbacks both stop the refresh spinner that
 * initData starts.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MyCouponsRsBean;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.home.MyCouponsAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单时选择优惠券：只列出本订单能用的(未使用且订单金额大于使用金额)，
 * 点选后通过 TO_SET_COUNPONS_CONTENT 回传给确认订单页面
 */
public class MyOrderCounponActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    private MyCouponsAdapter adapter;
    private SwipeRefreshLayout srlMyCoupons;
    /**
     * Order amount from the caller; it defaults to 0 when the extra is missing, which filters out
     * every coupon whose use price is zero or more.
     */
    private int orginPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        orginPrice = getIntent().getIntExtra("orginPrice", 0);
        findViewById(R.id.iv_my_coupons_back).setOnClickListener(v -> finish());
        RecyclerView rvMyCoupons = findViewById(R.id.rv_my_coupons);
        rvMyCoupons.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCouponsAdapter(null);
        adapter.bindToRecyclerView(rvMyCoupons);
        // Taps on a row and on its child views both select the coupon.
        adapter.setOnItemClickListener((a, view, position) -> selectCoupon(position));
        adapter.setOnItemChildClickListener((a, view, position) -> selectCoupon(position));
        srlMyCoupons = findViewById(R.id.srl_my_coupons);
        srlMyCoupons.setOnRefreshListener(this::getMyCouponsList);
        // The spinner is shown by hand because calling getMyCouponsList directly does not fire the
        // refresh listener.
        srlMyCoupons.setRefreshing(true);
        getMyCouponsList();
    }

    private void getMyCouponsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        // Only the first page of up to 100 coupons is requested, so any beyond that are never
        // offered.
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        mPresenter.getMyCouponsByPage(CommonEncryptionUtils.getEncryptionMap(params));
    }

    @Override
    public void getMyCouponsByPageSuc(MyCouponsRsBean.VBean data) {
        srlMyCoupons.setRefreshing(false);
        List<MyCouponsRsBean.VBean.RowsBean> rowsBeans = new ArrayList<>();
        for (MyCouponsRsBean.VBean.RowsBean rowsBean : data.getRows()) {
            // The price test is strict: with orginPrice 100, a coupon whose use price is 100 is
            // left out while one at 99 is kept.
            if (rowsBean.getState() == 0 && orginPrice > rowsBean.getUsePrice()) {
                rowsBeans.add(rowsBean);
            }
        }
        // An empty result still replaces the old rows, clearing the list.
        adapter.setNewData(rowsBeans);
    }

    @Override
    public void getMyCouponsByPageFail(String msg, int code) {
        srlMyCoupons.setRefreshing(false);
        showToast(msg);
    }

    private void selectCoupon(int position) {
        MyCouponsRsBean.VBean.RowsBean rowsBean = adapter.getItem(position);
        Map<String, Object> map = new HashMap<>();
        // These keys must match what the receiver of TO_SET_COUNPONS_CONTENT reads.
        map.put("counponscontent_value", rowsBean.getValue());
        map.put("counpons_id", rowsBean.getId());
        EventBus.getDefault().post(new MessageEvent("TO_SET_COUNPONS_CONTENT", map));
        finish();
    }
}
