/*
 * Runs the job search and shows its results as a paged list. loadData sends the search word, the
 * page number, a page size of 10, the account id and the stored location. Each returned row is
 * turned by changeData into a separator bean followed by a job bean. getAdapter creates the
 * adapter and configures recyclerView on its first call, and every other method reaches the list
 * through it. A tap goes through jumpTo to toJobDetails, which opens JobDetailActivity with every
 * job in the list and the index of the tapped job.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;

import com.dalsarex.eduol.ui.activity.work.JobDetailActivity;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.EmploymentCommonAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.EmploymentLocalBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionPage;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MMKVUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkResultFragment extends BaseSearchResultFragment {
    private EmploymentCommonAdapter mEmploymentCommonAdapter;

    @Override
    protected EmploymentCommonAdapter getAdapter() {
        // Created lazily, so the layout manager and adapter binding happen once no matter which
        // method calls getAdapter first.
        if (mEmploymentCommonAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            mEmploymentCommonAdapter = new EmploymentCommonAdapter(null);
            mEmploymentCommonAdapter.bindToRecyclerView(recyclerView);
            // Asks for the next page when one item remains before the end of the list.
            mEmploymentCommonAdapter.setPreLoadNumber(1);
        }
        return mEmploymentCommonAdapter;
    }

    @Override
    protected void jumpTo(int position) {
        toJobDetails(position);
    }

    /**
     * Collects the job info of every item whose type is 0 and locates the tapped job among them by
     * id; e.g. type-0 items at positions 1 and 3 with a tap on 3 give a two-entry list and where =
     * 1, and where stays 0 if no id matches.
     */
    private void toJobDetails(int position) {
        List<JobPositionInfo> data = new ArrayList<>();
        int where = 0;
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            if (getAdapter().getData().get(i).getItemType() == 0) {
                data.add(getAdapter().getItem(i).getJobPositionInfo());
            }
        }
        for (int k = 0; k < data.size(); k++) {
            if (getAdapter().getItem(position).getJobPositionInfo().getId()
                    == data.get(k).getId()) {
                where = k;
                break;
            }
        }
        Intent intent = new Intent(mContext, JobDetailActivity.class);
        intent.putExtra("data", (Serializable) data);
        intent.putExtra("position", where);
        mContext.startActivity(intent);
    }


    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<>();
        Log.d("TAG", "loadData: " + searchText);
        // A null search word is turned into an empty string, so the request never carries "null".
        if (searchText == null) {
            searchText = "";
        }
        params.put("type", "2");
        // pagerIndex is the page requested; 10 rows are asked for per page.
        params.put("num", pagerIndex + "");
        params.put("size", "10");
        params.put("userId", ACacheUtils.getInstance().getAcountId() + "");
        params.put("lat", "" + MMKVUtils.getInstance().getLat());
        params.put("lng", "" + MMKVUtils.getInstance().getLng());
        params.put("searchWord", "" + searchText);
        HttpManager.getPersonalApi().getDataByAll(params)
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<JobPositionPage>() {
                    @Override
                    protected void onSuccess(@NonNull JobPositionPage userBean) {
                        //刷新结束,显示加载内容
                        twinklingRefreshLayout.finishRefreshing();
                        getStatusLayoutManager().showSuccessLayout();
                        // A refresh replaces the whole list, while a load-more appends the new
                        // page to it.
                        if (isRefresh) {
                            getAdapter().setNewData(changeData(userBean.getRows(), false));
                        } else {
                            getAdapter().addData(changeData(userBean.getRows(), false));
                        }
                        getAdapter().loadMoreComplete();
                    }

                    @Override
                    protected void onFail(String message, int code, boolean isNetWorkError) {
                        twinklingRefreshLayout.finishRefreshing();
                        // Code 102 past page 1 only ends load-more and keeps the rows already
                        // shown; on page 1 or with any other failure the empty layout is shown.
                        if ((code == 102) && (pagerIndex != 1)) {
                            getAdapter().loadMoreEnd();
                        } else {
                            getStatusLayoutManager().showEmptyLayout();
                        }
                    }
                });

    }

    /**
     * With isFirst false, every job gets a bean built from 2 in front of it, so 3 rows become 6
     * items; with true the one before the first job is skipped, giving 5.
     */
    private List<EmploymentLocalBean> changeData(List<JobPositionInfo> data, boolean isFirst) {
        List<EmploymentLocalBean> temp = new ArrayList<>();
        for (JobPositionInfo info : data) {
            if (!isFirst) {
                temp.add(new EmploymentLocalBean(2));
            } else {
                isFirst = false;
            }
            temp.add(new EmploymentLocalBean(info));
        }
        return temp;
    }
}
