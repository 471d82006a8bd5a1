/*
 * Lists hot news for the cached default city. On start the activity reads the city id, requests
 * page 1 of 10 items through MainPresenter, and shows or hides the list according to the
 * presenter's callbacks. Tapping an item opens it in HomeWebActivity. The adapter is created
 * lazily the first time a non-empty result arrives, and a pull to refresh reloads nothing.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.HotPoint;
import com.dalsarex.eduol.mvp.presenter.MainPresenter;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.ui.adapter.home.MoreHotPointAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页热点提示列表
 **/
public class MoreHotPiontActivity extends BaseActivity<MainPresenter> implements SwipeRefreshLayout.OnRefreshListener,
        IMainView
{
    private static final String TAG = "MoreHotPiontActivity";
    @BindView(R.id.vsr_refreshlayout_hotpoint)
    VerticalSwipeRefreshLayout verticalSwipeRefreshLayout;
    @BindView(R.id.rv_hotpoint_more)
    RecyclerView recyclerView_hotpot;

    private MoreHotPointAdapter moreHotPointAdapter;
    /**
     * Starts null and is then set to the received list itself on each non-empty result.
     */
    private List<HotPoint> hotPoints = null;
    /**
     * Id of the cached default city, sent to the server as provinceId.
     */
    private int cityId;


    /**
     * Creates the adapter on first use, setting the vertical layout manager and binding the
     * adapter to the list, so the list has no adapter until this runs. Later calls return the same
     * instance.
     */
    private MoreHotPointAdapter getMoreHotPointAdapter()
    {
        if (moreHotPointAdapter == null)
        {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MoreHotPiontActivity.this, LinearLayoutManager
                    .VERTICAL, false);
            recyclerView_hotpot.setLayoutManager(linearLayoutManager);
            recyclerView_hotpot.setNestedScrollingEnabled(false);

            moreHotPointAdapter = new MoreHotPointAdapter(null);
            moreHotPointAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // With isFirstOnly(false), the alpha-in animation plays every time an item comes into
            // view, not only the first time.
            moreHotPointAdapter.isFirstOnly(false);
            moreHotPointAdapter.bindToRecyclerView(recyclerView_hotpot);

            moreHotPointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    Log.e(TAG, "testuser + : url：" + getMoreHotPointAdapter().getItem(position).getUrl());
                    // Opens HomeWebActivity with type 8 and the tapped item's url and title, each
                    // read again from the adapter at that position.
                    Intent intent = new Intent(MoreHotPiontActivity.this, HomeWebActivity.class);
                    intent.putExtra("type", 8);
                    intent.putExtra("url", getMoreHotPointAdapter().getItem(position).getUrl());
                    intent.putExtra("title",getMoreHotPointAdapter().getItem(position).getTitle());
                    startActivity(intent);
                }
            });

        }
        return moreHotPointAdapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        initView();
        getHotPoint();
    }

    @Override
    protected MainPresenter getPresenter()
    {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_more_hot_piont;
    }

    private void initView()
    {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Must run before getHotPoint, which puts cityId into the request.
        cityId= ACacheUtils.getInstance().getDefaultCity().getId();
        verticalSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 热点：
     */
    private void getHotPoint()
    {
        Map<String, String> m = new HashMap<>();
        Log.e(TAG, "testuser:。。。。。。cityId" + cityId);
        m.put("provinceId", "" + cityId);
        // Only the first page of 10 items is ever requested; nothing loads further pages.
        m.put("pageSize", "10");
        m.put("pageIndex", "1");
        // The parameter map is passed through CommonEncryptionUtils.getEncryptionMap before it
        // reaches the presenter.
        mPresenter.getHotNewsByProvinceIdAndPageNoLogin(CommonEncryptionUtils.getEncryptionMap(m));
    }




    @Override
    public void getHotNewsByProvinceIdAndPageNoLoginSuc(List<HotPoint> data)
    {
        // The null check only initializes the list; it is then replaced by data whenever data is
        // non-empty.
        if (hotPoints == null)
        {
            hotPoints = new ArrayList<>();
        }
        if (data != null && data.size() > 0)
        {
            recyclerView_hotpot.setVisibility(View.VISIBLE);
            hotPoints = data;
            getMoreHotPointAdapter().setNewData(hotPoints);
        } else
        {
            recyclerView_hotpot.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHotNewsByProvinceIdAndPageNoLoginFail(String msg, int code)
    {
        // Only code 2000 hides the list; other failure codes leave the view as it was.
        if (code == 2000)
        {
            recyclerView_hotpot.setVisibility(View.GONE);
        }

    }



    @OnClick({R.id.iv_hot_more_back})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_hot_more_back:
                this.finish();
                break;
        }

    }

    @Override
    public void onRefresh()
    {
        // A pull only disables the refresh layout, so no reload happens and later pulls are
        // blocked for the rest of the activity's life.
        verticalSwipeRefreshLayout.setEnabled(false);

    }
}
