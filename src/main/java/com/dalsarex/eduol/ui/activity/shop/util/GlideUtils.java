/*
 * Static Glide helpers: each builds one request for a URL and a target view, adding a circle crop,
 * placeholder/error images or per-corner rounding. The overloads without options delegate to
 * loadCircleImage or to the eight-argument loadRoundCircleImage.
 */
package com.dalsarex.eduol.ui.activity.shop.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片：原图、圆形、圆角
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载中显示 placeholder，失败（含空地址）显示 error
     */
    public static void loadImageAdd(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * Delegates unchanged to loadCircleImage, as does loadHead below.
     */
    public static void LoadCircleImage(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    public static void loadHead(Context context, String url, ImageView imageView) {
        loadCircleImage(context, url, imageView);
    }

    /**
     * 四角 5dp 圆角
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        loadRoundCircleImage(context, url, imageView, 5, true, true, true, true);
    }

    /**
     * radius 为 dp，四个布尔值依次为左上、右上、左下、右下是否圆角
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, float radius,
                                            boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // Converts dp to pixels with the display density: radius 5 on a density 3.0 screen gives
        // 15 px. A false flag puts 0 at that corner.
        float r = radius * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(leftTop ? r : 0, rightTop ? r : 0,
                        rightBottom ? r : 0, leftBottom ? r : 0))
                .into(imageView);
    }
}
