// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter: the page overrides what it needs.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
