/*
 * Pages a list of ready-made Views. Each page's key object is the View itself, which is why
 * isViewFromObject compares by identity.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 以View为页面的适配器
 */
public class TViewPager extends PagerAdapter {
    private List<View> views;

    public TViewPager(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the view on demand and returns it as the key, and destroyItem removes that same
        // view. Because a View can have only one parent, the same instance cannot sit at two
        // positions that are attached at once.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
