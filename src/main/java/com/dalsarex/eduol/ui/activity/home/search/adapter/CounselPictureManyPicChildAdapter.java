/*
 * Binds the image grid of one post: each cell loads its picture under the upload base address,
 * center-cropped with 4dp corners and a placeholder. When isFromUserOperate is true the path comes
 * from getImgUrl instead of getUrl, and the last cell shows the tag icon.
 */
package com.dalsarex.eduol.ui.activity.home.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.UrlsLocalBean;

import java.util.List;

public class CounselPictureManyPicChildAdapter extends BaseQuickAdapter<UrlsLocalBean, BaseViewHolder> {

    private int type;
    private boolean isFromUserOperate;
    private RequestOptions options;

    public CounselPictureManyPicChildAdapter(List<UrlsLocalBean> data) {
        // Defaults to type 0 and isFromUserOperate false, so getUrl is used and no tag shows.
        this(data, 0, false);
    }

    public CounselPictureManyPicChildAdapter(List<UrlsLocalBean> data, int type, boolean isFromUserOperate) {
        super(R.layout.item_counsel_picture_child, data);
        this.type = type;
        this.isFromUserOperate = isFromUserOperate;
        options = new RequestOptions();
        options.placeholder(R.mipmap.icon_normal_placeholder)
                .error(R.mipmap.icon_normal_placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4.0F)));
    }

    @Override
    protected void convert(BaseViewHolder helper, UrlsLocalBean item) {
        try {
            ImageView ivPic = helper.getView(R.id.iv_pic);
            Glide.with(mContext)
                    .load("https://upload.example/" + (isFromUserOperate ? item.getImgUrl() : item.getUrl()))
                    .apply(options)
                    .into(ivPic);
            ImageView ivTag = helper.getView(R.id.iv_tag);
            // Visibility is set in both branches because views are recycled; the tag shows only on
            // the last position and only for user-operated lists.
            if (helper.getAdapterPosition() == getData().size() - 1 && isFromUserOperate) {
                ivTag.setVisibility(View.VISIBLE);
            } else {
                ivTag.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while binding is printed and leaves the cell partly bound rather than
            // stopping the list.
            e.printStackTrace();
        }
    }
}
