/*
 * Searches courses by cached city, account id and keyword, ten per page, in a vertical list. The
 * adapter gets the current keyword before each request. Status "1" replaces or appends rows
 * depending on isRefresh. Paging stops only when a later page returns some other status. An
 * exchange-success event reloads the first page.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.home.search.adapter.CourseResultAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseResultFragment extends BaseSearchResultFragment {
    private CourseResultAdapter courseResultAdapter;


    /**
     * The first call builds a vertical list with fade-in animation on every bind and a load-more
     * trigger two items from the end, then returns the same adapter on later calls.
     */
    @Override
    protected CourseResultAdapter getAdapter() {
        if (courseResultAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            courseResultAdapter = new CourseResultAdapter(null);
            courseResultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            courseResultAdapter.isFirstOnly(false);
            courseResultAdapter.bindToRecyclerView(recyclerView);
            courseResultAdapter.setPreLoadNumber(2);
        }
        return courseResultAdapter;
    }

    @Override
    protected void jumpTo(int position) {
        // Passes the tapped row under "DATA" to the course details screen.
        startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("DATA", getAdapter().getItem(position)));
    }

    @Override
    protected void loadData() {
        // Set before the request so the adapter holds the current keyword when it binds the rows
        // from this response.
        getAdapter().setSearchText(searchText);
        // The city id and the account id are sent as strings; the account id is turned into a
        // string by concatenation with an empty string.
        RetrofitHelper.getZKWService().searchCourse(String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId()),
                ACacheUtils.getInstance().getAcountId() + "", searchText, pagerIndex, 10)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(courseListRbean -> {
                    twinklingRefreshLayout.finishRefreshing();
                    switch (courseListRbean.getS()) {
                        // Both branches call loadMoreComplete, even for a short page, so the
                        // adapter may ask for one more page, which ends paging if its status isn't
                        // "1".
                        case "1":
                            getStatusLayoutManager().showSuccessLayout();
                            if (isRefresh) {
                                getAdapter().setNewData(courseListRbean.getV().getRows());
                                getAdapter().disableLoadMoreIfNotFullPage();
                            } else {
                                getAdapter().addData(courseListRbean.getV().getRows());
                            }
                            getAdapter().loadMoreComplete();
                            break;
                        default:
                            if (isRefresh) {
                                getStatusLayoutManager().showEmptyLayout();
                            } else {
                                getAdapter().loadMoreEnd();
                            }
                            break;
                    }
                }, throwable -> {
                    // An error shows the empty layout during load-more too, not only on a refresh.
                    twinklingRefreshLayout.finishRefreshing();
                    getStatusLayoutManager().showEmptyLayout();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void onEventBus(MessageEvent messageEvent) {
        // A successful course exchange can change what the search returns, so the list reloads
        // from page 1.
        switch (messageEvent.getEventType()) {
            case "EXCHANGE_COURSE_SUCESS":
                refresh();
                break;
        }
    }
}
