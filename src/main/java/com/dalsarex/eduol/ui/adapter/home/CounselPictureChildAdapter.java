/*
 * Shows a list of images, each loaded with Glide from a relative path under a fixed host. Every
 * row uses one shared set of request options: the same placeholder while loading and on error,
 * then center-crop followed by 4dp rounded corners.
 */
package com.dalsarex.eduol.ui.adapter.home;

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

public class CounselPictureChildAdapter extends BaseQuickAdapter<UrlsLocalBean, BaseViewHolder> {

    /**
     * Built once in the constructor and reused for every row, so any change to it affects all
     * later loads.
     */
    private   RequestOptions options = new RequestOptions();
    public CounselPictureChildAdapter( List<UrlsLocalBean> data) {
        super(R.layout.item_counsel_picture_child, data);
        options.placeholder(R.mipmap.icon_user_placeholder_zkb)
                .error(R.mipmap.icon_user_placeholder_zkb)
                .transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(4)));
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UrlsLocalBean item) {
        try {

            ImageView ivPic = helper.getView(R.id.iv_pic);
            // into(ivPic) binds the request to this view, so a recycled row's earlier load is
            // replaced by this one.
            Glide.with(mContext).load("https://upload.learnsite.example/" + item.getUrl()).apply(options).into(ivPic);
        } catch (Exception e) {
            // Failures while setting up the load are printed, and the row is left as it was.
            e.printStackTrace();
        }

    }
}
