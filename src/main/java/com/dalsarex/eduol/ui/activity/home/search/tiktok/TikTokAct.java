/*
 * Shows the videos passed in through the intent in a vertical pager, with one shared VideoView
 * moved onto whichever page is selected. Startup reads the list, page number and keyword, builds
 * the pager and player, and after 500 ms resumes preloading and starts page 0. Each page selection
 * restarts playback and a one-second timer, and reaching the second-to-last item requests the next
 * page of search results, which is appended to the list and the adapter notified. Scroll state
 * pauses or resumes preloading around the current position, and destroy disposes the timer and
 * clears preload tasks and cache.
 */
package com.dalsarex.eduol.ui.activity.home.search.tiktok;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.search.adapter.TiktokAdapter;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.cache.PreloadManager;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.cache.ProxyVideoCacheManager;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.util.TikTokController;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.util.TikTokRenderViewFactory;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.util.Utils;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.widget.VerticalViewPager;
import com.dalsarex.eduol.util.ACacheUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 抖音视频播放器
 */
public class TikTokAct extends BaseTiktokActivity {

    private TikTokController mController;
    private VerticalViewPager mViewPager;
    private TiktokAdapter mTiktokAdapter;
    private List<PostsLocalBean> mVideoSolutionBeans;
    private PreloadManager mPreloadManager;
    /**
     * Index of the page that currently holds the player; onPageSelected ignores a selection equal
     * to it.
     */
    private int mCurPos = 0;
    private int mPosition;
    /**
     * Last page index loaded; getNextVideoData increments it before each request.
     */
    private int mPage = 1;
    private String mKeyWord;
    /**
     * Set while a page request is pending, so the second-to-last page does not start a duplicate
     * request. It is cleared when the response arrives or the request fails.
     */
    private boolean isGetData = false;
    /**
     * When true, getNextVideoData returns at once; it starts as false.
     */
    private boolean isNoticeIntent = false;

    /**
     * Seconds elapsed since the current video started, written by countTimeReport.
     */
    private int timeSecond;
    /**
     * Timer subscription from countTimeReport, disposed on every page change and on destroy.
     */
    private Disposable disposable;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarTransparent();

