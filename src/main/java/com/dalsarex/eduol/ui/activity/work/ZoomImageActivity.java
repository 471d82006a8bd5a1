/*
 * Full-screen image viewer. It pages through the url list from the intent, starting at the given
 * index, keeps an n/total counter in step with the pager, and closes with a fade when any image is
 * tapped.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;

import java.util.ArrayList;

/**
 * 全屏查看图片：左右滑动切换，点击图片关闭
 */
public class ZoomImageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoom_image;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<String> imageData = getIntent().getStringArrayListExtra("imageData");
        int currentPostion = getIntent().getIntExtra("currentPostion", 0);
        TextView tvIndex = findViewById(R.id.tv_zoom_image_index);
        ViewPager vp = findViewById(R.id.vp_zoom_image);
        vp.setAdapter(new ImagePagerAdapter(this, imageData, v -> finish()));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + imageData.size());
            }
        });
        // The counter is set directly for the first page because setCurrentItem does not fire
        // onPageSelected when the pager is already on that page, as when starting at index 0. For
        // example, index 2 of 5 shows 3/5.
        tvIndex.setText((currentPostion + 1) + "/" + imageData.size());
        vp.setCurrentItem(currentPostion);
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish puts the fade on every close that calls it, including the image tap.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
