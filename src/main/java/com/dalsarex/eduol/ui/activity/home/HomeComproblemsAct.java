/*
 * Shows the common questions for the main course passed as chaCourse. Initlistview sends an
 * encrypted courseId map to CoursePersenter, which reports back through the ICourseView callbacks:
 * success fills the ListView with ComproblemsListAdt, and failure shows LoadingHelper's error
 * state, whose retry calls Initlistview again. The advisory button in the top bar opens a PopGg
 * dropdown with the teacher contact text.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.app.AppQuestion;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.adapter.question.ComproblemsListAdt;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 常见问题
 * Comproblems
 * */
public class HomeComproblemsAct extends BaseActivity<CoursePersenter> implements ICourseView {
    @BindView(R.id.every_listview)
    ListView every_listview;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_advisory)
    TextView comproblems_coumts;       //咨询布局
    private Credential allCredential;  //主课程
    private Map<String, Object> pMap = null;
    private LoadingHelper lohelper;
    private PopGg popGg;
    private List<AppQuestion> appQuestlist;

    @Override
    protected int getLayoutId() {
        return R.layout.eduol_everday;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        allCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        popGg = new PopGg(this, 1);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                Initlistview();
            }
        });
        // Questions are only requested when the course has child subcourses; otherwise the list
        // stays empty.
        if (allCredential != null && allCredential.getChildrens() != null) {
            Initlistview();
        }
        every_listview.setBackgroundColor(getResources().getColor(R.color.edu_line_color));
        main_top_title.setText(BaseApplication.getApplication().getString(R.string.home_content_common_problem));
        comproblems_coumts.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.main_top_back, R.id.main_top_advisory})
    void clicked(View vide) {
        switch (vide.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_advisory:
                if (popGg == null) {
                    popGg = new PopGg(this, 1);
                }
                // PopGg is rebuilt here if it is missing, then shown below the tapped button.
                popGg.showAsDropDown(vide, getString(R.string.main_get_teacher_wechat));
                break;
        }
    }

    private void Initlistview() {
        // Earlier results are dropped before each request, including retries.
        appQuestlist = null;
        pMap = new HashMap<>();
        pMap.put("courseId", allCredential.getId() + "");
        // Loading is shown before the network check, so when offline it is replaced at once by the
        // error state.
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getAppQuestionListNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
        } else {
            lohelper.ShowError("");
        }
    }

    @Override
    public void getAppQuestionListNoLoginSuc(List<AppQuestion> data) {
        // A null or empty result shows the retryable error state, not an empty message.
        if (data!=null&&data.size()>0) {
            appQuestlist = data;
            if (appQuestlist != null) {
                every_listview.setDividerHeight(0);
                ComproblemsListAdt adapter = new ComproblemsListAdt(this, appQuestlist);
                every_listview.setAdapter(adapter);
                every_listview.setSelected(true);
                lohelper.HideLoading(View.GONE);
            }
            if (appQuestlist == null) {
                lohelper.ShowEmptyData("暂无试题！\n 我们正在召唤外星导师来帮忙！");
            }
        } else lohelper.ShowError("");
    }

    @Override
    public void getAppQuestionListNoLoginFail(String errorMsg, int code) {
        // Every failure, whatever its code, shows the same retryable error state.
        lohelper.ShowError("");
    }
}
