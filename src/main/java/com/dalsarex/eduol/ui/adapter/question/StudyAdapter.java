/*
 * Binds the user's courses into item_rv_my_course rows, each showing a rounded cover image, title,
 * validity date, progress bar and status text computed from watched versus total video time.
 * Progress bars animate up from zero until the last row has been bound once. After that, every
 * bind sets the bar value directly. Any exception thrown while binding a row is printed and leaves
 * that row partly bound.
 */
package com.dalsarex.eduol.ui.adapter.question;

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

public class StudyAdapter extends BaseQuickAdapter<MyCourseRsBean.VBean, BaseViewHolder> {

    /**
     * Set to false once the last position is bound and never reset here, so only the first pass
     * through the list animates.
     */
    private boolean isFirstLoad = true;

    public StudyAdapter(List<MyCourseRsBean.VBean> data) {
        super(R.layout.item_rv_my_course, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyCourseRsBean.VBean item) {
        try {
            ImageView ivItemMyCoursePic = (ImageView) helper.getView(R.id.iv_item_my_course_pic);
            ProgressBar pbItemMyCourse = (ProgressBar) helper.getView(R.id.pb_item_my_course);
            TextView ivItemMyCourseState = (TextView) helper.getView(R.id.tv_item_my_course_state);
            StaticUtils.setRoundImage(mContext, ivItemMyCoursePic, "https://img.example/" + item.getPicUrl());//我的课程图片
            helper.setText(R.id.tv_item_my_course_title, "" + item.getKcname());
            helper.setText(R.id.tv_item_my_course_date, "有效期：" + EduolGetUtil.stringformat
                    (item.getEtime(), "yyyy-MM-dd"));

            Integer totalTime = item.getTotalVideoTime();
            Integer watchTime = item.getWatchedTime();
            // If either time is missing, the bar is hidden but keeps its space, and the state text
            // is cleared.
            if (totalTime == null || watchTime == null) {
                pbItemMyCourse.setVisibility(View.INVISIBLE);
                ivItemMyCourseState.setText("");
            } else {
                pbItemMyCourse.setVisibility(View.VISIBLE);
                int total = totalTime != null ? totalTime : 0;
                int watched = watchTime != null ? watchTime : 0;
                Log.e(TAG, "testuser + :totalTime" + total + "watchTime:==" + watched);
                // If either time is zero, the bar is set to 0 without animation and the row reads
                // "开始学习".
                if (watched == 0 || total == 0) {
                    pbItemMyCourse.setProgress(0);
                    ivItemMyCourseState.setText("开始学习");
                } else if (total <= watched) {
                    setAnimation(pbItemMyCourse, 100);
                    ivItemMyCourseState.setText("已完成学习");
                } else if (total > watched) {
                    // The percentage is truncated integer math. Watched 45 of total 600 gives
                    // 4500/600 = 7. Watched 5 of 600 gives 0, which is then raised to 1.
                    int pr = watched * 100 / total;
                    pr = (pr == 0) ? 1 : pr;//进度百分比无进度补空缺1%
                    // Percentages from 1 to 6 draw the bar at 6 while the text still shows the
                    // real value, so 3% reads "已学习3%" on a 6% bar.
                    if (pr < 7) {//拖动头被image盖住--条目中显示--小于7一处
                        setAnimation(pbItemMyCourse, 6);
                    } else {
                        setAnimation(pbItemMyCourse, pr);
                    }
                    ivItemMyCourseState.setText("已学习" + pr + "%");
                }
            }

            // Marks the first load as finished when the final row is bound.
            if (helper.getPosition() == getItemCount() - 1) {
                isFirstLoad = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the percentage by ten before setting the bar, so 45 becomes 450. On the first load,
     * it animates from 0 to that value over 1000 ms.
     */
    private void setAnimation(final ProgressBar pb, int pg) {
        if (isFirstLoad) {
            ValueAnimator animator = ValueAnimator.ofInt(0, pg * 10).setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int currentValue = (int) valueAnimator.getAnimatedValue();
                    pb.setProgress(currentValue);
                }
            });
            animator.start();
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            pb.setProgress(pg * 10);
        }

    }

}
