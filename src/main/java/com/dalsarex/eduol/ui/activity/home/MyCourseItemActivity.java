/*
 * Shows one course's items in an expandable list with every group opened, for a course passed in
 * the "data" extra. Pull-to-refresh reloads all of the user's courses with study progress and
 * finds this course again by items id, or by the "position" extra when no course was passed; a
 * match rebuilds the adapter and posts REFRESH_MY_COURSE. Each onResume shows the "last watched"
 * label only when the latest video record matches a cached course, and tapping the label opens
 * MyCourseVideoActivity from that record. Every finish posts REFRESH_CONTINUE_STUDY.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.greendao.entity.ReadVideoRecord;
import com.dalsarex.eduol.greendao.util.ReadVideoRecordUtils;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.home.MyCourseItemAdapter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCourseItemActivity extends BaseActivity<CoursePersenter> implements SwipeRefreshLayout.OnRefreshListener, ICourseView {

    private static final String TAG = "MyCourseItemActivity";

    @BindView(R.id.mycourseitem_listview)
    ExpandableListView elvMyCourseItem;
    @BindView(R.id.main_top_title)
    TextView tvMyCourseTitle;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    @BindView(R.id.course_item_learn_record_video_name)
    TextView tvMyCourseItemVideoName;
    @BindView(R.id.srl_my_course_item)
    SwipeRefreshLayout srlMyCourseitem;

    private MyCourseItemAdapter myCourseItemAdapter;
    private MyCourseRsBean.VBean vBean;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_item;
    }

    /**
     * 字体大小问题
     *
     * @return
     */
    @Override
    public Resources getResources() { //禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // Any system font scale other than 1, such as 1.3, resets the whole configuration to
        // defaults on every call, not only fontScale.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults(); //设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null; then the title and list stay empty until a refresh picks a course by
        // position.
        vBean = (MyCourseRsBean.VBean) getIntent().getSerializableExtra("data");
        // Indexes the refreshed course list only when no course extra came; defaults to 0.
        position = getIntent().getIntExtra("position", 0);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // 分2段设置下拉刷新的距离
        srlMyCourseitem.setProgressViewOffset(true, 0, 100);
        srlMyCourseitem.setOnRefreshListener(this);
        loadView.setVisibility(View.GONE);
        elvMyCourseItem.setDividerHeight(0);

        if (vBean != null) {
            setItemAdapter();
            tvMyCourseTitle.setText(vBean.getKcname());
        }
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public void onRefresh() {
        getMyCourseList();
    }

    /**
     * 获取我的课程数据
     */
    private void getMyCourseList() {

        Map<String, Object> map = new HashMap<>();
        // The cached account is dereferenced without a check, so a signed-in user is required.
        map.put("userId", "" + ACacheUtils.getInstance().getAccount().getId());

        srlMyCourseitem.setRefreshing(true);
        mPresenter.getMyCourseAndStudyProgress(CommonEncryptionUtils.getEncryptionMap(map));
    }

    @Override
    public void getMyCourseAndStudyProgressSuc(List<MyCourseRsBean.VBean> data) {
        Log.e(TAG, "tester + : " + (data == null ? 0 : data.size()));
        srlMyCourseitem.setRefreshing(false);
        MyCourseRsBean.VBean fresh = null;
        if (data != null) {
            for (MyCourseRsBean.VBean bean : data) {
                // Matches on items id by int value, so both ids must be non-null. For example, a
                // passed course with id 12 and returned ids 5, 12, 30 selects the second entry.
                if (vBean != null && bean.getItemsId().intValue() == vBean.getItemsId().intValue()) {
                    fresh = bean;
                    break;
                }
            }
            // The position fallback applies only when no course was passed, and it is
            // bounds-checked, so an out-of-range position ends in the error toast.
            if (fresh == null && vBean == null && position >= 0 && position < data.size()) {
                fresh = data.get(position);
            }
        }
        if (fresh != null) {
            // Replaces the passed course with its fresh copy, matched by id, else taken at the passed position.
            vBean = fresh;
            Log.e(TAG, "tester + : " + vBean.getTotalVideoTime());
            setItemAdapter();
            // Posted only after the adapter is rebuilt, so other screens refresh once this one
            // shows the new progress.
            EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
        } else {
            // With no match the old list stays and the same toast as a request failure appears.
            ToastUtils.showShort("服务器异常，请稍后再试...");
        }
    }

    @Override
    public void getMyCourseAndStudyProgressFail(String msg, int code) {
        srlMyCourseitem.setRefreshing(false);
        ToastUtils.showShort("服务器异常，请稍后再试...");
    }

    //绑定数据

    /**
     * 设置数据
     */
    private void setItemAdapter() {
        // A new adapter is built on each call instead of updating the old one, which collapses all
        // groups again.
        myCourseItemAdapter = new MyCourseItemAdapter(this, vBean);
        elvMyCourseItem.setAdapter(myCourseItemAdapter);
        //展开组
        int groupCount = elvMyCourseItem.getCount();
        // The count was read right after setAdapter while every group was collapsed, so it equals
        // the number of groups and each one is opened.
        for (int i = 0; i < groupCount; i++) {
            elvMyCourseItem.expandGroup(i);
        }
    }

    @OnClick({R.id.main_top_back, R.id.course_item_learn_record_video_name})
    void Clicked(View view) {
        if (view.getId() == R.id.main_top_back) {
            this.finish();
        } else if (view.getId() == R.id.course_item_learn_record_video_name) {
            // Without a course the tap does nothing; otherwise the record is looked up with the
            // course's items id.
            ReadVideoRecord videoRecord = vBean == null ? null : new ReadVideoRecordUtils().SelectbyVideoId(0, vBean.getItemsId());
            if (videoRecord != null) {
                Intent intent = new Intent(MyCourseItemActivity.this, MyCourseVideoActivity.class);
                // 课程ID
                intent.putExtra("vCredential", new Credential(videoRecord.getSubcourseId()));
                //单元或考点ID
                intent.putExtra("itemId", videoRecord.getItemId());
                // The whole course is passed along with the record's subcourse and item ids.
                intent.putExtra("vBean", vBean);
                // 学习进度考点 ｜ 回忆单元
                intent.putExtra("type", videoRecord.getMateriaProperId());
                intent.putExtra("from", 1);//1我的课程==》 继续学习当前播放的视频
                if (vBean != null) {

                    intent.putExtra("vCourse", new Credential(videoRecord.getSubcourseId(), vBean.getKcname()));
                }

                startActivity(intent);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the label every time the screen returns, for example after a video was
        // watched.
        getVideoCored();

    }


    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish on every exit that goes through finish, including the back
        // icon and the default back key.
        EventBus.getDefault().post(new MessageEvent("REFRESH_CONTINUE_STUDY"));
    }

    //    最近观看视频名称
    private void getVideoCored() {

        ReadVideoRecord videoRecord = new ReadVideoRecordUtils().SelectbyVideoId(-1, -1);

        List<MyCourseRsBean.VBean> courses = ACacheUtils.getInstance().getMyCourses();
        boolean isContain = false;
        // The label is hidden when there is no record, no cached course list, or no cached course
        // whose items id equals the record's item id; it checks the cached list, not the course
        // shown here.
        if (videoRecord != null && courses != null && !courses.isEmpty()) {
            // This loop variable hides the vBean field within the loop.
            for (MyCourseRsBean.VBean vBean : courses) {
                if (videoRecord.getItemId().intValue() == vBean.getItemsId().intValue()) {
                    isContain = true;
                    break;
                }
            }
        }
        if (isContain) {
            tvMyCourseItemVideoName.setVisibility(View.VISIBLE);
            tvMyCourseItemVideoName.setText("上次观看:" + videoRecord.getVideoName());
        } else {
            tvMyCourseItemVideoName.setVisibility(View.GONE);
        }

    }
}
