/*
 * Transparent, non-focusable tooltip bubble that shows text and an arrow image below an anchor
 * view and removes itself after a set number of seconds. The constructor inflates the layout and
 * prepares a CountTimer. showPop measures the anchor, the bubble and the arrow, places them
 * according to a tag and starts the timer. When the timer finishes it calls dismiss, which tears
 * the bubble down for good. hide only closes the bubble and stops the timer, so the same instance
 * can be shown again.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.calculation.DensityUtil;

public class PopBubble {

    /**
     * Tag values for showPop. Each one picks its own offset formulas for the bubble and for the
     * arrow inside it.
     */
    public static final int LIVE_BUBBLE = 1;
    public static final int COURSE_BUBBLE = 2;
    public static final int MAIN_BUBBLE = 0;

    private Activity mCtx;
    private PopupWindow popupWindow;
    private View view;
    private TextView tvContent;
    private ImageView ivContent;

    private CountTimer mCountTimer;

    private DensityUtil densityUtil;
    private SoundPool mSoundPool;
    private int mLoadId;

    /**
     * With a null context every field stays null, so showPop returns at once. Otherwise ctx must
     * be an Activity because of the cast below. showTime is in seconds: 3 gives a 3000 ms timer
     * that ticks every second.
     */
    public PopBubble(Context ctx, String content, int showTime) {
        if (ctx == null) return;
        view = View.inflate(ctx, R.layout.layout_popup_view, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvContent = view.findViewById(R.id.tvContent);
        if (tvContent != null) {
            if (!(content == null || "".equals(content))) {
                tvContent.setText(content);
            }
        }
        ivContent = view.findViewById(R.id.ivContent);

        densityUtil = new DensityUtil(ctx);
        mCtx = (Activity) ctx;
        mCountTimer = new CountTimer(showTime * 1000, 1000);
    }


    public void showPop(View parent, int tag, final View.OnClickListener clickListener) {
        if (parent == null) return;
        if (popupWindow == null) return;
        if (view == null) return;
        try {
            final int parentWidth = getMeasuredWidth(parent);
            getMeasureHeight(parent);
            final int viewWidth = getMeasuredWidth(view);
            getMeasureHeight(view);
            final int contentWidth = getMeasuredWidth(ivContent);
            // The bubble is placed and the timer started only when the bubble is not already
            // showing, so repeated calls do not restart the countdown. The text click listener is
            // still replaced on every call.
            if (!popupWindow.isShowing()) {
                switch (tag) {
                    case MAIN_BUBBLE:
                        // Example for MAIN_BUBBLE: a 400 px anchor and an 80 px arrow give
                        // (400-80)/4 = 80. The arrow and the bubble each shift 80 px to the right,
                        // and the bubble rises 10 dp to overlap the bottom of the anchor.
                        ivContent.setTranslationX((parentWidth - contentWidth) / 4);
                        popupWindow.showAsDropDown(parent, (parentWidth - contentWidth) / 4, -DensityUtil.dip2px(10));
                        break;
                    case LIVE_BUBBLE:
                        ivContent.setTranslationX((parentWidth - contentWidth) / 2);
                        // This offset uses the bubble's own width. A 600 px bubble under a 400 px
                        // anchor shifts (600-400)/4 = 50 px, while the arrow moves by half of the
                        // anchor-minus-arrow width.
                        popupWindow.showAsDropDown(parent, (viewWidth - parentWidth) / 4, 0);
                        break;
                    case COURSE_BUBBLE:
                        ivContent.setTranslationX((parentWidth - contentWidth) / 4);
                        popupWindow.showAsDropDown(parent, (parentWidth - contentWidth) / 2, -DensityUtil.dip2px(10));
                        break;
                }
                mCountTimer.start();
            }
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onClick(v);
                }
            });
        } catch (Throwable e) {

        }

    }

    /**
     * Clearing popupWindow makes later showPop calls return without showing anything, so a new
     * PopBubble is needed to show the bubble again. The timer's onFinish also calls this method.
     */
    public void dismiss() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            if (mSoundPool != null) {
                mSoundPool.release();
                mSoundPool = null;
            }
            if (mCountTimer != null) mCountTimer.cancel();
        } catch (Throwable e) {

        }
    }

    public void hide() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (mCountTimer != null) mCountTimer.cancel();
        } catch (Throwable e) {

        }
    }

    /**
     * 设置窗口的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Needs an Activity context. It sets the alpha of the hosting window's attributes, where 1
        // is fully opaque.
        WindowManager.LayoutParams lp = mCtx.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mCtx.getWindow().setAttributes(lp);
    }

    /**
     * 计算指定的 View 的宽
     *
     * @param view 待测量的 View
     */
    public int getMeasuredWidth(View view) {
        if (view == null) return 0;
        int width;
        // 测量宽高
        view.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        width = view.getMeasuredWidth();
        return width;
    }


    public int getMeasureHeight(View view) {
        if (view == null) return 0;
        int height;
        // 测量宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        height = view.getMeasuredHeight();
        return height;
    }

    /**
     * Plays the loaded sound once, at full volume on both channels and at normal rate. Nothing
     * plays without a pool and a non-zero sound id.
     */
    public void play() {
        if (mSoundPool != null && mLoadId != 0) {
            mSoundPool.play(mLoadId, 1, 1, 1, 0, 1);
        }
    }


    /**
     * Only onFinish does any work. It fires once, after showTime has elapsed, and dismisses the
     * bubble.
     */
    private class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    }

}
