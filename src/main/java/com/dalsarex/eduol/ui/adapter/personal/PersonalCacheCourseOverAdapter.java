/*
 * Binds each cached course order to a row showing its cover image, name and cached lesson count,
 * with a checkbox that appears only in edit mode. The host switches modes with setEdit and owns
 * the isChecked array, which convert reads by adapter position to restore each row's checkbox;
 * rows only change mode when they are bound again.
 */
package com.dalsarex.eduol.ui.adapter.personal;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.OrderDetails;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.cn.pedant.imagview.RoundImageView;

import java.util.List;

public class PersonalCacheCourseOverAdapter extends BaseQuickAdapter<OrderDetails, BaseViewHolder> {
    private boolean isEdit = false;
    /**
     * Checkbox state by adapter position; it must hold at least one entry per item before edit
     * mode is turned on, since convert indexes it without a bounds check.
     */
    public boolean[] isChecked = new boolean[]{};
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public PersonalCacheCourseOverAdapter(List<OrderDetails> personalLearnOrderInfo) {
        super(R.layout.item_rv_fg_personal_cache_over, personalLearnOrderInfo);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetails item) {
        RoundImageView mIv_item_cache_course_over = helper.getView(R.id.iv_item_cache_course_over);
        CheckBox mCb_item_cache_course_over = helper.getView(R.id.cb_item_cache_course_over);

        //动态设置图片的长度，和控件的高度
        int width = EduolGetUtil.getWindowsWidth((Activity) mContext);
        mIv_item_cache_course_over.getLayoutParams().height = (width / 5) + 10;
        mIv_item_cache_course_over.getLayoutParams().width = (width / 3);
        mIv_item_cache_course_over.requestLayout();

        String u = "https://img.courses.example/";
        imageLoader.displayImage(u + item.getPicUrl(), mIv_item_cache_course_over, GlideImageLoader.options());

        helper.setText(R.id.tv_item_cache_course_over_name, item.getKcname());
        helper.setText(R.id.tv_item_cache_course_over_number, "已缓存：" + item.getCount() + "个课程");

        // Outside edit mode the checkbox is GONE and isChecked is not read at all.
        if (isEdit()) {
            mCb_item_cache_course_over.setVisibility(View.VISIBLE);
            mCb_item_cache_course_over.setChecked(isChecked[helper.getAdapterPosition()]);
        } else {
            mCb_item_cache_course_over.setVisibility(View.GONE);
        }
    }
}
