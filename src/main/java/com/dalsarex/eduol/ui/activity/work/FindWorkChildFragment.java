/*
 * Shows a paged list of job postings for the chosen position, city, filter tags and one of three
 * search tabs. When the normal query fails in a way that cannot be retried, it falls back to
 * recommended jobs. getPositionList builds an encrypted query from the fragment's filter fields
 * and hands it to the presenter, whose callbacks turn the jobs into adapter rows through
 * changeData. The load-more listener picks the normal or the recommended request by isLoadNormal,
 * and each has its own page counter. Each filter change goes through refshData, which restarts
 * both lists at page 1: a tab click, a position, city or tag result, or a REFRESH_JOB event.
 */
package com.dalsarex.eduol.ui.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.util.EventBusUtils;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.search.CustomWithEndLoadMoreView;
import com.dalsarex.eduol.ui.activity.work.base.BaseLazyEmploymentFragment;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalHomeView;
import com.dalsarex.eduol.ui.activity.work.ui.LocationChooseActivity;
import com.dalsarex.eduol.ui.activity.work.ui.PositionTypeActivity;
import com.dalsarex.eduol.ui.activity.work.ui.SearchFilterActivity;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.EmploymentCommonAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.EmploymentLocalBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionPage;
import com.dalsarex.eduol.ui.activity.work.ui.bean.PositionListBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterTag;
import com.dalsarex.eduol.ui.activity.work.ui.bean.UserWantBean;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalHomePresenter;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindWorkChildFragment extends BaseLazyEmploymentFragment<PersonalHomePresenter> implements IPersonalHomeView {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created lazily; reach it only through getEmploymentCommonAdapter so the RecyclerView is set
     * up first.
     */
    private EmploymentCommonAdapter employmentCommonAdapter;
    /**
     * Holds every normal-query job received since the last first-page request; the recommended
     * callbacks use it only to decide whether to show the empty page.
     */
    private List<JobPositionInfo> jobPositionList = new ArrayList<>();
    /**
     * Separate page counters for the normal and recommended requests; load-more advances only the
     * one matching isLoadNormal.
     */
    private int currentPage = 1;
    private int recommendPage = 1;
    private LoadService mLoadService;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_newest_job)
    TextView tvNewestJob;
    @BindView(R.id.tv_nearby_job)
    TextView tvNearbyJob;
    @BindView(R.id.tv_urgent_job)
    TextView tvUrgentJob;
    /**
     * Used as the request size and as the end test: a normal page with fewer rows than this ends
     * load-more.
     */
    private final int pageSize = 10;
    /**
     * Set to 1, 2 or 4 by the three tabs; the value 4 makes the normal request leave out cityName.
     */
    private int searchType = 1;

    /**
     * Filter ids sent with every normal request; each stays 0 until the filter screen returns a
     * tag for that category.
     */
    private int educationId = 0, experienceId = 0, salaryId = 0, credentialsId = 0, industryId = 0, sizeId = 0;
    /**
     * Sent in both the normal and the recommended request; set from the argument bean or the
     * position screen.
     */
    private int postId = 0;
    /**
     * Full city name used in requests, while the label may show it with 市 removed.
     */
    private String mCityName = "";
    private int mCityId;
    /**
     * Distinct request codes let onActivityResult tell which screen answered.
     */
    private final int REQUEST_CODE_FILTER = 0x00001001;
    private final int REQUEST_CODE_JOB = 0x00001002;
    private final int REQUEST_CODE_LOCATION = 0x00001003;
    /**
     * Tags last returned by the filter screen, passed back to it so it opens with the current
     * choice.
     */
    private List<SearchFilterTag> selectJobTagList = new ArrayList<>();
    //是否加载普通职位列表，否则加载推荐职位
    private boolean isLoadNormal = true;

    public FindWorkChildFragment() {

    }

    /**
     * On the first call this sets a vertical layout manager, binds a new adapter to rv and
     * installs the item-click and load-more listeners; later calls return the same adapter.
     */
    private EmploymentCommonAdapter getEmploymentCommonAdapter() {
        if (employmentCommonAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(linearLayoutManager);
            employmentCommonAdapter = new EmploymentCommonAdapter(null);
            employmentCommonAdapter.bindToRecyclerView(rv);
            employmentCommonAdapter.setPreLoadNumber(1);
            // Only type 0 rows, the ones carrying a JobPositionInfo, open details; isFastClick
            // drops rapid repeat taps.
            employmentCommonAdapter.setOnItemClickListener((adapter, view, position) -> {
                int itemViewType = employmentCommonAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case 0:
                        if (!CommonUtils.isFastClick())
                            toJobDetails(position);
                        break;

                }
            });
            //加载更多
            employmentCommonAdapter.setOnLoadMoreListener(() -> {
                // The counter is advanced before the request; a retriable failure of the normal
                // list steps currentPage back in onJobListFailure.
                if (isLoadNormal) {
                    currentPage++;
                    getPositionList(true);
                } else {
                    recommendPage++;
                    getRecommendJobs(true);
                }
            }, rv);
        }
        return employmentCommonAdapter;
    }

    /**
     * Gives JobDetailActivity every job row in the adapter, in order, including recommended ones,
     * plus the tapped job's index in that list. Example: rows [divider, A, divider, B] and a tap
     * on position 3 give the list [A, B] and index 1. If no id matches, index stays 0.
     */
    private void toJobDetails(int position) {
        List<JobPositionInfo> jobDetailList = new ArrayList<>();

        int index = 0;
        for (int i = 0; i < getEmploymentCommonAdapter().getData().size(); i++) {
            if (getEmploymentCommonAdapter().getData().get(i).getItemType() == 0) {
                jobDetailList.add(getEmploymentCommonAdapter().getItem(i).getJobPositionInfo());
            }
        }
        for (int i = 0; i < jobDetailList.size(); i++) {
            if (getEmploymentCommonAdapter().getItem(position).getJobPositionInfo().getId() == jobDetailList.get(i).getId()) {
                index = i;
                break;
            }
        }

        Intent intent = new Intent(mContext, JobDetailActivity.class);
        intent.putExtra("data", (Serializable) jobDetailList);
        intent.putExtra("position", index);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Runs from finishCreateView. The reload handler registered here shows the loading view and
     * requests the normal list again with the current currentPage.
     */
    protected void initData() {
        initUserWant();
        // mLoadService must be assigned before the first request, because every list callback
        // calls it.
        mLoadService = LoadSir.getDefault().register(rv, (Callback.OnReloadListener) v -> {
            mLoadService.showCallback(LoadingCallback.class);
            getPositionList(false);
        });
        //设置自定义完成布局
        getEmploymentCommonAdapter().setLoadMoreView(new CustomWithEndLoadMoreView());
        getPositionList(false);
    }

    /**
     * Applies the optional "selectPosition" bean to postId and the city; the fragment still needs
     * an arguments bundle for getArguments() to read.
     */
    private void initUserWant() {
        UserWantBean userWant = (UserWantBean) getArguments().getSerializable("selectPosition");
        if (userWant != null) {
            postId = userWant.getPositionId();
            tvPosition.setText(userWant.getPositionName());
            if (!StringUtils.isEmpty(userWant.getCityName())) {
                // The label drops 市, mCityName keeps the full name, and cityId is taken only when
                // a city name is present.
                tvArea.setText(userWant.getCityName().replace("市", ""));
                mCityName = userWant.getCityName();
                mCityId = userWant.getCityId();
            }
            // With a preset position from the arguments, the position selector is hidden.
            tvPosition.setVisibility(View.GONE);
        }
    }

    /**
     * Both lists restart at page 1, and the normal list becomes the active source again.
     */
    private void refshData() {
        currentPage = 1;
        recommendPage = 1;
        isLoadNormal = true;
        // Passing false makes getPositionList clear jobPositionList and the success callback
        // replace the adapter data instead of appending.
        getPositionList(false);
    }

    @Override
    public void finishCreateView(Bundle state) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent) {
        // Reacts only while isVisible; for a logged-in user it also asks the presenter for resume
        // info before reloading.
        if (messageEvent.getEventType().equals("REFRESH_JOB")) {
            if (isVisible) {
                if (MyUtils.isLogin()) {
                    mPresenter.queryResumeInfo(CommonUtils.getUserId());
                }
                refshData();
            }
        }

    }


    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.find_work_child_fragment;
    }

    /**
     * Clicks on tv_newest_job, tv_nearby_job and tv_urgent_job map to search types 1, 4 and 2. The
     * other three labels open selection screens whose results arrive in onActivityResult.
     */
    @OnClick({R.id.tv_position, R.id.tv_area, R.id.tv_filter, R.id.tv_newest_job, R.id.tv_nearby_job, R.id.tv_urgent_job})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_position:
                Intent intent = new Intent(mContext, PositionTypeActivity.class);
                startActivityForResult(intent, REQUEST_CODE_JOB);
                break;
            case R.id.tv_area:
                Intent intent1 = new Intent(mContext, LocationChooseActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_LOCATION);
                break;
            case R.id.tv_filter:
                // The current tag list goes along so the filter screen can start from it.
                Intent intent2 = new Intent(mContext, SearchFilterActivity.class).putExtra("filterType", 1)
                        .putExtra("selectTagList", (Serializable) selectJobTagList);
                startActivityForResult(intent2, REQUEST_CODE_FILTER);
                break;
            case R.id.tv_newest_job:
                selectSearchType(1);
                break;
            case R.id.tv_nearby_job:
                selectSearchType(4);

                break;
            case R.id.tv_urgent_job:
                selectSearchType(2);
                break;
        }
    }

    /**
     * Un-bolds all three tabs, bolds the chosen one and reloads from page 1. Type 4 hides the area
     * label with INVISIBLE, which keeps its space, and the request then omits cityName. Any other
     * type shows the label again, and a type outside 1, 2 and 4 leaves no tab bold.
     */
    private void selectSearchType(int st) {
        tvArea.setVisibility(View.VISIBLE);
        searchType = st;
        tvNearbyJob.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvUrgentJob.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNewestJob.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (st) {
            case 1:
                tvNewestJob.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 4:
                tvNearbyJob.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvArea.setVisibility(View.INVISIBLE);

                break;
            case 2:
                tvUrgentJob.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        refshData();


    }

    /**
     * With loadMore false, jobPositionList is cleared first. Coordinates are sent only when the
     * stored value is non-zero, so 0.0 counts as unknown. recruitType is always 1, and userId is
     * sent only when logged in. Unlike the recommended request, the map is passed through
     * getEncryptionMap before it reaches the presenter.
     */
    private void getPositionList(boolean loadMore) {
        if (!loadMore) jobPositionList.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);
        map.put("searchType", searchType);
        map.put("educationId", educationId);
        map.put("experienceId", experienceId);
        map.put("salaryId", salaryId);
        if (MMKVUtils.getInstance().getLat() != 0.0)
            map.put("lat", MMKVUtils.getInstance().getLat());  //纬度
        if (MMKVUtils.getInstance().getLng() != 0.0)
            map.put("lng", MMKVUtils.getInstance().getLng()); //经度
        map.put("credentialsId", credentialsId);
        map.put("industryId", industryId);
        map.put("sizeId", sizeId);
        map.put("postId", postId);
        if (searchType != 4)
            map.put("cityName", mCityName);
        map.put("recruitType", 1);
        if (MyUtils.isLogin()) map.put("userId", CommonUtils.getUserId());
        mPresenter.queryPositionList(CommonEncryptionUtils.getEncryptionMap(map), loadMore);
    }

    /**
     * 搜索岗位 列表
     *
     * @param body
     */

    @Override
    public void onJobListSuccess(JobPositionPage body, boolean loadMore) {
        Log.d("TAG", "onJobListSuccess: " + (body.getRows() == null ? 0 : body.getRows().size()));
        mLoadService.showSuccess();
        // A null row list is treated as an empty page.
        List<JobPositionInfo> rows = body.getRows() == null ? new ArrayList<>() : body.getRows();
        jobPositionList.addAll(rows);
        // A first page replaces the adapter data; later pages are appended.
        if (!loadMore)
            getEmploymentCommonAdapter().setNewData(changeData(rows, false));
        else
            getEmploymentCommonAdapter().addData(changeData(rows, false));
        //如果第一页数据不足
        if (rows.size() < pageSize) {
            // The check runs on every page. With pageSize 10, a page of 10 rows calls
            // loadMoreComplete so the next page can load. A page of 7 appends a type 1 row and
            // ends load-more without requesting recommended jobs.
            getEmploymentCommonAdapter().addData(new EmploymentLocalBean(1));
            getEmploymentCommonAdapter().loadMoreEnd();
        } else
            getEmploymentCommonAdapter().loadMoreComplete();
        // The same finish event is broadcast from the failure path, so listeners hear it whatever
        // the outcome.
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_FIND_WORK_FINISH"));

    }

    @Override
    public void onJobListFailure(String msg, int code, boolean loadMore) {
        Log.d("TAG", code + "onJobListFailure: " + msg);
        // Only a failed first page clears the adapter, since changeData of an empty list returns
        // an empty list.
        if (currentPage == 1)
            getEmploymentCommonAdapter().setNewData(changeData(new ArrayList<>(), false));
        EventBusUtils.sendEvent(new MessageEvent("REFRESH_FIND_WORK_FINISH"));
        // A transport error (code -1) on a later page can be retried; a server answer still moves on
        // to the recommended jobs.
        if (loadMore && code == -1) {
            currentPage--;
            getEmploymentCommonAdapter().loadMoreFail();
            return;
        }
        //第一次列表为空 加载热门职位
        isLoadNormal = false;
        getRecommendJobs(false);
    }

    /**
     * 获取推荐职位
     */

    private void getRecommendJobs(boolean loadMore) {
        // Sends only page, size, position, city name, city id and user id, without the filter ids
        // or search type, and the map is not encrypted.
        Map<String, Object> map = new HashMap();
        map.put("pageNum", recommendPage);
        map.put("pageSize", pageSize);
        map.put("postId", postId);
        map.put("cityName", mCityName);
        map.put("cityId", mCityId);
        if (MyUtils.isLogin()) map.put("userId", CommonUtils.getUserId());
        mPresenter.selectRecommendJobs(map, loadMore);
    }

    @Override
    public void onRemmendJobListSuccess(JobPositionPage body, boolean loadMore) {
        Log.d("TAG", "onRemmendJobListSuccess: ");
        // A type 1 row is added before each non-empty recommended page.
        if (body.getRows() == null || body.getRows().isEmpty()) {
            // The empty page replaces the list only for a first recommended page when the normal
            // query produced no jobs; otherwise load-more simply ends.
            if (!loadMore && jobPositionList.isEmpty())
                mLoadService.showCallback(EmptyCallback.class);
            else getEmploymentCommonAdapter().loadMoreEnd();
            return;
        }
        getEmploymentCommonAdapter().addData(new EmploymentLocalBean(1));
        // isRemmend true skips the divider before the first job, so 3 jobs give [job, divider,
        // job, divider, job]. Every non-empty page calls loadMoreComplete whatever its size, so
        // requests continue until a page comes back empty.
        getEmploymentCommonAdapter().addData(changeData(body.getRows(), true));
        getEmploymentCommonAdapter().loadMoreComplete();
        mLoadService.showSuccess();

    }


    @Override
    public void onRemmendJobListFailure(String msg, int code, boolean loadMore) {
        Log.d("TAG", "onRemmendJobListFailure: " + msg);
        // Only a first recommended page with no jobs of this query shows the empty page; a later
        // page keeps the rows already shown.
        if (!loadMore && jobPositionList.isEmpty())
            mLoadService.showCallback(EmptyCallback.class);
        else getEmploymentCommonAdapter().loadMoreEnd();


    }

    /**
     * Turns jobs into adapter rows, placing a type 2 divider row before each job; when isRemmend
     * is true the first job gets none, as the parameter is reused as a one-shot flag. Example:
     * jobs [A, B] give [divider, A, divider, B], or [A, divider, B] with isRemmend true.
     */
    private List<EmploymentLocalBean> changeData(List<JobPositionInfo> list, boolean isRemmend) {
        List<EmploymentLocalBean> employmentLocalBeans = new ArrayList<>();
        for (JobPositionInfo info : list) {
            if (isRemmend) {
                isRemmend = false;
            } else
                employmentLocalBeans.add(new EmploymentLocalBean(2)); //添加分割线
            employmentLocalBeans.add(new EmploymentLocalBean(info));
        }
        return employmentLocalBeans;
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode, @Nullable final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK is handled; a cancelled screen leaves every filter unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILTER:
                    if (intent != null) {
                        // Each tag sets the id named by its superId and unknown superIds are
                        // skipped; categories absent from the list keep their earlier ids instead
                        // of returning to 0.
                        List<SearchFilterTag> tagList = (List<SearchFilterTag>) intent.getSerializableExtra("selectTagList");
                        if (tagList != null && !tagList.isEmpty()) {
                            for (SearchFilterTag tag : tagList) {
                                switch (tag.getSuperId()) {
                                    case "educationId":
                                        educationId = tag.getId();
                                        break;
                                    case "experienceId":
                                        experienceId = tag.getId();
                                        break;
                                    case "salaryId":
                                        salaryId = tag.getId();
                                        break;
                                    case "credentialsId":
                                        credentialsId = tag.getId();
                                        break;
                                    case "industryId":
                                        industryId = tag.getId();
                                        break;
                                    case "sizeId":
                                        sizeId = tag.getId();
                                        break;
                                }

                            }
                        }
                        // Even an empty or absent tag list turns the filter label blue, replaces
                        // selectJobTagList and reloads.
                        tvFilter.setTextColor(getResources().getColor(R.color.app_main_blue));
                        selectJobTagList.clear();
                        if (tagList != null) selectJobTagList.addAll(tagList);
                        refshData();
                    }
                    break;
                case REQUEST_CODE_JOB:
                    if (intent != null) {
                        PositionListBean.ListBean.ListBeanX listBean = (PositionListBean.ListBean.ListBeanX) intent.getSerializableExtra("selectPosition");
                        // The chosen position replaces postId, while the city and filter ids are
                        // kept.
                        postId = listBean.getPositionId();
                        tvPosition.setText(listBean.getPositionName());
                        refshData();
                    }
                    break;
                case REQUEST_CODE_LOCATION:
                    if (intent != null) {
                        String cityName = intent.getStringExtra("cityName");
                        mCityName = cityName;
                        // cityId falls back to 0 when the extra is missing, and the label shows
                        // the name as returned, with 市 kept.
                        mCityId = intent.getIntExtra("cityId", 0);
                        tvArea.setText(cityName);
                        refshData();
                    }
                    break;

            }
            Log.d("TAG", "onActivityResult: ");
        }
    }
}
