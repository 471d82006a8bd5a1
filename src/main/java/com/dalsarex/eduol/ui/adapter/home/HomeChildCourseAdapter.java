/*
 * Binds course cards for a RecyclerView, each showing a cover image, title, discounted price,
 * buyer count and an optional badge with a percentage. One set of Glide request options is built
 * in the constructor and shared by all rows. It applies a centre crop, then corner rounding, and
 * uses the same placeholder and error drawable. When the adapter is built with `istuijian` true,
 * the row count is fixed at six no matter how large the list is.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.util.glide.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.List;

public class HomeChildCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private Context mcontext;
    private final RoundedCornersTransform transform;
    private Boolean istuijian;
    private RequestOptions options;

    public HomeChildCourseAdapter(List<Course> datas, Context context, boolean istuijian) {
        super(R.layout.item_rv_home_child_course, datas);
        // This assigns the base class's `mContext`, which `convert` and the corner transform use,
        // and not the `mcontext` field declared here.
        mContext = context;
        this.istuijian = istuijian;
        // The transform needs the context, so `mContext` has to be assigned on the line above
        // first. The corner radius is 4dp turned into pixels for the current screen.
        transform = new RoundedCornersTransform(mContext, ConvertUtils.dp2px(4));
        transform.setNeedCorner(true, true, false, false);
        // The options are built once, so every row gets the same placeholder, error image and
        // crop-then-round transform. The order matters: cropping first makes the corners get
        // rounded on the final cropped bitmap.
        options = new RequestOptions()
                .placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transforms(new CenterCrop(), transform);
    }

    @Override
    public int getItemCount() {
        // In this mode RecyclerView asks for exactly six rows and binds positions 0 to 5 from the
        // data list. Otherwise it shows every entry.
        if (istuijian) {
            return 6;
        }
        return getData().size();
    }


    @Override
    protected void convert(final BaseViewHolder helper, final Course item) {
        try {
            ImageView ivPic = helper.getView(R.id.iv_item_home_child_course_pic);
            TextView buyScale = helper.getView(R.id.tv_xuekaobidikou);
            // The image URL is the fixed host plus the course's relative picture path, loaded as a
            // bitmap with the shared options.
            Glide.with(mContext)
                    .asBitmap()
                    .load("https://media.example/" + item.getPicUrl())
                    .apply(options)
                    .into(ivPic);
            helper.setText(R.id.tv_item_home_child_course_title, "" + item.getKcname());
            helper.setText(R.id.tv_home_course_child_price, "¥ " + item.getDisPrice());
            helper.setText(R.id.tv_buy_number, item.getNumber() + "人已买");

            // The fraction becomes a whole percent by truncation; for example 0.35 gives 35, and
            // anything under 0.01 or a missing percent gives 0 and hides the badge.
            int scale = item.getXkwMoneyPercent() == null ? 0 : new BigDecimal(String.valueOf(item.getXkwMoneyPercent())).multiply(BigDecimal.valueOf(100)).intValue();
            if (scale != 0) {
                buyScale.setVisibility(View.VISIBLE);
                buyScale.setText("学考币抵" + scale + "%");
            } else {
                buyScale.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
