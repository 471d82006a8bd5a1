/*
 * Shows a tabbed challenge screen built from a Credential passed in the intent under "chaCourse".
 * It creates one tab label and one ChallengePaperFgmt page per child of that credential, and keeps
 * tab selection and the ViewPager in step in both directions. initData(Bundle) calls initView
 * before initData because the tab and pager setup uses the views that initView looks up. Tab
 * clicks move the pager, page changes mark the matching tab, and selview remembers the selected
 * tab so the old one can be unselected. The rule button opens a ChallengegzPop built with the
 * static gz_context string.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.os.Bundle;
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
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.ui.activity.question.fragment.ChallengePaperFgmt;
import com.dalsarex.eduol.ui.adapter.home.FragmentPagerAdt;
import com.dalsarex.eduol.ui.dialog.ChallengegzPop;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.group.HZHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class QuestionChallengeAct extends BaseActivity {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_rule)
    TextView main_top_rule ;
    @BindView(R.id.paperseltype_view)
    View paperseltype_view;
    @BindView(R.id.shade_left)
    ImageView shade_left;
    @BindView(R.id.shade_right)
    ImageView shade_right;
    /**
     * Looked up with findViewById in initView rather than bound by annotation, so they are null
     * until initView runs.
     */
    private HZHorizontalScrollView challenge_horizontalScrollView;
    private ViewPager challenge_viewPager;
    private LinearLayout challenge_mgroup_cxt;
    private List<Fragment> fragments;
    /*** 当前选中的栏目*/
    private int columnSelectIndex = 0;
    private Credential allCredential;
    private ChallengegzPop challPop;
    /**
     * Static and shared by every instance; it starts empty and is read each time the rule popup is
     * created, so the popup gets whatever value it holds at click time.
     */
    public static String gz_context = "";
    private RelativeLayout rl_column;
    /**
     * The tab view currently marked selected; it is replaced on each tab click and each page
     * change.
     */
    View selview;
     private   int mScreenWidth = 0;
    private LoadingHelper lohelper;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_challenge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // allCredential is null when the extra is missing; initData then builds no tabs or pages
        // and does not hide the loading view.
        allCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
        initData();
    }

    private void initData() {
        main_top_rule.setVisibility(View.VISIBLE);
        main_top_title.setText(BaseApplication.getApplication().getString(R.string.question_get_xkb));
        lohelper = new LoadingHelper(this , findViewById(R.id.load_view));
        // The width must be known before initTabColumn, which passes it to setParam.
        mScreenWidth = EduolGetUtil.getWindowsWidth(this);
        if(allCredential != null && allCredential.getChildrens()!=null) {
            initTabColumn();
            InitViewPager();
            lohelper.HideLoading(View.GONE);
        }
        // These focus calls run whether or not any tabs were built.
        challenge_horizontalScrollView.setFocusable(true);
        challenge_horizontalScrollView.setFocusableInTouchMode(true);
        challenge_horizontalScrollView.requestFocus();
        mScreenWidth = EduolGetUtil.getWindowsWidth(this);
    }

    private void initView() {
        challenge_viewPager=(ViewPager)findViewById(R.id.challenge_viewPager);
        challenge_mgroup_cxt=(LinearLayout)findViewById(R.id.challenge_mgroup_cxt);
        challenge_horizontalScrollView=(HZHorizontalScrollView)findViewById(R.id.challenge_horizontalScrollView);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.main_top_back,R.id.main_top_rule})
    void clicked(View v) {
        // Only the two ids listed in @OnClick reach here; any other id matches no case and does
        // nothing.
        switch (v.getId()){
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_rule:
                // A new popup is created on every click.
                challPop = new ChallengegzPop(this,gz_context);
                challPop.showAsDropDown(v);
                break;
        }
    }
    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        // Pages are created in the same order as the tabs, so page i matches the tab whose id is
        // i.
        fragments = new ArrayList<>();
        for (int i = 0; i < allCredential.getChildrens().size(); i++) {
            fragments.add(new ChallengePaperFgmt().newInstance(allCredential.getChildrens().get(i)));
        }
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), challenge_viewPager, fragments);
        challenge_viewPager.setCurrentItem(0);
        // setOnPageChangeListener holds a single listener and replaces any earlier one, so
        // pageListener is the only listener it keeps.
        challenge_viewPager.setOnPageChangeListener(pageListener);
    }

    /**
     * 选择的Column里面的Tab
     */
    private void initTabColumn() {
        // Clearing first stops a repeated call from adding duplicate tabs.
        challenge_mgroup_cxt.removeAllViews();
        challenge_horizontalScrollView.setParam(this,  mScreenWidth, challenge_mgroup_cxt, shade_left, shade_right, null, rl_column);
        for (int i = 0; i < allCredential.getChildrens().size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.check_prj, null);
            final TextView columnTextView  = (TextView) view.findViewById(R.id.check_prjtxt);
            // The id is set to the tab's index so the click listener can use getId() as the page
            // number; for example, the third tab gets id 2 and selects page 2.
            columnTextView.setId(i);
            columnTextView.setText(allCredential.getChildrens().get(i).getName()+"");
            // With columnSelectIndex at 0, the first tab starts selected and becomes selview.
            if (columnSelectIndex == i) {
                selview = columnTextView;
                columnTextView.setSelected(true);
            }
            columnTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    challenge_viewPager.setCurrentItem(v.getId());
                    if (selview != null) {
                        selview.setSelected(false);
                    }
                    v.setSelected(true);
                    selview = v;
                    // Scrolls so the tab before the clicked one sits at the left edge.
                    // columnTextView is the label from this iteration, which is the clicked one;
                    // with 100px tabs, clicking tab id 3 scrolls to x = (3-1)*100 = 200.
                    challenge_horizontalScrollView.scrollTo((v.getId()-1)*columnTextView.getWidth(),0);
                }
            });
            challenge_mgroup_cxt.addView(view);
        }
    }
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The strip's children are the inflated check_prj roots, one per tab and in tab order,
            // so position indexes them directly; a position with no child is ignored.
            final View childAt = challenge_mgroup_cxt.getChildAt(position);
            if(childAt != null){
                childAt.setSelected(true);
                selview.setSelected(false);
                selview = childAt;
                // Puts the selected tab's left edge at x = position * width; with 100px tabs, page
                // 3 scrolls to 300.
                challenge_horizontalScrollView.scrollTo((position)*childAt.getWidth(),0);
            }
        }
    };
    FragmentPagerAdt fAdapter;

}
