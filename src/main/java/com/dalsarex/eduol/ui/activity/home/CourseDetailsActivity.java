/*
 * Shows one course from the launching Intent as a three-page pager (details, catalog, comments)
 * and drives one bottom action whose meaning is held in the state field: 0 buys, 1 opens the
 * evaluation screen, 2 sends the user back to the main screen's course list. initView reads the
 * Intent extras and the cached account, builds the pages, fills in the prices, and, if the
 * account's ordered item ids contain this course, sets state to 2 and asks the server whether a
 * comment is still allowed, which may move it to 1. Later moves to 2 come from a successful
 * evaluation result and from an UPDATE_VIP_STATE bus event. Every move goes through
 * updateBuyBtnState, which leaves a bargain course's layout as it is. The click handler covers tab
 * switching, sharing to a WeChat mini program, bargaining and a coin exchange request.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.ruffian.library.RTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.CheckCommentRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.home.OrderItem;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.ui.activity.home.fragment.CourseCatalogFragment;
import com.dalsarex.eduol.ui.activity.home.fragment.CourseCommentFragment;
import com.dalsarex.eduol.ui.activity.home.fragment.CourseDetailsFragment;
import com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity;
import com.dalsarex.eduol.ui.activity.personal.xb.XbExchangeResultAct;
import com.dalsarex.eduol.ui.adapter.home.MyViewPagerAdapter;
import com.dalsarex.eduol.ui.dialog.DataListPop;
import com.dalsarex.eduol.ui.dialog.SelectSpecPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.anim.AnimUtil;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailsActivity extends BaseActivity<CoursePersenter> implements ICourseView {

    @BindView(R.id.vp_course_details)
    ViewPager vpCourseDetails;
    @BindView(R.id.iv_course_details_back)
    ImageView ivCourseDetailsBack;
    @BindView(R.id.tv_course_details_title)
    TextView tvCourseDetailsTitle;
    @BindView(R.id.iv_course_details_share)
    ImageView ivCourseDetailsShare;
    @BindView(R.id.tv_course_details_details)
    TextView tvCourseDetailsDetails;
    @BindView(R.id.tv_course_details_catalog)
    TextView tvCourseDetailsCatalog;
    @BindView(R.id.tv_course_details_comment)
    TextView tvCourseDetailsComment;
    @BindView(R.id.rtv_course_details_details)
    RTextView rtvCourseDetailsDetails;
    @BindView(R.id.rtv_course_details_catalog)
    RTextView rtvCourseDetailsCatalog;
    @BindView(R.id.rtv_course_details_comment)
    RTextView rtvCourseDetailsComment;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_course_details_buy)
    TextView rtvCourseDetailsBuy;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.rl_course_details_details)
    RelativeLayout rlCourseDetailsDetails;
    @BindView(R.id.rl_course_details_catalog)
    RelativeLayout rlCourseDetailsCatalog;
    @BindView(R.id.rl_course_details_comment)
    RelativeLayout rlCourseDetailsComment;
    @BindView(R.id.ll_course_details_service)
    LinearLayout llCourseDetailsService;
    @BindView(R.id.ll_course_details_free_collection)
    LinearLayout llCourseDetailsFreeCollection;
    @BindView(R.id.iv_course_details_free_collection)
    ImageView ivCourseDetailsFreeCollection;
    @BindView(R.id.tv_xb_price)
    TextView tvXbPrice;
    @BindView(R.id.ll_xkb_buy)
    LinearLayout llXkbBuy;
    @BindView(R.id.tv_dan_price)
    TextView tvDanPrice;
    @BindView(R.id.ll_dan_state)
    LinearLayout llDanState;
    @BindView(R.id.ll_help_study_state)
    LinearLayout llHelpStudyState;

    /**
     * Items sent in one coin exchange request; xkbBuyCourse appends to it and never clears it, so
     * each call adds another entry.
     */
    private List<OrderItem> orderItems = new ArrayList<>();//兑换的科目集合


    /**
     * What the bottom button does in make(): 0 buy, 1 evaluate, 2 study. It starts at 0 and is
     * only ever raised to 1 or 2.
     */
    private int state = 0;
    /**
     * Both are read from Intent extras and default to -1 when missing. courseType 2 selects direct
     * purchase and the plain price display.
     */
    private int type, courseType;
    private Credential credential;
    private Course course;
    private ArrayList<String> strings;
    private ArrayList<Fragment> fragments;
    private MyViewPagerAdapter adapter;
    private CourseCatalogFragment courseCatalogFragment;
    private String orderId;//这个是可评论的订单id
    /**
     * Passed unchanged to the catalog fragment as its last constructor flag.
     */
    private boolean checkIsStudy;//是否查询学习期限

    /**
     * A course counts as a bargain course when getItemExercise() is non-null; such courses show
     * the bargain panel instead of the normal buy bar.
     */
    private boolean isBargainCourse;//是否为砍价课

    /**
     * Makes the status bar transparent with dark text, then hands all setup to initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()  //状态栏透明
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .init();

        initView();
    }

    private void initRotating() {
        // Starts a Y-axis flip animation on the free-materials icon, with a duration argument of
        // 2000 (milliseconds by the usual animator convention).
        AnimUtil.flipAnimatorY(ivCourseDetailsFreeCollection, 2000);
    }

    private void initView() {
        initRotating();

        // With no "CItem" extra, setup stops here: the pager gets no adapter, no prices are set,
        // and most click paths that read course would hit a null reference.
        course = (Course) getIntent().getSerializableExtra("CItem");
        if (course == null) {
            return;
        }
        type = getIntent().getIntExtra("type", -1);
        courseType = getIntent().getIntExtra("COURSE_TYPE", -1);
        llXkbBuy.setVisibility(View.GONE);
        checkIsStudy = getIntent().getBooleanExtra("checkIsStudy", false);
        // May be null if no default credential is cached. It is later read in make() for the
        // evaluation intent.
        credential = ACacheUtils.getInstance().getDefaultCredential();
        isBargainCourse = course.getItemExercise() != null;

        if (course != null) {
            tvCourseDetailsTitle.setText(course.getKcname());
        }

        fragments = new ArrayList<>();
        strings = new ArrayList<>();

        strings.add("详情");
        strings.add("目录");
        strings.add("评价");

        // The page order here (details, catalog, comment) must match the tab indexes 0 to 2 used
        // in onPageSelected and onViewClicked, and also onActivityResult, which takes the comment
        // page as the last element.
        CourseDetailsFragment courseDetailsFragment = new CourseDetailsFragment().newInstance(course, type, courseType);

        // The catalog page is given the pager itself, so it can switch pages on its own.
        courseCatalogFragment = new CourseCatalogFragment().newInstance(credential, course, vpCourseDetails, false, checkIsStudy);
        CourseCommentFragment courseCommentFragment = new CourseCommentFragment().newInstance(course, credential);

        fragments.add(courseDetailsFragment);
        fragments.add(courseCatalogFragment);
        fragments.add(courseCommentFragment);

        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpCourseDetails.setAdapter(adapter);
        // A limit above the page count keeps all three fragments alive, so switching tabs never
        // rebuilds them.
        vpCourseDetails.setOffscreenPageLimit(4);

        vpCourseDetails.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For each selected page, this logs a statistics event, shows only that tab's
                // underline view and makes only that tab's title bold. Tapping a header in
                // onViewClicked goes through setCurrentItem and ends up here.
                switch (position) {
                    case 0:
                        UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_DETAIL");
                        rtvCourseDetailsDetails.setVisibility(View.VISIBLE);
                        rtvCourseDetailsCatalog.setVisibility(View.INVISIBLE);
                        rtvCourseDetailsComment.setVisibility(View.INVISIBLE);
                        tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case 1:
                        UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_DIRECTORY");
                        rtvCourseDetailsDetails.setVisibility(View.INVISIBLE);
                        rtvCourseDetailsCatalog.setVisibility(View.VISIBLE);
                        rtvCourseDetailsComment.setVisibility(View.INVISIBLE);
                        tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        break;
                    case 2:
                        UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_COMMENT");
                        rtvCourseDetailsDetails.setVisibility(View.INVISIBLE);
                        rtvCourseDetailsCatalog.setVisibility(View.INVISIBLE);
                        rtvCourseDetailsComment.setVisibility(View.VISIBLE);
                        tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An account whose order list holds this course id counts as owned. The loop stops at the
        // first match, so a duplicate id triggers only one comment check.
        User account = ACacheUtils.getInstance().getAccount();
        if (account != null) {
            // getOrderDetails() and its id array are used without null checks.
            int[] itemIdList = account.getOrderDetails().getItemIdList();
            for (int id : itemIdList) {
                if (id == course.getId()) {
                    state = 2;
                    updateBuyBtnState("立即学习");
                    //判断是否能评论
                    checkComment();
                    break;
                }
            }
        }


        //设置学币价格
        tvXbPrice.setText("" + course.getDisPrice());

        //设置折算后的价格
        if (courseType == 2) {
            tvCoursePrice.setText("¥" + course.getDisPrice());
        } else {
            // Arithmetic binds tighter than string concatenation, so the price is scaled before
            // "¥" is prepended. For example, if getDisPrice() returns the int 1600, this gives
            // 1600*62/800 = 124, and 1000 gives 77 because integer division truncates.
            tvCoursePrice.setText("¥" + course.getDisPrice() * 62 / 800);
        }
        //如果是砍价课
        if (isBargainCourse) {
            // For a bargain course the bargain panel shows the raw disPrice and the normal buy bar
            // is hidden. updateBuyBtnState returns early for these courses, so later state changes
            // do not undo this layout.
            llDanState.setVisibility(View.VISIBLE);
            tvDanPrice.setText("¥" + course.getDisPrice());
            llBuy.setVisibility(View.GONE);
            llDanState.setVisibility(View.VISIBLE);
        } else {//默认购买
            rtvCourseDetailsBuy.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.VISIBLE);
            llDanState.setVisibility(View.GONE);
        }
    }

    /**
     * 检查是否可以评论
     */
    private void checkComment() {
        // Runs the check only when an account is cached; otherwise it shows the login prompt
        // instead of querying.
        if (ACacheUtils.getInstance().getAccount() != null) {
            EduolGetUtil.checkComment(this, course.getId(), new CommonSubscriber<CheckCommentRsBean.VBean>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    Log.d("TAG", code + "onFail: " + errorMsg);

                }

                @Override
                protected void onSuccess(CheckCommentRsBean.VBean response) {
                    if (response != null) {
                        Log.d("TAG", "onSuccess: " + response.getType());
                        // A type of "0" means a comment is still allowed, so the button becomes
                        // "evaluate" (state 1). Any other type keeps it at "study" (state 2). A
                        // null response leaves the state unchanged.
                        if ("0".equals(response.getType())) {
                            //能评论
                            state = 1;
                            updateBuyBtnState("立即评价");
                            // Keeps the first returned order id, which make() forwards to the
                            // evaluation screen. The response is expected to carry at least one id
                            // here.
                            orderId = response.getOrderId().get(0);//跳转评论时需要订单id

                        } else {
                            state = 2;
                            updateBuyBtnState("立即学习");
                        }
                    }
                }
            });
        } else {
            MyUtils.showAlertLoginPop(this);
        }
    }

    /**
     * Shows the normal buy button with the given label and hides the bargain panel. It does
     * nothing for bargain courses.
     */
    private void updateBuyBtnState(String str) {
        if (isBargainCourse) {
            return;
        }
        rtvCourseDetailsBuy.setVisibility(View.VISIBLE);
        llDanState.setVisibility(View.GONE);
        rtvCourseDetailsBuy.setText(str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @OnClick({R.id.iv_course_details_back, R.id.ll_course_details_service,
            R.id.ll_course_details_free_collection, R.id.iv_course_details_share,
            R.id.ll_xkb_buy, R.id.rtv_course_details_buy, R.id.ll_dan_buy, R.id.ll_dan_bargain, R.id.ll_money_buy_course,
            R.id.rl_course_details_details, R.id.rl_course_details_catalog, R.id.rl_course_details_comment, R.id.iv_dismiss, R.id.rtv_apply})
    public void onViewClicked(View view) {
        // The three buy entry points all share make(), so their outcome depends only on state. The
        // three header rows map to pager indexes 0, 1 and 2.
        switch (view.getId()) {
            case R.id.ll_money_buy_course:
            case R.id.rtv_course_details_buy:
            case R.id.ll_dan_buy:
                make();
                break;
            case R.id.iv_course_details_back:
                finish();
                break;
            case R.id.ll_course_details_service:
                UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_KEFU");
                MyUtils.toServiceWeb(mContext);
                break;
            case R.id.ll_course_details_free_collection:
                UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_FREE_COLLECT_MATERIALS");
                MyUtils.onAddWeChatTalk(mContext, 0);
                break;
            case R.id.iv_course_details_share:
                UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_SHARE");
                // The course id is formatted into the mini program page path that the shared card
                // opens.
                shareApplet(String.format("/pages/course/coursevideo/coursevideo?flag=2&id=%s",course.getId()));
                break;
            case R.id.ll_dan_bargain:
                MyUtils.toBargainApplet(mContext, course.getId());
                break;
            case R.id.rl_course_details_details:
                vpCourseDetails.setCurrentItem(0);
                break;
            case R.id.rl_course_details_catalog:
                vpCourseDetails.setCurrentItem(1);
                break;
            case R.id.rl_course_details_comment:
                vpCourseDetails.setCurrentItem(2);
                break;
            case R.id.ll_xkb_buy://学币兑换
                UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_COIN_EXCHANGE");
                if (!MyUtils.isLogin(this)) {
                    return;
                }
                // A confirmation dialog is created with mode argument 3, and the exchange request
                // is sent only from its onTrue callback. The login check above returns before the
                // dialog is built.
                DataListPop xkbBuyCourse = new DataListPop(mContext, 3);
                xkbBuyCourse.setOnClickTrueAndFalseListener(new DataListPop.OnClickTrueAndFalseListener() {
                    @Override
                    public void onTrue(View view) {
                        xkbBuyCourse();
                    }
                });
                new XPopup.Builder(mContext).asCustom(xkbBuyCourse).show();
                break;
            case R.id.iv_dismiss://关闭
                llHelpStudyState.setVisibility(View.GONE);
                break;
            case R.id.rtv_apply:
                UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_EGISTER_NOW");
                MyUtils.toRegisterSystem(mContext);
                break;
        }
    }

    /**
     * Acts on the current state. Any other value falls through the switch and only the statistics
     * event is sent.
     */
    public void make() {
        UmengStatisticsUtils.pushClickEvent("COURSE_DETAIL_DIRECT_BUY");
        switch (state) {
            case 0://立即购买
                // Direct purchase goes straight to the confirmation screen with the course; other
                // types go through the spec selection popup in buyCourse.
                if (courseType == 2) {
                    //直接购买
                    startActivity(new Intent(this, PersonalConfirmActivity.class).putExtra("DATA", course).putExtra("COURSE_TYPE", courseType));
                } else {
                    buyCourse();
                }
                break;
            case 1://立即评价
                // Request code 1 pairs with the check in onActivityResult. credential.getId()
                // needs a non-null cached credential.
                startActivityForResult(new Intent(this, CourseEvaluateActivity.class)
                        .putExtra("itemId", course.getId())
                        .putExtra("courseId", credential.getId())
                        .putExtra("orderId", orderId), 1);
                break;
            case 2://立即学习
                // Posts TO_MY_COURSE on the bus before starting MainActivity, so a subscriber that
                // is already registered can switch to the course list.
                MessageEvent toMyCourse = new MessageEvent("TO_MY_COURSE", null);
                EventBus.getDefault().post(toMyCourse);
                startActivity(new Intent(mContext, MainActivity.class));
                //切换至我的课程
                break;
        }
    }


    //兑换课程
    private void xkbBuyCourse() {
        // Builds one order entry from the course. A null config becomes "" and a null courseId
        // falls back to 491, and a non-numeric courseId string makes parseInt throw.
        OrderItem orderItem = new OrderItem();
        if (course.getConfig() != null) {
            orderItem.setConfig(course.getConfig());
        } else {
            orderItem.setConfig("");
        }
        orderItem.setItemsId(course.getId());

        if (course.getCourseId() != null) {
            orderItem.setCourseId(Integer.parseInt(course.getCourseId()));
        } else {
            orderItem.setCourseId(491);
        }
        orderItem.setKcname(course.getKcname());
        orderItem.setPrice(course.getDisPrice());
        orderItems.add(orderItem);

        Gson gson = new Gson();
        Map<String, String> param = new HashMap<>();
        // The item list is sent as JSON with every backslash removed, and getAccount() is used
        // without a null check, relying on the isLogin guard in the caller.
        param.put("itemList", gson.toJson(orderItems).replace("\\", ""));
        param.put("account", "" + ACacheUtils.getInstance().getAccount().getAccount());
        param.put("userId", "" + ACacheUtils.getInstance().getAcountId());
        //按子课程id区分兑换总价
        if (course.getSubCourseId() == 0) {
            // The total price is fixed by subCourseId alone: "5000" when it is 0, "800" otherwise,
            // whatever the item prices are.
            param.put("totalPrice", "5000");
        } else {
            param.put("totalPrice", "800");
        }

        Log.d("TAG", "xkbBuyCourse: " + gson.toJson(orderItems).replace("\\", "") + "==" + ACacheUtils.getInstance().getAccount().getAccount() + "==" + ACacheUtils.getInstance().getAcountId());

        // The request is tied to this activity's lifecycle, runs on the IO scheduler and delivers
        // its result on the main thread, so the UI calls in the callbacks are on the right thread.
        RetrofitHelper.getZKWService()
                .xkwmoneyBuyCourseNoLogin(param)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Success is detected only by matching this exact message text. On a match it
                    // opens the result screen, posts "refresh" on the bus and closes this page;
                    // any other message is shown as a toast, and a transport error shows its
                    // message.
                    if (data.getMsg().equals("兑换成功")) {
                        startActivity(new Intent(mContext, XbExchangeResultAct.class).putExtra("courseId", course.getCourseId()));
                        EventBus.getDefault().post(new MessageEvent("refresh", null));
                        finish();
                    } else {
                        showToast(data.getMsg() + "");
                    }
                }, e -> {
                    showToast(e.getMessage());
                    e.printStackTrace();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with isSuccess true counts. The comment page is refreshed and the
        // button moves to "study", so the user cannot evaluate again from this screen.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    //添加评论成功
                    //刷新评论列表 更新按钮状态
                    ((CourseCommentFragment) fragments.get(fragments.size() - 1)).refresh();
                    state = 2;
                    updateBuyBtnState("立即学习");
                }
            }
        }

    }

    /**
     * Shares the mini program's index page instead of a course page.
     */
    private void shareApplet() {
        String path = "/pages/index/index";
        shareApplet(path);
    }
    /**
     * 小程序分享
     */
    private void shareApplet(String path) {
        // Stops with a toast when WeChat is not installed, before building any message.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // The mini program object holds a fallback web page URL, the release program type, the
        // program identifier and the page path to open.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgramObj.webpageUrl = "http://www.qq.com";
        // 正式版:0，测试版:1，体验版:2
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // 小程序原始id
        miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID";
        //小程序页面路径
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // 小程序消息title
        msg.title = "7天学一科  备考提升20%";
        // 小程序消息desc
        msg.description = "每天学习一小时，快速通过自学考试！正规学历提升辅导";
        // The thumbnail is the app's share drawable, decoded and converted to a byte array on each
        // share.
        msg.thumbData = getThumb();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        //分享到会话
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Sent to a single chat session. The transaction string comes from buildTransaction.
        BaseApplication.mWxApi.sendReq(req);
    }

    //方法来生成一个唯一标识符
    private String buildTransaction(final String type) {
        // Adds the current time in milliseconds to the type, so two shares in the same millisecond
        // would get the same tag.
        return type + System.currentTimeMillis();
    }
    /**
     * 小程序分享图
     */
    private byte[] getThumb() {
        // Decodes the drawable at full size; the result is not cached, so each share decodes it
        // again.
        return ConvertUtils.bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.drawable.icon_applet_share));
    }

    @Override
    protected CoursePersenter getPresenter() {
        // Supplies a new presenter bound to this view each time the base class asks for one.
        return new CoursePersenter(this);
    }

    //购买课程
    private void buyCourse() {

        //先判断是否登录
        if (!MyUtils.isLogin(mContext)) {
            // isLogin handles the not-logged-in case itself, so this method just returns.
            return;
        }
        //打开规格选择弹窗
        new XPopup.Builder(mContext)
                .asCustom(new SelectSpecPop(mContext, course))
                .show();
    }

    /**
     * Runs on the main thread. This class only removes its registration in onDestroy; it does not
     * register itself anywhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // A completed payment moves the button to "study"; other event types are ignored.
        if ("UPDATE_VIP_STATE".equals(event.getEventType())) {//用户支付完成
            state = 2;
            updateBuyBtnState("立即学习");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so destroying an instance that was never registered does
        // not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sets the comment tab title to "评论(n)", e.g. count 5 gives "评论(5)". The null check skips the
     * update when the view is not bound.
     */
    public void resetTitleComment(int count) {
        if (tvCourseDetailsComment != null)
            tvCourseDetailsComment.setText("评论" + "(" + count + ")");
    }
}
