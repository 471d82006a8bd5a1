/*
 * Lists the live videos of one course page by page, with pull-to-refresh, load-more, and shortcuts
 * to feedback, the user's courses and a further live-course screen. The course comes from the
 * arguments set by newInstance. lazyLoad runs init once, and init sets up the loading view and
 * refresh callbacks and requests page 1. LiveList sends an encrypted request through the
 * presenter, and the success or failure callback then appends rows or shows an empty or error
 * state. pageIndexs, livelist, videoMaps and isRefresh are shared between these request paths and
 * callbacks.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.LiveChildRsBean;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.DlHomeCourseDetailsAct;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.video.VideoCourseLiveHguActBak;
import com.dalsarex.eduol.ui.adapter.video.VideoLiveListAdt;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.LoadingUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.anim.TouchAmin;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.list.MyListView;
import com.dalsarex.eduol.widget.pullable.PullToRefreshLayout;
import com.dalsarex.eduol.widget.pullable.PullableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程直播
 */
public class VideoCourseLiveChildFgmt extends BaseLazyFragment<CoursePersenter> implements ICourseView {
    @BindView(R.id.coures_live_zbview)
    View coures_live_zbview;
    @BindView(R.id.coures_live_mycourse)
    View coures_live_mycourse;//我的课程
    @BindView(R.id.coures_live_hgu)
    View coures_live_hgu;
    @BindView(R.id.live_list)
    MyListView live_list;
    @BindView(R.id.loading_more_video)
    LinearLayout loading_more_video;//加载更多--课程

    @BindView(R.id.loading_more_live_list)
    LinearLayout loading_more_live_list;//加载更多--课程
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;//刷新

    @BindView(R.id.index_srcoll)
    PullableScrollView index_srcoll;//总布局
    @BindView(R.id.load_view_all)
    View load_view_all;
    /**
     * Holds every page loaded so far in order; cleared before reloading from page 1.
     */
    private List<VideoTeach> livelist;
    private VideoLiveListAdt cadapter;
    /**
     * Static, so all instances share it; Clicked reassigns it on each click.
     */
    static User user;

    private MajorLocalBean idCourse;
    private Map<String, Object> pMap = null;
    private Credential onselcourse;
    /**
     * Only written, with the time init issued the first request.
     */
    long isTimeOut = 0;
    /**
     * One-based page number of the latest request. Load-more raises it, and refresh and
     * RefreshData reset it to 1. The result callbacks read it to choose between the empty-state
     * page and a "no more" toast.
     */
    private int pageIndexs = 1;

    private LoadingUtils loadingUtils;//加载页面

    /**
     * The course is stored under "chaCourse", which onCreate reads back, so instances must be
     * created here or getArguments is null in onCreate.
     */
    public static VideoCourseLiveChildFgmt newInstance(MajorLocalBean qcourse) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chaCourse", qcourse);
        VideoCourseLiveChildFgmt videoCourseLiveChildFgmt = new VideoCourseLiveChildFgmt();
        videoCourseLiveChildFgmt.setArguments(bundle);
        return videoCourseLiveChildFgmt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idCourse = (MajorLocalBean) getArguments().getSerializable("chaCourse");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finishCreateView(Bundle state) {
    }

