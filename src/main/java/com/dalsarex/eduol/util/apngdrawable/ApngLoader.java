package com.dalsarex.eduol.util.apngdrawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * 加载assets中的apng图片到ImageView(显示第一帧,apng的第一帧即普通png)
 */
public class ApngLoader {

    public interface ApngCallback {
        void onLoadFinish(boolean success);
    }

    public static void loadImage(String uri, ImageView imageView, ApngCallback callback) {
        Bitmap bitmap = null;
        try (InputStream in = imageView.getContext().getAssets().open(ApngImageUtils.Scheme.ASSETS.crop(uri))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing asset or undecodable data leaves the view's previous image in place, and the
        // callback receives false.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (callback != null) {
            callback.onLoadFinish(bitmap != null);
        }
    }
}
