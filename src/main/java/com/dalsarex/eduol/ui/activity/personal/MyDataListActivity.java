/*
 * Shows the course materials bought under the current cached account id, and lets a
 * pull-to-refresh re-run the same request. initData sets the status bar, wires the loading helper
 * and back button, starts the first load, then sets up the refresh layout. The adapter and its
 * item-click listener are created only on the first successful response that carries a list.
 * Tapping an item first records the view on the server and opens CourseMaterialActivity only if
 * that call returns code 1. Loading, empty and error states are drawn by LoadingHelper over
 * load_view.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.course.CourseMaterialActivity;
import com.dalsarex.eduol.ui.adapter.course.MyDataListAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的资料列表
 */
public class MyDataListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.load_view)
    LinearLayout load_view;

    private MyDataListAdapter adapter = null;
    private LoadingHelper lohelper;

    /**
     * Built on first call, then reused. The first call comes from httpLoad's success path, so the
     * field stays null until a response with code 1 and a non-null list arrives.
     */
    private MyDataListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyDataListAdapter(null);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(adapter);

            adapter.setOnItemClickListener(position -> {
                saveWatchDataRecordNoLogin(position);

            });

        }
        return adapter;
    }

    /**
     * Posts userId and dataId, where userId falls back to 0 when no account is cached. Any code
     * other than 1, or any error, only ends without navigating; the user sees nothing.
     */
    private void saveWatchDataRecordNoLogin(int currPosition) {
        User accountData = ACacheUtils.getInstance().getAccount();
        int userId = 0;
        if (accountData != null) {
            userId = accountData.getId();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The adapter field is non-null here, because this method is only reached through the
        // listener installed in getAdapter.
        map.put("dataId", adapter.getItem(currPosition).getId());
        RetrofitHelper.getZKWService().saveWatchDataRecordNoLogin(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (1 == data.getCode()) {
                        //页面跳转
                        Intent intent = new Intent(mContext, CourseMaterialActivity.class);
                        // The item is read again by position when the response arrives, not when
                        // the tap happened.
                        intent.putExtra("url", adapter.getItem(currPosition).getFullDownUrl());
                        intent.putExtra("title", adapter.getItem(currPosition).getTitle());
                        startActivity(intent);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_data_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
        initRefreshLayout();
    }

    private void initView() {
        lohelper = new LoadingHelper(this, load_view);
        lohelper.SetListener(() -> httpLoad());
        ivBack.setOnClickListener(view -> finish());
        httpLoad();
    }

    private void httpLoad() {
        // The refresh indicator is closed only by this 3000 ms timer, never by the response
        // handlers, so a pull-to-refresh always spins for about 3 seconds. The null check covers a
        // view that is no longer bound when the timer fires.
        new Handler().postDelayed(() -> {
            if (srl != null)
                srl.finishRefresh();
        }, 3000);
        ACacheUtils.getInstance().getDefaultMajor();
        // When offline, the error state is shown and no request is made. The retry listener set in
        // initView calls httpLoad again.
        if (!EduolGetUtil.isNetWorkConnected(mContext)) {
            lohelper.ShowError("");
            return;
        }
        Log.d("TAG", "httpLoad: " + ACacheUtils.getInstance().getAcountId());
        RetrofitHelper.getZKWService().getMyBuyCourseMaterialsNoLogin(ACacheUtils.getInstance().getAcountId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Code 1 counts as success and hides the overlay. A null list keeps whatever
                    // is already shown. Any other code replaces the view with the empty-data
                    // message.
                    if (1 == data.getCode()) {
                        lohelper.HideLoading(View.GONE);
                        if (data.getV() != null)
                            getAdapter().setNewData(data.getV());
                    } else {
                        lohelper.ShowEmptyData("暂无资料！\n" +
                                " 我们正在召唤外星导师来帮忙！");
                    }
                }, throwable -> {
                    // A network or parsing failure shows the error state, and its retry runs
                    // httpLoad again.
                    lohelper.ShowError("");
                    throwable.printStackTrace();
                });
    }

    /**
     * 初始化刷新加载控件
     */
    private void initRefreshLayout() {
        // Only pull-to-refresh is active. With load-more disabled, onLoadMore below is not
        // expected to fire and does nothing.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpLoad();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }
}
