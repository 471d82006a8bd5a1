/*
 * Shows the account's xkb balance with two tabs: a list of AppMoneySource entries in mylistview
 * and a paged history of AppMoneyLogs in the pull-to-refresh list. initData shows the cached
 * balance and requests both lists through CoursePersenter; results come back through the
 * ICourseView callbacks, which append to in-memory lists and set a new CurrencyListAdt. Both
 * requests send the same pMap, encrypted, so the logs page number travels with the source request
 * too. A 1001 failure code starts a login flow once per list and retries that list on success;
 * other failures and lack of network show the loading helper's error view.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppMoneyLogs;
import com.dalsarex.eduol.entity.app.AppMoneySource;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.question.QuestionChallengeAct;
import com.dalsarex.eduol.ui.adapter.question.CurrencyListAdt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.list.MyListView;
import com.dalsarex.eduol.widget.pullable.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>学考币页面</p>
 */
public class PersonalGetXkbAct extends BaseActivity<CoursePersenter> implements ICourseView {

    @BindView(R.id.currency_back)
    View currency_back;//退出

    @BindView(R.id.currency_xkbnum)
    TextView currency_xkbnum;//学考币数量

    @BindView(R.id.currency_xkbtask)
    LinearLayout currency_xkbtask;//获取学考币任务
    @BindView(R.id.currency_xkbdetail)
    LinearLayout currency_xkbdetail; //学考币明细

    @BindView(R.id.head_view)
    RelativeLayout head_view;

