/*
 * Pairs two parallel lists by index: fragments supplies each page and tabNames supplies its title.
 * getCount follows fragments alone, so tabNames needs at least as many entries, or getPageTitle
 * throws IndexOutOfBoundsException.
 */
package com.dalsarex.eduol.ui.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 带标题的页面适配器,标题用于与TabLayout联动
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> tabNames;
    private List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Called once per position, up to getCount, when a TabLayout is filled from this adapter.
        return tabNames.get(position);
    }
}
