/*
 * Adds nothing of its own; the constructor hands the manager, tab names and fragments straight to
 * HomePagerAdapter, so all paging behaviour comes from the parent.
 */
package com.dalsarex.eduol.ui.activity.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalsarex.eduol.ui.adapter.home.HomePagerAdapter;

import java.util.List;

/**
 * 首页推荐/资讯等子页面的适配器,与HomePagerAdapter相同
 */
public class CounselFragmentAdapter extends HomePagerAdapter {

    public CounselFragmentAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm, tabNames, fragments);
    }
}
