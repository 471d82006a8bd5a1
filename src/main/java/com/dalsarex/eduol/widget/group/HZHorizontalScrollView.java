/*
 * Horizontal scroll view that shows a left and a right shade image depending on how far it is
 * scrolled across the content view. setParam stores the views and the screen width. updateShade
 * then runs right away, after every scroll change and after every layout.
 */
package com.dalsarex.eduol.widget.group;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 横向滚动的栏目条：左边还有内容时显示左阴影，右边还有内容时显示右阴影
 */
public class HZHorizontalScrollView extends HorizontalScrollView {
    private View content;
    private ImageView leftImage, rightImage;
    private int screenWidth;

    public HZHorizontalScrollView(Context context) {
        super(context);
    }

    public HZHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // content：栏目所在的布局；moreColumns、column 为“更多栏目”按钮及其外层，可为 null
    public void setParam(Activity activity, int screenWidth, View content, ImageView leftImage, ImageView rightImage, View moreColumns, View column) {
        this.screenWidth = screenWidth;
        this.content = content;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        updateShade();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShade();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShade();
    }

    private void updateShade() {
        // Nothing happens until setParam has supplied the content view.
        if (content == null) return;
        // Before the first layout the width is still 0, so the given screen width is used instead.
        int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
        if (leftImage != null) leftImage.setVisibility(getScrollX() > 0 ? VISIBLE : GONE);
        // The right shade shows while the content extends past the visible edge, e.g. with a width
        // of 360 and content of 800, it stays visible until scrollX reaches 440.
        if (rightImage != null) rightImage.setVisibility(getScrollX() + visibleWidth < content.getWidth() ? VISIBLE : GONE);
    }
}
