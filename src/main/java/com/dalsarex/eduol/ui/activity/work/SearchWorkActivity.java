/*
 * Job search screen that shows the stored search history and a server-supplied list of popular
 * searches as two-column grids, then opens the results screen for a typed or tapped keyword.
 * initViews loads history from ACacheUtils, requests the popular list and wires the keyboard
 * search action and the start button. Every route to a search passes through searchIng, which
 * records a new keyword in the cached history, rebuilds the history grid and then launches
 * SearchResultActivity. The cache holds the history: the list is re-read from it before each
 * change, after clearing, and when an activity result arrives.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.http.CommonSubscriber;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.search.SearchResultActivity;
import com.dalsarex.eduol.ui.activity.work.base.RxBaseActivity;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.PopularSearchListBean;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchWorkActivity extends RxBaseActivity {

    @BindView(R.id.search_history_tags)
    RecyclerView historyRv;


    @BindView(R.id.rv_hot_work)
    RecyclerView rvHotWorl;

    @BindView(R.id.search_input)
    EditText etSearchInput;

    @BindView(R.id.search_start)
    TextView tvSearchStart;

    /**
     * Working copy of the cached history, replaced by a fresh read on each initLocalHistory or
     * searchIng call and handed directly to the history adapter as its data.
     */
    private ArrayList<String> searchHistoryList;

    private BaseRecycleAdapter<String> historyAdapter;

    @BindView(R.id.search_history_layout)
    RelativeLayout rlSearchHistory;

    private List<String> historyData = new ArrayList<>();


    /**
     * Initial backing list for the popular-search adapter; setNewData in the request callback
     * replaces it with the server list.
     */
    private List<PopularSearchListBean> data = new ArrayList<>();

    private BaseRecycleAdapter baseRecycleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_work;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initLocalHistory();
        getHotRecommentList();
        initOnClickLister();
    }


    /**
     * Shows the history section only when the cache returns a non-null, non-empty list, and then
     * rebuilds the grid; with no history the section is hidden and the old adapter is left in
     * place.
     */
    private void initLocalHistory() {
        searchHistoryList = ACacheUtils.getInstance().getSearchHistoryList();
        if (searchHistoryList != null && !searchHistoryList.isEmpty()) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            getHistoryAdapter();
        } else {
            rlSearchHistory.setVisibility(View.GONE);
        }
    }


    private void getHistoryAdapter() {
        //  先填充数据
        historyRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // A new adapter is created on every call, wrapping the current searchHistoryList object,
        // so the grid shows the latest cached read.
        historyAdapter = new BaseRecycleAdapter<String>(R.layout.job_search_tag, searchHistoryList) {
            @Override
            protected void convert(final BaseViewHolder holder, final String item) {
                RTextView historyTv = holder.getView(R.id.job_search_history_tv);
                historyTv.setText(item);
            }
        };

        historyRv.setAdapter(historyAdapter);

        // Tapping a history entry copies it into the input and searches; since the entry is
        // already stored, searchIng does not add it again and only opens the results.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            etSearchInput.setText(historyAdapter.getData().get(position));
            searchIng();
        });


    }

    private void initOnClickLister() {
        etSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchIng();
                return true;
            }
            return false;
        });

        tvSearchStart.setOnClickListener(v -> {
            if (etSearchInput.getText().toString().length() > 0) {
                searchIng();
            }
        });
    }

    protected BaseQuickAdapter getHotAdatpter() {
        // Built on first use and reused afterwards, so later responses only swap the data through
        // setNewData.
        if (baseRecycleAdapter == null) {
            rvHotWorl.setLayoutManager(new GridLayoutManager(mContext, 2));
            baseRecycleAdapter = new BaseRecycleAdapter<PopularSearchListBean>(R.layout.job_search_tag, data) {
                @Override
                protected void convert(final BaseViewHolder holder, final PopularSearchListBean item) {
                    RTextView historyTv = holder.getView(R.id.job_search_history_tv);
                    historyTv.setText(item.getName());
                    // The listener is set on the tag view itself and captures this row's item, so
                    // a tap fills the input with that name and starts a search.
                    historyTv.setOnClickListener(v -> {
                        etSearchInput.setText(item.getName());
                        searchIng();
                    });
                }
            };
            rvHotWorl.setAdapter(baseRecycleAdapter);
        }
        return baseRecycleAdapter;
    }


    protected void getHotRecommentList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "1");
        HttpManager.getPersonalApi().getPopularSearchList(map)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<PopularSearchListBean>>() {
                    @Override
                    protected void onSuccess(@NonNull List<PopularSearchListBean> list) {
                        getHotAdatpter().setNewData(list);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean isNetWorkError) {

                    }
                });

    }

    final void searchIng() {
        String key = etSearchInput.getText().toString().trim();
        if (!key.isEmpty()) {
            searchHistoryList = ACacheUtils.getInstance().getSearchHistoryList();
            // Duplicates are neither added nor moved, so history keeps first-search order. After
            // adding, the list is capped at 8 by dropping the oldest entry at index 0: with 8
            // stored keywords, a ninth makes the size 9, so index 0 is removed and 8 remain.
            if (!searchHistoryList.contains(key)) {
                searchHistoryList.add(key);
                if (searchHistoryList.size() > 8) {
                    searchHistoryList.remove(0);
                }
                ACacheUtils.getInstance().setSearchHistoryList(searchHistoryList);
                initLocalHistory();
            }
        }
        // Runs on every call, even when the keyword was empty or already in history, so the
        // results screen always opens.
        toSearchResult(key);
    }

    private void toSearchResult(String key) {
        Intent intent = new Intent(getApplication(), SearchResultActivity.class);
        // The results screen receives the fixed TYPE value 5 and the trimmed keyword under DATA.
        intent.putExtra("TYPE", 5);
        intent.putExtra("DATA", key);
        startActivity(intent);
    }

    private void deleteHistory() {
        // Removes the history entry from the cache, then re-reads it so the history section hides
        // once the cache returns no entries.
        ACacheUtils.getInstance().clear(BaseConstant.SEARCH_HISTORY);
        initLocalHistory();
    }

    @OnClick({R.id.search_back, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.iv_delete:
                deleteHistory();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads history from the cache whenever a result comes back, so the grid matches what is
        // stored.
        initLocalHistory();
    }

}
