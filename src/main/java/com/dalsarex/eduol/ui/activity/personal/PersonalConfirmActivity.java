/*
 * Shows an order confirmation screen for the one course passed in the intent, where the user picks
 * WeChat or Alipay, may apply a coupon and a partial 学考币 deduction, and then starts payment.
 * initData reads the course and the optional service period, works out the base price and the
 * deduction cap, fills the list and registers for EventBus, while one page of coupons is fetched
 * through the presenter. The payable amount is kept only as the text of comfigpay_price, which the
 * switch listener and the coupon event rewrite from orginPrice, cpMoney and xukaobiMoney, and
 * which the pay methods read back. Buy routes to Wxpay or pay: courseType 2 calls the book-pay
 * endpoints through HttpManager directly, and other types go through the presenter, whose
 * callbacks launch the WeChat or Alipay SDK. Alipay results come back from a worker thread to
 * mHandler, and a failed or empty order response triggers one re-login and retry per activity
 * instance.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.PayResult;
import com.dalsarex.eduol.entity.course.DayPiceListBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.MyCouponsRsBean;
import com.dalsarex.eduol.entity.home.OrderItem;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.mvp.presenter.CoursePersenter;
import com.dalsarex.eduol.mvp.view.ICourseView;
import com.dalsarex.eduol.service.ServiceUpdateUI;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.home.MyOrderCounponActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.util.ShopACacheUtil;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.adapter.home.OrderAdapter;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.img.StaticUtils;
import com.dalsarex.eduol.util.listener.MyDecorationOne;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单确认
 */
