/*
 * Lists the daily practice sets for the course passed as the chaCourse Credential. Setup shows the
 * advisory button, installs a retry listener and starts ChallengepagerLoading only when the
 * credential and its children exist; that method sends the course id to the presenter when the
 * network is up. getAppDailyPracticeSuc fills the list with EverydayListAdt, and any failure or
 * empty response shows the generic error with retry. Returning with request code 9 reloads, after
 * the cached SaveProblem entry is cleared.
 */
package com.dalsarex.eduol.ui.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.umeng.socialize.UMShareAPI;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppDailyPractice;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.question.EverydayListAdt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.ui.dialog.SharePop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionEveryDayAct extends BaseActivity<CoursePersenter> implements ICourseView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.every_listview)
    ListView every_listview;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    private List<AppDailyPractice> dPractslist;
    private LoadingHelper lohelper;
    private Credential allCredential;
    private SharePop shPop;
    private PopGg popGg;        //提示弹窗
    private Map<String, Object> pMap = null;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_everday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        allCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        initView();
        initData();
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Back closes the screen; advisory lazily creates a mode-1 PopGg once and reuses it.
     */
    @OnClick({R.id.main_top_advisory, R.id.main_top_back})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_advisory:
                if (popGg == null) {
                    popGg = new PopGg(this, 1);
                }
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SaveProblem cache entry is cleared on every result, whatever the request code.
        ACacheUtils.getInstance().clear("SaveProblem");
        if (requestCode == 9) {
            ChallengepagerLoading();
        }
        // Every result is also passed to UMShareAPI before the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        main_top_title.setText(R.string.everyday_exercise);
    }

    private void initData() {
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        shPop = new SharePop(this);
        main_top_advisory.setVisibility(View.VISIBLE);
        // Retry always calls ChallengepagerLoading, even when the initial load was skipped.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                ChallengepagerLoading();
            }
        });
        // A missing credential or child list skips the first load; only retry or a request-code-9
        // result will fetch.
        if (allCredential != null && allCredential.getChildrens() != null) {
            ChallengepagerLoading();
        }

    }

    /**
     * 做题-每日一练集合加载
     */
    public void ChallengepagerLoading() {
        pMap = new HashMap<String, Object>();
        dPractslist = null;
        // With no credential the request is sent with courseId 0.
        int course = 0;
        if (allCredential != null) {
            course = allCredential.getId();
        }
        // The id is sent as a string, and the map goes through
        // CommonEncryptionUtils.getEncryptionMap before reaching the presenter.
        pMap.put("courseId", "" + course);
        lohelper.ShowLoading();
        // Offline shows the generic error at once instead of sending a request; retry checks
        // again.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getAppDailyPractice(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppDailyPracticeSuc(List<AppDailyPractice> data) {
        // An empty or null list is treated as an error, not as empty data.
        if (data != null && data.size() > 0) {
            dPractslist = data;
            if (dPractslist != null) {
                EverydayListAdt adt = new EverydayListAdt(this, dPractslist);
                every_listview.setAdapter(adt);
                // Zero divider height lets the adapter's rows sit flush.
                every_listview.setDividerHeight(0);
                lohelper.HideLoading(View.GONE);
            } else {
                lohelper.ShowEmptyData("暂无试题！\n 我们正在召唤外星导师来帮忙！");
            }
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppDailyPracticeFail(String strr, int code) {
        // The failure code is ignored; every failure shows the generic error.
        lohelper.ShowError("");
    }

}
