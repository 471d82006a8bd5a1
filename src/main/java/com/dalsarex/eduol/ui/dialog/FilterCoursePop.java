/*
 * Two-column course filter shown as an XPopup partial-shadow popup, with majors on the left and
 * the chosen major's subjects on the right. onCreate restores the last indices from SPUtils,
 * resets them when they fall outside the cached major list, marks the selected items and loads
 * both lists through lazily built adapters. Clicking a major moves the selection, resets the
 * subject index to 0 and swaps the subject list. Clicking a subject saves its index, reports the
 * major and subject to the listener and dismisses. Both click handlers share the two index fields,
 * which mirror MAJOR_POSITION and SUBJECT_POSITION in preferences.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.ui.adapter.home.FilterCourseMajorAdapter;
import com.dalsarex.eduol.ui.adapter.home.FilterCourseSubjectAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.List;

public class FilterCoursePop extends PartShadowPopupView {

    private RecyclerView rvMajor;
    private FilterCourseMajorAdapter majorAdapter;
    private RecyclerView rvSubject;
    private FilterCourseSubjectAdapter subjectAdapter;
    private Context mContext;
    private OnSubjectSelectListener onSubjectSelectListener;
    /**
     * Indices into the major list and into the current major's subject list; they are kept in step
     * with the select flags on the beans.
     */
    private int selectMajorPosition = 0;
    private int selectSubjectPosition = 0;

    public FilterCoursePop(Context context, OnSubjectSelectListener onSubjectSelectListener) {
        super(context);
        mContext = context;
        this.onSubjectSelectListener = onSubjectSelectListener;
    }

    /**
     * Built on first call, so it needs rvMajor to be set by onCreate first.
     */
    private FilterCourseMajorAdapter getMajorAdapter() {
        if (majorAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvMajor.setLayoutManager(manager);
            majorAdapter = new FilterCourseMajorAdapter(null);
            majorAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            majorAdapter.isFirstOnly(true);
            majorAdapter.bindToRecyclerView(rvMajor);
            majorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking the selected major again changes nothing.
                    if (selectMajorPosition == position) return;
                    // The old subject flag is cleared in the previous major's list, so that major
                    // shows no stale selection when chosen again.
                    majorAdapter.getItem(selectMajorPosition).getSubCourses()
                            .get(selectSubjectPosition).setSelect(false);
                    majorAdapter.getItem(selectMajorPosition).setSelect(false);
                    majorAdapter.getItem(position).setSelect(true);
                    // 选择的专业索引
                    selectMajorPosition = position;
                    // Switching majors always selects the first subject, so the get(0) below
                    // expects each major to have at least one subject.
                    selectSubjectPosition = 0;
                    majorAdapter.notifyDataSetChanged();
                    // Both indices are saved so the next popup reopens on this major and its first
                    // subject.
                    SPUtils.getInstance().put("MAJOR_POSITION", position);
                    SPUtils.getInstance().put("SUBJECT_POSITION", selectSubjectPosition);
                    majorAdapter.getItem(selectMajorPosition).getSubCourses()
                            .get(selectSubjectPosition).setSelect(true);
                    getSubjectAdapter().setNewData(majorAdapter.getItem(selectMajorPosition).getSubCourses());
                }
            });
        }
        return majorAdapter;
    }

    /**
     * Built on first call; needs rvSubject from onCreate.
     */
    private FilterCourseSubjectAdapter getSubjectAdapter() {
        if (subjectAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvSubject.setLayoutManager(manager);
            subjectAdapter = new FilterCourseSubjectAdapter(null);
            subjectAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            subjectAdapter.isFirstOnly(true);
            subjectAdapter.bindToRecyclerView(rvSubject);
            subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking the selected subject again is not skipped; it is reported to the
                    // listener and the popup still closes.
                    subjectAdapter.getItem(selectSubjectPosition).setSelect(false);
                    subjectAdapter.getItem(position).setSelect(true);
                    selectSubjectPosition = position;
                    subjectAdapter.notifyDataSetChanged();
                    SPUtils.getInstance().put("SUBJECT_POSITION", selectSubjectPosition);
                    if (getSubjectAdapter().getData().size() > 0) {
                        // The first flagged subject is the one just clicked, since the previous
                        // flag was cleared above.
                        for (SubjectLocalBean subject : getSubjectAdapter().getData()) {
                            if (subject.isSelect()) {
                                onSubjectSelectListener.onSubjectSelect(getMajorAdapter().getItem(selectMajorPosition), subject);
                                break;
                            }
                        }
                    }
                    // Every subject click closes the popup, whether or not a listener call was
                    // made.
                    dismiss();
                }
            });
        }
        return subjectAdapter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvMajor = (RecyclerView) findViewById(R.id.rv_ppw_filter_course_major);
        rvSubject = (RecyclerView) findViewById(R.id.rv_ppw_filter_course_subject);

        /*存储的上次选择的索引*/
        selectMajorPosition = SPUtils.getInstance().getInt("MAJOR_POSITION", 0);
        // Indices saved by earlier clicks; 0 when nothing was stored.
        selectSubjectPosition = SPUtils.getInstance().getInt("SUBJECT_POSITION", 0);

        final List<MajorLocalBean> majorLocalBeanList = ACacheUtils.getInstance().getMajorList();
        // A stored major index beyond the list, e.g. 4 after the list shrank to 3 majors, resets
        // both indices to 0.
        if (selectMajorPosition >= majorLocalBeanList.size()) {
            selectMajorPosition = 0;
            selectSubjectPosition = 0;
        }

        majorLocalBeanList.get(selectMajorPosition).setSelect(true); // 先选中一个专业
        // Setting the data is posted to the RecyclerView's message queue, so the adapter is built
        // and filled after onCreate returns.
        rvMajor.post(new Runnable() {
            @Override
            public void run() {
                getMajorAdapter().setNewData(majorLocalBeanList);
            }
        });
        final List<SubjectLocalBean> subjectCourseList = majorLocalBeanList.get(selectMajorPosition).getSubCourses();
        // The subject index is checked against the chosen major's subject list and reset to 0 when
        // too large.
        if (selectSubjectPosition >= subjectCourseList.size()) {
            selectSubjectPosition = 0;
        }
        subjectCourseList.get(selectSubjectPosition).setSelect(true);
        rvSubject.post(new Runnable() {
            @Override
            public void run() {
                getSubjectAdapter().setNewData(subjectCourseList);
            }
        });


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at 60% of the screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.ppw_filter_course;
    }

    public interface OnSubjectSelectListener {
        void onSubjectSelect(MajorLocalBean major, SubjectLocalBean subject);
    }
}
