/*
 * Shows a paged list of job positions, narrowed by a position type, a city and filter tags chosen
 * on other screens. A first load or a refresh sends the normal position query through the
 * presenter. Its success callback fills or extends the adapter, and any failure other than a
 * retryable load-more error switches the screen to a recommended-jobs query. The load-more
 * listener reads isLoadNormal, currentPage and recommendPage to decide which query to advance, and
 * refshData resets all three. Picker results arrive in onActivityResult, update the query fields
 * and then refresh.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.search.CustomWithEndLoadMoreView;
import com.dalsarex.eduol.ui.activity.personal.xb.XbShopAct;
import com.dalsarex.eduol.ui.activity.work.JobDetailActivity;
import com.dalsarex.eduol.ui.activity.work.MineDeliverRecordActivity;
import com.dalsarex.eduol.ui.activity.work.MineInterviewRecordActivity;
import com.dalsarex.eduol.ui.activity.work.PersonalResumeActivity;
import com.dalsarex.eduol.ui.activity.work.SearchWorkActivity;
import com.dalsarex.eduol.ui.activity.work.base.BaseLazyEmploymentFragment;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalHomeView;
import com.dalsarex.eduol.ui.activity.work.ui.adapter.EmploymentCommonAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.EmploymentLocalBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionPage;
import com.dalsarex.eduol.ui.activity.work.ui.bean.PositionListBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.SearchFilterTag;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalHomePresenter;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindWorkListActivity extends BaseLazyEmploymentFragment<PersonalHomePresenter> implements IPersonalHomeView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_add_money)
    TextView tvAddMoeny;
    @BindView(R.id.srl_my_refresh_item)
    SwipeRefreshLayout srl;
    /**
     * Both getPositionList and getRecommendJobs send this as pageSize, so both queries share the
     * short-page test.
     */
    private final int pageSize = 10;
    private EmploymentCommonAdapter employmentCommonAdapter;
    /**
     * Only a getPositionList call with isLoadMore false clears this list, so it spans every page
     * of the current normal query and any recommend pages that follow.
     */
    private List<JobPositionInfo> jobPositionList = new ArrayList<>();
    /**
     * Both page numbers start at 1. currentPage belongs to the normal query and recommendPage to
     * the recommend query.
     */
    private int currentPage = 1;
    private int recommendPage = 1;

    /**
     * Creates the adapter on the first call and returns the same instance afterwards, so rv must
     * already be bound when it is first reached in initData. Every other use goes through this
     * getter, which sets up the layout, click handling and load-more in one place.
     */
    private EmploymentCommonAdapter getEmploymentCommonAdapter() {
        if (employmentCommonAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(linearLayoutManager);
            employmentCommonAdapter = new EmploymentCommonAdapter(null);
            employmentCommonAdapter.bindToRecyclerView(rv);
            employmentCommonAdapter.setPreLoadNumber(1);
            employmentCommonAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Only type 0 rows hold a job. Marker rows (type 1) and divider rows (type 2)
                // ignore taps, and CommonUtils.isFastClick drops rapid repeat taps on jobs.
                switch (employmentCommonAdapter.getItemViewType(position)) {
                    case 0:
                        if (!CommonUtils.isFastClick()) {
                            toJobDetails(position);
                        }
                        break;
                    default:
                        break;

                }
            });
            // The two paging counters are independent. After isLoadNormal turns false, every later
            // scroll pages the recommend query, until a refresh makes the normal query active again.
            employmentCommonAdapter.setOnLoadMoreListener(() -> {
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
     * Collects the job rows in adapter order, skipping markers and dividers, and finds the tapped
     * job's place among them by id. For example, with rows [A, divider, B, divider, C, marker],
     * tapping adapter position 2 (B) sends [A, B, C] with position 1. If the tapped id matches no
     * collected job, index stays 0; if ids repeat, the first match wins.
     */
    private void toJobDetails(int position) {
        List<JobPositionInfo> jobPositionInfos = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < getEmploymentCommonAdapter().getData().size(); i++) {
            EmploymentLocalBean employmentLocalBean = getEmploymentCommonAdapter().getData().get(i);
            if (employmentLocalBean.getItemType() == 0) {
                jobPositionInfos.add(getEmploymentCommonAdapter().getItem(i).getJobPositionInfo());
            }
        }
        for (int i = 0; i < jobPositionInfos.size(); i++) {
            if (getEmploymentCommonAdapter().getItem(position).getJobPositionInfo()
                    .getId() == jobPositionInfos.get(i).getId()) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(mContext, JobDetailActivity.class);
        intent.putExtra("data", (Serializable) jobPositionInfos);
        intent.putExtra("position", index);
        mContext.startActivity(intent);
    }

    /**
     * getPositionList leaves out cityName only when this is 4.
     */
    private int searchType = 1;
    /**
     * Each filter id stays 0 until a tag with the matching superId comes back from the filter
     * screen, and the value is sent unchanged in the normal query.
     */
    private int educationId = 0;
    private int experienceId = 0;
    private int salaryId = 0;
    private int credentialsId = 0;
    private int industryId = 0;
    private int sizeId = 0;
    private int postId = 0;
    /**
     * mCityId is sent only by the recommend query. mCityName starts empty and is replaced by the
     * location picker result.
     */
    private int mCityId;
    private String mCityName = "";
    private LoadService mLoadService;

    /**
     * Registers the status layer on rv before any request, because both the success and failure
     * callbacks use mLoadService. It then installs the custom load-more footer, requests the first
     * normal page and wires pull-to-refresh.
     */
    protected void initData() {
        // The retry reloads page currentPage of the normal query without resetting either counter
        // or isLoadNormal.
        mLoadService = LoadSir.getDefault().register(rv, (Callback.OnReloadListener) v -> {
            //网络连接失败重试
            mLoadService.showCallback(LoadingCallback.class);

            getPositionList(false);
        });
        // Makes the status bar transparent and draws its icons in a light colour.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        getEmploymentCommonAdapter().setLoadMoreView(new CustomWithEndLoadMoreView());
        getPositionList(false);
        initRefreshLayout();
    }

    protected void initRefreshLayout() {
        // The spinner scales in while moving from offset 0 to 100 pixels.
        srl.setProgressViewOffset(true, 0, 100);
        srl.setOnRefreshListener(() -> refshData());
    }

    /**
     * Both paging counters are reset and the normal query becomes active again, and refresh
     * results replace the list through setNewData.
     */
    private void refshData() {
        currentPage = 1;
        recommendPage = 1;
        isLoadNormal = true;
        // Turning the spinner on here means refreshes started from onActivityResult also show it.
        // Both normal-query callbacks turn it off again.
        srl.setRefreshing(true);
        getPositionList(false);
    }

    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter(this);
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        initData();
    }


    /**
     * The interview, resume, delivery-record and add-money entries call
     * MyUtils.isLogin(getActivity()) before starting their screen. The three pickers use
     * startActivityForResult with the request codes handled in onActivityResult, and the filter
     * screen also receives filterType 1 and the tags chosen last time.
     */
    @OnClick({R.id.img_finish, R.id.tv_my_interview, R.id.tv_delivery_record, R.id.iv_mapping, R.id.tv_my_resume, R.id.ll_filter, R.id.ll_position
            , R.id.ll_area, R.id.tv_add_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                break;
            case R.id.tv_my_interview:
                //我的面试
                MyUtils.isLogin(getActivity());
                startActivity(new Intent(mContext, MineInterviewRecordActivity.class));
                break;
            case R.id.tv_my_resume:
                MyUtils.isLogin(getActivity());
                startActivity(new Intent(mContext, PersonalResumeActivity.class));
                break;
            case R.id.tv_delivery_record:
                MyUtils.isLogin(getActivity());
                startActivity(new Intent(mContext, MineDeliverRecordActivity.class));
                Log.d("TAG", "onViewClickedNeedLogin: " + MyUtils.isLogin());
                break;
            case R.id.ll_filter:
                startActivityForResult(new Intent(mContext, SearchFilterActivity.class)
                        .putExtra("filterType", 1)
                        .putExtra("selectTagList", (Serializable) selectJobTagList), REQUEST_CODE_FILTER);
                break;
            case R.id.ll_area:
                startActivityForResult(new Intent(mContext, LocationChooseActivity.class), REQUEST_CODE_LOCATION);
                break;
            case R.id.ll_position:
                startActivityForResult(new Intent(mContext, PositionTypeActivity.class), REQUEST_CODE_JOB);
                break;
            case R.id.iv_mapping:
                startActivity(new Intent(mContext, SearchWorkActivity.class));
                break;
            case R.id.tv_add_money:
                MyUtils.isLogin(getActivity());
                startActivity(new Intent(mContext, XbShopAct.class));
                break;
        }
    }

    /**
     * Builds the normal query parameters from the current page and filter fields and passes them
     * through CommonEncryptionUtils.getEncryptionMap before the presenter sends them. The
     * recommend query skips that step. The presenter answers through onJobListSuccess or
     * onJobListFailure, along with the same isLoadMore flag.
     */
    private void getPositionList(boolean isLoadMore) {
        // The list is cleared when the request is sent, not when the answer arrives.
        if (!isLoadMore) jobPositionList.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", currentPage);
        // onJobListSuccess treats a page shorter than pageSize as the last one.
        params.put("pageSize", pageSize);
        params.put("searchType", searchType);
        params.put("educationId", educationId);
        params.put("experienceId", experienceId);
        params.put("salaryId", salaryId);
        // A stored coordinate of 0 counts as unknown, and that key is left out.
        if (MMKVUtils.getInstance().getLat() != 0) {
            params.put("lat", MMKVUtils.getInstance().getLat());
        }
        if (MMKVUtils.getInstance().getLng() != 0) {
            params.put("lng", MMKVUtils.getInstance().getLng());
        }

        params.put("credentialsId", credentialsId);
        params.put("industryId", industryId);
        params.put("sizeId", sizeId);
        params.put("postId", postId);
        if (searchType != 4) {
            params.put("cityName", mCityName);
        }
        params.put("recruitType", 1);
        // The userId key is sent only when MyUtils.isLogin() reports a logged-in user.
        if (MyUtils.isLogin()) {
            params.put("userId", CommonUtils.getUserId());
        }
        mPresenter.queryPositionList(CommonEncryptionUtils.getEncryptionMap(params), isLoadMore);
    }

    private boolean isLoadNormal = true;

    @Override
    public void onJobListSuccess(JobPositionPage jobPositionPage, boolean isLoadMore) {
        Log.d("TAG", "onJobListSuccess: " + (jobPositionPage.getRows() == null ? 0 : jobPositionPage.getRows().size()));
        srl.setRefreshing(false);
        // This clears any loading or empty screen still showing over the list before rows are
        // shown.
        mLoadService.showSuccess();

        // Null rows count as an empty page.
        List<JobPositionInfo> rows = jobPositionPage.getRows() == null ? new ArrayList<>() : jobPositionPage.getRows();
        // This list holds the jobs of the current query. Its sole use is choosing between the
        // empty screen and loadMoreEnd on recommend results.
        jobPositionList.addAll(rows);
        if (!isLoadMore) {
            // Passing false puts a divider before every job, so rows [A, B] become [divider, A,
            // divider, B] and the list starts with a divider.
            getEmploymentCommonAdapter().setNewData(changeData(rows, false));
        } else {
            getEmploymentCommonAdapter().addData(changeData(rows, false));
        }
        // A short page is the last one: the marker row goes after its jobs and load-more ends.
        if (rows.size() < pageSize) {
            getEmploymentCommonAdapter().addData(new EmploymentLocalBean(1));
            getEmploymentCommonAdapter().loadMoreEnd();
        } else {
            getEmploymentCommonAdapter().loadMoreComplete();
        }
    }

    @Override
    public void onJobListFailure(String msg, int errorCode, boolean isLoadMore) {
        Log.d("TAG", errorCode + "onJobListFailure: " + msg);
        srl.setRefreshing(false);
        // A transport error (code -1) on a later page can be retried; a server answer still moves
        // on to the recommend query.
        if (isLoadMore && errorCode == -1) {
            currentPage--;
            getEmploymentCommonAdapter().loadMoreFail();
            return;
        }
        isLoadNormal = false;
        if (!isLoadMore) {
            // On a first page the list is emptied, so recommend rows do not follow jobs from an
            // earlier query. On load-more, the normal rows already shown stay in place.
            getEmploymentCommonAdapter().setNewData(null);
        }
        getRecommendJobs(false);
    }

    /**
     * Sends a smaller set of parameters than the normal query: no filter ids, no coordinates and
     * no searchType, but cityId as well as cityName. Results come back through
     * onRemmendJobListSuccess or onRemmendJobListFailure.
     */
    private void getRecommendJobs(boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", recommendPage);
        params.put("pageSize", pageSize);
        params.put("postId", postId);
        params.put("cityName", mCityName);
        params.put("cityId", mCityId);
        if (MyUtils.isLogin()) {
            params.put("userId", CommonUtils.getUserId());
        }
        mPresenter.selectRecommendJobs(params, isLoadMore);
    }

    @Override
    public void onRemmendJobListSuccess(JobPositionPage jobPositionPage, boolean isLoadMore) {
        Log.d("TAG", "onRemmendJobListSuccess: ");
        // A type 1 marker row goes in front of every non-empty recommend page, not only the first.
        if (jobPositionPage.getRows() == null || jobPositionPage.getRows().isEmpty()) {
            // The empty screen appears only for the first recommend page when the normal query
            // left jobPositionList empty.
            if (!isLoadMore && jobPositionList.isEmpty()) {
                mLoadService.showCallback(EmptyCallback.class);
            } else {
                getEmploymentCommonAdapter().loadMoreEnd();
            }
            return;
        }
        getEmploymentCommonAdapter().addData(new EmploymentLocalBean(1));
        getEmploymentCommonAdapter().addData(changeData(jobPositionPage.getRows(), true));
        getEmploymentCommonAdapter().loadMoreComplete();
        mLoadService.showSuccess();
    }

    @Override
    public void onRemmendJobListFailure(String msg, int errorCode, boolean isLoadMore) {
        Log.d("TAG", "onRemmendJobListFailure: " + msg);
        // The empty page appears only on a first recommend page when the current query returned no
        // rows; otherwise the footer shows no more data.
        if (!isLoadMore && jobPositionList.isEmpty()) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            getEmploymentCommonAdapter().loadMoreEnd();
        }
    }

    // Puts a divider item before every job except the first one of a recommend list
    private List<EmploymentLocalBean> changeData(List<JobPositionInfo> jobPositionInfos, boolean isRecommend) {
        List<EmploymentLocalBean> employmentLocalBeanList = new ArrayList<>();
        for (JobPositionInfo bean : jobPositionInfos) {
            if (!isRecommend) {
                employmentLocalBeanList.add(new EmploymentLocalBean(2));
            } else {
                isRecommend = false;
            }
            employmentLocalBeanList.add(new EmploymentLocalBean(bean));
        }
        return employmentLocalBeanList;
    }

    /**
     * These three codes only need to differ from each other, so each picker's result reaches its
     * own branch below.
     */
    private final int REQUEST_CODE_FILTER = 0x1001;
    private final int REQUEST_CODE_JOB = 0x1002;
    private final int REQUEST_CODE_LOCATION = 0x1003;
    /**
     * Holds the tags last returned by the filter screen. onClick sends them back so that screen
     * can show the earlier choice.
     */
    private List<SearchFilterTag> selectJobTagList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_JOB:
                    if (data != null) {
                        PositionListBean.ListBean.ListBeanX selectPosition = (PositionListBean.ListBean.ListBeanX) data.getSerializableExtra("selectPosition");
                        postId = selectPosition.getPositionId();
                        tvPosition.setText(selectPosition.getPositionName());
                        refshData();
                    }

                    break;
                case REQUEST_CODE_FILTER:
                    if (data != null) {
                        List<SearchFilterTag> filterTagList = (List<SearchFilterTag>) data.getSerializableExtra("selectTagList");
                        if (filterTagList != null && !filterTagList.isEmpty()) {
                            for (SearchFilterTag tag : filterTagList) {
                                // The tag's superId chooses which id to set, and an unknown
                                // superId is ignored. A filter group with no returned tag keeps
                                // its earlier id.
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
                        // The filter label turns blue whenever a filter result arrives, even when
                        // the returned tag list is empty.
                        tvFilter.setTextColor(getResources().getColor(R.color.app_main_blue));
                        selectJobTagList.clear();
                        // The returned tags are kept and sent back as "selectTagList" the next
                        // time the filter opens.
                        if (filterTagList != null) selectJobTagList.addAll(filterTagList);
                        refshData();
                    }
                    break;
                case REQUEST_CODE_LOCATION:
                    if (data != null) {
                        mCityName = data.getStringExtra("cityName");
                        // mCityId falls back to 0 when the result carries no cityId.
                        mCityId = data.getIntExtra("cityId", 0);
                        tvArea.setText(mCityName);
                        refshData();
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_find_work;
    }


}
