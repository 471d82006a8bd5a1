/*
 * Builds a 48 dp title bar in code, with a back arrow on the left, a single-line title centred on
 * the whole bar, and a share icon on the right that starts hidden. Tapping the back arrow calls
 * the listener if one is set; otherwise it finishes the hosting Activity. The right icon appears
 * after setShowRightImage(true) or when a non-null click listener is given.
 */
package com.dalsarex.eduol.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回（默认关闭所在页面），中间标题，右边图标（设了点击监听才显示）
 */
public class CustomToolBar extends RelativeLayout {
    private TextView tvTitle;
    private ImageView ivRight;
    /**
     * Null means the back arrow falls back to finishing the Activity.
     */
    private OnBackClickListener onBackClickListener;

    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnRightImageClickListener {
        void onClick();
    }

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels, used for the minimum height and for the square size of both icons; at
        // density 2.0 it is 96 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(size);

        ImageView ivBack = new ImageView(context);
        ivBack.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        ivBack.setColorFilter(Color.parseColor("#333333"));
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        ivBack.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(ivBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        ivRight = new ImageView(context);
        ivRight.setImageResource(androidx.appcompat.R.drawable.abc_ic_menu_share_mtrl_alpha);
        ivRight.setColorFilter(Color.parseColor("#333333"));
        ivRight.setScaleType(ImageView.ScaleType.CENTER);
        ivRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(size, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(ivRight, rightParams);
    }

    public void setCustomTitle(String title) {
        tvTitle.setText(title);
    }

    // 替换默认的关闭页面
    public void setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
    }

    /**
     * Shows or hides the icon without touching its click listener, so the icon can be visible yet
     * do nothing.
     */
    public void setShowRightImage(boolean show) {
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnRightImageClickListener(OnRightImageClickListener listener) {
        // A null listener hides the icon and clears its click handler; a non-null one shows it.
        ivRight.setVisibility(listener == null ? GONE : VISIBLE);
        ivRight.setOnClickListener(listener == null ? null : (View v) -> listener.onClick());
    }
}
