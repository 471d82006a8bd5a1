/*
 * PagerAdapter that builds one center-cropped ImageView per url on demand, loads the image with
 * Glide and attaches the shared click listener. Pages are removed from the container when the
 * pager drops them.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片轮播适配器：每页一张图片，点击图片时回调 onClickListener（可为 null）
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> urls;
    private View.OnClickListener onClickListener;

    public ImagePagerAdapter(Context context, List<String> urls, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.urls = urls;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        return urls == null ? 0 : urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(onClickListener);
        Glide.with(mContext).load(urls.get(position)).into(imageView);
        // The view must be added to the container here and returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
