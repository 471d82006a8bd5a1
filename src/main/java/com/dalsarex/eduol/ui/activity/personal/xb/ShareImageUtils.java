/*
 * Turns views into bitmaps for share cards; call layoutView first for a view that is not on
 * screen.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 分享卡片截图
 */
public class ShareImageUtils {

    /**
     * 按给定宽高（像素）测量并布局一个还没放进界面的 View，之后才能截图
     */
    public static void layoutView(View view, int width, int height) {
        // EXACTLY forces the given pixel size, whatever the view's own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 把 View 当前的样子画成一张图
     */
    public static Bitmap loadBitmapFromView(View view) {
        // Math.max keeps the bitmap at least 1x1 because createBitmap rejects zero sizes; at 4
        // bytes per pixel, a 1080x1920 view takes 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
