/*
 * Shows a guide page for the HomeGuideLocalBean passed in the "DATA" extra. It sets the toolbar
 * title and requests the guide body for the default city id plus the bean's mode id and list id;
 * status "1" loads the body into the WebView, and any other status or an error shows an empty-data
 * view. When the bean is present, the service, apply and attention views are made visible. On API
 * 23+, a scroll listener animates tvService's width between 0 and 100dp, coordinated through
 * mAnimationType, scrollEnding and a 2-second timer. initData must run initWebView before
 * getContent, because both the scroll listener and loadWeb use webView.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.ApplyGuideRsBean;
import com.dalsarex.eduol.entity.home.HomeGuideLocalBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.CustomToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 报名指南
 */

public class ApplyGuideActivity extends BaseActivity {

    /**
     * These views are assigned by ApplyGuideActivity_ViewBinding and set back to null by its
     * unbind, which is why the scroll and animation code checks tvService for null.
     */
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.rtv_attention)
    RTextView rtvAttention;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    /**
     * Not bound by ButterKnife; initWebView looks it up, and everything else that touches it
     * assumes that already happened.
     */
    private WebView webView;
    /**
     * Set from the intent in getContent; the request that leads to loadWeb is only made after the
     * null check, so loadWeb can read it without checking.
     */
    private HomeGuideLocalBean homeGuideLocalBean;
    private LoadingHelper lohelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the generated
        // ApplyGuideActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_guide;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; this screen talks to the network service directly.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar();
        initWebView();
        getContent();
        // Created after getContent has started its request, but the results are delivered through
        // the main-thread scheduler, so the callbacks that use lohelper run after initData has
        // returned.
        lohelper = new LoadingHelper(ApplyGuideActivity.this, findViewById(R.id.load_view));
    }

    private void getContent() {
        homeGuideLocalBean = (HomeGuideLocalBean) getIntent().getSerializableExtra("DATA");
        // Without a bean nothing is requested, so the title, extra views and scroll animation keep
        // their layout defaults.
        if (homeGuideLocalBean == null) {
            return;
        }
        ctb.setCustomTitle(homeGuideLocalBean.getTitle());
        initOtherView();
        Log.d("TAG", ACacheUtils.getInstance().getDefaultCity().getId() + "getContent: " + homeGuideLocalBean.getModeId() + "==" + homeGuideLocalBean.getListId());
        // bindToLifecycle ties the subscription to the activity lifecycle; the request runs on the
        // io scheduler and its results are handled on the main thread.
        RetrofitHelper.getZKWService().getGuideContent(
                ACacheUtils.getInstance().getDefaultCity().getId(),
                homeGuideLocalBean.getModeId(),
                homeGuideLocalBean.getListId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The status is compared as a string, so only the exact value "1" counts as
                    // success.
                    switch (data.getS()) {
                        case "1":
                            loadWeb(data.getV());
                            break;
                        default:
                            lohelper.ShowEmptyData("暂无数据");
                            break;

                    }
                }, e -> {
                    lohelper.ShowEmptyData("暂无数据");
                    e.printStackTrace();
                });
    }

    private void initOtherView() {
        // The toolbar's right image opens the share popup.
        ctb.setOnRightImageClickListener(() ->
                MyUtils.showSharePop(mContext));
        rlService.setVisibility(View.VISIBLE);
        ivApply.setVisibility(View.VISIBLE);
        llAttention.setVisibility(View.VISIBLE);
        initServiceView();
    }

    /**
     * 2 means tvService is expanded, which is also the starting state, and 1 means collapsed;
     * noticeAnimation skips a request for the state already recorded.
     */
    private int mAnimationType = 2;
    /**
     * False while an animator runs; the scroll listener and startTimer do nothing until it is true
     * again, so width animations never overlap.
     */
    private boolean scrollEnding = true;
    /**
     * Created on the first expansion and reused by later calls to startTimer; onDestroy cancels
     * it.
     */
    private CountDownTimer mCountDownTimer;

    private void initServiceView() {
        // View.setOnScrollChangeListener needs API 23, so on older devices the service view never
        // animates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (tvService == null)
                    return;
                // Positive when the content moved back toward the top. For example, old 500 and
                // new 420 gives 80, which collapses the view; old 420 and new 500 gives -80, which
                // expands it. A move of less than 60px in one event is ignored.
                int slideDistance = oldScrollY - scrollY;
                if (Math.abs(slideDistance) < 60)
                    return;
                if (slideDistance < 0) {
                    if (scrollEnding)
                        noticeAnimation(false);
                    return;
                }
                if (slideDistance > 0) {
                    if (scrollEnding)
                        noticeAnimation(true);
                    return;
                }
            });
        }
    }
    /**
     * closeAni true animates 100dp to 0 and records 1; false animates 0 to 100dp and records 2.
     * The type is recorded as soon as the animation starts, not when it ends.
     */
    private void noticeAnimation(boolean closeAni) {
        if (closeAni && mAnimationType != 1) {
            changeViewHeightAnimatorStart(
                    MyUtils.dp2px(mContext, 100),
                    0);
            mAnimationType = 1;
        } else if (!closeAni && mAnimationType != 2) {
            changeViewHeightAnimatorStart(
                    0,
                    MyUtils.dp2px(mContext, 100));
            mAnimationType = 2;
        }
    }

    /**
     * Animates tvService's layout width, not its height, from startWith to endWith. If tvService
     * is already null, scrollEnding is reset so that it does not stay blocked.
     */
    private void changeViewHeightAnimatorStart(int startWith, int endWith) {
        if (tvService == null) {
            scrollEnding = true;
            return;
        }
        // A negative bound returns without animating and leaves scrollEnding unchanged.
        if (startWith < 0 || endWith < 0) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startWith, endWith);
        valueAnimator.addUpdateListener(animation -> {
            try {
                ViewGroup.LayoutParams lp = tvService.getLayoutParams();
                // Each frame writes the animated int into the width and reapplies the params to
                // force a relayout; an exception, such as null layout params, is printed and that
                // frame is skipped.
                lp.width = (int) animation.getAnimatedValue();
                tvService.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                scrollEnding = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scrollEnding = true;
                // Only an expansion, which starts at 0, schedules the timer, so an expanded view
                // collapses again on its own while a collapse schedules nothing.
                if (startWith == 0)
                    startTimer();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                scrollEnding = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }
    private void startTimer() {
        // Runs from onAnimationEnd after scrollEnding has been set to true, so this check only
        // blocks the call when a collapse was requested in between.
        if (mAnimationType != 2 || !scrollEnding)
            return;
        if (mCountDownTimer == null) {
            // Ticks every second for 2 seconds with an empty tick handler; onFinish requests a
            // collapse, which noticeAnimation ignores if the view is already collapsed.
            mCountDownTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    noticeAnimation(true);
                }
            };
            mCountDownTimer.start();
        } else {
            mCountDownTimer.start();
        }
    }

    /**
     * In the HTML branch, every "<img" gets an inline style with max-width 100%, so images scale
     * down to the WebView's width.
     */
    private void loadWeb(ApplyGuideRsBean.VBean vBean) {
        Log.d("TAG", "loadWeb: " + vBean.getContent());
        if (homeGuideLocalBean.getModeId() == 3) {// 直接是url
            webView.loadUrl(vBean.getContent());
        } else {
            String html = vBean.getContent();
            String s = html.replace("<img", "<img style=\"display:        ;max-width:100%;\"");
            // A null base URL and null history URL load the fragment as a standalone document.
            webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
        }
    }

    private void initWebView() {
        WebSettings webSettings;
        webView = findViewById(R.id.webView);
        webSettings = webView.getSettings();
        // Passing true also removes cached files on disk, so the guide is not served from an
        // earlier load.
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否加载图片对象
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled so that its onFinish cannot call noticeAnimation after the
        // activity has been torn down.
        webView.destroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * One handler serves all three bound views and dispatches on the view id; the binding class
     * delivers each click through a debouncing listener.
     */
    @OnClick({R.id.rtv_attention, R.id.iv_apply, R.id.rl_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rtv_attention:
                MyUtils.onAddWeChatTalk(mContext, 1);
                break;
            case R.id.rl_service:
                MyUtils.toServiceWeb(mContext);
                break;
            case R.id.iv_apply:
                MyUtils.toRegisterSystem(mContext);
                break;
        }
    }
}
