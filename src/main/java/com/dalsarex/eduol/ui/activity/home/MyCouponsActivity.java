/*
 * Shows the signed-in user's coupons as a paged, pull-to-refresh list that keeps only rows whose
 * state is 0 or 1. initView sends the first page request, and the presenter answers through
 * getMyCouponsByPageSuc or getMyCouponsByPageFail. The shared isRefresh and pagerIndex fields tell
 * those callbacks whether to replace the list or append to it, so each request must set them
 * first. An empty first page swaps in an empty view whose button fetches claimable coupons and, if
 * any are unclaimed, opens a popup whose claim callback runs onRefresh again. The latest page
 * response is kept so the footer and the "more" bar can pass it to MyPastCouponsActivity.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.MyCouponsRsBean;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.personal.MyPastCouponsActivity;
import com.dalsarex.eduol.ui.adapter.home.MyCouponsAdapter;
import com.dalsarex.eduol.ui.dialog.CouponsPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCouponsActivity extends BaseActivity<CoursePersenter> implements SwipeRefreshLayout.OnRefreshListener, ICourseView {

    private static final String TAG = "MyCouponsActivity";

    @BindView(R.id.ll_my_coupons_more)
    LinearLayout llMyCouponsMore;
    @BindView(R.id.rv_my_coupons)
    RecyclerView rvMyCoupons;
    @BindView(R.id.srl_my_coupons)
    SwipeRefreshLayout srlMyCoupons;

    private MyCouponsAdapter myCouponsAdapter;
    /**
     * 1-based page number sent as pageIndex. The load-more listener increments it before
     * requesting, onRefresh resets it to 1, and a failed load-more decrements it.
     */
    private int pagerIndex = 1;
    /**
     * True while the request in flight reloads page 1. The response handlers read it to choose
     * between replacing the rows and appending them.
     */
    private boolean isRefresh = true;
    /**
     * Last successful page response, stored unfiltered and sent on as the "data" extra. It stays
     * null until a page succeeds, so the footer click does nothing before then.
     */
    private MyCouponsRsBean.VBean myCouponsRsBean;
    /**
     * Inflated once by getEmptyViewThisView and reused on every later empty result.
     */
    private View noDataView;
    private CouponsPop couponsPop;

    /**
     * 获取数据列表
     */
    private MyCouponsAdapter getAdapter() {
        // Builds and wires the adapter on first use, so every caller goes through here;
        // rvMyCoupons must already be bound because its layout manager is set in the same step.
        if (myCouponsAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvMyCoupons.setLayoutManager(layoutManager);
            rvMyCoupons.setNestedScrollingEnabled(false);
            myCouponsAdapter = new MyCouponsAdapter(null);
            // 开启动画效果 渐显动画
            myCouponsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            //只有第一次才有动画
            myCouponsAdapter.isFirstOnly(true);
            // Fires the load-more callback while two rows are still left below the visible area,
            // before the user reaches the very end.
            myCouponsAdapter.setPreLoadNumber(2);
            myCouponsAdapter.bindToRecyclerView(rvMyCoupons);
            myCouponsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A click on any child view in a row records the event, posts SELECT_MY_COURSE
                    // and closes this screen whichever row was tapped.
                    UmengStatisticsUtils.pushClickEvent("MY_TOOL_MY_COUPON_LIST");
                    EventBus.getDefault().post(new MessageEvent("SELECT_MY_COURSE"));
                    finish();
                }
            });
            myCouponsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Marks the request as an append and advances the page before sending it;
                    // getMyCouponsByPageFail rolls the page back if it fails.
                    isRefresh = false;
                    pagerIndex++;
                    getMyCouponsList();
                }
            });
        }
        return myCouponsAdapter;
    }

    @Override
    public void onRefresh() {
        getAdapter().setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
        // Starts again from page 1 in replace mode, so rows loaded by earlier load-more requests
        // are dropped when the response arrives.
        isRefresh = true;
        pagerIndex = 1;
        getMyCouponsList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * 初始化View界面
     */
    private void initView() {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // 分2段设置下拉刷新的距离
        srlMyCoupons.setProgressViewOffset(true, 0, 100);
        srlMyCoupons.setOnRefreshListener(this);
        // The footer is added before any data arrives; the empty branch of getMyCouponsByPageSuc
        // removes it, and a later non-empty page adds it back.
        getAdapter().setLoadMoreView(new CustomLoadMoreView());
        getAdapter().addFooterView(getFootView());
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so the first
        // request is sent directly on the next line.
        srlMyCoupons.setRefreshing(true);
        getMyCouponsList();
    }

    private View getFootView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_foot_my_coupons, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until the first successful page, so tapping the footer before then opens
                // nothing.
                if (myCouponsRsBean != null) {
                    startActivity(new Intent(MyCouponsActivity.this, MyPastCouponsActivity.class)
                            .putExtra("data", myCouponsRsBean));
                }
            }
        });
        return view;
    }

    /**
     * 获取无数据时的空视图
     *
     * @return
     */
    private View getEmptyViewThisView() {
        if (noDataView == null) {
            // The RecyclerView's parent supplies layout params, but the view is not attached here;
            // the adapter attaches it through setEmptyView.
            noDataView = LayoutInflater.from(this).inflate(R.layout.view_my_coupons_no_data, (ViewGroup) rvMyCoupons.getParent(), false);
            noDataView.findViewById(R.id.rtv_my_coupons_no_data_get).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCouponsList();
                }
            });
        }
        return noDataView;
    }

    /**
     * 获取我的优惠券列表
     */
    private void getMyCouponsList() {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // The cached account is dereferenced without a check, so this needs a signed-in user,
        // unlike getCouponsList.
        map.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        map.put("pageSize", "10");
        map.put("pageIndex", String.valueOf(pagerIndex));
        Log.e(TAG, "tester:" + gson.toJson(map));
        // The plain map goes through CommonEncryptionUtils.getEncryptionMap before the presenter
        // sends it, and the answer comes back in getMyCouponsByPageSuc or getMyCouponsByPageFail.
        mPresenter.getMyCouponsByPage(CommonEncryptionUtils.getEncryptionMap(map));
    }

    @Override
    public void getMyCouponsByPageSuc(MyCouponsRsBean.VBean data) {
        srlMyCoupons.setRefreshing(false);
        // Stored before filtering, so past-coupon screens receive every row, including states
        // other than 0 and 1.
        myCouponsRsBean = data;
        llMyCouponsMore.setVisibility(View.GONE);
        if (isRefresh) {
            // The test runs on filtered rows, so a page 1 made only of rows with other states,
            // such as 2 and 3, still shows the empty view and the "more" bar; each filterData call
            // builds a new list.
            if (filterData(data) == null || filterData(data).size() == 0) {
                getAdapter().removeAllFooterView();
                getAdapter().setEmptyView(getEmptyViewThisView());
                llMyCouponsMore.setVisibility(View.VISIBLE);
            } else {
                getAdapter().setNewData(filterData(data));
                if (getAdapter().getFooterLayoutCount() == 0) {
                    getAdapter().addFooterView(getFootView());
                }
                // If the first page does not fill the screen, load-more stays off and no second
                // page is requested.
                getAdapter().disableLoadMoreIfNotFullPage();
            }
        } else {
            // Appends the filtered rows of the page just stored; if every row is filtered out,
            // nothing is added but loadMoreComplete still lets the next load-more fire.
            getAdapter().addData(filterData(myCouponsRsBean));
            getAdapter().loadMoreComplete();
        }
    }

    @Override
    public void getMyCouponsByPageFail(String msg, int code) {
        srlMyCoupons.setRefreshing(false);
        // Only code 2000 changes the list; any other code stops the spinner and lets a failed page
        // be retried.
        if (code == 2000) {
            // With code 2000 on page 1 the empty view is shown; on a later page loadMoreEnd stops
            // further load-more requests.
            if (isRefresh) {
                getAdapter().removeAllFooterView();
                getAdapter().setEmptyView(getEmptyViewThisView());
                llMyCouponsMore.setVisibility(View.VISIBLE);
            } else {
                getAdapter().loadMoreEnd();
            }
        } else if (!isRefresh) {
            // Undoes the increment made before the request. For example, a failed page 3 sets
            // pagerIndex back to 2, so the retry asks for page 3 again.
            pagerIndex--;
            getAdapter().loadMoreFail();
        }
    }

    /**
     * Keeps rows with state 0 or 1 in their original order and returns a new list, which is empty
     * when none match; getRows() must not be null.
     */
    private List<MyCouponsRsBean.VBean.RowsBean> filterData(MyCouponsRsBean.VBean myCouponsRsBean) {
        List<MyCouponsRsBean.VBean.RowsBean> rowsBeanList = new ArrayList<>();
        for (MyCouponsRsBean.VBean.RowsBean rowsBean : myCouponsRsBean.getRows()) {
            if (rowsBean.getState() == 0 || rowsBean.getState() == 1) {
                rowsBeanList.add(rowsBean);
            }
        }
        return rowsBeanList;
    }

    @OnClick({R.id.iv_my_coupons_back, R.id.ll_my_coupons_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_coupons_back:
                finish();
                break;
            case R.id.ll_my_coupons_more:
                // Opens the past-coupons screen with the stored response, which may still be null
                // if no page has succeeded yet.
                startActivity(new Intent(MyCouponsActivity.this, MyPastCouponsActivity.class)
                        .putExtra("data", myCouponsRsBean));
                break;
        }
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponsList() {
        Map<String, Object> map = new HashMap<>();
        // With no cached account nothing is sent, so the empty view's button has no effect.
        if (ACacheUtils.getInstance().getAccount() != null) {
            map.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
            mPresenter.getAllCouponsNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
        }
    }

    @Override
    public void getAllCouponsNoLoginSuc(List<CouponsRsBean.VBean> data) {
        List<CouponsRsBean.VBean> couponsRsBeanList = new ArrayList<>();
        // Null or empty data leaves the CAN_SHOW_COUPONS preference unchanged and shows nothing.
        if (data != null && data.size() > 0) {
            for (CouponsRsBean.VBean datum : data) {
                // Only coupons with receiveState 0 go into the popup; the flag is true exactly
                // when at least one qualifies.
                if (datum.getReceiveState() == 0) {
                    couponsRsBeanList.add(datum);
                }
            }
            if (!couponsRsBeanList.isEmpty()) {
                SPUtils.getInstance().put("CAN_SHOW_COUPONS", true);
                // Touching outside does not close the popup, so it can only be dismissed from its
                // own controls.
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(getCouponsPop(couponsRsBeanList))
                        .show();
            } else {
                SPUtils.getInstance().put("CAN_SHOW_COUPONS", false);
                ToastUtils.showShort("暂无可领取的优惠券");
            }
        }
    }

    @Override
    public void getAllCouponsNoLoginFail(String msg, int code) {
        ToastUtils.showShort(msg);
    }

    private CouponsPop getCouponsPop(List<CouponsRsBean.VBean> couponsRsBeanList) {
        // Rebuilt with the list passed in once the previous popup has closed.
        if (couponsPop == null || couponsPop.isDismiss()) {
            couponsPop = new CouponsPop(this, couponsRsBeanList, new CouponsPop.OnGetCouponsListener() {
                @Override
                public void onGetCoupons() {
                    // After coupons are claimed, the list reloads from page 1 so the new ones
                    // appear.
                    onRefresh();
                }
            });
        }
        return couponsPop;
    }
}
