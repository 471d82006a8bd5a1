/*
 * Feeds a ViewPager with one fragment per wanted position, each titled by that entry's position
 * name. notifyChangeData swaps in new fragments and titles. Because getItemPosition always returns
 * POSITION_NONE, the pager then drops every existing page and asks getItem again for each
 * position.
 */
package com.dalsarex.eduol.ui.activity.work.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dalsarex.eduol.ui.activity.work.ui.bean.UserWantBean;

import java.util.List;

public class UserIndexAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<UserWantBean> tabNames;
    private FragmentManager fragmentManager;

    public UserIndexAdapter(FragmentManager fm, List<Fragment> fragments, List<UserWantBean> tabNames) {
        super(fm);
        this.fragments = fragments;
        this.tabNames = tabNames;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 交给父类销毁页面，使替换后的 fragment 能被重新创建
        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // tabNames must hold at least as many entries as fragments, or a title lookup goes out of
        // range.
        return tabNames.get(position).getPositionName();
    }

    public void notifyChangeData(List<Fragment> fragments, List<UserWantBean> tabNames) {
        // The list given to the constructor is cleared and refilled in place, while tabNames is
        // replaced by the new reference.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.tabNames = tabNames;
        super.notifyDataSetChanged();
    }

}
