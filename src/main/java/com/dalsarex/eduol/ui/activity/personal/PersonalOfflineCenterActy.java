/*
 * Shows offline videos in two tabs, finished at index 0 and still caching at index 1, each backed
 * by a fragment in a ViewPager that is linked to a custom TabLayout. initData opens a DBManager,
 * binds the header views and then builds the pager. Each tab keeps its own edit flag. Tapping the
 * edit text toggles the current page's flag, switches the label between editor and editor_over,
 * and passes the flag to that page's fragment. Switching pages only relabels the button from the
 * new page's flag. The screen is forced to portrait on each resume.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.ui.activity.personal.fragment.PersonalCacheCourseOverFragment;
import com.dalsarex.eduol.ui.activity.personal.fragment.PersonalCacheLoadFgmt;
import com.dalsarex.eduol.ui.adapter.video.VideoTabViewPagerAdt;
import com.dalsarex.eduol.widget.tablelayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频学习，完成，缓存中
 */

public class PersonalOfflineCenterActy extends BaseActivity implements View.OnClickListener {

    /**
     * Back control; a click finishes the activity.
     */
    private LinearLayout lvDown_back;
    /**
     * Edit toggle whose label always follows the edit flag of the page currently shown.
     */
    public TextView lvDown_edit;
    public Context context;

    //选项卡
    private TabLayout tabLayout;

    // 记录是否编辑
    boolean isOverSelect = false;
    /**
     * isOverSelect is the edit flag for page 0 and this one is the flag for page 1, so each tab
     * remembers its own edit state across swipes.
     */
    boolean isDownLoadSelect = false;

    /**
     * Created in initData before InitTextView, which calls Open on it.
     */
    private DBManager dbManager;
    private ArrayList<Fragment> fragmentArrayList;
    private ViewPager mViewPager;

    /**
     * Tab titles in page order; index i must match fragmentArrayList index i.
     */
    private List<String> tabName = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offliecenter;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the activity drives its views itself.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        context = this;
        dbManager = new DBManager(this);
        // Order matters: InitViewPager calls setupWithViewPager on tabLayout, which InitTextView
        // assigns.
        InitTextView();
        InitViewPager();

    }

    @Override
    protected void onResume() {
        // Requests portrait only when it is not already requested, on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        if (view == lvDown_back) {
            finish();
        } else if (view == lvDown_edit) {
            // The current page picks the flag to toggle: page 0 uses isOverSelect, and any other
            // page uses isDownLoadSelect.
            if (mViewPager.getCurrentItem() == 0) {
                //点击了编辑
                if (!isOverSelect) {
                    lvDown_edit.setText(getString(R.string.editor_over));

                    isOverSelect = true;
                } else {
                    lvDown_edit.setText(getString(R.string.editor));
                    isOverSelect = false;
                }
            } else {
                if (!isDownLoadSelect) {
                    lvDown_edit.setText(getString(R.string.editor_over));

                    isDownLoadSelect = true;
                } else {
                    lvDown_edit.setText(getString(R.string.editor));
                    isDownLoadSelect = false;
                }
            }

            // The casts depend on InitViewPager's order: element 0 must be
            // PersonalCacheCourseOverFragment and element 1 PersonalCacheLoadFgmt. For example, on
            // page 1 with isDownLoadSelect false, a tap sets it true, shows editor_over and calls
            // updateState(true).
            if (fragmentArrayList != null && fragmentArrayList.size() != 0) {
                if (mViewPager.getCurrentItem() == 0) {
                    ((PersonalCacheCourseOverFragment) fragmentArrayList.get(0)).isEdit(isOverSelect);

                } else {
                    ((PersonalCacheLoadFgmt) fragmentArrayList.get(1)).updateState(isDownLoadSelect);

                }
            }


        }
    }

    private void InitTextView() {
        // 编辑
        lvDown_edit = (TextView) findViewById(R.id.lvDown_edit_delete);
        lvDown_back = (LinearLayout) findViewById(R.id.lvDown_back_download);
        tabLayout = (TabLayout) findViewById(R.id.tl_offline_center);
        lvDown_back.setOnClickListener(this);
        // dbManager must be non-null here, which is why initData builds it before calling this
        // method.
        dbManager.Open();
        lvDown_edit.setOnClickListener(this);
    }

    private void InitViewPager() {
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new PersonalCacheCourseOverFragment());
        fragmentArrayList.add(new PersonalCacheLoadFgmt());

        mViewPager = (ViewPager) findViewById(R.id.vPager);
        tabName.add("已完成");
        tabName.add("缓存中");
        // The adapter pairs tabName entries with fragmentArrayList entries by index.
        mViewPager.setAdapter(new VideoTabViewPagerAdt(getSupportFragmentManager(), tabName, fragmentArrayList));

        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setonTabSelectedSize(14);

        // With a limit of 1 and only two pages, both fragments stay created while the user swipes.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        // Registered after setCurrentItem(0), so the initial selection does not go through
        // onPageSelected.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * ViewPager的OnPageChangeListener监听器
     */

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only the label changes here; flags and fragments are left as they are. Positions
            // other than 0 and 1 do nothing.
            switch (position) {
                case 0:
                    if (isOverSelect) {
                        lvDown_edit.setText(getString(R.string.editor_over));

                    } else {
                        lvDown_edit.setText(getString(R.string.editor));
                    }
                    break;
                case 1:
                    if (isDownLoadSelect) {
                        lvDown_edit.setText(getString(R.string.editor_over));

                    } else {
                        lvDown_edit.setText(getString(R.string.editor));
                    }
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
