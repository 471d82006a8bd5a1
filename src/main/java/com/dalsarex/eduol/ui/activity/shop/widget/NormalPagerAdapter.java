/*
 * Pager adapter whose pages are empty Views, so the pager only supplies titles and swipe positions
 * to the tabs. resetTitles swaps the array and notifies, which updates the page count and the tab
 * labels.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 只提供标题的ViewPager适配器（每页是空白View），供TabLayout显示标题
 */
public class NormalPagerAdapter extends PagerAdapter {
    private Context mContext;
    private String[] titles;

    public NormalPagerAdapter(Context context, String[] titles) {
        this.mContext = context;
        this.titles = titles;
    }

    public void resetTitles(String[] titles) {
        this.titles = titles;
        // Without this notify the pager keeps the old page count and can fall out of sync with the
        // new array.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new blank View for each position; isViewFromObject matches it by identity, and
        // destroyItem removes that same View.
        View view = new View(mContext);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
