/*
 * Full-screen popup that lists the subjects for the cached default major and province, flattened
 * into section-title rows followed by their course rows in a two-column grid. onCreate binds the
 * views, shows the major name, selects the old-plan tab (which fetches with version 1) and loads
 * the major description. Tapping a tab sets version to 1 or 2 and refetches, reusing one
 * Disposable so only the latest request can update the list. Tapping a course row marks it
 * selected, dismisses, then hands the row to the listener. A request still pending at detach is
 * cancelled and repeated on the next attach.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.MajorIntroduceBean;
import com.dalsarex.eduol.entity.home.SchoolSubjectByMajorBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.adapter.NewCourseSelectRightAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科目选择弹窗
 **/
public class SubjectSelectPop extends FullScreenPopupView {

    private final OnCourseSelectListener onCourseSelectListener;
    private RecyclerView mRvRight;
    private TextView tvMajorIntroduce,tvOpenLoadMore;
    private TextView tabOne;
    private TextView tabTwo;
    private View tabOneLine;
    private View tabTwoLine;
    private RelativeLayout rlOldPlan;
    private RelativeLayout rlCourseChangePlan;
    private RelativeLayout RlTab;
    private NewCourseSelectRightAdapter courseFilterRightAdapter;
    private TextView tvSubjectName;
    private int type=0 ;
    /**
     * Sent as the "version" request parameter. It is set by showChangeOldNewPlan before every
     * fetch.
     */
    private int version;//1是旧计划，2是新计划
    private Context mContext;

    private List<SchoolSubjectByMajorBean.VBean> subject;
    /**
     * Holds the latest subject request. It is shared by subjectMajorList, which replaces it, and
     * onDetachedFromWindow, which cancels it.
     */
    private Disposable subjectDisposable;
    /**
     * Set only when detaching cut off an unfinished request. It is consumed on the next attach.
     */
    private boolean reloadSubjectsOnAttach;
    private MajorIntroduceBean.VBean schoolMajorBean;


    public SubjectSelectPop(Context context, OnCourseSelectListener onCourseSelectListener) {
        super(context);
        this.mContext = context;
        this.onCourseSelectListener = onCourseSelectListener;

    }

