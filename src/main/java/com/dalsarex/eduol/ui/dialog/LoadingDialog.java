/*
 * Dialog with a custom loading layout whose size is given in dp and converted to pixels with the
 * screen density. The short constructors delegate to the four-argument one with a default of 180
 * by 180 and centred gravity, while the five-argument constructor lets the caller choose the
 * gravity. showAnimation and setMessage work on views that the chosen layout is expected to
 * contain.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsarex.eduol.R;

/**
 * 加载进度条弹出对话框
 */
public class LoadingDialog extends Dialog {

    /**
     * Default size in dp, scaled by density; at density 2.0 the window is 360 by 360 pixels.
     */
    private static int default_width = 180;
    private static int default_height = 180;

    public LoadingDialog(Context context, int layout) {
        this(context, default_width, default_height, layout);
    }

    public LoadingDialog(Context context) {
        this(context, default_width, default_height, R.layout.layout_dialog);
    }

    public LoadingDialog(Context context, int width, int height, int layout) {
        super(context, R.style.Theme_dialogforload);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = getDensity(context);
        // The pixel size is truncated toward zero, e.g. 180 dp at density 2.75 gives 495 pixels.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        params.gravity = Gravity.CENTER;// 属性，这句一定要加，否则出来的框在底部而不是中间。
        window.setAttributes(params);
    }

    /**
     * Same as the four-argument constructor, except that the caller's gravity replaces centring,
     * e.g. Gravity.BOTTOM.
     */
    public LoadingDialog(Context context, int width, int height,
                         int layout, int gravity) {
        super(context, R.style.Theme_dialogforload);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = getDensity(context);
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        params.gravity = gravity;
        window.setAttributes(params);
    }

    /**
     * 开启帧动画
     */
    public void showAnimation() {
        // The layout must contain img_progress; its background is cast to AnimationDrawable, so
        // any other drawable type throws, while a null background is skipped.
        ImageView ivAnim = findViewById(R.id.img_progress);
        AnimationDrawable animDrawable = (AnimationDrawable) ivAnim.getBackground();
        if (animDrawable != null) {
            animDrawable.start();
        }
    }

    public void setMessage(String message) {
        // Silently does nothing when the layout has no message view.
        TextView messageView = findViewById(R.id.message);
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    private float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
