/*
 * Hosts a ViewPager of PersonalIntelligenteFragment pages for a course, with a horizontally
 * scrolling row of tab labels above it. initData reads the subject id, paper id, message, score
 * and an optional Credential from the intent. If the Credential has children, one fragment and one
 * tab label are built per child; otherwise a single fragment for the subject id is shown with no
 * labels. Tab clicks move the pager, and pageListener moves the highlight and the scroll position
 * back, with selview tracking the highlighted label. Leaving by the back key or the back button
 * sets result code 9, and every onStop posts a TO_SYNC event.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.ui.activity.personal.fragment.PersonalIntelligenteFragment;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.ui.adapter.home.FragmentPagerAdt;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.group.HZHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的智能备考
 */
public class PersonalMineIntelligenteActivity extends BaseActivity {
    @BindView(R.id.itl_back)
    TextView itl_back;
    @BindView(R.id.itl_viewPager)
    ViewPager itl_viewPager;
    @BindView(R.id.challenge_horizontalScrollView)
    HZHorizontalScrollView challenge_horizontalScrollView;
    @BindView(R.id.challenge_mgroup_cxt)
    LinearLayout challenge_mgroup_cxt;

    @BindView(R.id.shade_left)
    ImageView shade_left;

    @BindView(R.id.shade_right)
    ImageView shade_right;

