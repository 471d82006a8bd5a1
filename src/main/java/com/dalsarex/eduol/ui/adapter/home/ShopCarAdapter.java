/*
 * Binds shopping cart entries, each showing a course title, the discounted price, a rounded cover
 * image and a checkbox that mirrors the entry's checked flag. One RequestOptions built in the
 * constructor is shared by every Glide load. The checkbox cannot be clicked itself, so its state
 * changes only through the data. The delete icon is registered as a child click and is handled by
 * the adapter's item-child-click listener.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.ShopCarRsBean;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarRsBean.VBean, BaseViewHolder> {

    private RequestOptions requestOptions = new RequestOptions();

    public ShopCarAdapter(List<ShopCarRsBean.VBean> data) {
        super(R.layout.item_rv_shop_car, data);
        // The placeholder and the error image are both the app background. Images are
        // center-cropped and then given corners with a radius of 4 pixels.
        requestOptions.placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transforms(new CenterCrop(), new RoundedCorners(4));
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarRsBean.VBean item) {
        try {
            ImageView iv_item_shop_car_pic = (ImageView) helper.getView(R.id.iv_item_shop_car_pic);
            CheckBox cb_item_shop_car = (CheckBox) helper.getView(R.id.cb_item_shop_car);
            // Taps on the checkbox pass through to the row, and the box only shows
            // item.isChecked().
            cb_item_shop_car.setClickable(false);
            // A null course throws here and is caught, so the row is left unbound.
            helper.setText(R.id.tv_item_shop_car_title, item.getCourse().getKcname());
            helper.setText(R.id.tv_item_shop_car_price, "¥ " + item.getCourse().getDisPrice());
            Glide.with(mContext)
                    .asBitmap()
                    .load("https://tk.edu-sample.example/" + item.getCourse().getPicUrl())
                    .apply(requestOptions)
                    .into(iv_item_shop_car_pic);
            cb_item_shop_car.setChecked(item.isChecked());
            // Taps on the delete icon reach the listener set with setOnItemChildClickListener,
            // which must do the removal.
            helper.addOnClickListener(R.id.iv_item_shop_car_delete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
