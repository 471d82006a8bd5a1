/*
 * Serves a fragment list owned by the caller to a ViewPager through FragmentStatePagerAdapter, and
 * attaches itself to that pager inside its own constructor. The list is kept by reference, so
 * changes made to it by the caller show up in getCount and getItem.
 */
package com.dalsarex.eduol.ui.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 做题页面的适配器,创建时即设置给ViewPager;列表增删后notifyDataSetChanged会重建各页
 */
public class FragmentPagerAdt extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FragmentPagerAdt(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // setAdapter runs last, after the list is stored, because the pager may ask for getCount
        // and getItem as soon as the adapter is set.
        viewPager.setAdapter(this);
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
    public int getItemPosition(Object object) {
        // Every object gets POSITION_NONE and never a real index, so the pager keeps no existing
        // page across a data change.
        return POSITION_NONE;
    }
}
