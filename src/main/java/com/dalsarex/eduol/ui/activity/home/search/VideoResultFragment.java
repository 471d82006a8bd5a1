/*
 * Shows video search results as a two-column staggered grid, fetched ten posts per page from the
 * search service with an encrypted parameter map. loadData resets the type toggle and requests the
 * current page. On success it wraps each post through formatData, so consecutive items alternate
 * between types 1 and 0; a refresh replaces the list and a later page is appended. Tapping an item
 * calls jumpTo, which turns the adapter data back into posts and gives TikTokAct the keyword, a
 * page number and the posts from the tapped one to the end of its page.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.adapter.AllVideoSolutionAdapter;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.ui.activity.home.search.data.VideoResultLocalBean;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.TikTokAct;
import com.dalsarex.eduol.util.ACacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*视频搜索结果*/
public class VideoResultFragment extends BaseSearchResultFragment {
    private AllVideoSolutionAdapter videoResultAdapter;
    /**
     * Type toggle read and flipped by formatData; it is reset to false at each loadData, so every
     * page starts its first item at type 1.
     */
    boolean mTag = false;

    @Override
    protected AllVideoSolutionAdapter getAdapter() {
        // Built once on the first call, which also installs the layout manager on recyclerView;
        // later calls return the same adapter, so callers may call this freely.
        if (videoResultAdapter == null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            videoResultAdapter = new AllVideoSolutionAdapter(new ArrayList<>());
            videoResultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            videoResultAdapter.isFirstOnly(false);
            videoResultAdapter.bindToRecyclerView(recyclerView);

        }
        return videoResultAdapter;
    }

    @Override
    protected void jumpTo(int position) {
        // The page is one plus the position with its last digit dropped, i.e. position / 10 + 1:
        // position 7 gives page 1, and position 23 gives "2" and page 3.
        String targetPage = String.valueOf(position);
        int page = 1;
        if (position >= 10) {
            page += Integer.parseInt(targetPage.substring(0, targetPage.length() - 1));
        }
        Intent intent = new Intent(mContext, TikTokAct.class);
        intent.putExtra("SEARCH_KEYWORD", searchText);
        intent.putExtra("PAGE", page);
        List<PostsLocalBean> list = new ArrayList<>();
        // end is the first position past that page. For position 23 and 50 loaded items, end is 30
        // and posts 23 to 29 are sent; when the loaded data ends before end, the slice runs to the
        // last item instead.
        int end = page * 10;
        if (end >= getAdapter().getData().size()) {
            // Each transformData call rebuilds the whole post list and stores it in DataHolder
            // under "id", so that entry holds every loaded post, not just the slice.
            for (int i = position; i < transformData(getAdapter().getData()).size(); i++) {
                list.add(transformData(getAdapter().getData()).get(i));
            }
        } else {
            for (int i = position; i < end; i++) {
                list.add(transformData(getAdapter().getData()).get(i));
            }

        }

        intent.putExtra("INTNET_KEY_OBJECT", (Serializable) list);
        startActivity(intent);
    }

    private ArrayList<PostsLocalBean> transformData(List<VideoResultLocalBean> data) {
        ArrayList<PostsLocalBean> list = new ArrayList<>();
        for (VideoResultLocalBean videoResultLocalBean : data) {
            list.add(videoResultLocalBean.getItem());

        }
        DataHolder.getInstance().save("id", list);
        return list;
    }

    @Override
    protected void loadData() {
        mTag = false;
        // Province id comes from the cached default city and the user id from the cached account;
        // both are sent as strings.
        String s = String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId());
        String acountId = ACacheUtils.getInstance().getAcountId() + "";
        Map params = new HashMap();
        params.put("title", searchText != null ? searchText : "");
        params.put("userId", acountId);
        params.put("provinceId", s);
        params.put("pageIndex", pagerIndex);
        params.put("pageSize", 10);
        // bindToLifecycle ties the request to this fragment's lifecycle; the call runs on the io
        // scheduler and results are handled on the main thread.
        ZKBRetrofitHelper.getZKBService().searchVideo(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sResultBeanS -> {
                    // The refresh indicator is stopped before any status handling, whatever the
                    // response code.
                    twinklingRefreshLayout.finishRefreshing();
                    // Status "1" is success; "102" and "2000" show the empty layout; any other
                    // code ends paging, or shows the empty layout on refresh.
                    switch (sResultBeanS.getS()) {
                        case "1": {
                            getStatusLayoutManager().showSuccessLayout();
                            if (isRefresh) {
                                getAdapter().setNewData(formatData(sResultBeanS.getV()));
                                // On refresh, a short first page turns load-more off instead of
                                // leaving it to trigger.
                                getAdapter().disableLoadMoreIfNotFullPage();
                            } else {
                                List<PostsLocalBean> rows = sResultBeanS.getV();
                                getAdapter().addData(formatData(rows));
                                // A page of fewer than 10 rows is the last; the break skips
                                // loadMoreComplete so load-more stays ended.
                                if (rows.size() < 10) {
                                    getAdapter().loadMoreEnd();
                                    break;
                                }
                            }
                            getAdapter().loadMoreComplete();
                            break;
                        }
                        case "102":
                        case "2000": {
                            // These codes show the empty layout even when a later page was being
                            // appended.
                            getStatusLayoutManager().showEmptyLayout();

                            break;
                        }
                        default:
                            if (isRefresh) {
                                getStatusLayoutManager().showEmptyLayout();
                            } else {
                                getAdapter().loadMoreEnd();
                            }

                            break;
                    }
                }, throwable -> {
                    // A failed first page shows the empty layout, not the error layout; a failed
                    // later page fails load-more.
                    if (isRefresh) {
                        getStatusLayoutManager().showEmptyLayout();
                    } else {
                        // The retry asks for the failed page again.
                        pagerIndex--;
                        getAdapter().loadMoreFail();
                    }
                    Log.d("TAG", throwable.getLocalizedMessage() + "loadData: " + throwable.getMessage());
                    twinklingRefreshLayout.finishRefreshing();
                    throwable.printStackTrace();

                });


    }

    @Override
    protected void onEmptyClick() {
        // Retries with the page index and refresh state as they currently stand.
        loadData();
    }

    @Override
    protected void onErrorClick() {
        loadData();
    }

    //原数据格式转换
    private List<VideoResultLocalBean> formatData(List<PostsLocalBean> data) {
        List<VideoResultLocalBean> list = new ArrayList<>();
        for (PostsLocalBean posts : data) {
            if (mTag) {
                list.add(new VideoResultLocalBean(0, posts));

            } else {
                list.add(new VideoResultLocalBean(1, posts));

            }
            mTag = !mTag;
        }
        return list;


    }

    @Override
    protected String getEmptyViewText() {
        return "暂无内容,看看其他的吧";
    }

    @Override
    protected String getErrorViewText() {
        return "暂无数据...";
    }
}
