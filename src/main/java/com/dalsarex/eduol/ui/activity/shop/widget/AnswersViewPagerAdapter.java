/*
 * Pager adapter over a fixed fragment list with parallel titles. The page count comes from the
 * list, so titles needs at least as many entries, or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页面的ViewPager适配器，标题与页面按下标一一对应
 */
public class AnswersViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public AnswersViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // Both are held by reference; changing the list later without notifying the adapter leaves
        // the pager out of step.
        this.fragments = fragments;
        this.titles = titles;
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
        return titles[position];
    }
}
