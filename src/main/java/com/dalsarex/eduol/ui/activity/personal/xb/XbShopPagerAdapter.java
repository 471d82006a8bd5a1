/*
 * Supplies one XbShopFragment per entry of the course category list, with the page title taken
 * from the entry's name. Every page shares the same SmartRefreshLayout and xbMoney.
 * FragmentStatePagerAdapter may destroy and recreate pages, and each getItem call builds a fresh
 * fragment with new arguments.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class XbShopPagerAdapter extends FragmentStatePagerAdapter {
    private List<CourseListData> list;
    private SmartRefreshLayout smartRefresh;
    private int xbMoney;

    public XbShopPagerAdapter(FragmentManager fm, List<CourseListData> list, SmartRefreshLayout smartRefresh, int xbMoney) {
        super(fm);
        this.list = list;
        this.smartRefresh = smartRefresh;
        this.xbMoney = xbMoney;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // XbShopFragment reads this course id from its arguments in finishCreateView and sends it
        // as the courseId request parameter.
        bundle.putInt(XbShopFragment.COURSE_TYPE, list.get(position).getCourseId());
        XbShopFragment shopFragment = new XbShopFragment(smartRefresh, xbMoney);
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }

    @Override
    public int getCount() {
        // The page count follows the list passed to the constructor.
        return list.size();
    }
}
