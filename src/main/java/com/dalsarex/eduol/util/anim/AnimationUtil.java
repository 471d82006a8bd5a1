/*
 * Starts animations for dialogs and pop-up views: two methods load an animation resource through
 * OptAnimationLoader, one pulses a view on both axes forever, and ActivityAnima slides a view up
 * while making the activity window full width and anchoring it at the bottom. ActivityAnima also
 * stores the screen size in static fields each time it runs.
 */
package com.dalsarex.eduol.util.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.OptAnimationLoader;

public class AnimationUtil {
    static int dialogHeight;
    private static int screenWidth;
    private static int screenHeight;

    public static void OptAnimationShow(View mAlertView, Context context, int anim) {
        mAlertView.startAnimation(OptAnimationLoader.loadAnimation(context, R.anim.modal_in));
    }
    /**
     * Loads whatever anim resource id the caller passes and starts it on the view immediately.
     */
    public static void antionmShow(View mAlertView, Context context, int anim) {
        mAlertView.startAnimation(OptAnimationLoader.loadAnimation(context, anim));
    }

    /**
     * Pulses 1.0 → 1.1 → 1.0 on both axes without end; each cycle lasts 500 ms.
     */
    public static void showLessImage(View view) {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scalex = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1.0f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1.0f);
        scalex.setRepeatCount(ObjectAnimator.INFINITE);//重复次数
        scaley.setRepeatCount(ObjectAnimator.INFINITE);//重复次数
        // The duration set on the AnimatorSet is applied to both child animators, keeping the X
        // and Y pulses in step.
        animatorSet.setDuration(500);
        animatorSet.play(scalex).with(scaley);//两个动画同时开始
        animatorSet.start();
    }

    public static void ActivityAnima(Activity act, View mPopWindow, int anim, int direction) {
        // Static fields, so after several calls they hold the screen size seen by the most recent
        // caller.
        screenHeight = act.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = act.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // 设置与屏幕一样宽
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // The view starts lp.height pixels below its resting place, using the height stored in the
        // window's layout params, and slides to 0 over 500 ms.
        Animation am1 = new TranslateAnimation(0, 0, lp.height, 0);
        am1.setDuration(500);
        mPopWindow.startAnimation(am1);
        // Edits to lp take effect only once written back here, after the slide has already begun.
        act.getWindow().setAttributes(lp);
    }
}
