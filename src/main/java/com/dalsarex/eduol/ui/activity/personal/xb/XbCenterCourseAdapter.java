/*
 * Binds each RecordsBean to a course row with a rounded cover image, a title, a price in coins and
 * an exchange count. The rows are bound by the base adapter through convert, and nothing in the
 * class holds state of its own.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.BaseRecycleNewAdapter;
import com.dalsarex.eduol.util.StringUtils;

import java.util.List;

public class XbCenterCourseAdapter extends BaseRecycleNewAdapter<RecordsBean> {
    public XbCenterCourseAdapter(int layoutResId, @Nullable List<RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
        ImageView mImageView = helper.getView(R.id.item_img_course);
        // An empty coverUrl clears the recycled row's image and any load still pending on it.
        // Otherwise the URL is a fixed host prefix followed by coverUrl.
        if (!StringUtils.isEmpty(item.getCoverUrl())) {
            // GlideUtils receives a corner radius of 7f and four flags as given; mContext comes
            // from the base adapter.
            GlideUtils.loadRoundCircleImage(mContext, "https://cdn.example/"+item.getCoverUrl(),mImageView,7f,true,true,false,false);
        } else {
            Glide.with(mContext).clear(mImageView);
        }
        ((TextView)helper.getView(R.id.item_tv_course_title)).setText(item.getName());
        ((TextView)helper.getView(R.id.item_tv_couser_price)).setText(item.getCredit()+"学币");
        ((TextView)helper.getView(R.id.item_tv_course_nums)).setText(item.getCount()+" 人兑换");
    }
}
