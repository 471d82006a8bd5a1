// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener, accepted by the 2.x layout.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener,
        OnRefreshListener, OnLoadMoreListener {
}
