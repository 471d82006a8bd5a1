/*
 * Shows a full-screen two-column grid of majors read from the cache and marks the one matching the
 * stored default major. Tapping an entry moves the selection mark and saves that major as the new
 * default. It then flags that the major changed, posts an "UPDATE_MAJOR" event and optionally
 * opens the subject picker before closing. `onCreate` must bind the RecyclerView before `initData`
 * builds the adapter through `getAdapter`.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.ui.adapter.video.ChoiceMajorAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMajorPop extends FullScreenPopupView {
    private Context mContext;
    private RecyclerView recyclerView;
    private ChoiceMajorAdapter zkwChoiceMajorAdapter;
    /**
     * Index of the item currently marked selected; it stays 0 when no stored default major is
     * found in the list.
     */
    private int currentPosition = 0;
    private List<MajorLocalBean> courseList = new ArrayList<>();
    private boolean isFromQuestion;
    private MajorLocalBean currentCourse;


    public ChoiceMajorPop(Context context, boolean isFromQuestion) {
        super(context);
        mContext = context;
        this.isFromQuestion = isFromQuestion;
    }

    /**
     * Creates the grid, its adapter and the click listener on the first call, so `recyclerView`
     * must already be bound; later calls return the same adapter.
     */
    private ChoiceMajorAdapter getAdapter() {
        if (null == zkwChoiceMajorAdapter) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            zkwChoiceMajorAdapter = new ChoiceMajorAdapter(null);
            zkwChoiceMajorAdapter.bindToRecyclerView(recyclerView);
            zkwChoiceMajorAdapter.setOnItemClickListener((adapter, view, i) -> {
                // Clears the old mark before setting the new one, refreshing only those two rows
                // instead of the whole grid.
                zkwChoiceMajorAdapter.getItem(currentPosition).setSelect(false);
                zkwChoiceMajorAdapter.notifyItemChanged(currentPosition);
                zkwChoiceMajorAdapter.getItem(i).setSelect(true);
                zkwChoiceMajorAdapter.notifyItemChanged(i);
                ACacheUtils.getInstance().setDefaultMajor(zkwChoiceMajorAdapter.getItem(i));
                ACacheUtils.getInstance().setIsUpdateMajor(true);
                EventBusUtils.sendEvent(new MessageEvent("UPDATE_MAJOR"));
                // When opened from the question screen, the subject picker is shown right away so
                // a subject can be chosen for the new major.
                if (isFromQuestion) {
                    MyUtils.showChoiceSubjectPop(mContext);

                }
                dismiss();
            });
        }
        return zkwChoiceMajorAdapter;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
    }

    private void initData() {
        courseList = ACacheUtils.getInstance().getMajorList();
        currentCourse = ACacheUtils.getInstance().getDefaultMajor();
        // Without a list or a stored default, the list goes to the adapter as is and nothing is
        // marked selected.
        if (null == courseList || null == currentCourse) {
            getAdapter().setNewData(courseList);
            return;
        }
        for (int i = 0; i < courseList.size(); i++) {
            // Majors are matched by the int value of their ids, so two distinct Integer objects
            // with the same id still count as equal; only the first match is marked.
            if (currentCourse.getId().intValue() == courseList.get(i).getId().intValue()) {
                courseList.get(i).setSelect(true);
                currentPosition = i;
                break;
            }
        }
        getAdapter().setNewData(courseList);
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_zkw_choice_major;
    }
}
