/*
 * Exposes a fragment list to a ViewPager through FragmentPagerAdapter. The list is stored by
 * reference, so getCount reflects any later changes the caller makes to it.
 */
package com.dalsarex.eduol.ui.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页底部五个tab的页面,getItem返回列表中的同一实例
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public HomeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within 0 to size minus 1; List.get throws otherwise.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