    /**
     * Builds the adapter lazily on first use and returns the same instance afterwards. mRvRight
     * must already be found in onCreate, so this must not run before onCreate.
     */
    private NewCourseSelectRightAdapter getCourseFilterRightAdapter() {

        if (courseFilterRightAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

            mRvRight.setLayoutManager(gridLayoutManager);

            // Starts with no rows. Rows only arrive through setNewData in subjectMajorList.
            courseFilterRightAdapter = new NewCourseSelectRightAdapter(R.layout.item_major_content, R.layout.item_subject_title, null);
            courseFilterRightAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // The fade-in animation plays only the first time each row appears, not on every
            // rebind.
            courseFilterRightAdapter.isFirstOnly(true);
            courseFilterRightAdapter.bindToRecyclerView(mRvRight);
            courseFilterRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    boolean isHeader = courseFilterRightAdapter.getItem(position).isHeader;
                    // Section-title rows only label a subject type and cannot be chosen.
                    if (isHeader) return;
                    getCourseFilterRightAdapter().setSelectId(courseFilterRightAdapter.getItem(position).getId());
                    courseFilterRightAdapter.notifyDataSetChanged();

                    // The listener is invoked in dismissWith's callback, so the caller receives
                    // the course only once the popup has closed.
                    dismissWith(() -> onCourseSelectListener.onCourseSelect(getCourseFilterRightAdapter().getItem(position)));
                }
            });
        }

        return courseFilterRightAdapter;
    }


    /**
     * Highlights one tab and greys the other, stores the matching version (old plan is 1, new plan
     * is 2), then refetches. The tab views are touched directly, so this needs onCreate's
     * findViewById calls first.
     */
    private void showChangeOldNewPlan(boolean isOldPlan) {
        if (isOldPlan) {
            tabOneLine.setVisibility(View.VISIBLE);
            tabOne.setTextColor(Color.parseColor("#000000"));
            tabOne.setTypeface(Typeface.DEFAULT_BOLD);
            tabTwoLine.setVisibility(View.INVISIBLE);
            tabTwo.setTextColor(Color.parseColor("#999999"));
            tabTwo.setTypeface(Typeface.DEFAULT);
            version=1;
            subjectMajorList();
        } else {
            tabTwoLine.setVisibility(View.VISIBLE);
            tabTwo.setTextColor(Color.parseColor("#000000"));
            tabTwo.setTypeface(Typeface.DEFAULT_BOLD);
            tabOneLine.setVisibility(View.INVISIBLE);
            tabOne.setTextColor(Color.parseColor("#999999"));
            tabOne.setTypeface(Typeface.DEFAULT);
            version=2;
            subjectMajorList();
        }
    }

    /**
     * Reads the default major and city from the cache, encrypts the three parameters with
     * CommonEncryptionUtils, requests on the IO thread and applies the result on the main thread.
     */
    public void subjectMajorList() {
        int defaultMajorId=ACacheUtils.getInstance().getDefaultMajor().getId();

        int defaultProvinceId=ACacheUtils.getInstance().getDefaultCity().getId();
        Map<String,Object>params = new HashMap<>();
        params.put("provinceId",defaultProvinceId);
        params.put("majorId",defaultMajorId);
        params.put("version",version);
        // Cancels any earlier request so a slow reply for the other tab cannot overwrite the list.
        // For example, tapping the new plan and then the old plan drops the version-2 reply.
        if (subjectDisposable != null) {
            subjectDisposable.dispose();
        }
        subjectDisposable = RetrofitHelper.getZKWService()
                .getSchoolSubjectByMajorIdNoLogin(CommonEncryptionUtils.getEncryptionMap(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A status of "1" fills the list and "2000" clears it with a toast. Any other
                    // status, or a network error, leaves the current rows as they are.
                    switch (bean.getS()) {
                        case "1":
                            subject = bean.getV();
                            List<SchoolSubjectByMajorBean.VBean.SubCoursesBean> datas = new ArrayList<>();
                            // An empty successful result skips both adapter calls, so the previous
                            // rows stay visible.
                            if (!subject.isEmpty()) {
                                for (SchoolSubjectByMajorBean.VBean vBean : subject) {
                                    // Each subject type becomes one title row followed by its
                                    // courses. Two types with 3 and 2 courses give 7 rows: title,
                                    // 3 courses, title, 2 courses.
                                    SchoolSubjectByMajorBean.VBean.SubCoursesBean subject2Bean = new SchoolSubjectByMajorBean.VBean.SubCoursesBean(true, vBean.getSubjectType());
                                    datas.add(subject2Bean);
                                    List<SchoolSubjectByMajorBean.VBean.SubCoursesBean> subCourses = vBean.getSubCourses();
                                    datas.addAll(subCourses);
                                }
                                // The cached default subject id is set before the data, so that
                                // course is already marked when the new rows bind.
                                getCourseFilterRightAdapter().setSelectId(ACacheUtils.getInstance().getDefaultSubject().getId());
                                getCourseFilterRightAdapter().setNewData(datas);
                            }

                            break;
                        case "2000":
                            getCourseFilterRightAdapter().setNewData(null);
                            ToastUtils.showShort("暂无科目");
                            break;
                        default:
                            break;
                    }

                }, error -> error.printStackTrace());
    }
    /**
     * The views must be looked up before showChangeOldNewPlan runs. Both the tab styling and the
     * adapter, which needs mRvRight, depend on them.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        mRvRight = findViewById(R.id.rv_course_filter_right);
        tvMajorIntroduce = findViewById(R.id.tv_major_introduce);
        tvOpenLoadMore = findViewById(R.id.tv_open_load_more);
        tvSubjectName = findViewById(R.id.tv_subject_name);


        tabOne = findViewById(R.id.tabOne);
        tabOneLine = findViewById(R.id.tabOneLine);
        tabTwo = findViewById(R.id.tabTwo);
        tabTwoLine = findViewById(R.id.tabTwoLine);
        RlTab=findViewById(R.id.RlTab);
        rlOldPlan = findViewById(R.id.rlOldPlan);
        rlCourseChangePlan = findViewById(R.id.rlCourseChangePlan);
        String type= ACacheUtils.getInstance().getDefaultMajor().getType();
        // A major type of "1" appends "-本". Any other value appends "-专".
        String selectedMajorTypeName=type.equals("1")? "-本":"-专";
        tvSubjectName.setText(ACacheUtils.getInstance().getDefaultMajor().getName() +selectedMajorTypeName);
        showChangeOldNewPlan(true);
        // The plan tabs are shown only for a major flagged new. Otherwise the list stays on
        // version 1 from the call above.
        RlTab.setVisibility(ACacheUtils.getInstance().getDefaultMajor().isNew()?View.VISIBLE : View.GONE);

        getMajorDetails();

        findViewById(R.id.tv_subject_name).setOnClickListener(v -> {
            new Handler().postDelayed(() -> dismiss(), 200);

        });
        findViewById(R.id.rtv_attention).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.onAddWeChatTalk(mContext, 1);

            }
        });

        tvOpenLoadMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.toMajorDetail(mContext);

            }
        });


        //点击专业名称时关闭弹窗并打开专业选择
        tvSubjectName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                MyUtils.chooseMajorPop(mContext,tvSubjectName,true);
            }
        });

        //切换到旧计划
        rlOldPlan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeOldNewPlan(true);
            }
        });

        //切换到新计划
        rlCourseChangePlan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeOldNewPlan(false);
            }
        });

    }


    /**
     * Repeats the subject fetch only if a detach interrupted one. The flag is cleared first, so
     * each interruption causes at most one retry.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (reloadSubjectsOnAttach) {
            reloadSubjectsOnAttach = false;
            subjectMajorList();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // RxJava marks a subscription disposed once it completes or fails, so only a request still
        // in flight is cancelled and flagged for reload.
        if (subjectDisposable != null && !subjectDisposable.isDisposed()) {
            subjectDisposable.dispose();
            reloadSubjectsOnAttach = true;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_question_subject;
    }

    /**
     * 课程筛选回调监听
     */
    public interface OnCourseSelectListener {
        /**
         * Receives the tapped course row after dismissal. Title rows are filtered out before this
         * is called.
         */
        void onCourseSelect(SchoolSubjectByMajorBean.VBean.SubCoursesBean subCourse);
    }

    //描述：获取专业详细信息接口
    private void getMajorDetails() {
        // Only a status of "1" fills in the description. Other statuses and errors leave the text
        // view unchanged.
        String majorId = String.valueOf(ACacheUtils.getInstance().getDefaultMajorId());
        RetrofitHelper.getZKWService()
                .getMajorByIdNoLogin(majorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    switch (bean.getS()) {
                        case "1":
                            schoolMajorBean = bean.getV();
                            tvMajorIntroduce.setText(schoolMajorBean.getDescription());
                            break;

                        default:
                            break;
                    }

                }, error -> error.printStackTrace());

    }


}
