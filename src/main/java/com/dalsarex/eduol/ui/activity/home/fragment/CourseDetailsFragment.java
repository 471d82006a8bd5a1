/*
 * Shows one course's detail page: its header, prices, validity, discount badge, bargain countdown,
 * an embedded WebView description, an optional companion book card and a coupon row.
 * finishCreateView drives setup. It configures the WebView, fills the course views from the Course
 * passed to newInstance, and starts two async loads. The book info comes back through an Rx
 * subscription bound to the fragment lifecycle. The coupon list comes back through the presenter
 * into getAllCouponsNoLoginSuc. Both callbacks store their data in fields that Clicked later
 * reads: vBeans for the coupon popup and bookShopBean for the book detail screen.
 */
package com.dalsarex.eduol.ui.activity.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.course.BargainCourseInfo;
import com.dalsarex.eduol.entity.course.CourseDetailsBookRsBean;
import com.dalsarex.eduol.entity.home.CouponsRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopBooksDetailActivity;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.dialog.GetCouponsPopup;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.countdown.CountdownView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The lint suppression covers the setJavaScriptEnabled(true) call in initWebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CourseDetailsFragment extends BaseLazyFragment<CoursePersenter> implements ICourseView {
    @BindView(R.id.cdailt_img)
    ImageView cdailt_img;
    @BindView(R.id.cdailt_cname)
    TextView cdailt_cname;
    @BindView(R.id.cdailt_cks)
    TextView cdailt_cks;
    @BindView(R.id.cdailt_ctname)
    TextView cdailt_ctname;
    @BindView(R.id.cdailt_price)
    TextView cdailt_price;
    @BindView(R.id.cdailt_xknum)
    TextView cdailt_xknum;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;
    @BindView(R.id.origin_price)
    TextView originPrice;
    @BindView(R.id.tv_vilid_time)
    TextView textViewVilidTime;
    @BindView(R.id.cv_bargain)
    CountdownView cvBargain;
    @BindView(R.id.rtv_bargain_count)
    RTextView rtvBargainCount;
    @BindView(R.id.tv_bargain_dis_price)
    TextView tvBargainDisPrice;
    @BindView(R.id.rl_bargain_info)
    RelativeLayout rlBargainInfo;
    @BindView(R.id.tv_xuekaobu)
    TextView tv_xuekaobu;
    @BindView(R.id.tv_detail_counpons_content)
    TextView counpons_detail_content;
    @BindView(R.id.rv_get_coupons)
    RelativeLayout rl_get_coupons;
    @BindView(R.id.iv_book_cover)
    ImageView ivBookCover;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.tv_book_content)
    TextView tvBookContent;
    @BindView(R.id.tv_book_pay_count)
    TextView tvBookPayCount;
    @BindView(R.id.tv_book_price)
    TextView tvBookPrice;
    @BindView(R.id.ll_book_state)
    LinearLayout llBookState;
    @BindView(R.id.iv_xkb_mortgage)
    ImageView ivXkbMortgage;
    /**
     * Set only by the newInstance factories; initView returns early when it is null, but
     * getBookInfo dereferences it whenever type is nonzero.
     */
    private Course course;
    /**
     * 0 skips the companion-book request in getBookInfo; the one-argument factory never sets it,
     * so fragments made that way show no book card.
     */
    private int type;
    /**
     * 2 makes initView show the discount price unscaled and prefer the inline product description
     * over the per-course page.
     */
    private int courseType;
    private boolean isBargainCourse = false;
    /**
     * Starts empty so the coupon popup can open before the request returns;
     * getAllCouponsNoLoginSuc replaces it with the server list.
     */
    private List<CouponsRsBean.VBean> vBeans = new ArrayList<>();
    /**
     * Null until initBookInfo runs; the ll_book click reads its id.
     */
    private CourseDetailsBookRsBean.VBean bookShopBean;


    /**
     * Arguments go straight into fields rather than a Bundle; setRetainInstance in onCreate keeps
     * this same instance, and so these fields, across configuration changes.
     */
    public CourseDetailsFragment newInstance(Course course, int type, int courseType) {
        CourseDetailsFragment courseDetailsFragment = new CourseDetailsFragment();
        courseDetailsFragment.course = course;
        courseDetailsFragment.type = type;
        courseDetailsFragment.courseType = courseType;
        return courseDetailsFragment;
    }

    public CourseDetailsFragment newInstance(Course course) {
        CourseDetailsFragment fragment = new CourseDetailsFragment();
        fragment.course = course;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps course, type and courseType, which exist only as fields,
        // from being lost when the activity is recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_details;
    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The WebView's settings and clients must be in place before initView loads a page or HTML
        // into it.
        initWebView();
        initView();
        getCouponsList();
        getBookInfo();
    }

    private void getBookInfo() {
        // A type of 0 means no book lookup. A server status other than "1" is ignored, and network
        // errors are only printed, so the book card stays hidden.
        if (type == 0) {
            return;
        }
        RetrofitHelper.getZKWService().getCourseBookInfo(course.getId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if ("1".equals(bean.getS())) {
                        initBookInfo(bean.getV());
                    }
                }, Throwable::printStackTrace);
    }

    private void initBookInfo(CourseDetailsBookRsBean.VBean bookShopBean) {
        if (bookShopBean == null) {
            return;
        }
        this.bookShopBean = bookShopBean;
        llBookState.setVisibility(View.VISIBLE);
        // getUrl is treated as a path relative to the image host, so the cover is requested from
        // that host.
        GlideUtils.loadImage(mContext, "https://s1.s.course-site.example/" + bookShopBean.getUrl(), ivBookCover);

        tvBookPayCount.setText(bookShopBean.getSales() + "人付款");
        tvBookPrice.setText("¥" + bookShopBean.getDiscountPrice());
        tvBookTitle.setText(bookShopBean.getName());
        tvBookContent.setText(bookShopBean.getBriefIntroduction());
    }

    private void initView() {
        if (course == null) {
            return;
        }
        cdailt_cname.setText(course.getKcname());
        // A null keshi still shows the label and unit, just with no number between them.
        cdailt_cks.setText("课时:" + (course.getKeshi() == null ? "" : course.getKeshi()) + "h");
        String tname = "授课";
        if (course.getTeachers().size() > 0) {
            tname += "  老师:";
            for (int i = 0; i < course.getTeachers().size(); i++) {
                if ((course.getTeachers().get(i).getNickName()) != null) {
                    tname += course.getTeachers().get(i).getNickName() + ",";
                }
            }
        } else {
            // With no teachers the label is replaced by fixed fallback text instead of the bare
            // "授课" prefix.
            tname = "授课老师:张老师";
        }
        cdailt_ctname.setText(tname);

        // Zero or negative validity means none is set, so placeholder text is shown instead of a
        // day count.
        if (course.getKcValid() <= 0) {
            textViewVilidTime.setText("有效期：暂无");
        } else {
            textViewVilidTime.setText("有效期：" + course.getKcValid() + "天");
        }
        if (courseType == 2) {
            cdailt_price.setText("¥" + (course.getDisPrice()));
        } else {
            // Outside courseType 2 the discount price is multiplied by 62 and divided by 800. For
            // example, a disPrice of 800 shows as ¥62.
            cdailt_price.setText("¥" + (course.getDisPrice() * 62 / 800));
        }
        originPrice.setText("¥" + (course.getPrice()));
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The learner count is built from EduolGetUtil.randomChars(4) plus a string resource;
        // nothing here comes from the course.
        cdailt_xknum.setText(EduolGetUtil.randomChars(4) + BaseApplication.getApplication().getString(R.string.course_student));

        // The percent is stored as a fraction. For example, 0.15 becomes 15.0 through
        // movePointRight(2), shown as "学考币抵扣15.0%". A value of 0 hides the badge.
        if (course.getXkwMoneyPercent() == 0) {
            ivXkbMortgage.setVisibility(View.GONE);
        } else {
            tv_xuekaobu.setText("学考币抵扣" + BigDecimal.valueOf(course.getXkwMoneyPercent()).movePointRight(2).doubleValue() + "%");
            ivXkbMortgage.setVisibility(View.VISIBLE);
        }


        Log.d("TAG", "initView: " + course.getId());
        cdailt_wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        int width = EduolGetUtil.getWindowsWidth(getActivity());
        int hight = EduolGetUtil.getWindowsHeigh(getActivity());
        // The cover is sized to full window width and one third of window height. For example, a
        // 1920-pixel-tall window gives a 640-pixel image.
        cdailt_img.getLayoutParams().height = hight / 3;
        cdailt_img.getLayoutParams().width = width;
        cdailt_img.requestLayout();

        // Only courseType 2 with a nonempty description renders inline HTML built by
        // getHtmlContent; every other case loads a per-course page named by the course id.
        if (!StringUtils.isEmpty(course.getProductDescription())
                && courseType == 2) {
            cdailt_wv.loadDataWithBaseURL(null, getHtmlContent(course.getProductDescription()), "text/html", "UTF-8", null);
        } else {
            cdailt_wv.loadUrl("https://img.course-site.example/app/appItems_" + course.getId() + ".html");
        }
        // A URL containing "http" is taken as absolute; anything else is prefixed with the image
        // host.
        if (course.getBigPicUrl().contains("http")) {
            ImageLoader.getInstance().displayImage(course.getBigPicUrl(), cdailt_img, GlideImageLoader.options());
        } else {
            ImageLoader.getInstance().displayImage("https://img.course-site.example/" + course.getBigPicUrl(), cdailt_img, GlideImageLoader.options());
        }

        try {
            // A non-null itemExercise marks a bargain course; without one the bargain panel keeps
            // its layout visibility. Exceptions here are caught and printed, so the rest of
            // initView has already run.
            isBargainCourse = course.getItemExercise() != null;
            if (!isBargainCourse) {
                return;
            }
            rlBargainInfo.setVisibility(View.VISIBLE);
            BargainCourseInfo itemExercise = course.getItemExercise();
            tvBargainDisPrice.setText("原价¥" + course.getDisPrice());
            tvBargainDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rtvBargainCount.setText(itemExercise.getReceiveNum() + "人参加");

            // The countdown starts only when the end time is still in the future, and it runs for
            // the remaining milliseconds.
            long endtime = TimeUtils.string2Millis(itemExercise.getExerciseTime());
            if (endtime > System.currentTimeMillis())
                cvBargain.start(endtime - System.currentTimeMillis());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects every src="..." value and rebuilds a bare page of full-width images, so any text in
     * content is dropped. For example, <p><img src="a.png"></p> becomes <html><body><img
     * src="a.png" style="width:100%;"/><br/></body></html>.
     */
    public static String getHtmlContent(String content) {
        String regEx_img = "src=\"([^\"]+)\"";
        Pattern p = Pattern.compile(regEx_img);
        Matcher m = p.matcher(content);
        List<String> imgList = new ArrayList<>();
        while (m.find()) {
            imgList.add(m.group(1));
        }
        try {
            StringBuilder str = new StringBuilder();
            // With no src attributes the builder stays empty, so an empty string is returned, not
            // content.
            if (!StringUtils.isListEmpty(imgList)) {
                str.append("<html><body>");
                for (String img : imgList) {
                    str.append("<img src=\"");
                    str.append(img);
                    str.append("\" style=\"width:100%;\"/>" + "<br/>");
                }
                str.append("</body></html>");
            }
            return str.toString();
        } catch (Exception e) {
            return content;
        }

    }

    private void initWebView() {
        WebSettings settings = cdailt_wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        cdailt_wv.setWebChromeClient(new WebChromeClient());
        cdailt_wv.setWebViewClient(new DemoWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets http images load inside https pages.
            // The setting exists only from API 21, hence the guard.
            cdailt_wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    class DemoWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Measuring with UNSPECIFIED specs lets the WebView take its full content size once
            // the page has loaded.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The check covers a page finishing after unbind has set the field to null.
            if (cdailt_wv != null) {
                cdailt_wv.measure(w, h);
            }
            super.onPageFinished(view, url);
        }

        // Keep navigation inside this WebView
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @OnClick({R.id.rv_get_coupons, R.id.rl_add_group, R.id.rtv_book_more, R.id.ll_book})
    void Clicked(View view) {
        // Every view id wired in the binding class lands here; the ids are told apart by switch.
        switch (view.getId()) {
            case R.id.rv_get_coupons:
                UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_COLLECT_COUPONS");
                new XPopup.Builder(getActivity()).dismissOnTouchOutside(true).
                        asCustom(new GetCouponsPopup(getActivity(), vBeans, () -> {
                        }))
                        .show();
                break;

            case R.id.rl_add_group:
                MyUtils.addGroup(mContext);
                break;
            case R.id.rtv_book_more:
                EventBusUtils.sendEvent(new MessageEvent("TO_BOOK_SHOP"));
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.ll_book:
                Intent intent = new Intent(mContext, ShopBooksDetailActivity.class);
                // bookShopBean is only set once the book request succeeds, so this case reads it
                // assuming initBookInfo has run.
                intent.putExtra("BookID", bookShopBean.getId());
                startActivity(intent);
                break;
        }
    }

    private void getCouponsList() {
        Map<String, Object> map = new HashMap<>();
        // The request is made only when a cached account exists; the userId map is passed through
        // CommonEncryptionUtils before going to the presenter.
        if (ACacheUtils.getInstance().getAccount() != null) {
            map.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
            mPresenter.getAllCouponsNoLogin(CommonEncryptionUtils.getEncryptionMap(map));
        }
    }


    @Override
    public void getAllCouponsNoLoginSuc(List<CouponsRsBean.VBean> v) {
        // An empty or null list leaves the coupon row untouched. Otherwise the first coupon's text
        // is shown, and the receive states are summed. For example, states 1, 1 and 0 give 2,
        // which is not 3, so the flag is stored as true.
        if (v != null && v.size() > 0) {
            rl_get_coupons.setVisibility(View.VISIBLE);
            counpons_detail_content.setText(v.get(0).getContent());
            vBeans = v;
            int count = 0;
            for (CouponsRsBean.VBean vBean : v) {
                count += vBean.getReceiveState();
            }
            //记录是否还有可领取的优惠券
            if (count == v.size()) {
                SPUtils.getInstance().put("CAN_SHOW_COUPONS", false);
            } else {
                SPUtils.getInstance().put("CAN_SHOW_COUPONS", true);
            }

        }
    }

    /**
     * Failure leaves the coupon row and vBeans as they were.
     */
    @Override
    public void getAllCouponsNoLoginFail(String msg, int code) {
    }
}
