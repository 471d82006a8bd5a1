/*
 * Shows one of three states over a content area: a loading indicator with text, an empty message
 * or an error message. The layout is inflated into this RelativeLayout itself. Each setShow method
 * makes the whole view visible, then shows exactly one child and hides the other two.
 * setHideAllView hides only the container and leaves the children's visibility as it was, so the
 * next setShow call decides which child appears.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsarex.eduol.R;

/**
 * （带加载动画、空页面、错误页面设置）
 */
public class CustomLoadingView extends RelativeLayout {

    LinearLayout mLoadingLoad;
    TextView mLoadingLoadText;
    TextView mLoadingEmpty;
    TextView mLoadingError;

    public CustomLoadingView(Context context) {
        super(context);
        initData(context);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    private void initData(Context context) {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below resolve inside it; they must run before any setter, or the
        // fields stay null.
        View.inflate(context, R.layout.view_custom_loading, this);

        mLoadingLoad = findViewById(R.id.custom_loading_load_layout);
        mLoadingLoadText = findViewById(R.id.custom_loading_load_text);
        mLoadingEmpty = findViewById(R.id.custom_loading_empty_layout);
        mLoadingError = findViewById(R.id.custom_loading_error_layout);

        // Runs after the manual lookups; the fields shown carry no binding annotations, so the
        // lookups above are what fill them.
        ButterKnife.bind(this);
    }

    /**
     * 隐藏自定义View
     */
    public void setHideAllView() {
        setVisibility(View.GONE);
    }

    /**
     * 显示Loading View并隐藏Empty 和 Error View
     */
    public void setShowLoading() {
        setVisibility(View.VISIBLE);
        mLoadingLoad.setVisibility(View.VISIBLE);
        mLoadingEmpty.setVisibility(View.GONE);
        mLoadingError.setVisibility(View.GONE);
    }

    /**
     * 设置Loading过程中显示的文字
     */
    public void setLoadingText(String msg) {
        mLoadingLoadText.setText(msg);
    }

    /**
     * 显示空布局View并隐藏Loading 和 Error View
     */
    public void setShowEmptyView() {
        setVisibility(View.VISIBLE);
        mLoadingLoad.setVisibility(View.GONE);
        mLoadingEmpty.setVisibility(View.VISIBLE);
        mLoadingError.setVisibility(View.GONE);
    }

    /**
     * 设置空布局显示的文字
     */
    public void setEmptyText(String msg) {
        mLoadingEmpty.setText(msg);
    }

    /**
     * 设置空布局触摸事件
     */
    public void setEmptyListener(OnClickListener listener) {
        // The listener goes on the empty TextView itself, so taps register only while the empty
        // state is showing, because a GONE view gets no clicks.
        mLoadingEmpty.setOnClickListener(listener);
    }

    /**
     * 显示错误布局View并隐藏Loading 和 Empty View
     */
    public void setShowErrorView() {
        setVisibility(View.VISIBLE);
        mLoadingLoad.setVisibility(View.GONE);
        mLoadingEmpty.setVisibility(View.GONE);
        mLoadingError.setVisibility(View.VISIBLE);
    }

    /**
     * 设置错误布局显示的文字
     */
    public void setErrorText(String msg) {
        mLoadingError.setText(msg);
    }

    /**
     * 设置错误界面触摸事件，通常用于重新触发网络请求
     */
    public void setErrorListener(OnClickListener listener) {
        // As with the empty view, the listener goes on the error TextView itself and fires only
        // while the error state is shown.
        mLoadingError.setOnClickListener(listener);
    }
}
