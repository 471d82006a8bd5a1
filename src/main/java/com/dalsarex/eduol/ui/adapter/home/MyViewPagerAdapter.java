/*
 * The constructor only forwards to HomeFragmentAdapter, so all paging behaviour comes from that
 * class.
 */
package com.dalsarex.eduol.ui.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 与HomeFragmentAdapter相同
 */
public class MyViewPagerAdapter extends HomeFragmentAdapter {

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
