/*
 * Lists paged notices or study-tip articles in a RecyclerView inside a NestedScrollView, building
 * on BaseSimpleRefreshActivity's refresh and load-more handling. initOther reads the TYPE extra to
 * pick the title and typeId. getNetWorkData fetches one page for that typeId and the cached
 * province, then either replaces or appends rows, and getAdapter builds the adapter on its first
 * call. Separately, a service label slides in and out by animating its width as the user scrolls:
 * scrollEnding blocks new animations while one runs, and a timer hides the label two seconds after
 * it slides in.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseSimpleRefreshActivity;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.http.ZKBRetrofitHelper;
import com.dalsarex.eduol.ui.adapter.home.NoticeAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePostListActivity extends BaseSimpleRefreshActivity {
    private NoticeAdapter noticeAdapter;
    /**
     * Holds which way the label last moved. It starts as on screen, so the first scroll that
     * counts and moves toward the top hides the label.
     */
    private final int ANIMATION_OFF_SCREEN = 1;
    private final int ANIMATION_ON_SCREEN = 2;
    private int mAnimationType = ANIMATION_ON_SCREEN;
    @BindView(R.id.nsv)
    protected NestedScrollView mNestedScrollView;
    /**
     * True while no width animation is running; the scroll listener and startTimer both do nothing
     * while it is false.
     */
    private boolean scrollEnding = true;
    private CountDownTimer mCountDownTimer;
    private int typeId;
    private int type;
    @BindView(R.id.tv_service)
    TextView tvService;

    @Override
    protected void getNetWorkData() {
        // Paging uses indexPager from the base class with 10 rows per page; the parameters are
        // encrypted into a string map before the call.
        String provinceId = ACacheUtils.getInstance().getDefaultCity().getId() + "";
        HashMap<String, Object> paras = new HashMap<>();
        paras.put("typeIds", typeId);
        paras.put("provinceId", provinceId);
        paras.put("pageIndex", indexPager);
        paras.put("pageSize", 10);
        final Map<String, String> encryptionMap = CommonEncryptionUtils.getEncryptionMap(paras);
        ZKBRetrofitHelper.getZKBService().getTypeList(encryptionMap)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only status "1" counts as data. The rows come from the news list of the
                    // first returned element, with state-2 entries removed.
                    switch (bean.getS()) {
                        case "1":
                            // A refresh replaces the list, and a load-more appends to it.
                            if (isRefresh) {
                                getAdapter().setNewData(filfltData(bean.getV().get(0).getNewsList()));
                            } else {
                                getAdapter().addData(filfltData(bean.getV().get(0).getNewsList()));
                            }
                            break;
                        default:
                            // When there is no data, a refresh shows a short toast while a
                            // load-more marks the end of paging.
                            if (isRefresh) {
                                ToastUtils.showShort("没有相关数据");
                            } else {
                                srl.finishLoadMoreWithNoMoreData();
                            }
                    }

                }, throwable -> {
                    // Any request failure is logged and ends load-more as if no pages remained.
                    Log.d("TAG", "getNetWorkData: " + throwable.getMessage());
                    srl.finishLoadMoreWithNoMoreData();
                    throwable.printStackTrace();
                });
    }

    /**
     * Copies the list and skips entries whose state is 2; for example, states 1, 2, 3 keep the
     * first and the last.
     */
    private List<PostsLocalBean> filfltData(List<PostsLocalBean> newsList) {
        final List<PostsLocalBean> asBeanList = new ArrayList<>();
        for (PostsLocalBean postsLocalBean : newsList) {
            if (postsLocalBean.getState() != 2)
                asBeanList.add(postsLocalBean);
        }

        return asBeanList;
    }

    private List<PostsLocalBean> filterData(List<PostsLocalBean> newsList) {

        if (newsList == null || newsList.isEmpty())
            return new ArrayList<>();
        List<PostsLocalBean> asBeanList = new ArrayList<>();
        for (PostsLocalBean postsLocalBean : newsList) {
            if (postsLocalBean.getState() == 2)
                continue;
            asBeanList.add(postsLocalBean);
        }
        return asBeanList;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_consult;
    }

    @Override
    protected boolean isNeedLoadMore() {
        return true;
    }

    @Override
    protected NoticeAdapter getAdapter() {
        if (noticeAdapter == null) {
            // Runs only on the first call: the RecyclerView gets a vertical layout manager and has
            // nested scrolling disabled.
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(mLayoutManager);
            rv.setNestedScrollingEnabled(false);
            noticeAdapter = new NoticeAdapter(null, getIntent().getIntExtra("TYPE", -1));
            noticeAdapter.bindToRecyclerView(rv);
            noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
                Log.d("TAG", "getAdapter: ");
                // A tapped row opens ArticleActivity and passes that item under the DATA extra.
                startActivity(new Intent(mContext, ArticleActivity.class).putExtra("DATA", noticeAdapter.getItem(position)));
            });
        }
        return noticeAdapter;
    }

    @Override
    protected void initOther() {
        findViewById(R.id.rl_service).setOnClickListener(v -> MyUtils.toServiceWeb(mContext));
        type = getIntent().getIntExtra("TYPE", -1);
        // TYPE 0 uses typeId 3 and TYPE 1 uses 20; any other value leaves typeId at 0 and sets no
        // title.
        switch (type) {
            case 0:
                ctb.setCustomTitle("自考公告");
                typeId = 3;
                break;
            case 1:
                ctb.setCustomTitle("学习技巧");
                typeId = 20;
                break;
        }
        ctb.setShowRightImage(true);
        ctb.setOnRightImageClickListener(() -> MyUtils.onAttentionWeChatOfficial(mContext, rv));
        initServiceView();
    }

    private void initServiceView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This listener form needs API 23, so on older devices the label never animates.
            mNestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (tvService == null)
                    return;
                // Positive when moving back toward the top. For example, oldScrollY 300 to scrollY
                // 200 gives 100, which hides the label, while 200 to 300 gives -100 and shows it.
                int slideDistance = (oldScrollY - scrollY);
                //变化比较小时不进行操作
                if (Math.abs(slideDistance) < 60)
                    return;
                if (slideDistance < 0) {
                    if (scrollEnding)
                        noticeAnimation(false);
                } else if (slideDistance > 0) {
                    if (scrollEnding)
                        noticeAnimation(true);
                }
            });
        }
    }

    /**
     * @param out 是否移出屏幕
     */
    private void noticeAnimation(boolean out) {

        // Skips a move in the direction already taken, so repeated scrolls the same way start no
        // new animation.
        if (out && mAnimationType != ANIMATION_OFF_SCREEN) {
            // 移出屏幕的动画
            final int startWith = MyUtils.dp2px(mContext, 100);
            changeViewHeightAnimatorStart(startWith, 0);
            mAnimationType = ANIMATION_OFF_SCREEN;
        } else if (!out && mAnimationType != ANIMATION_ON_SCREEN) {
            // 进入屏幕的动画
            final int endWith = MyUtils.dp2px(mContext, 100);
            changeViewHeightAnimatorStart(0, endWith);
            mAnimationType = ANIMATION_ON_SCREEN;
        }
    }

    /**
     * 动态改变布局的宽度
     */

    private void changeViewHeightAnimatorStart(final int startWith, final int endWith) {
        // With the view gone, scrollEnding is reset so later scrolls are not blocked.
        if (tvService == null) {
            scrollEnding = true;
            return;
        }
        if (startWith < 0 || endWith < 0) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startWith, endWith);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            try {
                final ViewGroup.LayoutParams layoutParams = tvService.getLayoutParams();
                // Each frame writes the animated integer as the label's layout width.
                layoutParams.width = (int) animation.getAnimatedValue();
                tvService.setLayoutParams(layoutParams);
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
                // A start width of 0 means the label has just slid in, so the auto-hide timer
                // starts.
                if (startWith == 0) {
                    startTimer();
                }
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
        // 是否没有滑动动画的自动隐藏。
        if (mAnimationType != ANIMATION_ON_SCREEN || !scrollEnding)
            return;
        if (mCountDownTimer == null) {
            // Counts down 2000 ms with unused 1000 ms ticks, then slides the label out; later
            // calls restart this same timer.
            mCountDownTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long l) {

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
}
