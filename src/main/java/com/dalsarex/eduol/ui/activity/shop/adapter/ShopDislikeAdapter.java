/*
 * Shows dislike reasons as text rows and marks with a check icon the one row whose layout position
 * equals the index passed to the constructor.
 */
package com.dalsarex.eduol.ui.activity.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;

import java.util.List;

/**
 * 购物不喜欢原因适配器
 */
//泛型：String，表示每一条数据是String对象
public class  ShopDislikeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Selected row index, compared with each row's layout position while binding; with 2, only the
     * third row shows the check.
     */
    private int position = 0;

    //在构造方法中将数据和选中位置传递进去
    public ShopDislikeAdapter(List<String> data, int position) {
        //第一个参数是每一个列表项的布局，第二个参数就是我们的数据
        super(R.layout.item_rv_shop_dislike, data);
        this.position = position;
    }

    //重写的BaseQuickAdapter的抽象方法，我们可以在这个方法中进行数据和视图的绑定
    //第一个参数是每一个列表项的ViewHolder，第二个参数就是List<String>中的String
    @Override
    protected void convert(final BaseViewHolder holder, final String item) {
        //给列表项的TextView赋值，选中位置显示勾选图标
        TextView tv = holder.getView(R.id.tv_dislike_question);
        ImageView iv_check = holder.getView(R.id.iv_check);
        tv.setText(item);
        if (position == holder.getLayoutPosition()) {
            iv_check.setImageResource(R.mipmap.icon_check_question);
        } else {
            // The image has to be cleared because a recycled row view may still carry the icon
            // from a row that was checked earlier.
            iv_check.setImageDrawable(null);
        }
    }
}
