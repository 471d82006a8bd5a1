/*
 * Builds the "my course" page as a list of mixed rows, picking one of four layouts from each
 * item's type: a horizontal strip of learning records, a vertical list of owned courses, a prompt
 * to log in, or a prompt to choose a course. The two list rows each host a nested RecyclerView
 * with a new child adapter that is created, wired for clicks and filled on every bind. Clicking a
 * learning record calls checkIsStudy, which searches the owned-course lists held in this same
 * adapter's data. The answer therefore depends on an owned-course row being present in that list.
 */
package com.dalsarex.eduol.ui.adapter.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.MyCourseLocalBean;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.home.MyCourseItemActivity;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 类的用途 我的
 */
public class MyCourseAdapter extends BaseMultiItemQuickAdapter<MyCourseLocalBean, BaseViewHolder> {

    /**
     * Each item's type number must match one of the four keys registered here, because the base
     * adapter picks the row layout by that key.
     */
    public MyCourseAdapter(List<MyCourseLocalBean> datas) {
        super(datas);
        //学习记录
        addItemType(1, R.layout.item_learn_record);
        //课程列表
        addItemType(0, R.layout.item_my_course);
        //未登录
        addItemType(2, R.layout.item_my_course_without_login);
        //没有课程
        addItemType(3, R.layout.item_my_course_without_course);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyCourseLocalBean item) {
        // Any exception while binding a row is printed and swallowed, so the row is left partly
        // bound instead of crashing the list.
        try {
            // This is the key registered in the constructor, so these case numbers must stay in
            // step with the addItemType calls.
            int itemType = helper.getItemViewType();
            switch (itemType) {
                case 0:
                    initMyCourse(helper, item);
                    break;
                case 1:
                    initLearnRecord(helper, item);
                    break;
                case 2:
                    initWithoutLogin(helper, item);
                    break;
                case 3:
                    initWithoutCourse(helper, item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 没有购买无课程的item
     *
     * @param helper
     * @param item
     */
    private void initWithoutCourse(BaseViewHolder helper, MyCourseLocalBean item) {
        // The click only posts an event; nothing in this adapter reacts to "TO_CHOICE_COURSE", so
        // a subscriber elsewhere has to handle it.
        helper.getView(R.id.rtv_choice_course).setOnClickListener(v -> {
            //提示主页切换tab
            EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
        });
    }

    /**
     * 没有登录的item
     *
     * @param helper
     * @param item
     */
    private void initWithoutLogin(BaseViewHolder helper, MyCourseLocalBean item) {
        helper.getView(R.id.rtv_login).setOnClickListener(v -> {
            // The return value of isLogin is ignored; the call is made only for its side effects
            // on the given context.
            MyUtils.isLogin(mContext);
        });
    }

    /**
     * 我的 课程列表
     *
     * @param helper
     * @param item
     */
    private void initMyCourse(BaseViewHolder helper, MyCourseLocalBean item) {
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // With nested scrolling off, the outer list handles scroll gestures instead of the inner
        // one.
        rv.setNestedScrollingEnabled(false);
        // A new child adapter is made on each bind, so its first-load progress animation starts
        // over every time this row is bound.
        final MyCourseChildAdapter myCourseChildAdapter = new MyCourseChildAdapter(null);
        myCourseChildAdapter.bindToRecyclerView(rv);
        myCourseChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE_COURSELIST_ITEM");
                // The clicked course is cast to Serializable for the extra, and position is its
                // index within this row's child list, not within the outer list.
                mContext.startActivity(new Intent(mContext, MyCourseItemActivity.class)
                        .putExtra("data", (Serializable) myCourseChildAdapter.getItem(position))
                        .putExtra("position", position));
            }
        });
        myCourseChildAdapter.setNewData(item.getMyCourseBeans());
    }

    /**
     * 学习记录 item
     *
     * @param helper
     * @param item
     */
    private void initLearnRecord(BaseViewHolder helper, MyCourseLocalBean item) {
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv.setNestedScrollingEnabled(false);
        final LearnRecordChildAdapter adapter = new LearnRecordChildAdapter(null);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE_LEARN_RECORD_ITEM");
            // The record's inner item can be null; checkIsStudy returns false in that case, so the
            // flag is still well defined.
            Intent intent = new Intent(mContext, CourseDetailsActivity.class)
                    .putExtra("CItem", adapter.getItem(position).getItem())
                    .putExtra("checkIsStudy", checkIsStudy(position, adapter));
            mContext.startActivity(intent);
        });
        adapter.setNewData(item.getRecordBeans());
    }

    /**
     * 判断这个学习记录的课程在我的课程中是否存在(用于进入课程详情页面的学习与报名)
     *
     * @param position
     * @param adapter
     * @return
     */
    private boolean checkIsStudy(int position, LearnRecordChildAdapter adapter) {
        //判空
        if (adapter.getData().get(position).getItem() == null) {
            return false;
        }
        String kcname = adapter.getData().get(position).getItem().getKcname();
        // Every row of this adapter is scanned, and rows with a null or empty course list are
        // skipped. The first course whose name equals kcname returns true: a record "Math" against
        // owned ["English", "Math"] matches at the second entry.
        for (MyCourseLocalBean myCourseLocalBean : getData()) {
            if (myCourseLocalBean.getMyCourseBeans() != null && !myCourseLocalBean.getMyCourseBeans().isEmpty()) {
                for (MyCourseRsBean.VBean myCourse : myCourseLocalBean.getMyCourseBeans()) {
                    // Matching is by exact course name, so two different courses that share a name
                    // are treated as the same one.
                    if (myCourse.getKcname().equals(kcname)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
