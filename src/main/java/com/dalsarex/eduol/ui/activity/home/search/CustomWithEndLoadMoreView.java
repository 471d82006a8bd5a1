package com.dalsarex.eduol.ui.activity.home.search;

import com.dalsarex.eduol.widget.CustomLoadMoreView;

/**
 * 与CustomLoadMoreView相同：加载中、加载失败、没有更多（显示结尾）
 */
public class CustomWithEndLoadMoreView extends CustomLoadMoreView {
}
