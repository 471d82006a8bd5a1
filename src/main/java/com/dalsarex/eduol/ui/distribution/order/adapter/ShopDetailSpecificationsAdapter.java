/*
 * Shows one row per product specification, with its title and a TagFlowLayout of the possible
 * values, and keeps one chosen value per specification in mSeletePosition. On the first bind every
 * specification starts at its first value. Tapping a tag replaces that row's choice and reports
 * the joined choice string plus the tapped index through OnItemClick. getTabSeletePosition joins
 * the choices in row order, so callers can match the string against a full specification
 * combination.
 */
package com.dalsarex.eduol.ui.distribution.order.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.distribution.bean.SpuTempBean;
import com.dalsarex.eduol.widget.flowlayout.FlowLayout;
import com.dalsarex.eduol.widget.flowlayout.TagAdapter;
import com.dalsarex.eduol.widget.flowlayout.TagFlowLayout;

import java.util.List;

public class ShopDetailSpecificationsAdapter extends BaseQuickAdapter<SpuTempBean, BaseViewHolder> {

    private OnItemClick onItemClick;
    private String[] mSeletePosition;//存储每个规格当前选中的值

    public ShopDetailSpecificationsAdapter(List<SpuTempBean> data, OnItemClick onItemClick) {
        super(R.layout.item_sputemp_title, data);
        this.onItemClick = onItemClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpuTempBean item) {
        // The array is built only once, sized to the data at the first bind. Every specification
        // must have at least one value, because get(0) is read for each.
        if (mSeletePosition == null) {
            mSeletePosition = new String[getData().size()];
            for (int i = 0; i < getData().size(); i++) {
                mSeletePosition[i] = getData().get(i).getValue().get(0);
            }
        }
        final TagFlowLayout flContent = helper.getView(R.id.fl_content);
        helper.setText(R.id.tv_title, item.getSpecification());
        final TagAdapter<String> adapter = new TagAdapter<String>(item.getValue()) {
            @Override
            public View getView(FlowLayout parent, int position, String info) {
                TextView tv = (TextView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_sputemp_content,
                        flContent, false);
                tv.setText(info);
                return tv;
            }
        };
        flContent.setAdapter(adapter);
        // indexOf on the stored value highlights the current choice again when the row is rebound;
        // a stored value that is not in the list gives -1.
        adapter.setSelectedList(item.getValue().indexOf(mSeletePosition[helper.getLayoutPosition()]));
        flContent.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The choice is stored before the callback, so the getTabSeletePosition result
                // passed to it already includes this tap.
                mSeletePosition[helper.getLayoutPosition()] = item.getValue().get(position);
                onItemClick.onItemClickListener(getTabSeletePosition(), position);
                return false;
            }
        });
    }

    /**
     * Example: the choices "Red" and "XL" give "Red,XL", because deleteCharAt drops the final
     * comma. Before the first bind the method returns "".
     */
    public String getTabSeletePosition() {
        if (mSeletePosition == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (String anMSeletePosition : mSeletePosition) {
            stringBuffer.append(anMSeletePosition + ",");
        }
        stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
        return stringBuffer.toString().trim();
    }

    public interface OnItemClick {
        void onItemClickListener(String con, int pos);
    }
}
