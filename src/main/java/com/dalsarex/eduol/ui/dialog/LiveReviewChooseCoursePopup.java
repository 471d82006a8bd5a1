/*
 * Bottom sheet that lists course entries as tags, of which at most one can be selected. The index
 * passed in is preselected when the sheet is created. On confirm, the first selected index and its
 * bean are reported to the listener, and then the sheet closes. The sheet's height is capped at
 * 60% of the screen height.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.video.LiveReviewRsBean;
import com.dalsarex.eduol.widget.flowlayout.FlowLayout;
import com.dalsarex.eduol.widget.flowlayout.TagAdapter;
import com.dalsarex.eduol.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveReviewChooseCoursePopup extends BottomPopupView {
    private static final String TAG = "LiveReviewChooseCourseP";
    private Context context;
    private TagFlowLayout tagFlowLayout;
    List<LiveReviewRsBean.VBean> vBeans;
    private RTextView tvConfirm;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener{
        /**
         * Receives the chosen bean together with its index in the list given to the constructor.
         */
        void onConfirm(LiveReviewRsBean.VBean v,int index);
    }
    private int currentposition;

    /**
     * currentposition is an index into vList that is preselected when the sheet opens.
     */
    public LiveReviewChooseCoursePopup(Context context, List<LiveReviewRsBean.VBean> vList, OnConfirmListener onConfirmListener, int currentposition) {
        super(context);
        this.context = context;
        vBeans = vList;
        this.onConfirmListener = onConfirmListener;
        this.currentposition = currentposition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        try {
            tagFlowLayout = findViewById(R.id.tfl_choose_course);
            tvConfirm = findViewById(R.id.tv_ppw_choose_course_confirm);

            // Limits the tag list to a single selection, so confirm sees at most one index.
            tagFlowLayout.setMaxSelectCount(1);
            TagAdapter<LiveReviewRsBean.VBean> mAdapter = new TagAdapter<LiveReviewRsBean.VBean>(vBeans) {
                @Override
                public View getView(FlowLayout parent, int position, LiveReviewRsBean.VBean o) {
                    // The context must be an Activity, because the tag layout is inflated through
                    // the Activity's inflater.
                    TextView tv = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.item_tfl_choose_course, tagFlowLayout, false);
                    tv.setText(o.getName());
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(mAdapter);
            // The preselection is applied after the adapter is set on the tag layout.
            mAdapter.setSelectedList(currentposition);

            //监听事件
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回传数据
                    List<Integer> selectedList = new ArrayList<>(tagFlowLayout.getSelectedList());
                    String getSelected = new Gson().toJson(selectedList);
                    if (selectedList.size() > 0) {
                        onConfirmListener.onConfirm(vBeans.get(selectedList.get(0)), selectedList.get(0));
                    }
                    dismiss();

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getMaxHeight() {
        // For example, on a 2000-pixel-tall screen the sheet is at most 1200 pixels high.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ppw_review_choose_course;
    }
}
