/*
 * Shows the sign-up steps for one course as a row of numbered step tabs above a WebView, which
 * renders the selected step's HTML. initData reads the Credential passed under "chaCourse", sets
 * up the WebView and LoadingHelper, then calls Prcocess, which asks CoursePersenter for the step
 * list by course id. The presenter answers through getAppSignFlowByCourseIdNoLoginSuc or
 * getAppSignFlowByCourseIdNoLoginFail. On success the tab row is rebuilt and the first step is
 * selected. Taps on tabs go through ProcessClick, which depends on appSignFlows, selperview and
 * the children of process_item staying in step with one another.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppSignFlow;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.ui.dialog.XuePopWindows;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeProcessAct extends BaseActivity<CoursePersenter> implements ICourseView {

    @BindView(R.id.main_top_title)
    TextView main_top_title;

    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    @BindView(R.id.process_back)
    TextView login_back;
    @BindView(R.id.process_zx)
    TextView process_zx;
    @BindView(R.id.process_sexl)
    TextView process_sexl;
    @BindView(R.id.process_web)
    WebView process_web;
    @BindView(R.id.process_img)
    ImageView process_img;


    /**
     * Holds the last non-empty list from the presenter; ProcessClick indexes into it using the
     * same positions as the tab views.
     */
    private List<AppSignFlow> appSignFlows;
    private Map<String, Object> pMap = null;
    private Credential idCredential;
    private PopGg popGg;
    private LoadingHelper lohelper;
    private WindowManager windowManager;
    private LinearLayout process_item;


    @Override
    protected int getLayoutId() {
        return R.layout.eduol_process;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null when the extra is missing; Prcocess then never sends a request, and the
        // error view stays up.
        idCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        main_top_title.setText(R.string.home_content_registration_guide);
        main_top_advisory.setText(getString(R.string.course_slogan));
        main_top_advisory.setVisibility(View.VISIBLE);

        WebSettings webSettings = process_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        process_web.setWebChromeClient(new WebChromeClient());
        // DemoWebViewClient keeps link navigation inside this WebView.
        process_web.setWebViewClient(new DemoWebViewClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        process_item = findViewById(R.id.process_item);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        popGg = new PopGg(this, 0);
        // Retry from the error or empty view repeats the whole request through Prcocess.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                Prcocess();
            }
        });
        Prcocess();

    }


    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @OnClick({R.id.main_top_back, R.id.main_top_advisory, R.id.process_sexl})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;

            case R.id.main_top_advisory:

                // popGg is already created in initData, so this only rebuilds it if that reference
                // has been cleared.
                if (popGg == null)
                    popGg = new PopGg(this, 0);
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;

            case R.id.process_sexl:
                Popwind();

                break;
        }
    }

    //流程class
    public class ProcessClick implements View.OnClickListener {
        /**
         * This is the step's position both in appSignFlows and among the children of process_item;
         * the constructor always replaces the -1 default.
         */
        int index = -1;

        public ProcessClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // selperview is set only once a step list has been shown, so taps before that do
            // nothing.
            if (selperview == null) return;
            // This works because every tab is added in order after removeAllViews and given
            // setId(i), so child i has id i.
            View wwwctv = process_item.getChildAt(index);
            // Tapping the tab that is already highlighted leaves everything unchanged.
            if (selperview.getId() != wwwctv.getId()) {

                TextView item = selperview.findViewById(R.id.pcitem_name);
                TextView nuw = selperview.findViewById(R.id.pcitem_num);
                item.setTextColor(getResources().getColor(R.color.white));
                nuw.setTextColor(getResources().getColor(R.color.white));
                // The previously selected tab goes back to white text on process_item_true, and
                // then the tapped step's HTML replaces the page.
                selperview.setBackgroundResource(R.drawable.process_item_true);
                process_web.loadDataWithBaseURL(null, appSignFlows.get(index).getContent(), "text/html", "utf-8", null);
                TextView itemct = wwwctv.findViewById(R.id.pcitem_name);
                TextView nuwct = wwwctv.findViewById(R.id.pcitem_num);
                itemct.setTextColor(getResources().getColor(R.color.edu_process_text));
                nuwct.setTextColor(getResources().getColor(R.color.edu_process_text));

                wwwctv.setBackgroundResource(R.drawable.process_item_delful);
                // Remembering the new tab lets the next tap restore its normal look.
                selperview = wwwctv;
            }
        }
    }

    /**
     * Holds the currently highlighted tab view; it stays null until the first successful load.
     */
    View selperview;


    class DemoWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);// 载入网页
            return true;
        }
    }

    public void Popwind() {
        // Builds an XuePopWindows for the process_item container.
        XuePopWindows popwinds = new XuePopWindows(this, findViewById(R.id.process_item));

    }


    public void Prcocess() {
        // The error view is shown first so that it stays visible when there is no credential or no
        // network; it gives way to the loading view only once a request is actually sent.
        lohelper.ShowError("");
        pMap = new HashMap<>();
        if (idCredential != null) {
            // The course id goes in as a string, and CommonEncryptionUtils encrypts the map before
            // the presenter receives it.
            pMap.put("courseId", idCredential.getId() + "");
            if (EduolGetUtil.isNetWorkConnected(this)) {
                mPresenter.getAppSignFlowByCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap));
                lohelper.ShowLoading();
            }
        }

    }

    @Override
    public void getAppSignFlowByCourseIdNoLoginSuc(List<AppSignFlow> appSignFlows) {
        if (appSignFlows != null && appSignFlows.size() > 0) {
            this.appSignFlows = appSignFlows;
            // Clearing the old tabs makes child positions match list indices again; for example, a
            // retry that returns three flows yields exactly the tabs 1, 2 and 3.
            process_item.removeAllViews();

            for (int i = 0; i < this.appSignFlows.size(); i++) {
                LinearLayout processitem = (LinearLayout) getLayoutInflater().inflate(R.layout.process_item, null);
                TextView item = processitem.findViewById(R.id.pcitem_name);
                TextView nuw = processitem.findViewById(R.id.pcitem_num);
                nuw.setText((i + 1) + "");
                item.setText(this.appSignFlows.get(i).getName());
                // Weight 1 on each tab shares the row's spare width equally among all the tabs.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                processitem.setLayoutParams(param);
                // The first step starts out selected, with highlighted colours, the
                // process_item_delful background and its HTML loaded, the same look ProcessClick
                // applies on a tap.
                if (i == 0) {
                    item.setTextColor(getResources().getColor(R.color.edu_process_text));
                    nuw.setTextColor(getResources().getColor(R.color.edu_process_text));
                    processitem.setBackgroundResource(R.drawable.process_item_delful);
                    selperview = processitem;
                    process_web.loadDataWithBaseURL(null, this.appSignFlows.get(i).getContent(), "text/html", "utf-8", null);
                }
                // The id equals the position, and ProcessClick compares ids to detect a tap on the
                // current tab.
                processitem.setId(i);
                processitem.setOnClickListener(new ProcessClick(i));
                process_item.addView(processitem);
            }
            lohelper.HideLoading(View.GONE);

        }else {
            // A null or empty list shows the empty-data state instead of tabs.
            lohelper.ShowEmptyData("即将发布");
        }
    }

    @Override
    public void getAppSignFlowByCourseIdNoLoginFail(String msg, int code) {
        // Code 2000 is handled like an empty list and shows the same empty-data text; any other
        // failure shows the error view with retry.
        if (code == 2000) {
            lohelper.ShowEmptyData("即将发布");

        }else {
            lohelper.ShowError("");
        }
    }
}
