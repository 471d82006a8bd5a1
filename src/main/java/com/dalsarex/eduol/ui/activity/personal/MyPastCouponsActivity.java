/*
 * Lists the coupons passed in the launching Intent under "data" as a MyCouponsRsBean.VBean,
 * keeping only rows whose state is 2. No request is made; the list is filled once from initData.
 * Any exception while reading or filtering the extra is caught and printed, which leaves the list
 * empty.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MyCouponsRsBean;
import com.dalsarex.eduol.ui.adapter.home.MyCouponsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的过期学习券
 */
public class MyPastCouponsActivity extends BaseActivity {

    @BindView(R.id.rv_my_past_coupons)
    RecyclerView rvMyPastCoupons;
    private MyCouponsAdapter myCouponsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_past_coupons;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        initView();

    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        getMyPastCouponsList();

    }

    /**
     * Creates the adapter once and binds it to the recycler view. Nested scrolling is off, and the
     * alpha-in animation plays only the first time each item appears. The item-click listener does
     * nothing.
     */
    private MyCouponsAdapter getAdapter() {
        if (myCouponsAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvMyPastCoupons.setLayoutManager(linearLayoutManager);
            rvMyPastCoupons.setNestedScrollingEnabled(false);

            myCouponsAdapter = new MyCouponsAdapter(null);
            myCouponsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            myCouponsAdapter.isFirstOnly(true);

            myCouponsAdapter.bindToRecyclerView(rvMyPastCoupons);
            myCouponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

        }
        return myCouponsAdapter;
    }

    /**
     * 从传入的数据中获取学习券列表
     */
    private void getMyPastCouponsList() {
        try {
            MyCouponsRsBean.VBean vBean = (MyCouponsRsBean.VBean) getIntent().getSerializableExtra("data");
            // getAdapter() runs before filterData, because the receiver is evaluated first. If the
            // extra is missing, the adapter is already attached when filterData throws on the null
            // bean, and the catch leaves it empty.
            getAdapter().setNewData(filterData(vBean));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过滤出状态为2的学习券
     */
    private List<MyCouponsRsBean.VBean.RowsBean> filterData(MyCouponsRsBean.VBean vBean) {
        // Keeps the original order. For example, rows with states [1, 2, 3, 2] yield the 2nd and
        // 4th rows. A null row list throws, and the caller's catch handles it.
        List<MyCouponsRsBean.VBean.RowsBean> myData = new ArrayList<>();
        List<MyCouponsRsBean.VBean.RowsBean> rows = vBean.getRows();

        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getState() == 2) {
                myData.add(rows.get(i));
            }

        }
        return myData;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
