/*
 * Binds each live-class row. It decides whether the viewer may watch (bv) from the cached
 * account's order config or a stored VIP flag. It then fills in the teacher picture, title,
 * lecturer and time range. The price is shown only when the viewer may not yet watch a paid class,
 * and the two state labels are styled by a helper picked from the class state. The order details
 * are read once in the constructor, so a later account change reaches rows only through a new
 * adapter. Both stages of convert run inside try blocks that print errors, so binding a row stops
 * at the failing step.
 */
package com.dalsarex.eduol.ui.adapter.video;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.RoundImageView;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.List;

public class LiveChildAdapter extends BaseQuickAdapter<VideoTeach, BaseViewHolder> {

    private String ids = "";
    /**
     * Taken from the cached account when the adapter is built; it stays null when no account is
     * cached, and then the order-config check is skipped.
     */
    private OrderDetails orderDetails;

    public LiveChildAdapter(List<VideoTeach> datas) {
        super(R.layout.item_rv_live_child, datas);
        if (ACacheUtils.getInstance().getAccount() != null) {
            this.orderDetails = ACacheUtils.getInstance().getAccount().getOrderDetails();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTeach item) {
        //判断VIP，作为是否可观看的逻辑。
        boolean bv = false;
        try {
            // Config is a |-separated list of entries whose first comma field is a sub-course id
            // and whose second is a flag string, and the item lists its sub-course ids
            // comma-separated. Watching is allowed when any item id matches an entry whose flags
            // contain 4. Example: config "12,34|15,2" with ids "15,12": 15 matches but "2" lacks
            // 4, then 12 matches with "34", so bv becomes true.
            if (orderDetails != null && orderDetails.getConfig() != null && !orderDetails.getConfig().isEmpty()) {
                String s_o = orderDetails.getConfig();
                String s_i = item.getSubCourseIdStr();
                String[] zstrs = s_o.split("\\|");
                String[] nstrs = s_i.split(",");
                for (String f : nstrs) {
                    // Leaves the outer loop once a match is found, because the inner break only
                    // exits the entry loop.
                    if (bv) break;
                    for (String x : zstrs) {
                        String[] y = x.split(",");
                        // An entry with no comma makes y[1] throw, and the catch below ends the
                        // scan with bv as found so far.
                        if (y[0].equals(f) && y[1].contains("4")) {
                            bv = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A stored VIP flag grants access whatever the order config says.
            if(SPUtils.getInstance().getBoolean("isvip", false)){
                bv=true;
            }
            //底色显色替换用的
            RTextView tv_top = helper.getView(R.id.rtv_item_live_child_state_top);
            RTextView tv_bottom = helper.getView(R.id.rtv_item_live_child_state_bottom);

            StaticUtils.setImageViewimgForAvatar((RoundImageView) helper.getView(R.id.iv_item_live_child_pic), item.getTeacherPic());

            helper.setText(R.id.tv_item_live_child_title, item.getTitle()+"");
            helper.setText(R.id.tv_item_live_child_teacher, "主讲: " + item.getTeacherName());
            helper.setText(R.id.tv_item_live_child_date, EduolGetUtil.formatstring(item.getbTime(), true) + " ~ " + EduolGetUtil.formatstring(item.geteTime(), false));

            // The price and its dark companion view are shown together only for a paid class the
            // viewer cannot yet watch, and both are hidden for free classes (price 0) and
            // accessible ones.
            if (!bv && item.getXkwMoney() > 0) {
                helper.setVisible(R.id.tv_item_live_child_price, true);
                helper.setVisible(R.id.tv_item_live_child_price_dark, true);
                helper.setText(R.id.tv_item_live_child_price,item.getXkwMoney()+"");
            } else {
                helper.setVisible(R.id.tv_item_live_child_price, false);
                helper.setVisible(R.id.tv_item_live_child_price_dark, false);
            }

            switch (item.getState()) {//课程状态（1未开始 2直播中 3直播结束 4回顾）
                case 1:
                    Log.d(TAG, item.getIsDingYue() + "convert: " + (item.getIsSubscribe() != null && item.getIsSubscribe() == 1));
                    // An upcoming class counts as subscribed when either subscription flag is 1 or
                    // it is free. The null check on isSubscribe avoids unboxing a missing value.
                    if (item.getIsDingYue() == 1 || (item.getIsSubscribe() != null && item.getIsSubscribe() == 1) || item.getXkwMoney() == 0) {
                        ordered(tv_top, tv_bottom);
                    } else {
                        withoutOrder(tv_top, tv_bottom);
                    }
                    break;

                case 2:
                    living(tv_top, tv_bottom);
                    break;

                case 3:
                    finished(tv_top, tv_bottom);
                    break;

                case 4:
                    review(tv_top, tv_bottom);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each state helper sets the top label's text, text color and border, and the bottom label's
     * text, background, border and text color, so moving a recycled row between states overwrites
     * every styled property. The replay style is the only one whose bottom label has a white
     * background with a theme-colored border and text.
     */
    private void review(RTextView tv_top, RTextView tv_bottom) {
        tv_top.setText("可回放");
        tv_top.setTextColor(mContext.getResources().getColor(R.color.ThemeColor));
        tv_top.setBorderColorNormal(mContext.getResources().getColor(R.color.ThemeColor));

        tv_bottom.setText("看回放");
        tv_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.white));
        tv_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.ThemeColor));
        tv_bottom.setTextColor(mContext.getResources().getColor(R.color.ThemeColor));
    }

    private void finished(RTextView tv_top, RTextView tv_bottom) {
        tv_top.setText("已结束");
        tv_top.setTextColor(mContext.getResources().getColor(R.color.ThemeColor));
        tv_top.setBorderColorNormal(mContext.getResources().getColor(R.color.ThemeColor));

        tv_bottom.setText("直播结束");
        tv_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.edu_fbu_message));
        tv_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
        tv_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    private void living(RTextView tv_top, RTextView tv_bottom) {
        tv_top.setText("直播中");
        tv_top.setTextColor(mContext.getResources().getColor(R.color.ThemeColor));
        tv_top.setBorderColorNormal(mContext.getResources().getColor(R.color.ThemeColor));

        tv_bottom.setText("进入课堂");
        tv_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.ThemeColor));
        tv_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
        tv_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * The not-subscribed style is the only one that also uses the muted color for the top label's
     * text and border.
     */
    private void withoutOrder(RTextView tv_top, RTextView tv_bottom) {
        tv_top.setText("未订阅");
        tv_top.setTextColor(mContext.getResources().getColor(R.color.edu_fbu_message));
        tv_top.setBorderColorNormal(mContext.getResources().getColor(R.color.edu_fbu_message));

        tv_bottom.setText("去订阅");
        tv_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.edu_fbu_message));
        tv_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
        tv_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Both labels show the same subscribed text, and the bottom one uses the muted fill like the
     * finished style.
     */
    private void ordered(RTextView tv_top, RTextView tv_bottom) {
        tv_top.setText("已订阅");
        tv_top.setTextColor(mContext.getResources().getColor(R.color.ThemeColor));
        tv_top.setBorderColorNormal(mContext.getResources().getColor(R.color.ThemeColor));

        tv_bottom.setText("已订阅");
        tv_bottom.setBackgroundColorNormal(mContext.getResources().getColor(R.color.edu_fbu_message));
        tv_bottom.setBorderColorNormal(mContext.getResources().getColor(R.color.white));
        tv_bottom.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
