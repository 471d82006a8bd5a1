/*
 * Only forwards its arguments to HomePagerAdapter, so the same rule applies: tabNames must have an
 * entry for every fragment position.
 */
package com.dalsarex.eduol.ui.adapter.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalsarex.eduol.ui.adapter.home.HomePagerAdapter;

import java.util.List;

/**
 * 视频页面的tab适配器,与HomePagerAdapter相同
 */
public class VideoTabViewPagerAdt extends HomePagerAdapter {

    public VideoTabViewPagerAdt(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm, tabNames, fragments);
    }
}
