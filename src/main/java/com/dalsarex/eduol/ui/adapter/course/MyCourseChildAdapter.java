/*
 * Binds each owned course to a row showing its cover, title, expiry date and a study-progress bar
 * computed from watched time versus total video time. Progress is always set through setAnimation.
 * It animates from zero while isFirstLoad is true and sets the value directly once the row at the
 * last position has been bound. The bar value is the percentage multiplied by ten.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;

import java.util.List;

/**
 * 类的用途 我的课程
 */
public class MyCourseChildAdapter extends BaseQuickAdapter<MyCourseRsBean.VBean, BaseViewHolder> {
    /**
     * Cleared when the last position binds; after that, progress is applied without animation for
     * the rest of this adapter instance's life.
     */
    private boolean isFirstLoad = true;

    public MyCourseChildAdapter(List<MyCourseRsBean.VBean> data) {
        super(R.layout.item_my_course_child, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseRsBean.VBean item) {
        try {
            ImageView iv_cover = helper.getView(R.id.iv_cover);
            //进度条
            ProgressBar pb = helper.getView(R.id.pb);
            //进度条文字
            TextView tv_state = helper.getView(R.id.tv_state);

            // The cover URL is built by prefixing a fixed host to the item's relative picture
            // path.
            StaticUtils.setRoundImage(mContext, iv_cover, "https://img.learnsite.example/" + item.getPicUrl());
            helper.setText(R.id.tv_title, item.getKcname() + "");
            helper.setText(R.id.tv_date, "有效期：" + EduolGetUtil.stringformat(item.getEtime(), "yyyy-MM-dd"));
            Integer watchedTime = item.getWatchedTime();
            Integer totalVideoTime = item.getTotalVideoTime();
            // If either time is missing, the bar is hidden but keeps its space (INVISIBLE) and the
            // status text is cleared.
            if (totalVideoTime == null || watchedTime == null) {
                pb.setVisibility(View.INVISIBLE);
                tv_state.setText("");
            } else {
                pb.setVisibility(View.VISIBLE);
                //观看时间或总时长为0时进度为0,显示开始学习
                if (watchedTime == 0 || totalVideoTime == 0) {
                    pb.setProgress(0);
                    tv_state.setText("开始学习");
                } else {
                    //如果观看时间大于或者等于总视频时间则显示已完成学习
                    if (totalVideoTime <= watchedTime) {
                        setAnimation(pb, 100);
                        tv_state.setText("已完成学习");
                    } else if (totalVideoTime > watchedTime) {
                        // Integer division truncates: 30 watched out of 400 gives 3000 / 400 = 7,
                        // shown as 7% with a bar value of 70.
                        int i = watchedTime * 100 / totalVideoTime;
                        // A started course whose percentage truncates to 0 is shown as 1%, so it
                        // never reads 0%.
                        if (i == 0) {
                            i = 1;
                        }
                        // Below 7%, the bar is drawn at 6% so that a sliver stays visible, while
                        // the text keeps the real value; at 1% the text says 1% and the bar value
                        // is 60.
                        if (i < 7) {
                            setAnimation(pb, 6);
                        } else {
                            setAnimation(pb, i);
                        }
                        tv_state.setText("已学习" + i + "%");
                    }
                }
            }
            // Binding the last index marks the first load as done, so rows bound later (for
            // example on scrolling back) skip the animation.
            if (helper.getPosition() == getItemCount() - 1) {
                isFirstLoad = false;
            }
        } catch (Exception e) {
            Log.e("MyCourseChildAdapter", "convert failed", e);
        }
    }


    private void setAnimation(final ProgressBar view, int pro) {
        if (isFirstLoad) {
            // Animates from 0 to pro * 10 over one second; for pro 100 it ends at 1000.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, pro * 10).setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.setProgress((Integer) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
            valueAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            view.setProgress(pro * 10);
        }

    }


}
