/*
 * Shows the paper list for one exam type in a single-page ViewPager and keeps it in step with the
 * chosen subject. The type comes from the "type" intent extra, and it picks both the title and the
 * argument given to QuestionsHistoryAndTestFragment. initView registers this activity with
 * EventBus and onDestroy unregisters it. While registered, a subject-refresh event rebuilds the
 * pager and restores the page index that onPageSelected saved in SPUtils.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.adapter.home.CommonPagerAdapter;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionsHistoryAndTestActivity extends BaseActivity {
    @BindView(R.id.iv_questions_history_back)
    ImageView ivQuestionsHistoryBack;
    @BindView(R.id.tv_questions_history_title)
    TextView tvQuestionsHistoryTitle;
    @BindView(R.id.tl_questions_history)
    SlidingTabLayout tlQuestionsHistory;
    @BindView(R.id.iv_questions_history_cut)
    ImageView ivQuestionsHistoryCut;
    @BindView(R.id.vp_questions_history)
    ViewPager vpQuestionsHistory;

    CommonPagerAdapter commonPagerAdapter;
    List<Fragment> fragments;
    List<String> tabNames;

    /**
     * Read from the intent in initView, with -1 when the extra is absent. It is passed unchanged
     * to each fragment that initViewPager creates.
     */
    private int type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_questions_history_and_test;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void initView() {
        vpQuestionsHistory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Persists the selected page under "tabposition_pager" so that Event can restore
                // it after the pager is rebuilt.
                SPUtils.getInstance().put("tabposition_pager", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Only 4 and 1 set a title, so -1 or any other value leaves the title from the layout.
        type = getIntent().getIntExtra("type", -1);
        if (type == 4) {
            tvQuestionsHistoryTitle.setText("历年真题");
        } else if (type == 1) {
            tvQuestionsHistoryTitle.setText("模拟考试");
        }
        // Must run after type is read, because the fragment captures type when it is constructed.
        initViewPager();

    }

    /**
     * Builds fresh lists, a new fragment and a new adapter on every call, replacing whatever the
     * pager held. tabNames stays empty and exactly one fragment is added.
     */
    private void initViewPager() {
        tabNames = new ArrayList<>();
        fragments = new ArrayList<>();
        QuestionsHistoryAndTestFragment fragment = new QuestionsHistoryAndTestFragment(type);
        fragments.add(fragment);
        commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), tabNames, fragments);
        vpQuestionsHistory.setAdapter(commonPagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Both ids are wired to this method by the binding class through a debouncing click listener.
     */
    @OnClick({R.id.iv_questions_history_back, R.id.iv_questions_history_cut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_questions_history_back:
                finish();
                break;
            case R.id.iv_questions_history_cut:
                // Passes the title view and true to MyUtils.chooseMajorPop.
                MyUtils.chooseMajorPop(mContext, tvQuestionsHistoryTitle, true);
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views. It reacts only to
     * "SELECT_COURSE_SUBJECT_REFRESH" and ignores all other event types, including null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null && "SELECT_COURSE_SUBJECT_REFRESH".equals(messageEvent.getEventType())) {
            initViewPager();
            // Restores the index last saved by onPageSelected, with 0 when nothing has been saved
            // yet.
            tlQuestionsHistory.setCurrentTab(SPUtils.getInstance().getInt("tabposition_pager", 0), false);
        }
    }
}
