/*
 * The constructor only forwards its three arguments to HomePagerAdapter, so tabNames and fragments
 * must line up by index there too.
 */
package com.dalsarex.eduol.ui.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 与HomePagerAdapter相同
 */
public class CommonPagerAdapter extends HomePagerAdapter {

    public CommonPagerAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm, tabNames, fragments);
    }
}
