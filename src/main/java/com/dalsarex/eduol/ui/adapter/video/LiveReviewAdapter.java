/*
 * Binds each replay-video row and chooses lock or play icons. A stored VIP flag rewrites the
 * item's state to 4, which unlocks it; otherwise the row unlocks when a purchased material id
 * cached for the item's sub-course overlaps its material string. Unlocked rows also show the
 * item's selected flag through a highlighted title and playing icons. Errors are printed and
 * caught for each row.
 */
package com.dalsarex.eduol.ui.adapter.video;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.video.Video;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveReviewAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {


    public LiveReviewAdapter(List<Video> datas) {
        super(R.layout.item_rv_live_review, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        try {
            boolean bv = false;
            SPUtils spUtils = SPUtils.getInstance();
            boolean isVip = spUtils.getBoolean("isvip", false);
            // The state is set on the item itself, so the change stays in the data list after
            // binding.
            if (isVip) {
                item.setState(4);
            } else {
                item.setState(item.getState());
            }

            // Material ids bought for this sub-course, used as map keys. When this is null, a row
            // not in state 4 stays locked.
            Map<String, Integer> mateid = ACacheUtils.getInstance().getMateriaBuy(item.getSubcourseId());


            //视频的等级是否以配置的等级相同
            if (item.getState().equals(4)) {
                helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.icon_course_play_normal);
            } else {
                if (mateid != null) {
                    Set mateid_key = mateid.keySet();
                    Iterator it = mateid_key.iterator();
                    while (it.hasNext()) {
                        String videoMateId = (String) it.next();
                        // Matching is by substring in either direction. For example, material
                        // string "3,5" and key "5" match because indexOf returns 2.
                        if (item.getMateriaProper().indexOf(videoMateId) > -1 || videoMateId.indexOf(item.getMateriaProper()) > -1) {
                            bv = true;
                            break;
                        }
                    }
                }
            }
            // Locked rows keep the plain title color and default left icon, and only the right
            // icon changes to a lock.
            if (!item.getState().equals(4) && !bv) {
                helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.edu_prj_txt));
                helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_live_review_left_default);
                helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.icon_item_live_review_right_lock);
            } else {
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.personal_report_analysis));
                    helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_live_review_left_playing);
                    helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.icon_course_playing);
                } else {
                    helper.setTextColor(R.id.tv_item_live_review_title, mContext.getResources().getColor(R.color.edu_prj_txt));
                    helper.setImageResource(R.id.iv_item_live_review_state_left, R.drawable.icon_item_live_review_left_default);
                    helper.setImageResource(R.id.iv_item_live_review_state_right, R.drawable.icon_course_play_normal);
                }
            }
            helper.setText(R.id.tv_item_live_review_title, EduolGetUtil.DataForString(item.getVideoTitle()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
