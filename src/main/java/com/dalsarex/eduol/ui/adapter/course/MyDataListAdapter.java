/*
 * Lists purchased course materials, each with its title, a fixed "view now" label and a
 * watched-time line. Row clicks are reported through this class's own one-method listener, which
 * receives only the position, rather than through the base adapter's listener.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.MyBuyCourseMaterials;
import com.dalsarex.eduol.util.StringUtils;

import java.util.List;

public class MyDataListAdapter extends BaseQuickAdapter<MyBuyCourseMaterials, BaseViewHolder> {

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MyDataListAdapter(List<MyBuyCourseMaterials> data) {
        super(R.layout.item_data_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyBuyCourseMaterials s) {
        baseViewHolder.setText(R.id.tv_data_name, s.getTitle());
        baseViewHolder.setText(R.id.rtv_apply, "立即查看");

        // An empty watch-time string shows "未开始学习" (not started yet); otherwise the string is
        // followed by " 已浏览".
        baseViewHolder.setText(R.id.tv_data_time, StringUtils.isEmpty(s.getWatchTimeStr()) ? "未开始学习" : s.getWatchTimeStr() + " 已浏览");
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it reflects where the row currently
                    // sits even if items have moved since binding.
                    onItemClickListener.onItemClick(baseViewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * item 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