    /**
     * Index of the label highlighted when the tabs are built; nothing changes it, so the first
     * label always starts selected.
     */
    private int columnSelectIndex = 0;
    private int mScreenWidth = 0;
    /**
     * The currently highlighted tab label; tab clicks and page changes deselect it before
     * replacing it.
     */
    private View selview;
    private List<Fragment> fragments;
    private FragmentPagerAdt fAdapter;
    private LoadingHelper lohelper;
    private int idCourse;
    private int PaperId;
    private String mess;
    private Credential allcourse;
    private RelativeLayout rl_column;
    /**
     * Time of the last accepted clicked call in milliseconds; starting at 0 lets the first tap
     * through.
     */
    private long lastClick = 0;
    private Double score;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras default to 0, 0.0 or null, and a null chaCourse sends the setup to the
        // single-page path below.
        idCourse = getIntent().getIntExtra("SubId", 0);
        PaperId = getIntent().getIntExtra("PaperId", 0);
        mess = getIntent().getStringExtra("Message");
        allcourse = (Credential) getIntent().getSerializableExtra("chaCourse");
        score = getIntent().getDoubleExtra("score", 0.0);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        mScreenWidth = EduolGetUtil.getWindowsWidth(this);
        challenge_horizontalScrollView.setFocusable(true);
        challenge_horizontalScrollView.setFocusableInTouchMode(true);
        challenge_horizontalScrollView.requestFocus();
        itl_viewPager.setVisibility(View.VISIBLE);
        // Either path creates the fragments and the adapter, and the loading view is hidden
        // straight after without waiting for the fragments' data.
        if (null != allcourse && allcourse.getChildrens().size() > 0) {
            InitViewPager();
        } else {
            InitView();
        }
        lohelper.HideLoading(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_intelligente;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void InitViewPager() {
        fragments = new ArrayList<Fragment>();
        challenge_mgroup_cxt.removeAllViews();
        challenge_horizontalScrollView.setParam(
                this, mScreenWidth, challenge_mgroup_cxt, shade_left,
                shade_right, null, rl_column);
        // Label i gets view id i, so in the click handler v.getId() equals the pager index, and
        // fragment i is built for child i's id, keeping labels and pages in step.
        for (int i = 0; i < allcourse.getChildrens().size(); i++) {
            PersonalIntelligenteFragment bfFragment = PersonalIntelligenteFragment.newInstance(
                    i, allcourse.getChildrens().get(i).getId(), mess, PaperId, score);
            View view = getLayoutInflater().inflate(R.layout.check_prj, null);
            final TextView columnTextView = view.findViewById(R.id.check_prjtxt);
            columnTextView.setId(i);
            columnTextView.setText("" + allcourse.getChildrens().get(i).getName());
            if (columnSelectIndex == i) {
                selview = columnTextView;
                columnTextView.setSelected(true);
            }
            columnTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itl_viewPager.setCurrentItem(v.getId());
                    if (selview != null) {
                        selview.setSelected(false);
                    }
                    v.setSelected(true);
                    selview = v;
                    // With 100 px labels, clicking label 3 scrolls the row to x = (3 - 1) * 100 =
                    // 200, leaving the previous label at the left edge.
                    challenge_horizontalScrollView.scrollTo((v.getId() - 1) * columnTextView.getWidth(), 0);
                }
            });
            challenge_mgroup_cxt.addView(view);
            fragments.add(bfFragment);
        }
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(),
                itl_viewPager, fragments);
        itl_viewPager.setCurrentItem(0);
        // Registering pageListener keeps the label highlight in step when the user swipes instead
        // of tapping.
        itl_viewPager.setOnPageChangeListener(pageListener);
    }


    /**
     * Fallback used when there is no Credential or it has no children: one page at index 0 for the
     * subject id from the intent, and no labels are added, so pageListener finds no child view and
     * does nothing.
     */
    private void InitView() {
        fragments = new ArrayList<Fragment>();
        PersonalIntelligenteFragment bfFragment = PersonalIntelligenteFragment.newInstance(
                0, idCourse, mess, PaperId, score);
        fragments.add(bfFragment);
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(),
                itl_viewPager, fragments);
        itl_viewPager.setCurrentItem(0);
        itl_viewPager.setOnPageChangeListener(pageListener);
    }


    /**
     * Builds the same tab labels and click handling as InitViewPager, but creates no fragments.
     */
    private void initTabColumn() {
        challenge_mgroup_cxt.removeAllViews();
        challenge_horizontalScrollView.setParam(
                this, mScreenWidth, challenge_mgroup_cxt, shade_left,
                shade_right, null, rl_column);
        for (int i = 0; i < allcourse.getChildrens().size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.check_prj, null);
            final TextView columnTextView = view.findViewById(R.id.check_prjtxt);
            columnTextView.setId(i);
            columnTextView.setText("" + allcourse.getChildrens().get(i).getName());
            if (columnSelectIndex == i) {
                selview = columnTextView;
                columnTextView.setSelected(true);
            }
            columnTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itl_viewPager.setCurrentItem(v.getId());
                    if (selview != null) {
                        selview.setSelected(false);
                    }
                    v.setSelected(true);
                    selview = v;
                    challenge_horizontalScrollView.scrollTo((v.getId() - 1) * columnTextView.getWidth(), 0);
                }
            });
            challenge_mgroup_cxt.addView(view);
        }
    }


    /**
     * 内容页切换监听器
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // Relies on child index matching page index, as set up when the labels were added; for
        // page 2 with 100 px labels it scrolls to x = 2 * 100 = 200.
        @Override
        public void onPageSelected(int position) {
            View view = challenge_mgroup_cxt.getChildAt(position);
            if (view != null) {
                view.setSelected(true);
                // selview is set to the first label when the labels are built, so it is non-null
                // whenever a child view exists here.
                selview.setSelected(false);
                selview = view;
                challenge_horizontalScrollView.scrollTo(position * (view.getWidth()), 0);
            }
        }
    };

    @OnClick({R.id.itl_back, R.id.itl_explain})
    void clicked(View v) {
        // Taps within 1000 ms of the last accepted one are dropped; a tap at 1500 ms after one
        // accepted at 1000 ms is ignored, because 500 is at most 1000.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.itl_back:
                // The back button and the back key both set result code 9, so the caller gets the
                // same result whichever way the user leaves.
                setResult(9);
                finish();
                break;
            case R.id.itl_explain:// 说明
                startActivity(new Intent(this, AgreementWebView.class)
                        .putExtra("Url", "https://www.exam-app.example/m/app/memo.html"));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key is consumed here; every other key goes to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(9);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        // The event is posted on every stop, including when another activity covers this one,
        // before the superclass handles the stop.
        EventBusUtils.sendEvent(new MessageEvent("TO_SYNC"));
        super.onStop();
    }
}
