/*
 * Starts ready-made view animations: an endlessly looping Y-axis flip driven by a property
 * animator, a repeated scale pulse built from two view animations running together, and a 300 ms
 * rotation about the view's centre. Each method starts its animation at once and keeps no state
 * between calls.
 */
package com.dalsarex.eduol.util.anim;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public class AnimUtil {

    public static void flipAnimatorY(final View mView, final long time) {
        ObjectAnimator appearingAnimator = ObjectAnimator.ofFloat(mView, "rotationY", 0.0F, 360F);
        // Tension 2.0 makes each turn swing past 360 degrees before settling; with INFINITE and
        // RESTART the flip jumps back to 0 each cycle and runs until the animator is cancelled.
        appearingAnimator.setInterpolator(new OvershootInterpolator(2.0f));
        appearingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        appearingAnimator.setRepeatMode(ObjectAnimator.RESTART);
        appearingAnimator.setDuration(time).start();

    }

    public static void swellAnimator(final View mView,final long time) {
        // Pivots at half width and half height, so the view scales about its centre; a 100 px view
        // grows to 120 px.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, (float) 1.2, 1, (float) 1.2, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        scaleAnimation.setDuration(time);
        scaleAnimation.setRepeatCount(3);
        scaleAnimation.setFillAfter(true);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation((float) 1.2, (float) 0.8, (float) 1.2, (float) 0.8, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        scaleAnimation2.setDuration(time);
        scaleAnimation2.setRepeatCount(3);
        scaleAnimation2.setFillAfter(false);

        // false lets each child keep its own interpolator; both children start together and their
        // scales multiply rather than play one after the other.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(scaleAnimation2);
        // Set-level fill off means the view returns to its normal size once the set ends.
        set.setFillAfter(false);
        mView.startAnimation(set);
    }

    /**
     * 绕中心旋转动画
     */
    public static void rotaAnimation(final View iv, float start, float end) {
        RotateAnimation ran = new RotateAnimation(start, end,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Holds the end angle after the 300 ms turn, so a later call should pass that angle as
        // start to continue smoothly.
        ran.setFillAfter(true);
        ran.setDuration(300);
        iv.startAnimation(ran);
    }
}
