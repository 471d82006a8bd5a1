/*
 * Shows a course's detail tab: the header image, name, lesson count, teachers, price, discount
 * text and a student-count label, with a WebView loading a separate detail page below. The course,
 * attribute name and page address are set directly on a new instance by newInstance rather than
 * passed as arguments, and the instance is retained so these fields survive the activity being
 * recreated. finishCreateView fills the header only when a course is set, then sets up the WebView
 * in every case. The buy button either sends a broadcast or asks the user to log in, and the
 * WeChat button shows a popup that is created once and reused.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.BanXing;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;

public class HomeCoursedetailsFgmt extends BaseLazyFragment {

    @BindView(R.id.cdailt_img)
    ImageView cdailt_img;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;
    @BindView(R.id.cdailt_cname)
    TextView cdailt_cname;
    @BindView(R.id.cdailt_cks)
    TextView cdailt_cks;
    @BindView(R.id.cdailt_ctname)
    TextView cdailt_ctname;
    @BindView(R.id.cdailt_price)
    TextView cdailt_price;
    @BindView(R.id.cdailt_cyh)
    TextView cdailt_cyh;
    @BindView(R.id.cdailt_xknum)
    TextView cdailt_xknum;

    /**
     * Set only through newInstance; when it is null the header stays empty and only the WebView
     * loads.
     */
    private Course citem;  //课程的信息
    private String htmlAddr;// Web详情地址
    private String courseAttr;
    private PopGg popGg;
    private List<BanXing> liscout;

    /**
     * An instance method that returns a new fragment with its fields filled; the object it is
     * called on is unchanged.
     */
    public HomeCoursedetailsFgmt newInstance(Course citem, String attrName, String web) {
        HomeCoursedetailsFgmt fgmt = new HomeCoursedetailsFgmt();
        fgmt.citem = citem;
        fgmt.courseAttr = attrName;
        fgmt.htmlAddr = web;
        return fgmt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across activity recreation, since citem, courseAttr and htmlAddr are
        // not in the arguments bundle.
        setRetainInstance(true);//fragment销毁时保存一些参数数据数据
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finishCreateView(Bundle state) {
        if (citem != null) {
            cdailt_cname.setText(citem.getKcname());

            cdailt_cks.setText("课时:" + (citem.getKeshi() == null ? "" : citem.getKeshi()));
            // Each non-null nickname is added with a trailing comma, so teachers A and B give
            // "老师:A,B,".
            String s = "老师:";
            for (int i = 0; i < citem.getTeachers().size(); i++) {
                if (citem.getTeachers().get(i).getNickName() != null) {
                    s += citem.getTeachers().get(i).getNickName() + ",";
                }
            }
            cdailt_ctname.setText(s);
            cdailt_price.setText("¥" + citem.getDisPrice());
            cdailt_cyh.setText(citem.getDisInfo());
            // The student-count text is the result of EduolGetUtil.randomChars(4) followed by the
            // course_student string.
            cdailt_xknum.setText(EduolGetUtil.randomChars(4) + BaseApplication.getApplication().getString(R.string.course_student));

            int width = EduolGetUtil.getWindowsWidth(getActivity());
            // The image fills the window width and a third of its height: a 1920-pixel-tall window
            // gives a 640-pixel-tall image.
            cdailt_img.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(getActivity()) / 3;
            cdailt_img.getLayoutParams().width = width;
            cdailt_img.requestLayout();
            ImageLoader.getInstance().displayImage("https://img.example/" + citem.getBigPicUrl(), cdailt_img, GlideImageLoader.options());
        }

        // Runs whether or not a course is set, loading htmlAddr into the WebView.
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = cdailt_wv.getSettings();
        // Turns on JavaScript and lets it open windows; the default clients keep pages inside this
        // WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        cdailt_wv.setWebChromeClient(new WebChromeClient());
        cdailt_wv.setWebViewClient(new WebViewClient());

        //自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        // Wide viewport with overview mode fits the page's width to the view before the user
        // zooms.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        cdailt_wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        cdailt_wv.loadUrl(htmlAddr);

    }

    /**
     * 购买与老师微信的点击
     */
    @OnClick({R.id.home_course_details_buy, R.id.home_course_details_weixin})
    void Clicked(View view) {
        // With a cached account, the purchase goes on in whatever receives the "BROADCAST_ACTION"
        // broadcast; without one, a login prompt is shown.
        if (view.getId() == R.id.home_course_details_buy) {
            if (ACacheUtils.getInstance().getAccount() != null) {
                Intent intent = new Intent();
                intent.setAction("BROADCAST_ACTION");
                getActivity().sendBroadcast(intent);

            } else {
                MyUtils.showAlertLoginPop(getActivity());
            }
        } else if (view.getId() == R.id.home_course_details_weixin) {
            // The popup is built on the first tap and reused on later taps, anchored below the
            // tapped view.
            if (popGg == null) popGg = new PopGg(getActivity(), 1);
            popGg.showAsDropDown(view, getString(R.string.main_get_teacher_wechat));
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fgmt_dailt;
    }
}
