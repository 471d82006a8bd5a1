/*
 * A Glide transformation that center-crops a bitmap to the target size and paints it through a
 * rounded-rectangle path, rounding only the corners that are switched on. The radius is in pixels,
 * and the corner flags can be changed after construction. equals, hashCode and the disk-cache key
 * all come from one string built from the class, the radius and the flags, so Glide treats
 * transforms with different settings as distinct and caches their output separately.
 */
package com.dalsarex.eduol.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide 圆角：先居中裁剪到目标大小，再把选中的角切成 radius 像素的圆角（默认四个角都切）
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final float radius;
    /**
     * Order is left-top, right-top, left-bottom, right-bottom; all are true by default.
     */
    private boolean[] corners = {true, true, true, true};

    /**
     * context is not used, so subclasses may pass null.
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    // 左上、右上、左下、右下
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        corners = new boolean[]{leftTop, rightTop, leftBottom, rightBottom};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A bitmap from Glide's pool, the same size as the cropped source, receives the output.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Pixels outside the path stay unpainted, so the bitmap must be marked as having alpha for
        // the cut corners to be see-through.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Path radii run clockwise from the top-left, so the two bottom corners swap places:
        // setNeedCorner(true, true, false, false) with radius 20 gives {20, 20, 20, 20, 0, 0, 0,
        // 0} and rounds only the top.
        float lt = corners[0] ? radius : 0, rt = corners[1] ? radius : 0, lb = corners[2] ? radius : 0, rb = corners[3] ? radius : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        // For example, the class name + "24.0" + "[true, true, true, true]"; getClass() makes a
        // subclass's key differ from this class's key even at the same radius.
        return getClass().getName() + radius + Arrays.toString(corners);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && key().equals(((RoundedCornersTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
