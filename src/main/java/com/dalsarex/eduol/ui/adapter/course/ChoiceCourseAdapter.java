/*
 * Binds featured courses in two layouts, chosen by each CourseLocalBean's item type. Type 0 shows
 * price, buyer count and coin-deduction percent. Type 1 shows a bargain card whose buyer count
 * comes from the course's exercise data. Both read the wrapped Course and load its cover from a
 * relative path on the image host.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.CourseLocalBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.util.MyUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 精选课程适配器
 */
public class ChoiceCourseAdapter extends BaseMultiItemQuickAdapter<CourseLocalBean, BaseViewHolder> {

    public ChoiceCourseAdapter(List<CourseLocalBean> data) {
        super(data);
        // The keys 0 and 1 are the values convert switches on, so a new type needs both a layout
        // registered here and a case there.
        addItemType(0, R.layout.item_choice_course);
        addItemType(1, R.layout.item_choice_course_bargain);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLocalBean item) {
        // Any exception while binding, such as missing exercise data in a bargain row, is
        // swallowed. The row then keeps whatever was set before the failure.
        try {
            switch (helper.getItemViewType()) {
                case 0:
                    initNormal(helper, item.getCourse());
                    break;
                case 1:
                    initBargain(helper, item.getCourse());
                    break;
            }
        } catch (Exception e) {

        }
    }

    private void initBargain(BaseViewHolder helper, Course item) {
        ImageView pic = helper.getView(R.id.iv_cover);
        MyUtils.setRoundImage(mContext, pic, "https://img.example/" + item.getPicUrl(), 4);
        // The title is concatenated with an empty string, so a null name becomes the text null
        // instead of being passed on as null.
        helper.setText(R.id.tv_title, "" + item.getKcname()).setText(R.id.tv_goshop, "立即购买")
                .setText(R.id.tv_count, item.getItemExercise().getReceiveNum() + "人已买");
    }

    private void initNormal(BaseViewHolder helper, Course item) {
        ImageView pic = helper.getView(R.id.iv_cover);
        MyUtils.setRoundImage(mContext, pic, "https://img.example/" + item.getPicUrl(), 4);
        helper.setText(R.id.tv_title, "" + item.getKcname());
        helper.setText(R.id.tv_price, "¥ " + item.getDisPrice());
        helper.setText(R.id.tv_count, item.getNumber() + "人已买");
        // The percent is stored as a fraction and is scaled by its decimal digits, so 0.29 shows
        // 29% (a double product gives 28.999...); a part of a percent is cut, so 0.299 shows 29%.
        helper.setText(R.id.rtv_deduction, "学考币抵扣" + new BigDecimal(String.valueOf(item.getXkwMoneyPercent())).multiply(BigDecimal.valueOf(100)).intValue() + "%").setText(R.id.tv_goshop, "立即购买");

    }
}
