/*
 * Searches news items by title within the cached default city, ten per page, sending the
 * parameters through CommonEncryptionUtils. formatData gives each row a view type from its state
 * and picture count: video, one picture or many pictures. jumpTo uses that type to open the video
 * player with the row's page number, or the article screen. The shared paging flags from the base
 * class decide whether a response replaces or extends the list and how load-more ends or fails.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.ArticleActivity;
import com.dalsarex.eduol.ui.activity.home.search.adapter.CounselResultAdapter;
import com.dalsarex.eduol.ui.activity.home.search.data.CounselResultLocalBean;
import com.dalsarex.eduol.ui.activity.home.search.data.VideoResultLocalBean;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.TikTokAct;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯搜索的结果界面
 */
public class CounselResultFragment extends BaseSearchResultFragment {
    private CounselResultAdapter counselResultAdapter;

    /**
     * Bound by CounselResultFragment_ViewBinding from iv_course_tag, a view in this fragment's own
     * layout.
     */
    @BindView(R.id.iv_course_tag)
    protected ImageView ivCourseLive;

    private int lastPosition = -1;

    private int lastCheckPosition = -1;

    /**
     * The first call builds a vertical list and attaches the adapter. Rows fade in every time they
     * bind, not only on first display (isFirstOnly false), and load-more fires when two items from
     * the end are reached.
     */
    @Override
    protected CounselResultAdapter getAdapter() {
        if (counselResultAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            counselResultAdapter = new CounselResultAdapter(getActivity(), null);
            counselResultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            counselResultAdapter.isFirstOnly(false);
            counselResultAdapter.bindToRecyclerView(recyclerView);
            counselResultAdapter.setPreLoadNumber(2);
        }
        return counselResultAdapter;
    }

