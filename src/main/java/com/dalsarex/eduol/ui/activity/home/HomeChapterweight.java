/*
 * Shows either a subcourse's exam syllabus or its chapter weighting as HTML in a WebView. The
 * Weightoutline extra picks the mode (1 for syllabus, 2 for chapter weight, default 1) and the
 * title. The CourseItemMenu, built from the chaCourse credential's children, calls Weightoutline
 * with the chosen subcourse id. That sends an encrypted subcourseId map through a Retrofit
 * no-login call, and the subscriber either loads the matching HTML field or shows an empty or
 * error state through LoadingHelper.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.HomeChapterBean;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.dialog.CourseItemMenu;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 考试大纲/首墩占比
 */
public class HomeChapterweight extends BaseActivity {
    @BindView(R.id.home_chapter_select_subject)
    LinearLayout home_chapter_select_subject;   //选择子课程布局
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.home_chapter_subject_name)
    TextView home_chapter_subject_name;   //子课程名称
    @BindView(R.id.edu_weightxt)
    TextView edu_weightxt;
    @BindView(R.id.edu_weighweb)
    WebView edu_weighweb;
    private CourseItemMenu couiItemMenu;
    private LoadingHelper lohelper;
    private Credential idCredential;
    private Credential subidCredential;
    /**
     * Decides both the title and which HTML field of the response is loaded.
     */
    private int weightoutline;  //1是考试科目大纲，2是各章节首墩
    private Map<String, Object> pMap = null;


    @Override
    protected int getLayoutId() {
        return R.layout.eduol_weightoutline;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        idCredential = (Credential) getIntent().getSerializableExtra("chaCourse");
        weightoutline = getIntent().getIntExtra("Weightoutline", 1);
        edu_weightxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retries the last subcourse picked from the menu; subidCredential is only set
                // once a selection has been made.
                Weightoutline(subidCredential.getId());
            }
        });
        // Any mode other than 1 or 2 leaves the title as the layout set it.
        if (weightoutline == 1) {
            main_top_title.setText(getString(R.string.home_content_exam_outline));
        } else if (weightoutline == 2) {
            main_top_title.setText(getString(R.string.home_content_section_weights));
        }
        WebSettings webSettings = edu_weighweb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        edu_weighweb.setWebChromeClient(new WebChromeClient());
        // Links open inside this WebView instead of an external browser; see DemoWebViewClient.
        edu_weighweb.setWebViewClient(new DemoWebViewClient());

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Without child subcourses no menu is built, and the selector click then does nothing.
        if (idCredential != null && idCredential.getChildrens() != null) {
            couiItemMenu = new CourseItemMenu(this, idCredential.getChildrens(), new CourseItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshSelectSub(Credential credential) {
                    subidCredential = credential;
                    home_chapter_subject_name.setText(credential.getName() + " ");
                    Weightoutline(credential.getId());
                }

                @Override
                public void RefreshimgState() {

                }
            });
        }
    }

    /*
     * 注册点击事件
     * */
    @OnClick({R.id.main_top_back, R.id.home_chapter_select_subject})
    void Clicked(View vide) {
        switch (vide.getId()) {
            case R.id.home_chapter_select_subject:
                if (couiItemMenu != null) couiItemMenu.showAsDropDown(home_chapter_select_subject);
                break;
            case R.id.main_top_back:
                finish();
                break;
        }
    }

    public void Weightoutline(int subId) {

        // The error state is shown first. It stays if subId is 0 or the device is offline, because
        // in those cases no request is made.
        lohelper.ShowError("");
        pMap = new HashMap<>();
        if (subId != 0) {
            pMap.put("subcourseId", subId + "");
        } else {
            return;
        }
        if (EduolGetUtil.isNetWorkConnected(this)) {
            // A new subscriber is made for each request and replaces the field.
            commonSubscriber = newCommonSubscriber();
            RetrofitFactory.getRetrofit().create(Api.class)
                    .getPlainNoLogin(CommonEncryptionUtils.getEncryptionMap(pMap))
                    .compose(RxSchedulerHepler.<HomeChapterBean>handleResult())
                    .subscribeWith(commonSubscriber);
            lohelper.ShowLoading();
        }
    }

    /**
     * Built when the activity is constructed; Weightoutline replaces it before each request.
     */
    CommonSubscriber<HomeChapterBean> commonSubscriber = newCommonSubscriber();

    private CommonSubscriber<HomeChapterBean> newCommonSubscriber() {
        return new CommonSubscriber<HomeChapterBean>() {
        @Override
        protected void onFail(String errorMsg, int code, boolean isNetError) {
            // Code 2000 shows the empty-data message; any other failure shows the retryable error
            // state.
            if (code == 2000) {
                lohelper.ShowEmptyData("亲！我们还在完善！");
            } else lohelper.ShowError("");
        }

        @Override
        protected void onSuccess(HomeChapterBean doubleCredential) {
            if (doubleCredential != null) {
                if (weightoutline == 1) {
                    // The HTML string is loaded with no base URL, as UTF-8 text/html.
                    edu_weighweb.loadDataWithBaseURL(null, doubleCredential.examSyllabus, "text/html", "utf-8", null);

                } else if (weightoutline == 2) {
                    edu_weighweb.loadDataWithBaseURL(null, doubleCredential.chapterWeight, "text/html", "utf-8", null);
                }
                lohelper.HideLoading(View.GONE);

            } else lohelper.ShowEmptyData("亲！我们还在完善！");

        }
    };
    }

    class DemoWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Loads every clicked URL in the same view and returns true, so the system doesn't hand
         * the link to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //设置在当前页面显示
            view.loadUrl(url);
            //消耗掉这个事件
            return true;
        }
    }
}
