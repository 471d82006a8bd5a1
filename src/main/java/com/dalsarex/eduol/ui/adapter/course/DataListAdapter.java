/*
 * Binds the resource list shown on entering a course. Each row gets its title, a view-or-get
 * button label, the last browse time, and outer margins that depend on its position. Row clicks go
 * to an OnItemClickListener set through setOnItemClickListener, which receives the adapter
 * position. With no listener set, clicks do nothing.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.DataListBean;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;

import java.util.List;

/**
 * 课程进入页面的资源列表
 */
public class DataListAdapter extends BaseQuickAdapter<DataListBean.ItemsListBean,BaseViewHolder> {
    private OnItemClickListener onItemClickListener;

    public DataListAdapter(List<DataListBean.ItemsListBean> data) {
        super(R.layout.item_data_list, data);
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, DataListBean.ItemsListBean s) {

        baseViewHolder.setText(R.id.tv_data_name,""+s.getTitle());
        // The label switches to the view action whenever isMaterialBuy grants access: bought,
        // priced at zero or below, or a VIP user.
        baseViewHolder.setText(R.id.rtv_apply,isMaterialBuy(s)?"立即查看":"立即获取");
        // An empty browse time shows the not-started text; otherwise the time is followed by the
        // browsed suffix.
        baseViewHolder.setText(R.id.tv_data_time,StringUtils.isEmpty(s.getWatchTimeStr()) ?"未开始学习":s.getWatchTimeStr()+" 已浏览");

        RelativeLayout relativeTextView = (RelativeLayout) baseViewHolder.getView(R.id.rl_contair);
        ViewGroup.MarginLayoutParams layoutParams1=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 60 dp bottom margin goes only to the row whose layout position equals the data size.
        // Every other row gets 15 dp on each side and 10 dp below.
        if (baseViewHolder.getLayoutPosition()==getData().size()){
            //最后一项留出更大的底部间距，数值为dp
            layoutParams1.setMargins(CommonUtils.dip2px(mContext, 15), 0, CommonUtils.dip2px(mContext, 15),  CommonUtils.dip2px(mContext, 60));
        }else {
            layoutParams1.setMargins(CommonUtils.dip2px(mContext, 15), 0, CommonUtils.dip2px(mContext, 15),  CommonUtils.dip2px(mContext, 10));
        }
        relativeTextView.setLayoutParams(layoutParams1);


        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows items that have moved since.
                    onItemClickListener.onItemClick(baseViewHolder.getAdapterPosition());
                }
            }
        });


    }

    /**
     * 是否购买过
     */
    private boolean isMaterialBuy(DataListBean.ItemsListBean itemBean) {
        //是否购买   0 没有购买   1购买了
        if (itemBean.getIsBuy() == 1
                //是否是免费的
                || itemBean.getCashPriceD() <= 0
                //是否是vip
                || MyUtils.isVip()
        ) {
            return true;
        } else {
            return false;
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