    @Override
    protected void jumpTo(int position) {
        // Records the click event before dispatching on the row's view type; any other type opens
        // nothing.
        UmengStatisticsUtils.pushClickEvent("HOME_INFOLIST_ITEM");
        // 0: video, 1: news/notice, 2: picture
        switch (getAdapter().getItem(position).getItemType()) {
            case CounselResultLocalBean.TYPE_COUNSEL_VIDEO:
                jumpToVideoDetails(position);
                break;
            case CounselResultLocalBean.TYPE_COUNSEL_TEXT_ONE_PIC:
            case CounselResultLocalBean.TYPE_COUNSEL_TEXT_MANY_PIC:
                // The article screen receives a new bean with only the title, id and cover URL
                // copied from the row.
                PostsLocalBean infoNewsBean = new PostsLocalBean();
                infoNewsBean.setTitle(getAdapter().getItem(position).getCounselItem().getTitle());
                infoNewsBean.setId(getAdapter().getItem(position).getCounselItem().getId());
                infoNewsBean.setConverUrl(getAdapter().getItem(position).getCounselItem().getConverUrl());
                startActivity(new Intent(mContext, ArticleActivity.class)
                        .putExtra("DATA", infoNewsBean));
                break;
        }
        // Each item tap sets the course tag's click handler, which opens the applet page; until a
        // row is tapped, the tag has no handler set here.
        ivCourseLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.openApplet(mContext, "subpackages/webview/zklive/page");
            }
        });
    }

    /**
     * Derives the page from the position by dropping its last digit and adding one, which equals
     * position / 10 + 1 for pages of 10. For example, 7 gives page 1, 23 gives "2" and page 3, and
     * 105 gives "10" and page 11. The player gets the keyword, that page and a one-item list
     * holding the tapped post.
     */
    protected void jumpToVideoDetails(int position) {
        int intPagr = 1;
        String tmpline = String.valueOf(position);
        if (position >= 10) {
            intPagr += Integer.parseInt(tmpline.substring(0, tmpline.length() - 1));
        }
        Intent intent = new Intent(mContext, TikTokAct.class);
        intent.putExtra("SEARCH_KEYWORD", searchText);
        intent.putExtra("PAGE", intPagr);

        List<PostsLocalBean> postsData = new ArrayList<>();
        postsData.add(getAdapter().getData().get(position).getCounselItem());
        // Cast so the Serializable overload of putExtra is chosen; the ArrayList passed here is
        // Serializable, which a plain List type is not.
        intent.putExtra("INTNET_KEY_OBJECT", (Serializable) postsData);
        startActivity(intent);
    }

    private ArrayList<PostsLocalBean> transformData(List<VideoResultLocalBean> videoResultLocalBeans) {
        ArrayList<PostsLocalBean> list = new ArrayList<>();
        for (VideoResultLocalBean item : videoResultLocalBeans) {
            list.add(item.getItem());
        }
        DataHolder.getInstance().save("id", list);
        return list;
    }

    @Override
    protected void loadData() {
        Map<String, Object> params = new HashMap<>();
        // An empty or missing keyword is sent as an empty title.
        params.put("title", StringUtils.isEmpty(searchText) ? "" : searchText);
        params.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        params.put("pageIndex", pagerIndex);
        params.put("pageSize", 10);
        ZKBRetrofitHelper.getZKBService().searchCounsel(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counselListRsBean -> {
                    twinklingRefreshLayout.finishRefreshing();
                    switch (counselListRsBean.getS()) {
                        // Status "1" shows the list. A refresh replaces the rows and turns off
                        // load-more if they don't fill the screen. A load-more appends, and a page
                        // with fewer than 10 rows ends paging: for example, 7 rows calls
                        // loadMoreEnd, and the break skips loadMoreComplete.
                        case "1":
                            getStatusLayoutManager().showSuccessLayout();
                            if (isRefresh) {
                                getAdapter().setNewData(formatData(counselListRsBean.getV().getRows()));
                                getAdapter().disableLoadMoreIfNotFullPage();
                            } else {
                                List<PostsLocalBean> rows = counselListRsBean.getV().getRows();
                                getAdapter().addData(formatData(rows));
                                if (rows.size() < 10) {
                                    getAdapter().loadMoreEnd();
                                    break;
                                }
                            }
                            getAdapter().loadMoreComplete();
                            break;
                        // Any other status shows the empty layout on a refresh, or ends load-more
                        // while appending.
                        default:
                            if (isRefresh) {
                                getStatusLayoutManager().showEmptyLayout();
                            } else {
                                getAdapter().loadMoreEnd();
                            }
                            break;
                    }
                }, throwable -> {
                    Log.d("TAG", "loadData: " + throwable.getMessage());
                    twinklingRefreshLayout.finishRefreshing();
                    // An error on page 1 shows the empty layout; an error on a later page marks
                    // load-more as failed.
                    if (isRefresh) {
                        getStatusLayoutManager().showEmptyLayout();
                    } else {
                        // The retry asks for the failed page again.
                        pagerIndex--;
                        getAdapter().loadMoreFail();
                    }
                    throwable.printStackTrace();
                });
    }

    /**
     * State 1 marks a text post: more than one URL gives the many-picture type, and no URLs or one
     * URL gives the one-picture type. Any other state gives the video type. For example, state 1
     * with 3 URLs is many-picture. A row whose handling throws is logged and dropped, so the
     * result can be shorter than the input.
     */
    private List<CounselResultLocalBean> formatData(List<PostsLocalBean> counselList) {
        List<CounselResultLocalBean> resultLocalBeans = new ArrayList<>();
        for (int i = 0; i < counselList.size(); i++) {
            try {
                CounselResultLocalBean bean = new CounselResultLocalBean();
                if (counselList.get(i).getState() == 1) {
                    if (counselList.get(i).getUrls() != null && counselList.get(i).getUrls().size() > 1) {
                        bean.setItemType(CounselResultLocalBean.TYPE_COUNSEL_TEXT_MANY_PIC);
                    } else {
                        bean.setItemType(CounselResultLocalBean.TYPE_COUNSEL_TEXT_ONE_PIC);
                    }
                } else {
                    bean.setItemType(CounselResultLocalBean.TYPE_COUNSEL_VIDEO);
                }
                bean.setCounselItem(counselList.get(i));
                resultLocalBeans.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultLocalBeans;
    }

    /**
     * A counsel refresh event or a city change reloads from page 1, since the city is part of the
     * query.
     */
    @Override
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "REFRESH_COUNSEL":
            case "UPDATE_CITY":
                refresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Uses a layout that includes the iv_course_tag view, beside the base list and refresh
        // layout.
        return R.layout.fragment_base_search_result_home;
    }
}