public class PersonalConfirmActivity extends BaseActivity<CoursePersenter> implements ICourseView {
    @BindView(R.id.comfigpay_jg)
    TextView comfigpay_jg;
    @BindView(R.id.comfigpay_ordername)
    TextView comfigpay_ordername;
    @BindView(R.id.comfigpay_date)
    TextView comfigpay_date;
    @BindView(R.id.comfigpay_bubtn)
    TextView comfigpay_bubtn;
    @BindView(R.id.comfigpay_type_wxin)
    CheckBox comfigpay_type_wxin;
    @BindView(R.id.comfigpay_type_zfb)
    CheckBox comfigpay_type_zfb;
    @BindView(R.id.comfigpay_close)
    View comfigpay_close;
    @BindView(R.id.comfigpay_edtext)
    EditText comfigpay_edtext;
    @BindView(R.id.comfigpay_customer)
    TextView comfigpay_customer;
    /**
     * Holds the payable amount as "¥" plus an integer, and pay and Wxpay send its text minus the
     * first character as the price, so anything written here must keep a one-character currency
     * sign in front.
     */
    @BindView(R.id.comfigpay_price)
    TextView comfigpay_price;
    @BindView(R.id.tv_ic_money)
    TextView xiaoji;
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    @BindView(R.id.rv_order_list)
    RecyclerView order_recycleview;
    @BindView(R.id.tv_coupons_content)
    TextView couponsContent;
    @BindView(R.id.tv_money_number)
    TextView textView_moneyNumber;
    @BindView(R.id.xukaobidikou_money)
    TextView TextView_xuekaobi_dikou;
    @BindView(R.id.textview_fuhao)
    RTextView fuhao;
    /**
     * Discount badge beside the price; it shows the sum of the coupon and the 学考币 deduction in
     * effect, and is hidden when both are zero.
     */
    @BindView(R.id.rtv_heji)
    RTextView rTextVieheji;
    @BindView(R.id.counpon_content_below)
    TextView counpons_content;
    @BindView(R.id.tv_xuekaobi_percent)
    TextView textView_xuekaobi;
    @BindView(R.id.comfigpay_xkb)
    CheckBox comfigpay_xkb;
    @BindView(R.id.rl_xuekaobi)
    RelativeLayout rl_xuekaobi;
    /**
     * Turns the 学考币 deduction on or off; its listener is attached at the end of initData, after
     * the switch has been set to unchecked.
     */
    @BindView(R.id.sb_xuekaobi)
    Switch switchButton;
    /**
     * Order lines sent as the JSON itemList; initData adds exactly one item, and only when both
     * the course and the cached account are present.
     */
    private List<OrderItem> orderItems ;
    private Course course;
    private OrderAdapter orderAdapter;
    private View view;
    private PopGg popGg;
    private MyCouponsRsBean.VBean myCouponsRsBean;
    private IWXAPI api;
    /**
     * The same id is used both to create the WeChat API object and to register the app with WeChat
     * in Wxpay.
     */
    public static final String WECHATID = "YOUR_WECHAT_APP_ID";
    /**
     * Request parameters for the WeChat and Alipay orders, rebuilt from scratch on every Wxpay and
     * pay call.
     */
    private Map<String, Object> pMap =null;
    private Map<String, Object> pMaps =null;
    /**
     * Integer part of the course price after any service-period override; it stays 0 when the
     * course or the account is missing.
     */
    private int orginPrice = 0;
    /**
     * Coupon value in whole units, set only by the TO_SET_COUNPONS_CONTENT event.
     */
    private int cpMoney = 0;
    /**
     * Largest possible 学考币 deduction, computed once in initData; it is subtracted only while
     * isopenxuekaobi is true, but the presenter-path order requests send it whether or not the
     * switch is on.
     */
    private int xukaobiMoney = 0;
    private int xuekaobipecent = 0;
    /**
     * True selects WeChat, which is the default; the Alipay checkbox sets it to false.
     */
    private boolean isPaytype = true;
    /**
     * Cart id from the intent; it may be null, and the pay methods then send an empty string.
     */
    private String cartid ="0";
    private boolean isopenxuekaobi = false;
    /**
     * Never changes, so only the first page of ten coupons is ever requested.
     */
    private int pagerIndex = 1;
    private int courseType ;
    private String cpId;//优惠券id
    /**
     * Allows one automatic re-login and Alipay retry; it is cleared after the first retry so
     * repeated failures do not loop.
     */
    private boolean isFinshLogin = true;
    private User urUser;
    private DayPiceListBean selectDay;//选中的服务期限bean
    /**
     * Creates the adapter lazily, and the layout manager and item decoration are added only on
     * that first call, so calling it again does not stack decorations on the list.
     */
    private OrderAdapter getOrderAdapter() {
        if (orderAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            order_recycleview.setLayoutManager(manager);
            order_recycleview.addItemDecoration(new MyDecorationOne());
            orderAdapter = new OrderAdapter(null);
            orderAdapter.openLoadAnimation(1);
            orderAdapter.isFirstOnly(false);
            orderAdapter.bindToRecyclerView(order_recycleview);
        }
        return orderAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comfigpay;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        orderItems = new ArrayList<>();
        // Both extras may be missing: course is then null and pricing is skipped, and COURSE_TYPE
        // defaults to -1, which takes the presenter payment path rather than the courseType 2
        // path.
        course = (Course) getIntent().getSerializableExtra("DATA");
        courseType = getIntent().getIntExtra("COURSE_TYPE", -1);
        selectDay = (DayPiceListBean) getIntent().getSerializableExtra("day");
        // The selected service period's price replaces the course's discounted price before
        // orginPrice reads it below, so the period price is what gets shown and charged.
        if (selectDay != null && null != selectDay.getPirce()) {
            course.setDisPrice(selectDay.getPirce());
        }
        // EventBus does not accept the same subscriber twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        urUser = ACacheUtils.getInstance().getAccount();
        main_top_title.setText(R.string.personal_confirm_title);
        main_top_advisory.setVisibility(View.VISIBLE);
        // The request is asynchronous, and the coupon check in getMyCouponsByPageSuc compares
        // against whatever orginPrice holds when the response arrives.
        getMyCouponsList();
        cartid = getIntent().getStringExtra("cartid");
        // Runs before the listener is attached, so it does not trigger the price recalculation.
        switchButton.setChecked(false);
        if (null!=course&&null!=urUser){ //获取套餐列表
            List<Course> courses = new ArrayList<>();
            courses.add(course);
            getOrderAdapter().setNewData(courses);
            // intValue keeps only the integer part, so a price of 99.9 becomes 99 here and in
            // every later sum.
            orginPrice += course.getDisPrice().intValue();
            SpannableString spannableString = new SpannableString("小计: ¥");
            // Colours only the last character, the "¥", of the subtotal label.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFC5A34")), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            xiaoji.setText(spannableString);
            textView_moneyNumber.setText(orginPrice + "");
            // The percentage is taken from a fraction, e.g. 0.15 becomes 15, and the cast drops
            // any further decimals.
            xuekaobipecent = (int) (course.getXkwMoneyPercent()*100.0);
            // Integer arithmetic truncates: with orginPrice 199 and 15 percent the cap is 2985 /
            // 100 = 29.
            xukaobiMoney = orginPrice * xuekaobipecent / 100;
            textView_xuekaobi.setText("学考币可抵金额的" + xuekaobipecent + "%");

            // No discount badge is shown yet, so the currency label keeps its rounded left
            // corners.
            setRaduis(true);
            SpannableString _price = new SpannableString("¥" + orginPrice);
            // Sets only the first character, the currency sign, to 15 dp.
            _price.setSpan(new AbsoluteSizeSpan((int) 15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            comfigpay_price.setText(_price);
            OrderItem orderItem = new OrderItem();
            if (null!= course.getConfig())
                 orderItem.setConfig(course.getConfig());
            else
                orderItem.setConfig("");
            orderItem.setItemsId(course.getId());
            // courseId is a string and is parsed here, and a non-numeric value would throw; a
            // missing one falls back to 491.
            if (course.getCourseId() != null)
                orderItem.setCourseId(Integer.parseInt(course.getCourseId()));
            else {
                orderItem.setCourseId(491);//课程id 默认值
            }
            orderItem.setKcname(course.getKcname());//课程名称
            orderItem.setPrice(course.getDisPrice());//订单价格
            orderItems.add(orderItem);
        }
        // Each toggle recomputes the payable amount from the three stored figures instead of
        // adjusting the current text, so toggling repeatedly cannot drift.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isopenxuekaobi = true;
                    textView_moneyNumber.setText(orginPrice - cpMoney - xukaobiMoney + "");
                    SpannableString spannableString = new SpannableString("¥" + (orginPrice - cpMoney - xukaobiMoney));
                    spannableString.setSpan(new AbsoluteSizeSpan((int) 15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    comfigpay_price.setText(spannableString);
                    textView_moneyNumber.setText(orginPrice - xukaobiMoney - cpMoney + "");
                    // Example with orginPrice 200, cpMoney 20 and xukaobiMoney 30: the price shows
                    // ¥150, the badge shows 已优惠 ¥50 and the label shows 已抵扣30元.
                    if (xukaobiMoney != 0) {
                        rTextVieheji.setText("已优惠 ¥" + (cpMoney + xukaobiMoney));
                        rTextVieheji.setVisibility(View.VISIBLE);
                        TextView_xuekaobi_dikou.setText("已抵扣" + xukaobiMoney + "元");
                        TextView_xuekaobi_dikou.setVisibility(View.VISIBLE);
                        setRaduis(false);
                    } else {
                        // The badge is hidden only when there is no coupon either, since a coupon
                        // discount alone still needs it.
                        if (cpMoney == 0) {
                            rTextVieheji.setVisibility(View.GONE);
                        }
                        TextView_xuekaobi_dikou.setVisibility(View.GONE);
                    }
                } else {
                    isopenxuekaobi = false;
                    // With the same example, switching off shows ¥180, and the badge drops to 已优惠
                    // ¥20 or is hidden when no coupon is applied.
                    SpannableString spannableString = new SpannableString("¥" + (orginPrice - cpMoney) );
                    spannableString.setSpan(new AbsoluteSizeSpan((int) 15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    comfigpay_price.setText(spannableString);
                    if (cpMoney != 0) {
                        rTextVieheji.setVisibility(View.VISIBLE);
                        rTextVieheji.setText("已优惠 ¥" + cpMoney );
                        setRaduis(false);
                    } else {
                        rTextVieheji.setVisibility(View.GONE);
                        setRaduis(true);
                    }
                    textView_moneyNumber.setText(orginPrice - cpMoney + "");
                    TextView_xuekaobi_dikou.setText("已抵扣0" + "元");
                    TextView_xuekaobi_dikou.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected CoursePersenter getPresenter() {
        return new CoursePersenter(this);
    }

    /**
     * Rounds the left corners of the currency label when true and squares them when false; callers
     * pass false whenever they make the discount badge visible beside it.
     */
    private void setRaduis(Boolean isset) {
        if (isset){
            fuhao.setCornerRadiusBottomLeft(100);
            fuhao.setCornerRadiusTopLeft(100);
        }else {
            fuhao.setCornerRadiusBottomLeft(0);
            fuhao.setCornerRadiusTopLeft(0);
        }
    }

    /**
     * Expects a cached account, because getAccount() is dereferenced directly; the parameters go
     * through CommonEncryptionUtils, and the result returns to getMyCouponsByPageSuc or
     * getMyCouponsByPageFail.
     */
    private void getMyCouponsList() {
        Gson gson = new Gson();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", String.valueOf(ACacheUtils.getInstance().getAccount().getId()));
        params.put("pageSize", "10");
        params.put("pageIndex", String.valueOf(pagerIndex));//当前页数，默认1
        mPresenter.getMyCouponsByPage(CommonEncryptionUtils.getEncryptionMap(params));
    }

    /**
     * Expects non-null data with rows; only the first unused coupon in server order is considered,
     * and its text is shown in both coupon labels.
     */
    @Override
    public void getMyCouponsByPageSuc(MyCouponsRsBean.VBean data) {
        myCouponsRsBean = data;
        if (filterData(data).size() != 0) {
            // The comparison is strict: a coupon with a usePrice of 200 is not shown for an order
            // of exactly 200.
            if (orginPrice > filterData(myCouponsRsBean).get(0).getUsePrice()) {
                couponsContent.setText("" + filterData(myCouponsRsBean).get(0).getContent());
                counpons_content.setText("" + filterData(myCouponsRsBean).get(0).getContent());
            } else {
                couponsContent.setText("");
                counpons_content.setText("");
            }
        } else {
            couponsContent.setText("");
            counpons_content.setText("");
        }
    }

    @Override
    public void getMyCouponsByPageFail(String msg, int code) {
        // Only code 2000 clears the coupon labels; any other failure leaves them as they were.
        if (code == 2000) {
            couponsContent.setText("");
            counpons_content.setText("");
        }
    }

    /**
     * 返回当前订单所能使用的优惠券
     *
     * @param myCouponsRsBean
     * @return
     */
    private List<MyCouponsRsBean.VBean.RowsBean> filterData(MyCouponsRsBean.VBean myCouponsRsBean) {
        // Keeps the rows whose state is 0 in their original order, and an empty row list yields an
        // empty result.
        List<MyCouponsRsBean.VBean.RowsBean> rowsBeans = new ArrayList<>();
        for (MyCouponsRsBean.VBean.RowsBean rowsBean : myCouponsRsBean.getRows()) {
            if (rowsBean.getState() == 0) {
                rowsBeans.add(rowsBean);
            }
        }
        return rowsBeans;
    }

    /**
     * Dispatches every bound click; the two payment checkboxes are kept mutually exclusive here,
     * not by a radio group.
     */
    @OnClick({R.id.main_top_advisory, R.id.comfigpay_bubtn, R.id.comfigpay_type_wxin, R.id.comfigpay_type_zfb,
            R.id.iv_order_back, R.id.main_top_back, R.id.counpons_layout,R.id.comfigpay_xkb})
    void Clicked(final View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
            case R.id.iv_order_back:
                finish();//关闭activity
                break;
            case R.id.comfigpay_type_wxin:
            // The comfigpay_xkb checkbox falls through to the WeChat case, so clicking it selects
            // WeChat.
            case R.id.comfigpay_xkb:
                if (comfigpay_type_zfb.isChecked()) {
                    comfigpay_type_wxin.setChecked(true);
                    comfigpay_type_zfb.setChecked(false);
                } else {
                    comfigpay_type_wxin.setChecked(true);
                }
                isPaytype = true;
                break;
            case R.id.comfigpay_type_zfb:
                if (comfigpay_type_wxin.isChecked()) {
                    comfigpay_type_zfb.setChecked(true);
                    comfigpay_type_wxin.setChecked(false);
                } else {
                    comfigpay_type_zfb.setChecked(true);
                }
                isPaytype = false;
                break;
            case R.id.comfigpay_bubtn:
                Buy(view);
                break;
            case R.id.main_top_advisory:
                if (popGg == null) {
                    // The popup is created once and reused on later clicks.
                    popGg = new PopGg(PersonalConfirmActivity.this, 1);
                }
                popGg.showAsDropDown(view, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.counpons_layout:
                // Opens the coupon picker with the base price; the chosen coupon comes back as a
                // TO_SET_COUNPONS_CONTENT event handled in Event.
                startActivity(new Intent(PersonalConfirmActivity.this, MyOrderCounponActivity.class).putExtra("orginPrice", orginPrice));
                break;
        }
    }

    public void Buy(View view) {
        // Kept so that the re-login callbacks can call pay or Wxpay again with the same view.
        this.view = view;
        if (isPaytype){
            // WeChat payment needs the WeChat app installed; otherwise only a toast is shown and
            // no order is created.
            if(StaticUtils.isWeixinAvilible()){////判断是否安装微信
                Wxpay(view);
            } else {
                ToastUtils.showShort(getString(R.string.toast_insert_wechat));
            }
        }else{
            pay(view);
        }
    }

    public void pay(View view) {
        pMaps = new HashMap<>();
        Gson gson = new Gson();

        User account = ACacheUtils.getInstance().getAccount();

        // Returns silently, with no message, when there is no account, no stored credential or no
        // course.
        if (account == null) {
            return;
        }
        if (ACacheUtils.getInstance().getDefaultCredential() == null) {
            return;
        }
        if (course == null) return;
        // courseType 2 orders go straight to the Alipay book-pay endpoint with a fixed courseId of
        // 491, no deduction and no coupon.
        if (courseType ==2){
            pMaps.put("account", account.getAccount());
            pMaps.put("itemsId", course.getId());//课程Id
            pMaps.put("courseId", 491);
            pMaps.put("kcname", course.getKcname());//课程名称
            // The price comes from the displayed text, e.g. "¥150" becomes "150".
            pMaps.put("price", "" + comfigpay_price.getText().toString().substring(1).trim());//价格
            pMaps.put("appTag", "21");
            pMaps.put("payType", "自考网APP支付");
            pMaps.put("userId", "" + account.getId());//用户ID
            pMaps.put("xkwMoney", 0);//抵扣学考币
            pMaps.put("paySource", 5);//支付来源
            // A successful response is the order string handed to the Alipay SDK; the order time
            // is cached before the SDK starts.
            HttpManager.getIns().getEduolServer().queryBooksAliPay(pMaps, new BaseResponseCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                    // PayTask.pay blocks until the user leaves the Alipay screen, so it runs on a
                    // new thread and its result returns to the main thread through mHandler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.i("eduol", response);
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(PersonalConfirmActivity.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(response, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onFailure(String msg, int code) {
                    ToastUtils.showShort(getString(R.string.main_order_detail_failss));
                }
            });
        }else {
            Integer courseId = EduolGetUtil.getCourseIdForApplication();//课程id
            // Returns silently when the stored course id fails the check, so nothing is sent.
            if (!EduolGetUtil.CourseIdIsOk(courseId)) return;
            // Backslashes are removed from the serialized item list before it is sent.
            pMaps.put("itemList", gson.toJson(orderItems).replace("\\", ""));////订单列表数据
            pMaps.put("cartId", cartid == null ? "" : cartid);//是否通过购物车获取
            pMaps.put("couponId", cpId == null ? "" : cpId);//优惠券id
            pMaps.put("courseId", "" + courseId);//课程Id
            if (selectDay != null && selectDay.getId() != null){
                pMaps.put("dayId", ""+selectDay.getId());//服务期限数据ID
            }
            pMaps.put("account", account.getAccount());
            pMaps.put("userId", "" + account.getId());//用户ID
            pMaps.put("xkwMoney", "" + xukaobiMoney);//抵扣学考币
            pMaps.put("totalPrice", "" + comfigpay_price.getText().toString().substring(1).trim());//价格
            pMaps.put("appTag", "21");
            pMaps.put("payType", "自考网APP支付");

            // Without a network connection nothing is sent and no message is shown.
            if (EduolGetUtil.isNetWorkConnected(this))
                mPresenter.toPayForShoppingCart(CommonEncryptionUtils.getEncryptionMap(pMaps));
        }
    }
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * touch views and start dialogs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Only status 9000 leads to the re-login and the success dialog, 8000 shows a
                    // pending toast, and every other value, including null, shows the failure
                    // toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //刷新登录信息后提示支付成功
                        EduolGetUtil.userLogin(PersonalConfirmActivity.this, new OnLoginSuccessfulListener() {
                            @Override
                            public void onSuccess() {
                                // The login is refreshed first, and the ServiceUpdateUI service is
                                // started before the dialog appears.
                                Intent intent = new Intent(PersonalConfirmActivity.this, ServiceUpdateUI.class);
                                startService(intent);
                                SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                };
                                // "暂不" only closes this screen; "开始" opens MainActivity and posts
                                // TO_MY_COURSE and LOGIN_STATE before closing.
                                SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(PersonalConfirmActivity.this, "支付成功，是否去我的课程开始学习", "暂不", "开始", onSweetClickListener , new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        startActivity(new Intent(PersonalConfirmActivity.this, MainActivity.class));
                                        EventBus.getDefault().post(new MessageEvent("TO_MY_COURSE", null));
                                        EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
                                        finish();
                                    }
                                });
                                // The dialog is skipped when the activity is already finishing,
                                // because it cannot be shown on a window that is going away.
                                if(!isFinishing()){
                                    dialog.show();
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PersonalConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PersonalConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * A non-empty response is the Alipay order string, and it is paid on a worker thread just as
     * in pay.
     */
    @Override
    public void toPayForShoppingCartSuc(final String data) {
        //跳转支付页面
        if (data != null && !"".equals(data)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PersonalConfirmActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(data, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // An empty response is treated as a stale login: the user is logged in again and pay
            // is repeated once, after which isFinshLogin blocks further retries.
            if (!isFinshLogin) return;
            EduolGetUtil.userLogin(PersonalConfirmActivity.this, new OnLoginSuccessfulListener() {
                @Override
                public void onSuccess() {
                    pay(view);
                }

                @Override
                public void onFail() {
                }
            });
            isFinshLogin = false;
        }
    }

    @Override
    public void toPayForShoppingCartFail(String msg, int code) {
        // Shares isFinshLogin with the empty-response branch, so an empty response and a failure
        // together allow a single retry.
        if (!isFinshLogin) return;
        EduolGetUtil.userLogin(PersonalConfirmActivity.this, new OnLoginSuccessfulListener() {
            @Override
            public void onSuccess() {
                pay(view);
            }

            @Override
            public void onFail() {
            }
        });
        isFinshLogin = false;
    }

    /**
     * 点击软键盘外其它地方时关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On any touch while some view has focus the soft keyboard is hidden, and the event is
        // then passed on unchanged.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The WeChat counterpart of isFinshLogin, allowing one re-login and Wxpay retry.
     */
    private boolean wxisLogin = true;

    public void Wxpay(View view) {
        Gson gson = new Gson();
        // The API object is created and registered on every call, and toPayForShoppingCartWXSuc
        // uses this instance, so Wxpay must run before that callback.
        api = WXAPIFactory.createWXAPI(this, WECHATID, false);
        api.registerApp(WECHATID);//将app的ID注册到微信
        pMap = new HashMap<>();

        User account = ACacheUtils.getInstance().getAccount();

        if (account == null) {
            return;
        }
        if (course==null) return;
        // As in pay, courseType 2 calls the WeChat book-pay endpoint with a fixed courseId of 491
        // and no deduction.
        if (courseType ==2){
            pMap.put("account", account.getAccount());
            pMap.put("itemsId", course.getId());//课程Id
            pMap.put("courseId", 491);
            pMap.put("kcname", course.getKcname());//课程名称
            pMap.put("price", "" + comfigpay_price.getText().toString().substring(1).trim());//价格
            pMap.put("appTag", "21");
            pMap.put("payType", "自考网APP支付");
            pMap.put("userId", "" + account.getId());//用户ID
            pMap.put("paySource", 5);//支付来源
            pMap.put("xkwMoney", 0);//抵扣学考币
            HttpManager.getIns().getEduolServer().queryBooksWechatPay(pMap, new BaseResponseCallback<WechatPayBean>() {
                @Override
                public void onSuccess(WechatPayBean response) {
                    // The signed fields from the server are copied one-to-one into the request; a
                    // null response is routed to onFailure and shown as a toast.
                    if (response!=null){
                        ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                        PayReq request = new PayReq();
                        request.appId = response.getAppid();
                        request.partnerId = response.getPartnerid();
                        request.prepayId = response.getPrepayid();
                        request.nonceStr = response.getNoncestr();
                        request.timeStamp = response.getTimestamp();
                        request.packageValue = response.getPackageName();
                        request.sign = response.getSign();
                        request.extData = "app data"; // optional
                        api.sendReq(request);//发送请求给微信
                    }else {
                        onFailure("参数异常,请稍后重试...",0);
                    }
                }

                @Override
                public void onFailure(String msg, int code) {
                    ToastUtils.showShort("未知錯誤："+msg);
                }
            });
        }else {
            // Unlike pay, the stored course id is not checked here, and the item list is sent
            // without removing backslashes.
            Integer courseId = EduolGetUtil.getCourseIdForApplication();//课程id
            pMap.put("itemList", gson.toJson(orderItems));//订单列表
            pMap.put("cartId", cartid == null ? "" : cartid);//是否通过购物车获取
            pMap.put("couponId", cpId == null ? "" : cpId);//优惠券id
            pMap.put("courseId", "" + courseId);//课程Id
            if (null != selectDay && null!=selectDay.getId()){
                pMap.put("dayId", ""+selectDay.getId());//服务期限数据ID
            }
            pMap.put("account", account.getAccount());
            pMap.put("totalPrice", "" + comfigpay_price.getText().toString().substring(1).trim());//价格
            pMap.put("appTag", "21");
            pMap.put("payType", "自考网APP支付");
            pMap.put("userId", "" + account.getId());//用户ID
            pMap.put("xkwMoney", "" + xukaobiMoney);//抵扣学考币
            if (EduolGetUtil.isNetWorkConnected(this))
                mPresenter.toPayForShoppingCartWX(CommonEncryptionUtils.getEncryptionMap(pMap));
        }
    }

    @Override
    public void toPayForShoppingCartWXSuc(String data) {
        //跳转支付页面
        try {
            // A ReJsonStr value of 1 is treated as success, and ReJsonVtr yields the payload
            // object.
            if (EduolGetUtil.ReJsonStr(data) == 1) {
                String json = EduolGetUtil.ReJsonVtr(data);
                JSONObject jsonObject = new JSONObject(json);
                // A payload without retcode is read as signed WeChat pay parameters; one with
                // retcode is shown to the user through its retmsg.
                if (!jsonObject.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = jsonObject.getString("appid");
                    req.partnerId = jsonObject.getString("partnerid");
                    req.prepayId = jsonObject.getString("prepayid");
                    req.nonceStr = jsonObject.getString("noncestr");
                    req.timeStamp = jsonObject.getString("timestamp");
                    req.packageValue = jsonObject.getString("package");
                    req.sign = jsonObject.getString("sign");
                    req.extData = "app data"; // optional
                    // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                    api.sendReq(req);
                } else {
                    Toast.makeText(this, "返回错误" + jsonObject.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any other status is treated as a stale login, and Wxpay is retried once after
                // logging in again.
                if (!wxisLogin) return;
                EduolGetUtil.userLogin(PersonalConfirmActivity.this, new OnLoginSuccessfulListener() {
                    @Override
                    public void onSuccess() {
                        Wxpay(view);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                wxisLogin = false;
            }
        } catch (Exception e) {
            // getString throws when a key is missing, so an incomplete payload ends here with the
            // exception message.
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toPayForShoppingCartWXFail(String msg, int code) {
        // Unlike the Alipay path, a failed WeChat order request only shows a toast and does not
        // retry.
        ToastUtils.showShort(getString(R.string.main_order_detail_fail));
    }

    /**
     * EventBus广播接收
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Sent back from the coupon picker; the map carries the coupon value under
        // counponscontent_value and the id under counpons_id.
        if ("TO_SET_COUNPONS_CONTENT".equals(messageEvent.getEventType())) {
            HashMap hashMap = (HashMap) messageEvent.getEventMap();
            couponsContent.setText("已优惠 ¥"+hashMap.get("counponscontent_value"));
            counpons_content.setText("已优惠 ¥"+hashMap.get("counponscontent_value"));
            cpId = "" + hashMap.get("counpons_id");
            // The value must be integer text, because parseInt throws on input such as "20.5".
            cpMoney = Integer.parseInt("" + hashMap.get("counponscontent_value"));
            // Uses the same formulas as the switch listener; with orginPrice 200, cpMoney 20 and
            // xukaobiMoney 30 the price shows ¥150 when the switch is on and ¥180 when it is off.
            if (isopenxuekaobi) {
                textView_moneyNumber.setText((orginPrice - cpMoney   - xukaobiMoney) + "");
                SpannableString spannableString = new SpannableString("¥" + (orginPrice - cpMoney  - xukaobiMoney));
                spannableString.setSpan(new AbsoluteSizeSpan((int) 15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                comfigpay_price.setText(spannableString);
            } else {
                textView_moneyNumber.setText((orginPrice - cpMoney  )+ "");
                textView_moneyNumber.setText((orginPrice - cpMoney   - xukaobiMoney) + "");
                SpannableString spannableString = new SpannableString("¥" + (orginPrice - cpMoney));
                spannableString.setSpan(new AbsoluteSizeSpan((int) 15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                comfigpay_price.setText(spannableString);
            }
            // A coupon is always shown as a discount, so the badge is made visible and the
            // currency label is squared off.
            rTextVieheji.setVisibility(View.VISIBLE);
            setRaduis(false);
            if (isopenxuekaobi) {
                // With the switch on the badge adds the deduction, e.g. a coupon of 20 plus 30
                // shows 已优惠 ¥50.
                rTextVieheji.setText("已优惠 ¥" + (Integer.parseInt("" + hashMap.get("counponscontent_value")) + xukaobiMoney));
            } else {
                rTextVieheji.setText("已优惠 ¥" + hashMap.get("counponscontent_value"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initData, so the activity gets no further events
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
