/*
 * FrameLayout that runs a one-shot animation for each startImageFly call. Each call adds a square
 * ImageView, starts it transparent at the container's right edge and slides it to x=0 while fading
 * it in over 800ms. The image is removed when the animation ends. Calls can overlap, and each one
 * animates its own ImageView.
 */
package com.dalsarex.eduol.widget.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 头像飞入动画:图片从右侧淡入飞到左端,结束后移除
 */
public class FlyImageView extends FrameLayout {

    private int defoutWidth;

    public FlyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置飞入图片的宽度
     */
    public void setDefoutWidth(int defoutWidth) {
        this.defoutWidth = defoutWidth;
    }

    public void startImageFly(int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        // Side of the square: the set width when it is positive, otherwise the container's height.
        // With width 0 on a 48px-tall view the image is 48x48.
        int size = defoutWidth > 0 ? defoutWidth : getHeight();
        addView(imageView, new LayoutParams(size, size));
        imageView.setAlpha(0f);
        // Offsetting by the container width puts the image's left edge at the container's right
        // edge before it moves.
        imageView.setTranslationX(getWidth());
        imageView.animate().translationX(0).alpha(1f).setDuration(800)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(imageView);
                    }
                }).start();
    }
}
