/*
 * Shows a bottom sheet that lists the question-bank subjects of the current major in a two-column
 * grid, grouped under header rows by subject type. onCreate reads the cached subject groups and
 * flattens them into one list of headers and courses. It restores the last chosen position from
 * SPUtils and builds the adapter lazily. Picking a course marks it, saves its position, dismisses
 * the sheet and only then passes the course to OnCourseSelectListener. Tapping the major name
 * closes this sheet and opens the major chooser.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.SchoolSubjectByMajorBean;
import com.dalsarex.eduol.ui.activity.home.adapter.NewCourseSelectRightAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectSelectDataPop extends BottomPopupView {
    private RecyclerView mRvRight;
    private NewCourseSelectRightAdapter courseFilterRightAdapter;
    /**
     * Flat index of the selected row, headers included. It starts at 1, the first course after the
     * leading header, and is replaced by the saved position when that fits the list.
     */
    private int selectRightPosition = 1;
    private TextView tvSubjectName;
    private Context mContext;
    private OnCourseSelectListener onCourseSelectListener;
    private List<SchoolSubjectByMajorBean.VBean> subject;

    public SubjectSelectDataPop(Context context, OnCourseSelectListener onCourseSelectListener) {
        super(context);
        this.mContext = context;
        this.onCourseSelectListener = onCourseSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_question_subject_data;
    }


    /**
     * Creates the adapter and binds it to mRvRight only on first use, so it must run after
     * onCreate has found mRvRight; later calls return the same instance.
     */
    private NewCourseSelectRightAdapter getCourseFilterRightAdapter() {
        if (courseFilterRightAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            mRvRight.setLayoutManager(layoutManager);
            courseFilterRightAdapter = new NewCourseSelectRightAdapter(R.layout.item_major_content, R.layout.item_subject_title, null);
            courseFilterRightAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            courseFilterRightAdapter.isFirstOnly(true);
            courseFilterRightAdapter.bindToRecyclerView(mRvRight);
            courseFilterRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Header rows ignore taps. The old row is cleared before the new one is
                    // marked, so at most one row stays selected; the null check covers an old
                    // index that is past the list.
                    if (courseFilterRightAdapter.getItem(position).isHeader) {
                        return;
                    }
                    if (courseFilterRightAdapter.getItem(selectRightPosition) != null) {
                        courseFilterRightAdapter.getItem(selectRightPosition).setSelect(false);
                    }
                    courseFilterRightAdapter.getItem(position).setSelect(true);
                    selectRightPosition = position;
                    courseFilterRightAdapter.notifyDataSetChanged();
                    // The stored value is the flat list index, so it points at the same course
                    // only while the cached subject list keeps the same shape.
                    SPUtils.getInstance().put("QUESTION_SUBJECT_POSITION", position);
                    // The listener is called through dismissWith's callback, so it fires only
                    // after the sheet has been dismissed.
                    dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            onCourseSelectListener.onCourseSelect(getCourseFilterRightAdapter().getItem(position));
                        }
                    });
                }
            });
        }
        return courseFilterRightAdapter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvRight = findViewById(R.id.rv_course_filter_right);
        tvSubjectName = findViewById(R.id.tv_subject_name);
        ImageView ivClose = findViewById(R.id.iv_close);
        FrameLayout choice_title = findViewById(R.id.choice_title);
        // The suffix follows the major type: "1" gets one suffix and any other value gets the
        // other.
        String type = ACacheUtils.getInstance().getDefaultMajor().getType();
        String s = "";
        if (type.equals("1")) {
            s = "-本";
        } else {
            s = "-专";
        }
        tvSubjectName.setText(ACacheUtils.getInstance().getDefaultMajor().getName() + s);
        findViewById(R.id.tv_subject_name).setOnClickListener(view -> {
            new Handler().postDelayed(() -> dismiss(), 200);
        });

        // Each group adds one header built from its subject type, followed by all its courses;
        // e.g. groups with 2 and 3 courses give header, 2 courses, header, 3 courses, seven rows
        // in total.
        subject = ACacheUtils.getInstance().getQuestionSubjectList();
        if (!subject.isEmpty()) {
            List<SchoolSubjectByMajorBean.VBean.SubCoursesBean> list = new ArrayList();
            for (SchoolSubjectByMajorBean.VBean vBean : subject) {
                list.add(new SchoolSubjectByMajorBean.VBean.SubCoursesBean(true, vBean.getSubjectType()));
                list.addAll(vBean.getSubCourses());
            }
            // The saved index is applied only when it is below the list size. With no saved value
            // it is 0, which marks the first header row and sets selectRightPosition to 0.
            if (list.size() > SPUtils.getInstance().getInt("QUESTION_SUBJECT_POSITION", 0)) {
                list.get(SPUtils.getInstance().getInt("QUESTION_SUBJECT_POSITION", 0)).setSelect(true);
                selectRightPosition = SPUtils.getInstance().getInt("QUESTION_SUBJECT_POSITION", 0);
            }
            // An empty subject list skips this block, so the adapter and grid are never created
            // and the sheet stays empty.
            getCourseFilterRightAdapter().setNewData(list);
        }
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Closes this sheet before opening the major chooser anchored on the name view.
        tvSubjectName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                MyUtils.chooseMajorPop(mContext, tvSubjectName, true);
            }
        });
    }


    public interface OnCourseSelectListener {
        void onCourseSelect(SchoolSubjectByMajorBean.VBean.SubCoursesBean subCourse);
    }
}
