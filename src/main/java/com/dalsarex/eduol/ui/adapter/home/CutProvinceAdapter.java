/*
 * Binds province choices to a list, showing the chosen one with selected state and white text and
 * the others in gray.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorInformationRsBean;

import java.util.List;

public class CutProvinceAdapter extends BaseQuickAdapter<MajorInformationRsBean.VBean.ProvinceBean, BaseViewHolder> {
    public CutProvinceAdapter(List<MajorInformationRsBean.VBean.ProvinceBean> list) {
        super(R.layout.item_rv_ppw_cut_province, list);
    }


    @Override
    protected void convert(final BaseViewHolder helper, MajorInformationRsBean.VBean.ProvinceBean item) {
      TextView province=  helper.getView(R.id.tv_item_rv_ppw_cut_province);
      // Both branches set the selected state and the color, because a recycled row may keep
      // another province's look.
      if(item.isSelect()){
          province.setSelected(true);
          province.setTextColor(mContext.getResources().getColor(R.color.white));
      }else {
          province.setSelected(false);
          province.setTextColor(mContext.getResources().getColor(R.color.cache_course_gray));
      }
        // The province name is shown as given; the view's selected state lets its background
        // change with the choice.
        province.setText(item.getProvince_name());
    }

    private String getProvinceCutString(String provinceString) {
        if (provinceString.contains("省")) {
            return provinceString.substring(0, (provinceString.length() - 1));
        } else {
            return provinceString;
        }
    }
}
