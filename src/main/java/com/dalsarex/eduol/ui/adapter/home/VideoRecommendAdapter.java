/*
 * Binds recommended courses with a name and a lesson count. It tags the first two rows as
 * recommended and alternates the row background between two fixed colors by even and odd position.
 */
package com.dalsarex.eduol.ui.adapter.home;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.VideoRecommendBean;

import java.util.List;

public class VideoRecommendAdapter extends BaseQuickAdapter<VideoRecommendBean.VBean.CourseListBean, BaseViewHolder> {

    public VideoRecommendAdapter(List<VideoRecommendBean.VBean.CourseListBean> data) {
        super(R.layout.item_video_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoRecommendBean.VBean.CourseListBean item) {
        helper.setText(R.id.tv_title, item.getItemsName());
        // The count is joined to an empty string so it is set as text.
        helper.setText(R.id.tv_ks,""+item.getKeshi());
        // Only positions 0 and 1 show the tag. It is set both ways because rows are recycled.
        if (helper.getPosition()==0||helper.getPosition()==1){
            helper.setVisible(R.id.tv_recommend_major, true);
        }else {
            helper.setVisible(R.id.tv_recommend_major, false);
        }
        // Even positions (0, 2, 4) get the first color and odd positions get the second.
        if (helper.getPosition()%2==0){
            helper.getView(R.id.rl_recommend_major).setBackgroundColor(Color.parseColor("#FFF5F5"));
        }else {
            helper.getView(R.id.rl_recommend_major).setBackgroundColor(Color.parseColor("#FFE0E1"));
        }
    }
}
