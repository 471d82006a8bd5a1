/*
 * Binds each RowsDTO to one product row. The image path is appended to a fixed base URL and loaded
 * through GlideUtils, and the name and a sales label are set as text. The comma-separated
 * productTag is split over two tag views. When the retail price text is a hyphenated range, only
 * its lower end is shown.
 */
package com.dalsarex.eduol.ui.distribution.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.distribution.bean.RowsDTO;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.widget.cn.pedant.imagview.RoundImageView;

import java.util.List;

public class ZkShoppingMallAdapter extends BaseQuickAdapter<RowsDTO, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;


    public ZkShoppingMallAdapter(List<RowsDTO> data) {
        super(R.layout.item_zkshopping_mall, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RowsDTO data) {
        RoundImageView img = (RoundImageView) baseViewHolder.getView(R.id.riv_banner);
        GlideUtils.loadRoundCircleImage(mContext, "https://images.example/" + data.getProductImages(), img);
        baseViewHolder.setText(R.id.iv_title_name, data.getName());

        // Null or empty tag text hides both tag views. Each branch sets the visibility of both
        // views.
        if (StringUtils.isEmpty(data.getProductTag())){
            baseViewHolder.getView(R.id.rt_tag_write).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.rt_tag_red).setVisibility(View.GONE);
        }else {
            // Recycled rows may have hidden the tags before
            baseViewHolder.getView(R.id.rt_tag_red).setVisibility(View.VISIBLE);
            // With a comma, for example "Hot,New", the red tag shows Hot and the other tag shows
            // New, and parts after the second are ignored. Because split uses limit -1, "Hot,"
            // keeps a trailing empty part, so the second tag shows empty text.
            if (data.getProductTag().contains(",")){
                baseViewHolder.getView(R.id.rt_tag_write).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.rt_tag_write, data.getProductTag().split(",", -1)[1]);
                baseViewHolder.setText(R.id.rt_tag_red, data.getProductTag().split(",", -1)[0]);
            }else if (!data.getProductTag().contains(",")){
                baseViewHolder.getView(R.id.rt_tag_write).setVisibility(View.GONE);
                baseViewHolder.setText(R.id.rt_tag_red, data.getProductTag());
            }
        }
        TextView tvMarketPrice = baseViewHolder.getView(R.id.tv_market_price);
        baseViewHolder.setText(R.id.tv_sales, "销量" + data.getCustomSales());
        // For a range such as "99-199" only "99" is shown, the text before the first hyphen; a
        // value with no hyphen, such as "99", is shown unchanged.
        if (data.getRetailStrPrice().contains("-")) {
            tvMarketPrice.setText("" + data.getRetailStrPrice().split("-")[0]);
        } else {
            tvMarketPrice.setText("" + data.getRetailStrPrice());
        }
    }


    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * 注册回调接口的方法，供外部调用
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

}