        // Intent data must be read first, because initViewPager builds the adapter from
        // mVideoSolutionBeans.
        initIntentData();
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(this);
        mViewPager.setCurrentItem(0);
        // startPlay looks for a pager child whose holder matches the position, so the start is
        // posted to let the pager lay out its pages first; if none match, nothing plays.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPreloadManager.resumePreload(0, false);
                startPlay(0);
            }
        }, 500);

        // Reports a read for the first item; an empty list would make get(0) throw.
        addReadCount(mVideoSolutionBeans.get(0).getId());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tiktok;
    }

    private void initIntentData() {
        mVideoSolutionBeans = (List<PostsLocalBean>) getIntent().getSerializableExtra("INTNET_KEY_OBJECT");
        mPage = getIntent().getIntExtra("PAGE", 1);
        mPosition = getIntent().getIntExtra("POSITION", 0);
        mKeyWord = getIntent().getStringExtra("SEARCH_KEYWORD");

        // With two or fewer items the second-to-last trigger in onPageSelected may never fire:
        // with one item size-2 is -1, and with two it is 0, but selecting 0 is skipped because
        // mCurPos starts at 0.
        if (mVideoSolutionBeans.size() <= 2) {
            getNextVideoData();
        }
    }

    /**
     * Sends the item id, user, province and fixed channel, terminal and source values as an
     * encrypted map, runs the request on the io scheduler and prints any error.
     */
    private void addReadCount(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", ACacheUtils.getInstance().getAcountId());
        params.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        params.put("channelName", 3);
        params.put("terminalName", 3);
        params.put("source", 1);
        RetrofitHelper.getZKBService().getArticleById(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentResultRsBean -> {
                            String s = commentResultRsBean.getS();
                            switch (s) {
                                case "1":

                                    break;
                            }
                        }
                        , e -> e.printStackTrace()
                );
    }


    private void initVideoView() {
        // A single VideoView serves every page; looping repeats the clip until the page changes.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages on each side attached, so startPlay can find the selected page
        // among the pager's children.
        mViewPager.setOffscreenPageLimit(4);

        mTiktokAdapter = new TiktokAdapter(this, mVideoSolutionBeans);
        mTiktokAdapter.setQuestionClickListener((questionId, questionState) -> {

        });
        mViewPager.setAdapter(mTiktokAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Page index when the current drag began; mIsReverseScroll becomes true when a
            // scrolled position is lower, e.g. a drag from 5 reporting 4.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) return;
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == mCurPos) return;

                // The previous timer is disposed before startPlay starts a new one.
                if (disposable != null) disposable.dispose();
                startPlay(position);
                // With 10 items, reaching index 8 requests more; isGetData prevents a second
                // request while one is pending.
                if (position == mVideoSolutionBeans.size() - 2 && !isGetData) {
                    getNextVideoData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Idle resumes preloading around mCurPos in the last scroll direction; dragging
                // and settling pause it.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            // Each child's tag must be a TiktokAdapter.ViewHolder, or the cast throws.
            TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) continue;
            // The shared player is released and taken out of its old page, since a View that still
            // has a parent cannot be added to another container.
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);

            PostsLocalBean videoBean = mVideoSolutionBeans.get(position);
            // The first URL of the item goes through the preload manager, and the result is
            // appended to the fixed prefix.
            String playUrl = mPreloadManager.getPlayUrl(videoBean.getUrls().get(0).getUrl());
            //设置视频地址
            mVideoView.setUrl("https://media.example/" + playUrl);
            mController.addControlComponent(viewHolder.mTikTokView, true);

            // Index 0 places the player beneath the page's other children, so they are drawn on
            // top of it.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            //开始播放
            mVideoView.start();
            countTimeReport();

            // mCurPos changes only when a matching page was found.
            mCurPos = position;
            break;
        }
    }


    /**
     * interval emits 0, 1, 2… starting immediately and then once a second, so after three seconds
     * timeSecond is 3; it runs until the disposable is disposed.
     */
    private void countTimeReport() {
        timeSecond = 0;
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> timeSecond = aLong.intValue())
                .subscribe();
    }


    /**
     * 获取更多视频
     */
    public void getNextVideoData() {
        // Skips loading entirely when isNoticeIntent is set.
        if (isNoticeIntent) return;

        isGetData = true;
        // The page number advances now and is restored if the request fails.
        mPage++;
        String cityCode = String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId());
        String userId = "" + ACacheUtils.getInstance().getAcountId();

        Map<String, Object> params = new HashMap<>();
        params.put("title", mKeyWord);
        params.put("userId", userId);
        params.put("provinceId", cityCode);
        params.put("pageIndex", mPage);
        // Pages hold 10 items, indexed by mPage.
        params.put("pageSize", 10);
        RetrofitHelper.getZKBService().searchVideo(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentResultRsBean -> {
                            String s = commentResultRsBean.getS();
                            switch (s) {
                                case "1":
                                    if (commentResultRsBean.getV() != null) {
                                        // Results are appended after the existing items, so the
                                        // current positions stay valid.
                                        mVideoSolutionBeans.addAll(commentResultRsBean.getV());
                                        mTiktokAdapter.notifyDataSetChanged();
                                    }
                                    isGetData = false;
                                    break;
                                // Any status other than "1" undoes the page increment so the same
                                // page can be requested again.
                                default:
                                    mPage--;
                                    isGetData = false;
                                    break;
                            }
                        }
                        , e -> {
                            e.printStackTrace();
                            mPage--;
                            isGetData = false;
                        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (disposable != null) {
            disposable.dispose();
        }

        // Stops outstanding preloads and deletes cached video data.
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(this);
    }
}
