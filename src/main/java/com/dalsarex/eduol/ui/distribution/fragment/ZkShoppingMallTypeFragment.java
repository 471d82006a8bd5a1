/*
 * Shows one page of the mall: a two-column grid of products for one classId, a row of five filter
 * chips that choose the categoryId, and pull-to-refresh with paged load-more. getZkShopProductData
 * either restarts at page 1 and replaces the list, or advances currentPage and appends, asking for
 * ten rows per page. The fields classId, categoryId and currentPage carry the request state
 * between calls. Tapping a chip redraws the row with that chip selected, stores its id and reloads
 * from page 1. Tapping a product opens the details screen only for a logged-in user.
 */
package com.dalsarex.eduol.ui.distribution.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.distribution.activity.ZkShoppingMallDetailsActivity;
import com.dalsarex.eduol.ui.distribution.adapter.ZkShoppingMallAdapter;
import com.dalsarex.eduol.ui.distribution.bean.ZKShoppingTypeBean;
import com.dalsarex.eduol.ui.distribution.bean.ZkShoppingBean;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZkShoppingMallTypeFragment extends BaseLazyFragment {

    @BindView(R.id.shop_filter_content)
    LinearLayout mTagThirdLayout;
    @BindView(R.id.rv_zk_shopping_mall)
    RecyclerView rvZkShoppingMall;
    @BindView(R.id.shop_loading_view)
    CustomLoadingView loadingView;
    @BindView(R.id.course_my_srl)
    SmartRefreshLayout smartRefresh;
    ZkShoppingMallAdapter zkShoppingMallAdapter;
    private boolean isLoadMore = true;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    /**
     * The page last requested, starting at 1. Load-more raises it before the request, and a failed
     * load-more lowers it back.
     */
    private int currentPage = 1;
    /**
     * Starts at 4, the id of the first filter entry, which matches the chip that finishCreateView
     * selects.
     */
    private int categoryId = 4;
    private int classId;

    /**
     * The framework re-creates fragments through a public no-argument constructor and restores the
     * arguments set by the other constructor.
     */
    public ZkShoppingMallTypeFragment() {
    }

    /**
     * A classId of 0 means all classes; the request then sends an empty classId. It travels in the
     * arguments, so a fragment rebuilt by the fragment manager keeps it.
     */
    public ZkShoppingMallTypeFragment(int classId) {
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        setArguments(bundle);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zk_type_shoppingmall;
    }


    /**
     * Creates the adapter on first use and installs the two-column grid and the click handler, so
     * it must not run before the views are bound. Later calls return the same instance.
     */
    private ZkShoppingMallAdapter getAdapter() {
        if (zkShoppingMallAdapter == null) {
            zkShoppingMallAdapter = new ZkShoppingMallAdapter(null);
            rvZkShoppingMall.setLayoutManager(new GridLayoutManager(mContext, 2));
            rvZkShoppingMall.setAdapter(zkShoppingMallAdapter);

            zkShoppingMallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap from a user who is not logged in stops here and opens nothing.
                    if (!MyUtils.isLogin(mContext))
                        return;
                    Intent intent = new Intent(mContext, ZkShoppingMallDetailsActivity.class);
                    // The clicked row goes into the intent under the key ShopingMallRowsDTOData,
                    // read by position from the adapter's current list.
                    intent.putExtra("ShopingMallRowsDTOData", getAdapter().getData().get(position));
                    startActivity(intent);
                }
            });
        }

        return zkShoppingMallAdapter;
    }


    @Override
    public void finishCreateView(Bundle state) {
        classId = getArguments().getInt("classId");
        // Order matters here. The chip for the default categoryId 4 is drawn, then the first page
        // is requested, then initRefresh switches load-more off again after the request setup
        // turned it on. Load-more therefore stays off until a pull-to-refresh or a chip tap calls
        // getZkShopProductData(false).
        initFilterLayout(4);
        getZkShopProductData(false);
        initRefresh();
    }


    private void initRefresh() {
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getZkShopProductData(true);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getZkShopProductData(false);
            }
        });
    }

    /**
     * With isLoadMore false, the list is emptied, footers are removed, refresh and load-more are
     * enabled and the page resets to 1; with true, the page only advances. For example, after
     * pages 1 and 2, a load-more asks for page 3 and, on failure, returns currentPage to 2.
     */
    private void getZkShopProductData(boolean isLoadMore) {
        if (!isLoadMore) {
            getAdapter().removeAllFooterView();
            getAdapter().setNewData(new ArrayList<>());
            smartRefresh.setEnableRefresh(true);
            smartRefresh.setEnableLoadMore(true);
            currentPage = 1;

        } else {
            currentPage++;
        }
        Map<String, Object> map = new HashMap<>();
        // account and userId are sent only for a logged-in user; otherwise the request goes
        // without them.
        if (MyUtils.isLogin()) {
            map.put("account", ACacheUtils.getInstance().getAccount().getAccount());
            map.put("userId", "" + ACacheUtils.getInstance().getAcountId());
        }
        map.put("applicationSn", MMKV.defaultMMKV().decodeString("MMKV_APPLICATION_SN"));
        map.put("getPlatform", "1");
        map.put("pageNum", "" + currentPage);
        map.put("pageSize", "" + 10);
        // classId 0 is sent as an empty string instead of the number.
        map.put("classId", classId == 0 ? "" : "" + classId);
        map.put("categoryId", "" + categoryId);

        HttpManager.getPersonalApi().getZkShopProduct(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<ZkShoppingBean>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // Both refresh and load-more indicators are stopped, and the empty view is
                        // shown whichever page failed.
                        loadingView.setShowEmptyView();
                        // The next load-more asks for the failed page again instead of skipping it.
                        if (isLoadMore) {
                            currentPage--;
                        }
                    }

                    @Override
                    protected void onSuccess(ZkShoppingBean response) {

                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        loadingView.setVisibility(View.GONE);
                        // The empty view appears only when the first page comes back with no rows;
                        // an empty later page just appends nothing.
                        if (currentPage <= 1 && response.getRows().size() <= 0) {
                            loadingView.setShowEmptyView();
                        }

                        // Refresh replaces the rows and load-more appends them, following the
                        // isLoadMore argument captured for this request.
                        if (!isLoadMore) {
                            getAdapter().setNewData(response.getRows());
                        } else {
                            getAdapter().addData(response.getRows());
                            getAdapter().notifyDataSetChanged();
                        }


                    }
                });

    }


    /**
     * Removes and rebuilds every chip on each call. The chip whose entry id equals filterID ends
     * up selected, and all the others unselected.
     */
    private void initFilterLayout(int filterID) {
        mTagThirdLayout.removeAllViews();
        for (int i = 0; i < initFilterLayoutData().size(); i++) {
            final TextView view = new TextView(mContext);
            view.setBackgroundResource(R.drawable.filter_green_bg_selector);
            view.setTextColor(getResources().getColorStateList(R.drawable.filter_green_text_selector));
            view.setGravity(Gravity.CENTER);
            // Padding and margins are raw pixels while the text size is in scaled pixels, so chip
            // spacing does not follow the user's font scale.
            view.setPadding(45, 10, 45, 10);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setText("" + initFilterLayoutData().get(i).getName());

            view.setSelected(true);
            if (filterID == initFilterLayoutData().get(i).getId()) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // categoryId must be stored before the reload, since getZkShopProductData
                    // reads the field when it builds the request.
                    initFilterLayout(initFilterLayoutData().get(finalI).getId());
                    categoryId = initFilterLayoutData().get(finalI).getId();
                    getZkShopProductData(false);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = 12;
            params.rightMargin = 12;
            mTagThirdLayout.addView(view, i, params);
        }
    }


    /**
     * Builds a new list on every call. The ids 4, 5, 2, 1 and 3, in display order, are what goes
     * out as categoryId.
     */
    private List<ZKShoppingTypeBean> initFilterLayoutData() {

        ZKShoppingTypeBean typeBean1 = new ZKShoppingTypeBean();
        typeBean1.setName("最新上架");
        typeBean1.setId(4);

        ZKShoppingTypeBean typeBean2 = new ZKShoppingTypeBean();
        typeBean2.setName("销量最好");
        typeBean2.setId(5);

        ZKShoppingTypeBean typeBean3 = new ZKShoppingTypeBean();
        typeBean3.setName("虚拟服务");
        typeBean3.setId(2);

        ZKShoppingTypeBean typeBean4 = new ZKShoppingTypeBean();
        typeBean4.setName("实体商品");
        typeBean4.setId(1);

        ZKShoppingTypeBean typeBean5 = new ZKShoppingTypeBean();
        typeBean5.setName("课程商品");
        typeBean5.setId(3);

        List<ZKShoppingTypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(typeBean1);
        typeBeans.add(typeBean2);
        typeBeans.add(typeBean3);
        typeBeans.add(typeBean4);
        typeBeans.add(typeBean5);

        return typeBeans;
    }
}
