/*
 * Tab page adapter that only widens HomePagerAdapter's constructor to accept a list of any
 * Fragment subtype.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalsarex.eduol.ui.adapter.home.HomePagerAdapter;

import java.util.List;

/**
 * 搜索结果各分类页面的适配器,与HomePagerAdapter相同
 */
public class SearchResultPagerAdapter extends HomePagerAdapter {

    @SuppressWarnings("unchecked")
    public SearchResultPagerAdapter(FragmentManager fm, List<String> tabNames, List<? extends Fragment> fragments) {
        // The cast is unchecked because List<? extends Fragment> is not a List<Fragment>; it stays
        // sound only while nothing adds to the list through it.
        super(fm, tabNames, (List<Fragment>) fragments);
    }
}
