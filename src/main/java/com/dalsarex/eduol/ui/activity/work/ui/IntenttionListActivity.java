/*
 * Shows the signed-in user's job-intention entries, capped at three, together with their current
 * job-seeking status. initData wraps the scroll area in a LoadSir loading service, builds the
 * list, and then starts two loads. The list is loaded through the presenter, which answers through
 * onSelectWantListSuccess or onSelectWantListFailure. The status is fetched straight from the
 * personal API. Both callbacks share the field list that the adapter wraps, so it is refilled in
 * place. Tapping an entry or the add row opens EditIntentionActivity, and a REFRESH_RESUME event
 * reloads the list. Picking a status in the popup updates the label and sends the new state id to
 * the server.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.util.MessageEvent;
import com.ruffian.library.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.work.EditIntentionActivity;
import com.dalsarex.eduol.ui.activity.work.base.BaseEmploymentActivity;
import com.dalsarex.eduol.ui.activity.work.iview.IPersonalEditResumeView;
import com.dalsarex.eduol.ui.activity.work.pop.SelectJobStatusPopupWindow;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.ui.activity.work.ui.bean.IntentionTagInfo;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobStatePopBean;
import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeIntentionInfo;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.activity.work.http.CommonSubscriber;
import com.dalsarex.eduol.ui.activity.work.ui.presenter.PersonalEditResumePresenter;
import com.dalsarex.eduol.util.ACacheUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter created in initPresenter gets this activity as its IPersonalEditResumeView and
 * reports the list results back through the two onSelectWantList callbacks.
 */
public class IntenttionListActivity extends BaseEmploymentActivity<PersonalEditResumePresenter> implements IPersonalEditResumeView {
    @BindView(R.id.tv_intenttion_num)
    TextView tv_intenttion_num;
    @BindView(R.id.ll_add_intenttion)
    LinearLayout ll_add_intenttion;
    @BindView(R.id.tv_user_state)
    TextView tvUserState;
    @BindView(R.id.load_layout)
    NestedScrollView load_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Assigned in initData; both presenter callbacks switch the loading, empty and success views
     * through it, so they depend on initData having run first.
     */
    private LoadService mLoadService;

    private BaseRecycleAdapter<ResumeIntentionInfo> intenttionAdapter;
    /**
     * This same list instance is handed to the adapter, so it is refreshed with clear and addAll
     * rather than being reassigned. The item click handler also indexes into it by adapter
     * position.
     */
    private List<ResumeIntentionInfo> data = new ArrayList<>();
    /**
     * The most recent status, set by queryJobState or by a popup selection; it stays null until
     * one of them succeeds.
     */
    private JobStatePopBean mJobStatePopBean;

    @Override
    protected int getResViewId() {
        return R.layout.intenttion_lis_activity;
    }

    @Override
    protected boolean isRegisterEvent() {
        // Opts in to the base class's event registration; onEventBus only receives REFRESH_RESUME
        // while the activity is registered.
        return true;
    }

