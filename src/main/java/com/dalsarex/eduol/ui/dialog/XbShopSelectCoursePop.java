/*
 * A drop-down popup with a partial shadow that shows course names as tags in a flow layout. It
 * preselects one index and, on a tap, reports the tapped position through OnSelectListener and
 * then dismisses itself.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.personal.xb.CourseListData;

import java.util.List;

/**
 * 学币商城选择课程数据
 */

public class XbShopSelectCoursePop extends PartShadowPopupView {

    private Context mContext;
    private List<CourseListData> mData;
    /**
     * Position highlighted when the tags are first shown.
     */
    private int mSelectIndex;
    private OnSelectListener mSelectListener;
    private TagFlowLayout mTagFlowLayout;

    public XbShopSelectCoursePop(Context context, List<CourseListData> mData, int selectIndex, OnSelectListener selectListener) {
        super(context);
        this.mContext = context;
        this.mData = mData;
        this.mSelectIndex = selectIndex;
        this.mSelectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.tfl_course);
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Each tag is a TextView labelled with the course name, inflated without attaching to the
        // flow layout, which adds it itself.
        TagAdapter<CourseListData> mAdapter = new TagAdapter<CourseListData>(mData) {
            @Override
            public View getView(FlowLayout parent, int position, CourseListData dataBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_xb_shop_flowlayout, mTagFlowLayout, false);
                tv.setText(dataBean.getName());
                return tv;
            }
        };

        // 设置选择项
        int[] selectedArray = {mSelectIndex};
        mAdapter.setSelectedList(selectedArray);
        mTagFlowLayout.setAdapter(mAdapter);

        // 选择点击事件
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The listener is optional; the popup dismisses after every tap either way.
                if (mSelectListener != null) {
                    mSelectListener.seleteCouse(position);
                }
                dismiss();
                return false;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_xb_center_select_course;
    }


    /**
     * Receives the zero-based position of the tapped course in the list given to the constructor.
     */
    public interface OnSelectListener {
        void seleteCouse(int postion);
    }
}
