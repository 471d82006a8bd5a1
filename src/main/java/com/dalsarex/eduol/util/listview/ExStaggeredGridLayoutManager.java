/*
 * A staggered grid layout manager that survives index errors during layout.
 */
package com.dalsarex.eduol.util.listview;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流：数据刷新与布局错开时（IndexOutOfBounds）跳过这一次布局，不崩溃
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught and logged, and that layout pass is
            // abandoned; any other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("ExStaggeredGrid", "onLayoutChildren", e);
        }
    }
}