    @Override
    protected PersonalEditResumePresenter initPresenter() {
        return new PersonalEditResumePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar();
        // The retry lambda reads mLoadService, which is assigned by this same statement; that is
        // fine because the lambda only runs later, when the user taps.
        mLoadService = LoadSir.getDefault().register(load_layout, v -> {
            //点击重试
            mLoadService.showCallback(LoadingCallback.class);
            mPresenter.selectWantList(ACacheUtils.getInstance().getAcountId());
        });
        // The adapter must exist before the request starts, because the success callback calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        // The list and the status are requested at the same time and finish independently; only
        // the list request drives the load service.
        mPresenter.selectWantList(ACacheUtils.getInstance().getAcountId());
        queryJobState();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        intenttionAdapter = new BaseRecycleAdapter<ResumeIntentionInfo>(R.layout.item_intenttion_list, data) {
            @Override
            protected void convert(BaseViewHolder helper, ResumeIntentionInfo item) {
                TextView item_intenttion_name = (TextView) helper.getView(R.id.item_intenttion_name);
                TextView item_intenttion_tag = (TextView) helper.getView(R.id.item_intenttion_tag);
                TagFlowLayout tabLayout = (TagFlowLayout) helper.getView(R.id.tabLayout);
                item_intenttion_name.setText(item.getPositionName());
                // Each non-empty part among recruit type, city, industry and salary range is
                // appended with a trailing slash; empty or missing parts are skipped.
                StringBuilder builder = new StringBuilder();
                if (!StringUtils.isEmpty(item.getRecruitStr())) {
                    builder.append(item.getRecruitStr() + "/");
                }
                if (!StringUtils.isEmpty(item.getCityName())) {
                    builder.append(item.getCityName() + "/");
                }
                if (!StringUtils.isEmpty(item.getIndustryName())) {
                    builder.append(item.getIndustryName() + "/");
                }
                if (!StringUtils.isEmpty(item.getSalaryRange())) {
                    builder.append(item.getSalaryRange() + "/");
                }
                // Drops the final slash. For example, city "Beijing" and salary "5-8k" build
                // "Beijing/5-8k/", which is shown as "Beijing/5-8k". With no parts the label is
                // set to an empty string.
                item_intenttion_tag.setText(builder.length() == 0 ? "" : builder.toString().substring(0, builder.length() - 1));
                // A new TagAdapter is set on every bind, so a recycled row shows the tags of the
                // current item rather than those of the previous one.
                tabLayout.setAdapter(new TagAdapter<IntentionTagInfo>(item.getPositionWantMiddleList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, IntentionTagInfo bean) {
                        // Each tag inflates its own layout with no parent and returns the inner
                        // RTextView, so tag views are never shared between positions.
                        RTextView rTextView = (RTextView) LayoutInflater.from(mContext).inflate(R.layout.intenttion_tag, null).findViewById(R.id.resume_checked_tag);
                        rTextView.setText(bean.getPositionName());
                        return rTextView;
                    }
                });

            }
        };
        intenttionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(IntenttionListActivity.this, EditIntentionActivity.class);
                // The cast requires ResumeIntentionInfo to be Serializable at runtime, otherwise
                // it throws ClassCastException; the edit screen receives the whole entry under the
                // key "resumeIntention".
                intent.putExtra("resumeIntention", (Serializable) data.get(position));
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(intenttionAdapter);
    }

    @Override
    public void onSelectWantListSuccess(List<ResumeIntentionInfo> data) {
        // Leaves the loading or empty state before the list is replaced.
        mLoadService.showSuccess();
        this.data.clear();
        this.data.addAll(data);
        intenttionAdapter.notifyDataSetChanged();
        // Uses the size of the incoming list, which matches the field after addAll; for example,
        // two entries display "（2/3）".
        tv_intenttion_num.setText("（" + data.size() + "/3）");
        // The add row is hidden only when the count is exactly three.
        if (this.data.size() == 3) {
            ll_add_intenttion.setVisibility(View.GONE);
        } else {
            ll_add_intenttion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectWantListFailure(String msg, int errorCode) {
        // Error code 102 first shows the empty view and then at once switches to the success view,
        // so the list area stays visible; any other code leaves the empty view showing.
        if (errorCode == 102) {
            mLoadService.showCallback(EmptyCallback.class);
            mLoadService.showCallback(SuccessCallback.class);
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    private void showJobStatePop() {
        SelectJobStatusPopupWindow popupWindow = new SelectJobStatusPopupWindow(mContext);
        // Preselects the current status in the popup when one is known; otherwise the popup opens
        // with its own default.
        if (mJobStatePopBean != null) {
            popupWindow.setCurrentText(mJobStatePopBean.getStateName());
        }
        // The label and the cached status change as soon as the user picks, before and regardless
        // of the server reply to updateJobState.
        popupWindow.setSelectedListener(jobStatePopBean -> {
            mJobStatePopBean = jobStatePopBean;
            tvUserState.setText(mJobStatePopBean.getStateName());
            updateJobState(mJobStatePopBean.getId());
        });
        new XPopup.Builder(mContext)
                .asCustom(popupWindow)
                .show();
    }

    @SuppressLint("CheckResult")
    private void queryJobState() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", ACacheUtils.getInstance().getAcountId());
        // The userId parameter map is passed through CommonEncryptionUtils before the request, and
        // handleResult turns the response into a JobStatePopBean or a failure.
        HttpManager.getPersonalApi().queryJobState(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<JobStatePopBean>() {
                    @Override
                    protected void onFail(String msg, int errorCode, boolean isNetError) {
                    }

                    @Override
                    protected void onSuccess(@NonNull JobStatePopBean jobStatePopBean) {
                        tvUserState.setText(jobStatePopBean.getStateName());
                        mJobStatePopBean = jobStatePopBean;
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void updateJobState(int stateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", ACacheUtils.getInstance().getAcountId());
        params.put("stateId", stateId);
        // Sends userId and the chosen stateId in the same encrypted form; both callbacks are
        // empty, so the outcome never changes the screen.
        HttpManager.getPersonalApi().updateJobState(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String msg, int errorCode, boolean isNetError) {
                    }

                    @Override
                    protected void onSuccess(@NonNull String s) {
                    }
                });
    }


    /**
     * All three ids are wired to this method by the generated binding, which attaches a debouncing
     * listener to each one.
     */
    @OnClick({R.id.tv_back, R.id.ll_add_intenttion, R.id.tv_user_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_add_intenttion:
                // Checks the limit again even though the row is hidden at three, so a click that
                // lands before that refresh is still rejected with a toast.
                if (data.size() == 3) {
                    showToast("最多只能添加3条求职期望");
                    return;
                }
                // No extra is passed, unlike the item click, so EditIntentionActivity opens
                // without an existing entry.
                Intent intent = new Intent(mContext, EditIntentionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_state:
                showJobStatePop();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(MessageEvent event) {
        // Delivered on the main thread, as the annotation requests; event types other than
        // REFRESH_RESUME are ignored.
        switch (event.getEventType()) {
            case "REFRESH_RESUME":
                mPresenter.selectWantList(ACacheUtils.getInstance().getAcountId());
                break;
        }
    }


}
