/*
 * Binds video results with two row layouts: vertical for item type 0 and horizontal for type 1,
 * both using the same view ids. Each row shows a rounded cover built from the first url entry, the
 * title and a fixed author name. getNumText formats counts for display.
 */
package com.dalsarex.eduol.ui.activity.home.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.search.data.VideoResultLocalBean;
import com.dalsarex.eduol.util.MyUtils;

import java.util.List;

public class AllVideoSolutionAdapter extends BaseMultiItemQuickAdapter<VideoResultLocalBean, BaseViewHolder> {
    public AllVideoSolutionAdapter(List<VideoResultLocalBean> data) {
        super(data);
        addItemType(0, R.layout.item_video_vertical);
        addItemType(1, R.layout.item_video_horizontal);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoResultLocalBean item) {
        Log.d(TAG, "convert: "+item.getItem().getConverUrl());
        ImageView item_img_bg = helper.getView(R.id.item_img_bg);
        if (item.getItem().getUrls().size() > 0) {
            // The first entry's image path is appended to a fixed host prefix and drawn with
            // corner radius 8.
            MyUtils.setRoundImage(mContext, item_img_bg, "https://upload.edu-files.example/"+item.getItem().getUrls().get(0).getFirstImgUrl(), 8);
        } else {
            // The previous item's cover load may still be pending on this recycled view.
            Glide.with(mContext).clear(item_img_bg);
            item_img_bg.setImageDrawable(null);
        }
        helper.setText(R.id.item_tv_title, item.getItem().getTitle());
        helper.setText(R.id.item_tv_tiktok_user_name, "自考网服务中心");

    }

    /**
     * 计算数量，满一万时以w为单位显示
     * @param num number
     * @return eg 2.3w
     */
    public String getNumText(int num) {
        // Counts from 10000 up are shown in units of ten thousand with one truncated decimal. For
        // example, 23456 gives 2 and 3, shown as "2.3w", and 10999 gives "1.0w". Smaller counts
        // print as plain digits.
        if (num >= 10000) {
            int numMore = num / 10000;
            int numLess = (num % 10000) / 1000;
            return numMore + "." + numLess + "w";
        } else
            return num+"";
    }
}