    @Override
    protected void lazyLoad() {
        // isFirstLoad, declared below, keeps init to one run even when lazyLoad is called again.
        if (isFirstLoad) {
            init();
            isFirstLoad = false;
        }

    }

    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_lives;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * loadingUtils must exist before the first LiveList call, because LiveList and the callbacks
     * use it to show loading, error or empty states.
     */
    void init() {
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        loadingUtils = new LoadingUtils(getActivity(), load_view_all);
        // The retry button reloads the current page, not page 1.
        loadingUtils.setLoadingListenerCallBack(new LoadingUtils.LoadingListenerCallBack() {
            @Override
            public void OnCallBackLoadClick() {
                loadingUtils.ShowLoading();
                LiveList(pageIndexs);
            }
        });
        loadingUtils.setJumpListenerCallBack(new LoadingUtils.JumpListenerCallBack() {
            @Override
            public void OnCallBackJumpClick() {
                // Opens the details screen for the cached home-course item with request code 10 if
                // one is cached for this course id; otherwise it shows a toast.
                if (ACacheUtils.getInstance().getHomeCourseItem(idCourse.getId()) != null)
                    getActivity().startActivityForResult(new Intent(getActivity(), DlHomeCourseDetailsAct.class)
                            .putExtra("isHomePage", true)
                            .putExtra("CItem", ACacheUtils.getInstance().getHomeCourseItem(idCourse.getId())), 10);
                else
                    ToastUtils.showShort("oh! No,暂无数据");
            }
        });
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // After a 1000 ms delay, resets to page 1 and clears both the rows and the id map,
                // so the reloaded rows replace the old ones instead of being added after them.
                // refreshFinish is called as soon as the request is sent, not when its result
                // arrives.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pageIndexs = 1;
                        if (livelist != null)
                            livelist.clear();
                        if (videoMaps != null)
                            videoMaps.clear();
                        LiveList(pageIndexs);
                        refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The page number goes up before the request, so after the first page the
                        // next load-more asks for page 2.
                        pageIndexs++;
                        LiveList(pageIndexs);
                        refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        coures_live_zbview.setOnTouchListener(new TouchAmin());
        coures_live_mycourse.setOnTouchListener(new TouchAmin());
        coures_live_hgu.setOnTouchListener(new TouchAmin());

        livelist = new ArrayList<VideoTeach>();
        loadingUtils.ShowLoading();
        live_list.setDividerHeight(0);
        LiveList(pageIndexs);
        isTimeOut = System.currentTimeMillis();

    }

    @OnClick({R.id.coures_live_zbview, R.id.coures_live_mycourse, R.id.coures_live_hgu, R.id.loading_more_video})
    void Clicked(View view) {
        // Both are read again on each click so a login or course change made elsewhere takes
        // effect.
        user = ACacheUtils.getInstance().getAccount();
        onselcourse = ACacheUtils.getInstance().getDefaultCredential();
        switch (view.getId()) {
            case R.id.coures_live_zbview:
                if (MyUtils.isLogin(getActivity()))
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.coures_live_mycourse:
                if (user != null) {
                    // With no user stored, a login prompt is shown instead of the broadcast.
                    getActivity().sendBroadcast(new Intent().setAction("TO_MY_COURSE"));
                } else {
                    MyUtils.showAlertLoginPop(getActivity());
                }
                break;
            case R.id.coures_live_hgu:
                // falls through: opens the same page as loading_more_video
            case R.id.loading_more_video:
                getActivity().startActivity(new Intent(getActivity(), VideoCourseLiveHguActBak.class).putExtra("chCourse", idCourse));
                break;
        }
    }

    /**
     * Ids returned by the server, each mapped to true, collected across every loaded page and
     * given to the adapter with the rows.
     */
    private Map<String, Boolean> videoMaps;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Without a default credential no request is sent and the error state is shown. Otherwise the
     * parameters pageIndex, majorId and, when an account is stored, account are passed as strings
     * through CommonEncryptionUtils to the presenter. When offline, the error state is shown
     * instead.
     */
    public void LiveList(int pageIndex) {
        User s = ACacheUtils.getInstance().getAccount();

        if (onselcourse == null) {
            if (loading_more_live_list != null)
                loading_more_live_list.setVisibility(View.GONE);
            if (loadingUtils != null && isAdded())
                loadingUtils.ShowError("", -1, false, "");
            return;
        }
        pMap = new HashMap<>();
        pMap.put("pageIndex", pageIndex + "");
        pMap.put("majorId", idCourse.getId() + "");
        if (s != null)
            pMap.put("account", s.getAccount() + "");
        if (EduolGetUtil.isNetWorkConnected(getActivity()))
            mPresenter.getVideoTeachByCourseAttrIdNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        else {
            if (loading_more_live_list != null)
                loading_more_live_list.setVisibility(View.GONE);
            if (loadingUtils != null && isAdded())
                loadingUtils.ShowError("", -1, false, "");
        }
    }

