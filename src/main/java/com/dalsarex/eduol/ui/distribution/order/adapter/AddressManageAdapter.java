/*
 * Binds each shipping address into an item_address_manage row, showing the joined address, the
 * name and the phone, and checking the default box when isDefault equals 1. Click handlers on the
 * delete icon, tv_sy and the modify text pass an action code and the row's current layout position
 * to the one listener set through setOnActionClickListener. The adapter itself changes no data, so
 * the listener decides what each code means and must update the list.
 */
package com.dalsarex.eduol.ui.distribution.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressBean;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<ShopAddressBean, BaseViewHolder> {

    private OnActionClickListener onActionClickListener;

    public AddressManageAdapter(List<ShopAddressBean> data) {
        super(R.layout.item_address_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAddressBean item) {
        TextView tv_address_info = helper.getView(R.id.tv_address_info);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        TextView tv_user_phone = helper.getView(R.id.tv_user_phone);
        CheckBox cb_default = helper.getView(R.id.cb_default);
        TextView tv_sy = helper.getView(R.id.tv_sy);
        TextView tv_modify = helper.getView(R.id.tv_modify);
        // The five parts are joined with no separator, so province "A", city "B", area "C", street
        // "D" and address "12" show as "ABCD12"; a null part shows as the text "null".
        tv_address_info.setText(item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getStreetName() + item.getAddress());
        tv_user_name.setText(item.getName());
        tv_user_phone.setText(item.getPhone());
        // Only the value 1 checks the box; 0, 2 or any other value leaves it unchecked.
        cb_default.setChecked(item.getIsDefault() == 1 ? true : false);

        // Action codes are 3 for the delete icon, 1 for tv_sy and 2 for tv_modify; the position is
        // read when the click happens, so it reflects any move since the row was bound.
        iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(3, helper.getLayoutPosition());
                }
            }
        });


        tv_sy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(1, helper.getLayoutPosition());
                }
            }
        });

        tv_modify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(2, helper.getLayoutPosition());
                }
            }
        });

    }

    public interface OnActionClickListener {
        void onActionClick(int action, int pos);
    }

    /**
     * The field is read on every click, so the listener may be set or replaced after rows are
     * bound; while it is null, clicks do nothing.
     */
    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }
}
