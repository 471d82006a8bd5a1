/*
 * Gives a view press feedback by handling its touches itself: it shrinks on down, tracks whether
 * the finger stays inside while moving, and restores size on up or cancel, firing a click only
 * when the release happens while still pressed.
 */
package com.dalsarex.eduol.util.anim;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class TouchAmin implements View.OnTouchListener {
   Interpolator interpolator = new AccelerateDecelerateInterpolator();

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // Duration 0 snaps straight to 70%, so the interpolator has no visible effect here.
            v.animate().scaleX(0.7f).scaleY(0.7f).setDuration(0).setInterpolator(interpolator);
            v.setPressed(true);
            break;
         case MotionEvent.ACTION_MOVE:
            float x = event.getX();
            float y = event.getY();
            // View-local coordinates with exclusive edges; sliding out clears pressed, so a later
            // UP fires no click.
            boolean isInside = (x > 0 && x < v.getWidth() && y > 0 && y < v.getHeight());
            if (v.isPressed() != isInside) {
               v.setPressed(isInside);
            }
            break;
         case MotionEvent.ACTION_CANCEL:
            v.setPressed(false);
            v.animate().scaleX(1f).scaleY(1f).setInterpolator(interpolator);
            break;
         case MotionEvent.ACTION_UP:
            v.animate().scaleX(1f).scaleY(1f).setInterpolator(interpolator);
            if (v.isPressed()) {
               v.performClick();
               v.setPressed(false);
            }
            break;
      }
      // Consuming every event keeps MOVE and UP events coming to this listener.
      return true;
   }
}
