/*
 * Drop-down panel with a shadow and two vertical lists: majors on one side and the subjects of the
 * selected major on the other. onCreate reads the cached major list and restores the last
 * selection from SPUtils, and both adapters are created lazily on first use. Clicking a major
 * moves the selection and reloads the subject list. Clicking a subject marks it, reports the major
 * and subject to the listener, and closes the panel. The selection lives both in the beans' select
 * flags and in the two position fields, and the click handlers keep them in step and write the
 * positions back to SPUtils.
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
import com.dalsarex.eduol.ui.adapter.home.NewFilterCourseMajorAdapter;
import com.dalsarex.eduol.ui.adapter.home.NewFilterCourseSubjectAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.List;

public class NewFilterCoursePop extends PartShadowPopupView {
    private static final String TAG = "NewFilterCoursePop";
    private Context mContext;
    private RecyclerView rvMajor;
    private RecyclerView rvSubject;
    private NewFilterCourseMajorAdapter newmajorAdapter;
    private NewFilterCourseSubjectAdapter newsubjectAdapter;
    /**
     * Index into the major list, and index into the current major's subjects; both click handlers
     * read and update these.
     */
    private int selectMajorPosition = 0;
    private int selectSubjectPosition = 0;
    private OnSubjectSelectListener onSubjectSelectListener;

    public interface OnSubjectSelectListener {
        void onSubjectSelect(MajorLocalBean majorLocalBean, SubjectLocalBean subjectLocalBean);
    }

    public NewFilterCoursePop(Context context, OnSubjectSelectListener onSubjectSelectListener) {
        super(context);
        this.mContext = context;
        this.onSubjectSelectListener = onSubjectSelectListener;
    }

    /**
     * Lazily creates the major adapter and binds it to rvMajor, so rvMajor must already have been
     * found in onCreate.
     */
    private NewFilterCourseMajorAdapter getMajorAdapter() {
        if (newmajorAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvMajor.setLayoutManager(linearLayoutManager);
            newmajorAdapter = new NewFilterCourseMajorAdapter(null);
            newmajorAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            newmajorAdapter.isFirstOnly(true);
            newmajorAdapter.bindToRecyclerView(rvMajor);
            newmajorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking the already selected major does nothing, so its subject selection
                    // is kept.
                    if (selectMajorPosition == position) return;
                    // Clears the old flags: for a major with no subjects only the major flag is
                    // cleared, otherwise the selected subject's flag is cleared too.
                    if (newmajorAdapter.getItem(selectMajorPosition).getSubCourses().size() == 0) {
                        newmajorAdapter.getItem(selectMajorPosition).setSelect(false);
                    } else {
                        newmajorAdapter.getItem(selectMajorPosition).getSubCourses().get(selectSubjectPosition).setSelect(false);
                        newmajorAdapter.getItem(selectMajorPosition).setSelect(false);
                    }
                    newmajorAdapter.getItem(position).setSelect(true);
                    selectMajorPosition = position;
                    // A newly chosen major starts at its first subject, and both positions are
                    // saved so the next opening restores them.
                    selectSubjectPosition = 0;
                    newmajorAdapter.notifyDataSetChanged();
                    SPUtils.getInstance().put("NEW_MAJOR_POSITION", position);
                    SPUtils.getInstance().put("NEW_SUBJECT_POSITION", selectSubjectPosition);
                    // A major with no subjects empties the subject list; otherwise its first
                    // subject is flagged and shown.
                    if (newmajorAdapter.getItem(selectMajorPosition).getSubCourses().size() == 0) {
                        getSubjectAdapter().setNewData(null);
                    } else {
                        newmajorAdapter.getItem(selectMajorPosition).getSubCourses().get(selectSubjectPosition).setSelect(true);
                        getSubjectAdapter().setNewData(newmajorAdapter.getItem(selectMajorPosition).getSubCourses());
                    }

                }
            });
        }
        return newmajorAdapter;
    }

    /**
     * Lazily creates the subject adapter and binds it to rvSubject, which onCreate must have found
     * first.
     */
    private NewFilterCourseSubjectAdapter getSubjectAdapter() {
        if (newsubjectAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rvSubject.setLayoutManager(linearLayoutManager);
            newsubjectAdapter = new NewFilterCourseSubjectAdapter(null);
            newsubjectAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            newsubjectAdapter.isFirstOnly(true);
            newsubjectAdapter.bindToRecyclerView(rvSubject);
            newsubjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Unlike the major list, clicking the current subject is not skipped: its flag
                    // is cleared and set again, and the panel still reports it and closes.
                    newsubjectAdapter.getItem(selectSubjectPosition).setSelect(false);
                    newsubjectAdapter.getItem(position).setSelect(true);
                    selectSubjectPosition = position;
                    newsubjectAdapter.notifyDataSetChanged();
                    SPUtils.getInstance().put("NEW_SUBJECT_POSITION", position);
                    // Reports the first flagged subject rather than the clicked position; because
                    // the flags are kept in step, that is the clicked entry. The listener must be
                    // non-null.
                    if (getSubjectAdapter().getData().size() > 0) {
                        for (SubjectLocalBean subjectCourse : getSubjectAdapter().getData()) {
                            if (subjectCourse.isSelect()) {
                                onSubjectSelectListener.onSubjectSelect(getMajorAdapter().getItem(selectMajorPosition), subjectCourse);
                                break;
                            }
                        }
                    }
                    NewFilterCoursePop.this.dismiss();
                }
            });
        }
        return newsubjectAdapter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.new_pop_filter_course;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the panel at 80% of the screen height.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvMajor = findViewById(R.id.new_rv_ppw_filter_course_major);
        rvSubject = findViewById(R.id.new_rv_ppw_filter_course_subject);
        // The restored positions assume the cached lists have the same shape as when they were
        // saved. A position past the end falls back to the first entry.
        selectMajorPosition = SPUtils.getInstance().getInt("NEW_MAJOR_POSITION", 0);
        selectSubjectPosition = SPUtils.getInstance().getInt("NEW_SUBJECT_POSITION", 0);

       // When no major list is cached, both lists stay empty.
       final List<MajorLocalBean> majorLocalBeanList = ACacheUtils.getInstance().getMajorList();

        if (majorLocalBeanList != null) {
            // A saved major index past the end resets both positions, e.g. a saved major 5 with 3
            // majors gives major 0 and subject 0.
            if (selectMajorPosition >= majorLocalBeanList.size()) {
                selectMajorPosition = 0;
                selectSubjectPosition = 0;
            }
            // The flag is set before the data reaches the adapter, so the first bind already shows
            // the restored major as selected.
            majorLocalBeanList.get(selectMajorPosition).setSelect(true);
            // Creating the adapter and setting its data are deferred to the list's message queue
            // rather than done inline.
            rvMajor.post(new Runnable() {
                @Override
                public void run() {
                    getMajorAdapter().setNewData(majorLocalBeanList);
                }
            });
            // A null subject list leaves the right-hand list unfilled, and an empty one is shown
            // with nothing flagged.
            final List<SubjectLocalBean> subjectCourseList = majorLocalBeanList.get(selectMajorPosition).getSubCourses();
            if (subjectCourseList != null) {
                if (subjectCourseList.size() != 0) {
                    if (selectSubjectPosition >= subjectCourseList.size()) {
                        selectSubjectPosition = 0;
                    }
                    subjectCourseList.get(selectSubjectPosition).setSelect(true);
                }
                rvSubject.post(new Runnable() {
                    @Override
                    public void run() {
                        getSubjectAdapter().setNewData(subjectCourseList);
                    }
                });
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
