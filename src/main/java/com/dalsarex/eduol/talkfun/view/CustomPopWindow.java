/*
 * Wraps a PopupWindow whose settings the nested builder writes into the outer instance's fields
 * and build() applies once. When dimming is enabled and the context is an Activity, showing lowers
 * that Activity window's alpha, and the dismiss listener set in build() puts it back to 1.
 * create() has to run before showAsDropDown, since mPopupWindow is assigned only in build().
 */
package com.dalsarex.eduol.talkfun.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 由PopupWindowBuilder配置的PopupWindow，可在显示时把所在页面调暗，关闭时恢复
 */
public class CustomPopWindow {

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private boolean mIsFocusable = true;
    private boolean mIsOutside = true;
    private boolean mIgnoreCheekPress;
    /**
     * -1 means no animation style was chosen, so build() leaves the PopupWindow default in place.
     */
    private int mAnimationStyle = -1;
    private boolean mIsBackgroundDark;
    /**
     * Zero or negative means showAsDropDown falls back to 0.7.
     */
    private float mBackgroundDarkValue;
    /**
     * Set only by showAsDropDown when dimming applies; while null, setWindowAlpha does nothing.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(mIsFocusable);
        mPopupWindow.setOutsideTouchable(mIsOutside);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (mIgnoreCheekPress) mPopupWindow.setIgnoreCheekPress();
        if (mAnimationStyle != -1) mPopupWindow.setAnimationStyle(mAnimationStyle);
        // Restores full opacity on every dismissal, however the popup is closed.
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        return this;
    }

    private void setWindowAlpha(float alpha) {
        // Returns early when dimming never ran, so dismissing leaves the page untouched.
        if (mWindow == null) return;
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setAttributes(params);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            // Example: setBgDarkAlpha(0.5f) dims to 0.5; leaving it unset (0) or passing a
            // negative value dims to 0.7.
            setWindowAlpha(mBackgroundDarkValue > 0 ? mBackgroundDarkValue : 0.7f);
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    /**
     * Writes straight into the one CustomPopWindow made in its constructor, so the last call to
     * each setter wins and a second create() rebuilds the PopupWindow on that same instance.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mIsFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mIsOutside = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            mCustomPopWindow.mIgnoreCheekPress = ignoreCheekPress;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