    /**
     * Pull-to-refresh wrapper around waterdrop_mylistview_o; only its load-more gesture fetches
     * data.
     */
    @BindView(R.id.waterdrop_refresh_view_o)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.mylistview)
    ListView mylistview;
    @BindView(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_mylistview_o;

    /**
     * Shown for the detail tab and hidden for the task tab, toggled opposite to mylistview.
     */
    @BindView(R.id.include_pull_xk)
    View include_pull;

    private SharePop share;
    private PopGg popGg;
    private LinearLayout challenge_mgroup_cxt;
    private ViewPager challenge_viewPager;
    private LoadingHelper lohelper;
    private User usercurrent;
    /**
     * Request parameters shared by both requests; Xkbdailt writes pageIndex here and
     * CurrencyLoading sends the same map.
     */
    private Map<String, Object> pMap = new HashMap<String, Object>();
    /**
     * Collects every logs page received; pages are appended and the list is never cleared, and its
     * emptiness decides whether opening the detail tab reloads.
     */
    private List<AppMoneyLogs> appMoneyLogs = new ArrayList<AppMoneyLogs>();
    private List<AppMoneySource> listMoneySources = new ArrayList<>();
    /**
     * 1-based logs page; load-more increments it before requesting and nothing here resets it or
     * rolls it back, even after an empty or failed page.
     */
    private int pageIndex = 1;//第一页
    private Credential allCredential;
    /**
     * Each flag allows one login flow for its request on a 1001 code; once used, later 1001
     * failures for that request return with no message.
     */
    private boolean logsLoginPrompted = true;
    private boolean sourceLoginPrompted = true;


    @Override
    protected int getLayoutId() {
        return R.layout.eduol_currencyxkb;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        allCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.personal_bg_get_xkb));
        share = new SharePop(this);
        // The balance is set once from the cached account; with no cached account the text keeps
        // its layout value, and nothing here updates it after the lists load.
        usercurrent = ACacheUtils.getInstance().getAccount();

        challenge_viewPager = findViewById(R.id.challenge_viewPager);
        challenge_mgroup_cxt = findViewById(R.id.challenge_mgroup_cxt);

        //加载对象初始化
        lohelper = new LoadingHelper(this, this.findViewById(R.id.load_view));
        // Retry on the loading view reloads only the source list, whichever request caused the
        // error.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                CurrencyLoading();
            }
        });
        if (usercurrent != null) {
            currency_xkbnum.setText("" + usercurrent.getXkwMoney());
        }

        waterdrop_mylistview_o.setDividerHeight(0);
        mylistview.setDividerHeight(0);
        head_view.setVisibility(View.GONE);

        //刷新控件监听
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The refresh gesture fetches nothing: a Handler on the main thread ends the
                // animation after one second.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Page advances before the request, and loadmoreFinish reports success after one
                // second whatever the request returns.
                pageIndex++;
                Xkbdailt();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        popGg = new PopGg(this, 2);

        // Both lists load at startup, so each tab usually has data before it is first selected.
        CurrencyLoading();//加载数据

        Xkbdailt();//加载学考币明细

        // Marks the task tab selected to match mylistview being the visible list.
        currency_xkbtask.setSelected(true);

    }

    @OnClick({R.id.currency_back, R.id.currency_get_xkb, R.id.currency_xkbdetail, R.id.currency_xkbtask, R.id.title_top})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.currency_back:
                finish();
                break;
            case R.id.currency_get_xkb:
                startActivity(new Intent(this, QuestionChallengeAct.class)
                        .putExtra("chaCourse", ACacheUtils.getInstance().getDefaultCredential()));//默认科目
                break;
            case R.id.currency_xkbdetail:
                // Clears loading state left by the other tab, then reloads only when no logs have
                // arrived; after load-more has moved pageIndex past 1, that reload asks for the
                // current page, not page 1.
                lohelper.HideLoading(View.INVISIBLE);
                if (appMoneyLogs.size() == 0) {
                    lohelper.ShowLoading();
                    Xkbdailt();
                }
                // First drawable goes to the task tab and second to the detail tab, so this order
                // highlights detail.
                SelectSetBg(ContextCompat.getDrawable(this, R.drawable.personal_xkb_title_normal_bg),
                        ContextCompat.getDrawable(this, R.drawable.personal_xkb_title_select_bg));
                include_pull.setVisibility(View.VISIBLE);
                mylistview.setVisibility(View.GONE);
                break;
            case R.id.currency_xkbtask:
                SelectSetBg(ContextCompat.getDrawable(this, R.drawable.personal_xkb_title_select_bg),
                        ContextCompat.getDrawable(this, R.drawable.personal_xkb_title_normal_bg));
                include_pull.setVisibility(View.GONE);
                mylistview.setVisibility(View.VISIBLE);
                lohelper.HideLoading(View.INVISIBLE);
                if (listMoneySources.size() == 0) {
                    lohelper.ShowLoading();
                    CurrencyLoading();
                }
                break;
            case R.id.title_top:
                if (popGg == null) {
                    popGg = new PopGg(this, 2);
                }
                popGg.showAsDropDown(v, getString(R.string.main_get_get_xkb_more));
                break;
        }
    }

    private void SelectSetBg(Drawable drwawble_xkbtask, Drawable drwawble_xkbdetail) {
        currency_xkbtask.setBackground(drwawble_xkbtask);
        currency_xkbdetail.setBackground(drwawble_xkbdetail);
    }


    /**
     * Requests the page in pageIndex; when offline it shows the error view and leaves pageIndex as
     * it is.
     */
    public void Xkbdailt() {
        pMap.put("pageIndex", pageIndex + "");
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getAppMoneyLogsList(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppMoneyLogsListSuc(List<AppMoneyLogs> data) {
        // A non-empty page is appended and a new adapter over the whole accumulated list replaces
        // the old one.
        if (data != null && data.size() > 0) {
            appMoneyLogs.addAll(data);
            if (appMoneyLogs.size() > 0) {
                CurrencyListAdt adt = new CurrencyListAdt(this, null, appMoneyLogs, 1);
                waterdrop_mylistview_o.setAdapter(adt);
                lohelper.HideLoading(View.GONE);
            }
        } else {
            // An empty page after the first means the end of the history and only toasts; an empty
            // first page shows the empty-data view.
            if (pageIndex > 1) {
                ToastUtils.showShort("没有更多了^_^");
            } else {
                lohelper.ShowEmptyData("暂无数据！\n 我们正在召唤外星导师来帮忙！");
            }
        }
    }

    @Override
    public void getAppMoneyLogsListFail(String msg, int code) {
        // 1001 is handled as a login requirement: the first time, a login flow starts and reruns
        // Xkbdailt on success, and the flag is cleared right after the flow starts.
        if (code == 1001) {
            if (!logsLoginPrompted)
                return;
            EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    Xkbdailt();
                }

                @Override
                public void onFail() {

                }
            });
            logsLoginPrompted = false;
        } else {
            lohelper.ShowError("");
        }
    }


    /**
     * Shows the loading view before checking the network, and the request carries whatever
     * pageIndex Xkbdailt last put in pMap.
     */
    public void CurrencyLoading() {
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getAppMoneySourceListNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppMoneySourceListNoLoginSuc(List<AppMoneySource> data) {
        // Success appends to listMoneySources, which is never cleared; a null or empty result
        // shows the error view rather than the empty-data view the logs callback uses.
        if (data != null && data.size() > 0) {
            listMoneySources.addAll(data);
            if (listMoneySources != null && listMoneySources.size() > 0) {
                CurrencyListAdt adt = new CurrencyListAdt(this, listMoneySources, null, 0);
                mylistview.setAdapter(adt);
                lohelper.HideLoading(View.GONE);
            } else {
                lohelper.ShowEmptyData("暂无数据！\n 我们正在召唤外星导师来帮忙！");
            }
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppMoneySourceListNoLoginFail(String msg, int code) {
        // Same one-time login handling as the logs failure, with its own flag and CurrencyLoading
        // as the retry.
        if (code == 1001) {
            if (!sourceLoginPrompted)
                return;
            EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    CurrencyLoading();
                }

                @Override
                public void onFail() {

                }
            });
            sourceLoginPrompted = false;
        } else {
            lohelper.ShowError("");
        }

    }
}
