/*
 * Runs a paged question search and shows the results in a vertical list. getNetWorkData builds an
 * encrypted request from the inherited search text and page index plus the cached default subject.
 * On the main thread it either replaces the adapter's data (refresh) or appends to it (load more),
 * dropping items whose title opens with an image. getAdapter creates and binds the adapter on
 * first use, so every later call, including those inside the response handler, reuses the same
 * instance.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.entity.home.QuestionResultRsBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.adapter.home.QuestionResultAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionSearchResultFragment extends BaseSearchResultFragment {
    private QuestionResultAdapter questionResultAdapter;


    @Override
    protected void getNetWorkData() {
        // Pages hold 10 items, and the subject id is read from the cached default subject, so that
        // cache must already hold one when a search runs.
        Map<String, Object> map = new HashMap<>();
        map.put("content", searchText);
        map.put("pageIndex", indexPager);
        map.put("pageSize", 10);
        map.put("subjectId", ACacheUtils.getInstance().getDefaultSubject().getSubCourseId());
        RetrofitHelper.getZKBService()
                .searchQuestion(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only status "1" counts as success. The refresh indicator is stopped on every
                    // path (success, any other status, or an error), so it never stays spinning.
                    switch (bean.getS()) {
                        case "1":
                            srl.finishRefresh();
                            if (isRefresh) {
                                getAdapter().setNewData(fontData(bean.getV()));
                                //如果数据够一页，就再添加一个尾布局
                                getAdapter().disableLoadMoreIfNotFullPage();
                            } else {
                                //添加加载数据
                                getAdapter().addData(fontData(bean.getV()));
                            }
                            getAdapter().loadMoreComplete();
                            break;
                        // Any other status ends paging when loading more; on a refresh the list
                        // already shown is left as it was.
                        default:
                            srl.finishRefresh();
                            if (!isRefresh) {
                                getAdapter().loadMoreEnd();
                            }
                            break;
                    }
                }, e -> {
                    // A failed request marks load-more as failed only while paging; a failed
                    // refresh keeps the current list.
                    srl.finishRefresh();
                    if (!isRefresh) {
                        getAdapter().loadMoreFail();
                    }
                    e.printStackTrace();
                });
    }

    /**
     * 筛除图片
     */
    private List<QuestionResultRsBean.VBean> fontData(List<QuestionResultRsBean.VBean> vBeans) {
        // Builds a new list rather than editing the input, and keeps items whose question or title
        // is null. For example, three items where one title starts with "<p><img" yield two.
        List<QuestionResultRsBean.VBean> data = new ArrayList<>();
        for (QuestionResultRsBean.VBean vBean : vBeans) {
            if (vBean.getQuestionLib() != null && vBean.getQuestionLib().getQuestionTitle() != null
                    && vBean.getQuestionLib().getQuestionTitle().startsWith("<p><img")) {
                continue;
            }
            data.add(vBean);
        }
        return data;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The RecyclerView is set up only on the first call, so recyclerView must already be bound
        // before anything asks for the adapter.
        if (questionResultAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            questionResultAdapter = new QuestionResultAdapter(null);
            questionResultAdapter.bindToRecyclerView(recyclerView);
        }
        return questionResultAdapter;
    }

}