    @Override
    public void getVideoTeachByCourseAttrIdNoLoginSuc(LiveChildRsBean.VBean data) {
        if (data != null) {

            List<VideoTeach> datalive = data.getVideoTeachs();
            String ids = data.getVideoTeachIds();
            // The id string is split on commas and empty pieces are skipped, so "12,,34" yields
            // the keys "12" and "34".
            Map<String, Boolean> maps = new HashMap<String, Boolean>();
            if (ids != null && !ids.equals("")) {
                String[] tValue = ids.split(",");
                for (String t : tValue) {
                    if (t != null && !t.equals(""))
                        maps.put(t, true);
                }
            }
            if (datalive != null && datalive.size() > 0) {
                if (livelist == null)
                    livelist = new ArrayList<VideoTeach>();
                // Pages are appended, so the list keeps the earlier rows unless a refresh cleared
                // them first.
                livelist.addAll(datalive);

                if (videoMaps == null)
                    videoMaps = new HashMap<>();
                videoMaps.putAll(maps);
                if (cadapter != null) {
                    cadapter = null;
                }
                // A new adapter is built over the whole accumulated list and id map for every
                // page.
                cadapter = new VideoLiveListAdt(getActivity(), livelist, videoMaps, index_srcoll);
                if (live_list != null)
                    live_list.setAdapter(cadapter);
                // Scrolls to the top after layout on every page load, except for the first
                // response after RefreshData. That response skips the scroll and clears the flag,
                // so later loads scroll again.
                if (!isRefresh && index_srcoll != null)
                    index_srcoll.post(new Runnable() {
                        @Override
                        public void run() {
                            if (index_srcoll != null)
                                index_srcoll.fullScroll(View.FOCUS_UP);
                        }
                    });
                else
                    isRefresh = false;
                if (loadingUtils != null && isAdded())
                    loadingUtils.HideLoading();
            } else {
                if (loadingUtils != null && isAdded()) {
                    // An empty result past page 1 only shows a toast. On page 1 it shows the empty
                    // state and hides the load-more view.
                    if (pageIndexs > 1) {
                        ToastUtils.showShort(getString(R.string.refresh_nomore));
                    } else {
                        loadingUtils.ShowEmpty(R.drawable.live_load_bg, true, getString(R.string.video_live_load_no_data));
                        loading_more_video.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void getVideoTeachByCourseAttrIdNoLoginFail(String msg, int code) {
        // Code 2000 is handled like an empty result; any other failure hides the list's load-more
        // view and shows the error state.
        if (code == 2000) {
            if (pageIndexs > 1) {
                ToastUtils.showShort(getString(R.string.refresh_nomore));
            } else {
                if (loadingUtils != null && isAdded())
                    loadingUtils.ShowEmpty(R.drawable.live_load_bg, true, getString(R.string.video_live_load_no_data));
                loading_more_video.setVisibility(View.GONE);
            }
        } else {
            if (loading_more_live_list != null)
                loading_more_live_list.setVisibility(View.GONE);
            if (loadingUtils != null && isAdded())
                loadingUtils.ShowError("", -1, false, "");
        }

    }

    /**
     * Set by RefreshData and cleared by the next response that has rows.
     */
    boolean isRefresh = false;

    /**
     * Reloads from page 1 after clearing livelist and the id map, so the returned rows replace
     * those already shown.
     */
    public void RefreshData() {
        // Runs only while attached. The credential is read again first so that a course selected
        // after a failed load lets LiveList send its request.
        if (isAdded()) {
            onselcourse = ACacheUtils.getInstance().getDefaultCredential();
            if (loadingUtils != null)
                loadingUtils.ShowLoading();
            isRefresh = true;
            pageIndexs = 1;
            if (livelist != null)
                livelist.clear();
            if (videoMaps != null)
                videoMaps.clear();
            LiveList(pageIndexs);
        }
    }
}
