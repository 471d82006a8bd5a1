// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout); hands on to the served SmartRefreshLayout 2.x kernel.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TwinklingRefreshLayout extends SmartRefreshLayout {

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableLoadmore(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        // Only onRefresh is forwarded; the library's adapter also hears load-more and pulling
        // events.
        setOnRefreshListener(layout -> listener.onRefresh(this));
    }

    public void startRefresh() {
        autoRefresh();
    }

    public void finishRefreshing() {
        finishRefresh();
    }
}
