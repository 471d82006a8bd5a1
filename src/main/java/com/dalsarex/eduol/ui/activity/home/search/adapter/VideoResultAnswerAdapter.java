/*
 * Lists video search results, choosing a small or a big answer layout by item type and binding
 * both through the same initContent. Each row shows the post's title as plain text, its read
 * count, the author's name and picture, and a rounded cover taken from the first url when there is
 * one.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.ui.activity.home.search.data.VideoResultLocalBean;
import com.dalsarex.eduol.util.MyUtils;
import com.zzhoujay.html.Html;

import java.util.List;

public class VideoResultAnswerAdapter extends BaseMultiItemQuickAdapter<VideoResultLocalBean, BaseViewHolder> {

    private Context mContext;

    public VideoResultAnswerAdapter(Context mContext, List<VideoResultLocalBean> data) {
        super(data);
        this.mContext = mContext;
        addItemType(VideoResultLocalBean.TYPE_SMALL, R.layout.item_community_video_small_answer);
        addItemType(VideoResultLocalBean.TYPE_BIG, R.layout.item_community_video_big_answer);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoResultLocalBean item) {
        try {
            int itemViewType = helper.getItemViewType();
            // Both types share one binding; only the inflated layout differs. An exception
            // anywhere in binding is printed, and the rest of the row stays unbound.
            switch (itemViewType) {
                case VideoResultLocalBean.TYPE_SMALL:
                case VideoResultLocalBean.TYPE_BIG:
                    initContent(helper, item.getItem());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1. 加载界面内容
     *
     * @param helper
     * @param item
     */
    private void initContent(BaseViewHolder helper, PostsLocalBean item) {
        // The title is parsed as HTML in compact mode and turned back into a plain string, so its
        // tags are dropped. tv_liked_count is filled from getReadCount().
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_COMPACT).toString())
                .setText(R.id.tv_liked_count, item.getReadCount() + "")
                .setText(R.id.tv_user_name, MyUtils.setCounselNoNullText(item.getUserNickName()));
        ImageView iv_user_pic = helper.getView(R.id.iv_user_pic);
        MyUtils.setUserPic(mContext, iv_user_pic, item.getPhotoUrl());
        // Rows without urls skip the cover load, which avoids get(0) on an empty list, and clear
        // the cover a recycled row still shows.
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        if (item.getUrls() != null && !item.getUrls().isEmpty()) {
            MyUtils.setRoundImage(mContext, iv_cover, "https://uploads.example/" + item.getUrls().get(0).getFirstImgUrl(), 8);
        } else {
            Glide.with(mContext).clear(iv_cover);
        }
    }

}
