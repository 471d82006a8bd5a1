/*
 * Shows the signed-in user's courses in a pull-to-refresh list, under a header of four shortcut
 * tiles and above a "last watched" banner. Each load clears myCourseLocalBeans and then does one
 * of two things: it shows a single not-logged-in item, or it chains two requests, study records
 * first and then the course list, so a learn-record section, when present, sits ahead of the
 * course section. loadSeq stamps each load so that late responses from an older load are dropped.
 * The fetched course list is also cached through ACacheUtils, and both the banner and its click
 * read the stored video record.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.MyCourseLocalBean;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.MyStudyRecordRsBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.greendao.entity.ReadVideoRecord;
import com.dalsarex.eduol.greendao.util.ReadVideoRecordUtils;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.home.MyCourseVideoActivity;
import com.dalsarex.eduol.ui.adapter.course.MyCourseAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCourseFragment extends BaseLazyFragment implements View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @BindView(R.id.tv_study_record)
    TextView tvStudyRecord;

    private MyCourseAdapter myCourseAdapter;

    /**
     * Holds the last list built by changeData; the parameter of the same name in initMyCourseData
     * shadows it.
     */
    private List<MyCourseRsBean.VBean> vBeans;

    private View headView;

    /**
     * Backing list for the adapter, where sections are appended in load order; it is cleared at
     * the start of each load, or sections from earlier loads would repeat.
     */
    private List<MyCourseLocalBean> myCourseLocalBeans = new ArrayList<>();

    /**
     * Incremented at the start of each load; callbacks belonging to an older load are ignored.
     */
    private int loadSeq;

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        initRefreshLayout();
        // getAdapter creates and binds the adapter on its first call, so the header is attached
        // before any data arrives.
        getAdapter().addHeaderView(getHeadView());
    }

    /**
     * 判断本地是否有记录，且本地获取数据库中视频id是否在我的课程里面
     * 是则显示上次观看的视频
     */
    private void getStudyRecord() {
        // Logged out: the banner is hidden without reading the database.
        if (!MyUtils.isLogin()) {
            tvStudyRecord.setVisibility(View.GONE);
            return;
        }
        // toStudyRecord issues the same query with the same (-1, -1) arguments, so the banner text
        // and the banner click refer to the same record.
        ReadVideoRecord record = new ReadVideoRecordUtils().SelectbyVideoId(-1, -1);
        List<MyCourseRsBean.VBean> myCourses = ACacheUtils.getInstance().getMyCourses();
        boolean isIn = false;
        if (record != null && myCourses != null && !myCourses.isEmpty()) {
            for (MyCourseRsBean.VBean vBean : myCourses) {
                // The banner appears only when the record's item id matches the itemsId of a
                // cached course; for example, a record with item 7 shows only if some cached
                // course has itemsId 7. The cache is filled by getMyCourseList, so before the
                // first successful course load the banner stays hidden.
                if (record.getItemId().intValue() == vBean.getItemsId()) {
                    isIn = true;
                    break;
                }
            }
        }
        if (isIn) {
            tvStudyRecord.setVisibility(View.VISIBLE);
            tvStudyRecord.setText("上次观看:" + record.getVideoName());
        } else {
            tvStudyRecord.setVisibility(View.GONE);
        }
    }

    private void initRefreshLayout() {
        // Load more is switched off, so in practice only onRefresh reaches this listener.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNetWorkData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        getNetWorkData();
    }

    protected void getNetWorkData() {
        // The refresh indicator is dismissed on a fixed 3000 ms timer rather than when the
        // requests finish, so it can close before or after the data arrives; the null check covers
        // srl being cleared before the timer fires.
        new Handler().postDelayed(() -> {
            if (srl != null) {
                srl.finishRefresh();
            }
        }, 3000);
        // Bumping loadSeq before the login check also invalidates callbacks still pending from an
        // earlier logged-in load. For example, a reload after logout makes an in-flight course
        // response stale.
        final int seq = ++loadSeq;
        myCourseLocalBeans.clear();
        if (!MyUtils.isLogin()) {
            withoutLogin();
            return;
        }

        // Requests study records for the cached account id with arguments 10 and 1. Whether this
        // succeeds or fails, the chain ends in getMyCourseList, so the course section is loaded
        // either way.
        RetrofitHelper.getZKWService().getCourseRecord(ACacheUtils.getInstance().getAcountId(), 10, 1).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (seq != loadSeq) {
                return;
            }
            if (1 == data.getCode()) {
                // Entries missing their item or record are filtered out first, so a response made
                // only of such entries yields no learn-record section.
                initRecordData(checkData(data.getV()));
            } else {
                getMyCourseList();
            }
        }, throwable -> {
            if (seq != loadSeq) {
                return;
            }
            getMyCourseList();
            throwable.printStackTrace();
        });

    }

    /**
     * Returns a new list holding only entries whose item and record are both non-null; an empty
     * input gives an empty list.
     */
    private List<MyStudyRecordRsBean.VBean> checkData(List<MyStudyRecordRsBean.VBean> vBeans) {
        List<MyStudyRecordRsBean.VBean> data = new ArrayList<>();
        for (MyStudyRecordRsBean.VBean vBean : vBeans) {
            if (vBean.getItem() != null && vBean.getRecord() != null) {
                data.add(vBean);
            }
        }
        return data;
    }

    private void getMyCourseList() {
        User account = ACacheUtils.getInstance().getAccount();
        int acountId = 0;
        if (account != null) {
            acountId = account.getId();
        }
        // Reads loadSeq without incrementing it, so this request joins the load that called it
        // instead of starting a new one. A stale response still hides the loading dialog shown
        // below, so the dialog never stays on screen.
        final int seq = loadSeq;
        showLoading();
        RetrofitHelper.getZKWService().getMyCourseList(acountId).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(course -> {
            if (seq != loadSeq) {
                hideLoading();
                return;
            }
            if (1 == course.getCode()) {
                // A copy of the list is cached for getStudyRecord to read; a non-success code
                // stores null instead, which hides the banner on its next check.
                ACacheUtils.getInstance().setMyCourses(new ArrayList<>(course.getV()));
                initMyCourseData(changeData(course.getV()));
                getStudyRecord();
                // REFRESH_VIP_DAYS is posted on both success and non-success codes, but not when
                // the request throws.
                EventBus.getDefault().post(new MessageEvent("REFRESH_VIP_DAYS"));
            } else {
                ACacheUtils.getInstance().setMyCourses(null);
                initMyCourseData(null);
                EventBus.getDefault().post(new MessageEvent("REFRESH_VIP_DAYS"));
            }
            hideLoading();
        }, throwable -> {
            throwable.printStackTrace();
            if (seq == loadSeq) {
                // A failure on the current load shows the no-course item; a stale failure leaves
                // the list untouched.
                initMyCourseData(null);
            }
            hideLoading();
        });
    }

    private List<MyCourseRsBean.VBean> changeData(List<MyCourseRsBean.VBean> vb) {
        vBeans = new ArrayList<>();
        for (MyCourseRsBean.VBean vBean : vb) {
            // Converts the course end time into a span from now using TimeUtils with a unit of
            // 86,400,000 ms (one day). The division drops the remainder, so an end time 36 hours
            // ahead gives 1.
            int times = (int) TimeUtils.getTimeSpanByNow(vBean.getEtime(), 86400000);
            vBean.setValidDay(times);
            vBeans.add(vBean);
        }
        return vBeans;
    }

    private void initMyCourseData(List<MyCourseRsBean.VBean> vBeans) {
        // A null or empty course list clears everything, including any learn-record section added
        // earlier, and leaves a single WITHOUT_COURSE item. Otherwise the MY_COURSE section is
        // appended after whatever is already there.
        if (vBeans == null || vBeans.isEmpty()) {
            if (myCourseLocalBeans != null && myCourseLocalBeans.size() > 0) {
                myCourseLocalBeans.clear();
            }
            MyCourseLocalBean bean = new MyCourseLocalBean(MyCourseLocalBean.WITHOUT_COURSE);
            myCourseLocalBeans.add(bean);
        } else {
            MyCourseLocalBean bean = new MyCourseLocalBean(MyCourseLocalBean.MY_COURSE);
            bean.setMyCourseBeans(vBeans);
            myCourseLocalBeans.add(bean);
        }
        getAdapter().setNewData(myCourseLocalBeans);
    }

    private void initRecordData(List<MyStudyRecordRsBean.VBean> recordRsBean) {
        // An empty filtered list adds nothing, so only the course section will follow.
        if (!recordRsBean.isEmpty()) {
            MyCourseLocalBean bean = new MyCourseLocalBean(MyCourseLocalBean.LEARN_RECORD);
            bean.setRecordBeans(recordRsBean);
            myCourseLocalBeans.add(bean);
        }
        getMyCourseList();
    }

    /**
     * 没有登录
     */
    private void withoutLogin() {
        // Clears again even though getNetWorkData already cleared the list, so this method also
        // stands on its own.
        myCourseLocalBeans.clear();
        MyCourseLocalBean bean = new MyCourseLocalBean(MyCourseLocalBean.WITHOUT_LOGIN);
        myCourseLocalBeans.add(bean);
        getAdapter().setNewData(myCourseLocalBeans);
    }

    protected MyCourseAdapter getAdapter() {
        // Built lazily, once: sets a vertical LinearLayoutManager, turns off nested scrolling and
        // binds an adapter with no data to the RecyclerView. Later calls return the same instance.
        if (myCourseAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            myCourseAdapter = new MyCourseAdapter(null);
            myCourseAdapter.bindToRecyclerView(recyclerView);
        }
        return myCourseAdapter;
    }

    protected View getHeadView() {
        if (headView == null) {
            // Inflated once with no parent and then cached, so the header view and its click
            // listeners are not created again.
            headView = LayoutInflater.from(mContext).inflate(R.layout.layout_head_my_course, null);
            headView.findViewById(R.id.fl_book_shop).setOnClickListener(this);
            headView.findViewById(R.id.fl_talk_group).setOnClickListener(this);
            headView.findViewById(R.id.fl_vip).setOnClickListener(this);
            headView.findViewById(R.id.fl_data).setOnClickListener(this);
        }
        return headView;
    }

    @Override
    public void onClick(View v) {
        // Each tile records a Umeng click event before acting. The book shop tile only posts
        // TO_BOOK_SHOP over EventBus and leaves navigation to its subscribers.
        switch (v.getId()) {
            case R.id.fl_talk_group:
                UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE_COMM_GROUP");

                MyUtils.onAddWeChatTalk(mContext, 0);
                break;
            case R.id.fl_vip:
                UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE_VIDEO_VIP");


                MyUtils.toVip(mContext);
                break;
            case R.id.fl_book_shop:
                UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE_BOOK_SHOP");
                EventBusUtils.sendEvent(new MessageEvent("TO_BOOK_SHOP"));
                break;
            case R.id.fl_data:
                UmengStatisticsUtils.pushClickEvent("COURSE_MYCOURSE_PLEDGE_DATA");
                startActivity(new Intent(mContext, DataListActivity.class));
                break;
        }
    }

    @OnClick({R.id.tv_study_record})
    public void onClick() {
        //点击跳转到对应的视频的课程，理论是只有在本地的
        toStudyRecord();
    }


    /**
     * 前往学习记录的视频
     */
    private void toStudyRecord() {
        // Requires a cached account, but unlike getStudyRecord it does not check that the record's
        // item is among the cached courses.
        if (ACacheUtils.getInstance().getAccount() == null) {
            return;
        }
        ReadVideoRecord record = new ReadVideoRecordUtils().SelectbyVideoId(-1, -1);
        if (record != null) {
            startActivity(new Intent(getActivity(), MyCourseVideoActivity.class)
                    .putExtra("vCredential", new Credential(record.getSubcourseId()))
                    .putExtra("itemId", record.getItemId())
                    .putExtra("type", record.getMateriaProperId())
                    .putExtra("from", 1));
        }

    }

    @Override
    public void onEventBus(MessageEvent event) {
        String eventType = event.getEventType();
        switch (eventType) {
            case "REFRESH_MY_COURSE":
                // isDataAdd is inherited from the base fragment; when it is false this event is
                // ignored.
                if (isDataAdd) refreshData();
                break;
            case "REFRESH_CONTINUE_STUDY":
                getStudyRecord();
                break;
            case "LOGIN_STATE":
                // Empties the adapter at once on a login change, so rows for the previous account
                // do not stay visible while the reload runs.
                getAdapter().setNewData(null);
                refreshData();
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public void refreshData() {
        getNetWorkData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
