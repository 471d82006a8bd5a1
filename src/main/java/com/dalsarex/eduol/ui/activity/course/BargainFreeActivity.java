/*
 * Shows courses open for bargaining alongside the current account's bargain records. initData sets
 * the title and builds the loading helper; getCourseList then fires two independent requests. One
 * loads courses for the cached city and major and filters them in initCourse; the other fills the
 * bargain-record list. Each adapter is created on first use, so its layout manager and click
 * handler are set only once.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.BargainInfoRsBean;
import com.dalsarex.eduol.entity.course.ChoiceCourseRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.adapter.course.BargainFreeCourseListAdapter;
import com.dalsarex.eduol.ui.adapter.course.CourseBargainAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BargainFreeActivity extends BaseActivity {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.course_bargain_rv)
    RecyclerView course_bargain_rv;

    private BargainFreeCourseListAdapter courseAdapter = null;
    private CourseBargainAdapter courseBargainAdapter;

    @BindView(R.id.load_view)
    View llLoadLayout;
    private List<BargainInfoRsBean> list;
    private LoadingHelper lohelper;

    @Override
    protected void initData(Bundle bundle) {
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor( R.color.white ) );
        main_top_title.setText( "砍价限时免费拿" );
        initView();
        getCourseList();
    }


    private void initView() {
        // The loading helper drives llLoadLayout between loading, hidden and empty-text states for
        // the course request.
        lohelper = new LoadingHelper( this, llLoadLayout );
        lohelper.SetListener( new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {

            }
        } );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain_free;

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.main_top_back)
    public void onClick(View view) {
        if (view.getId() == R.id.main_top_back) {
            finish();
        }
    }

    private void getCourseList() {
        lohelper.ShowLoading();
        // majorId falls back to 0 when no default major is cached, but the city must be cached,
        // since getDefaultCity() is dereferenced directly.
        Integer majorId = 0;

        MajorLocalBean defaultMajor = ACacheUtils.getInstance().getDefaultMajor();
        if (defaultMajor != null) {
            majorId = defaultMajor.getId();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId());
        map.put("majorId", majorId);
        RetrofitHelper.getZKWService()
                .getNewCourseInfo(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // Loading is hidden on any reply; only code 1 with a non-null body
                            // reaches initCourse, and other replies show neither courses nor empty
                            // text.
                            lohelper.HideLoading( View.GONE );
                            if (1 == data.getCode() && data.getV() != null) {
                                initCourse( data.getV() );
                            }
                        },
                        e -> {
                            Log.d( "TAG", "getCourseList: " + e.toString() );
                            // A request or parse failure shows the empty-state text instead of the
                            // list.
                            lohelper.ShowEmptyData("暂无免费砍价");
                            e.printStackTrace();
                        }
                );

        //砍价信息
        RetrofitHelper.getZKWService()
                .getBargainList(ACacheUtils.getInstance().getAccount().getAccount())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // This request needs a cached account and runs apart from the course
                            // request; its errors are only printed and never touch the loading
                            // view.
                            if (1 == data.getCode()) {
                                getCourseBargainAdapter().setNewData(data.getV());
                            }
                        },
                        e -> {
                            e.printStackTrace();
                        }
                );

    }

    private void initCourse(ChoiceCourseRsBean vBean) {
        // Merges itemList then items into courses, then keeps in coursesbar only those with an
        // itemExercise whose bargainStatus is 1; e.g. five merged courses with statuses 1, 0, 1,
        // no exercise, 2 give a list of two.
        List<Course> courses = new ArrayList<>();
        List<Course> coursesbar = new ArrayList<Course>();

        if (vBean.getItemList() != null && vBean.getItemList().size() > 0) {
            for (Course course : vBean.getItemList()) {
                courses.add( course );

            }
        }
        if (vBean.getItems() != null && vBean.getItems().size() > 0) {
            for (Course course : vBean.getItems()) {
                courses.add( course );
            }
        }
        for (Course Course : courses){
            if (Course.getItemExercise() != null ){
                if (Course.getItemExercise().getBargainStatus() == 1 ){
                    coursesbar.add(Course);
                }

            }

        }
        // The empty text depends on the merged list, not the filtered one: if courses exist but
        // none qualifies, the adapter just receives an empty list.
        if (courses.size() > 0) {//有课程显示
            getAdapter().setNewData( coursesbar );
            return;
        }
        lohelper.ShowEmptyData("暂无免费砍价");
    }

    protected CourseBargainAdapter getCourseBargainAdapter() {
        // Built on first call as a vertical list with nested scrolling off; tapping a record opens
        // the bargain applet with that record's id.
        if (courseBargainAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager( mContext, LinearLayoutManager.VERTICAL, false );

            course_bargain_rv.setLayoutManager( linearLayoutManager );
            course_bargain_rv.setNestedScrollingEnabled( false );
            courseBargainAdapter = new CourseBargainAdapter( null );
            courseBargainAdapter.bindToRecyclerView( course_bargain_rv );
            courseBargainAdapter.setOnItemClickListener( (adapter, view, position) -> {
                        MyUtils.toBargainAppletContinue(mContext,courseBargainAdapter.getItem( position ).getId());

                    }
            );
        }
        return courseBargainAdapter;
    }


    private BargainFreeCourseListAdapter getAdapter() {
        // Built on first call; a tap opens CourseDetailsActivity with the tapped Course as CItem
        // and type 1.
        if (courseAdapter == null) {
            courseAdapter = new BargainFreeCourseListAdapter( null );
            LinearLayoutManager layoutManager = new LinearLayoutManager( mContext, LinearLayoutManager.VERTICAL, false );
            rv.setLayoutManager( layoutManager );
            rv.setNestedScrollingEnabled( false );
            rv.setAdapter( courseAdapter );

            courseAdapter.setOnItemClickListener( (adapter, view, position) -> {
                startActivity( new Intent( mContext, CourseDetailsActivity.class )
                        .putExtra( "CItem", courseAdapter.getItem( position ) )
                        .putExtra( "type", 1 ) );
            } );
        }
        return courseAdapter;
    }
}
