/*
 * Hosts the search results as five tabbed fragments under one search box. The box starts with the
 * "DATA" extra, and the "TYPE" extra picks the first tab shown. A search from the keyboard's
 * search action or the search button trims the text, records it in the cached history and passes
 * it to every fragment through updateSearchText. tabNames and fragments are filled in the same
 * order, so the tab at each index shows the fragment at that index.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.search.adapter.SearchResultPagerAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 */

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tl_search_result)
    SlidingTabLayout tlSearchResult;
    @BindView(R.id.vp_search_result)
    ViewPager vpSearchResult;

    private String TAG = "SearchResultActivity";
    /**
     * Kept so that search can reach every page; its index order matches tabNames.
     */
    private List<BaseSearchResultFragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initView();
        initViewPager();
    }

    private void initView() {
        tlSearchResult.setTextSize2(18,17);
        etSearch.setText(getIntent().getStringExtra("DATA"));
        // Only the keyboard's search action is consumed; other actions return false so the default
        // handling runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //判断是否为搜索事件
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void initViewPager() {
        tabNames.add("书城");
        tabNames.add("资讯");
        tabNames.add("题库");
        tabNames.add("课程");
        tabNames.add("视频");
        // The order must match tabNames: index 2 is the question tab and index 4 the video tab.
        fragments.add(new CourseShopSearchFragment());
        fragments.add(new CounselResultFragment());
        fragments.add(new QuestionResultFragment());
        fragments.add(new ChoiceCourseResultFragment());
        fragments.add(new VideoResultFragment());
        SearchResultPagerAdapter adapter = new SearchResultPagerAdapter(getSupportFragmentManager(), tabNames, fragments);
        vpSearchResult.setAdapter(adapter);
        tlSearchResult.setViewPager(vpSearchResult);
        vpSearchResult.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A missing TYPE gives -1, which falls to the default.
        int type = getIntent().getIntExtra("TYPE",-1);
        switch (type){
            case 0:
                tlSearchResult.setCurrentTab(0);
                break;
            case 1:
                tlSearchResult.setCurrentTab(1);
                break;
            case 2:
                tlSearchResult.setCurrentTab(2);
                break;
            case 3:
                tlSearchResult.setCurrentTab(3);
                break;
            case 5:
                // The job search sends 5; there are five tabs, so it opens the last one.
                tlSearchResult.setCurrentTab(4);
                break;
                // Any value not listed, including -1 and 4, opens tab 1.
                default:
                    tlSearchResult.setCurrentTab(1);
                    break;
        }

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The search button runs the same search as the keyboard action.
            case R.id.tv_search:
                search();
                break;
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // The keyboard is hidden whether or not the text is empty.
        KeyboardUtils.hideSoftInput(this);
        String text = etSearch.getText().toString().trim();
        if (!text.isEmpty()) {
            ArrayList<String> historyList = ACacheUtils.getInstance().getSearchHistoryList();
            // Only new, non-empty texts are stored, and a repeated text keeps its old place. With
            // 10 entries stored, a new one makes the size 11, so index 0, the oldest, is removed
            // to keep 10.
            if (!historyList.contains(text)) {
                historyList.add(text);
                if (historyList.size() > 10) { //最多保留10条历史记录
                    historyList.remove(0);
                }
                ACacheUtils.getInstance().setSearchHistoryList(historyList);
            }
        }

        // Every fragment receives the text even when it is empty, so an empty search still reaches
        // all tabs.
        for (BaseSearchResultFragment fragment : fragments) {
            fragment.updateSearchText(text);
        }

    }
}
