/*
 * Sells membership plans: loads the plan list into a horizontal card list, lets the user pick one
 * card and a payment channel, and starts a WeChat Pay or an Alipay order for that plan. The
 * selected card index and the channel choice are shared state, read both by the pay button and by
 * the retry in the failure popup. Both payment paths end by posting OPEN_VIP_SUCCESS or
 * OPEN_VIP_FAIL on EventBus. Alipay does this through mHandler after its blocking pay call, and
 * WeChat does it in onResume from application-wide flags once the user comes back. A second tab
 * swaps the plan list for an embedded study fragment, and the header's privilege tiles open
 * member-only screens.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.MessageEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ruffian.library.RTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.base.BaseRecycleAdapter;
import com.dalsarex.eduol.entity.PayResult;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.personal.VipListBean;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.presenter.MainPresenter;
import com.dalsarex.eduol.api.view.IMainView;
import com.dalsarex.eduol.talkfun.imageload.GlideImageLoader;
import com.dalsarex.eduol.ui.activity.course.DataListActivity;
import com.dalsarex.eduol.ui.activity.home.fragment.HomeStudyFragment;
import com.dalsarex.eduol.ui.activity.question.QuestionsHistoryAndTestActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.ui.activity.shop.util.ShopACacheUtil;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.ui.activity.web.CommonX5WebActivity;
import com.dalsarex.eduol.ui.dialog.PayFailPop;
import com.dalsarex.eduol.ui.dialog.PaySuccessPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.ShareUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.encryption.Base64Utils;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.other.AppBarStateChangeListener;
import com.dalsarex.eduol.util.ui.LoadingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipActivity extends BaseActivity<MainPresenter> implements IMainView {

    /**
     * Created lazily by getAdapter(). Always reach it through that method so the RecyclerView is
     * configured before first use.
     */
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.rv_vip_list)
    RecyclerView rv_vip_list;
    @BindView(R.id.comfigpay_type_zfb)
    CheckBox mAliPayTv;
    @BindView(R.id.comfigpay_type_wxin)
    CheckBox mWechatPayTv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private LoadingHelper lohelper;
    /**
     * Index of the highlighted plan card. It starts at 0, so the first plan is preselected, and
     * both payment methods read it to pick the order's plan id.
     */
    private int currPosition;
    private int moneyPrice;
    /**
     * Payment channel: 1 means WeChat Pay and any other value (the Alipay box sets 2) means
     * Alipay. Both the pay button and the failure popup's retry branch on it.
     */
    private int payChoose = 1;
    /**
     * Tag for the Alipay result message so that mHandler can tell it apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI api;
    private VipListBean vSelectBean;
    /**
     * Ordinal of the last AppBarStateChangeListener.State reported in initStatusBar. The pay
     * button compares it against 2.
     */
    private int appBarState = 0;
    @BindView(R.id.content_fragment)
    View content_fragment;
    @BindView(R.id.iv_isvip)
    View iv_isvip;
    @BindView(R.id.iv_user_pic)
    ImageView iv_user_pic;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_vip_time)
    TextView tv_vip_time;
    @BindView(R.id.ll_vip_layout)
    LinearLayout ll_vip_layout;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.rtv_pay)
    TextView rtv_pay;
    /**
     * Created once on the first switch to tab 2 and kept, so later tab switches only toggle
     * visibility.
     */
    private HomeStudyFragment studyFragment;

    /**
     * Builds the adapter on the first call and returns the same instance afterwards. convert() and
     * the click listener call back into it, so it must not rebuild.
     */
    private BaseQuickAdapter getAdapter() {
        if (baseQuickAdapter == null) {
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_vip_list.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the horizontal list does not take vertical scroll
            // gestures away from the enclosing NestedScrollView.
            rv_vip_list.setNestedScrollingEnabled(false);
            baseQuickAdapter = new BaseRecycleAdapter<VipListBean>(R.layout.item_open_vip,
                    null) {
                @Override
                protected void convert(BaseViewHolder helper, VipListBean item) {
                    RTextView rtv_day_price = helper.getView(R.id.rtv_day_price);
                    // Item 0 is the pricing baseline for the other cards. This read is safe
                    // because convert only runs while the list holds at least one item.
                    List<VipListBean> data = getAdapter().getData();
                    // The selected card gets the highlighted background and price colours, and
                    // every other card gets the muted style. The click listener redraws all cards,
                    // so the highlight moves.
                    if (helper.getLayoutPosition() == currPosition) {
                        helper.setBackgroundRes(R.id.ll_Layout, R.drawable.shape_shop_brown_round_new);
                        rtv_day_price.setTextColorNormal(Color.parseColor("#FF633C"));
                        rtv_day_price.setBackgroundColorNormal(Color.parseColor("#FFF2EA"));
                    } else {
                        helper.setBackgroundRes(R.id.ll_Layout, R.drawable.shape_shop_brown_round_un_new);
                        rtv_day_price.setTextColorNormal(Color.parseColor("#9F8E89"));
                        rtv_day_price.setBackgroundColorNormal(Color.parseColor("#FFF2EA"));
                    }
                    // Every card except the first shows a struck-through reference price. That
                    // price is MyUtils.getPriceNub(name) multiplied by item 0's price divided by
                    // 100.
                    if (helper.getLayoutPosition() != 0) {
                        Log.d(TAG, "convert: "+ item.getName());
                        helper.setText(R.id.tv_yuan_price, "¥" + MyUtils.getPriceNub(item.getName()) * (data.get(0).getPrice() / 100));
                        helper.setVisible(R.id.tv_yuan_price, true);
                    } else {
                        helper.setVisible(R.id.tv_yuan_price, false);
                    }
                    // The card at position 2 shows savings instead of a per-day price. The formula
                    // treats item 0's price as covering 30 days. For example, with item 0 at 3000,
                    // a 365-day item priced 19800 gives 365*30/30 - 198 = 167, shown as 立省167元.
                    if (helper.getLayoutPosition() == 2){
                        helper.setText(R.id.rtv_day_price, "立省" + (item.getDay() * (data.get(0).getPrice() / 100) / 30 - item.getPrice() / 100) + "元");
                    } else {
                        // Per-day price rounded to two decimals: price/100 is scaled by 100,
                        // divided by the days, rounded, then divided by 100 again. For example,
                        // price 3000 over 30 days gives 3000/30 = 100, so j = 1.0.
                        double i = Math.round(item.getPrice() / 100 * 100 / item.getDay());
                        double j = i / 100;
                        helper.setText(R.id.rtv_day_price, "每天仅需" + j + "元");
                    }
                    TextView sourcePrice = helper.getView(R.id.tv_yuan_price);
                    sourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    helper.setText(R.id.tv_type, item.getName());
                    helper.setText(R.id.tv_price, item.getPrice() / 100 + "");
                    helper.setText(R.id.tv_integral, "赠" + item.getXkmony() + "学币");
                }
            };
            // With isFirstOnly(false), the item animation plays every time a card is bound, not
            // only the first time.
            baseQuickAdapter.isFirstOnly(false);

            baseQuickAdapter.bindToRecyclerView(rv_vip_list);
            baseQuickAdapter.setPreLoadNumber(1);

            // A tap records the new index and redraws every card, because both the old and the new
            // card must change style.
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    UmengStatisticsUtils.pushClickEvent("MY_TOOL_MEMBERSHIP_LIST");
                    currPosition = position;
                    baseQuickAdapter.notifyDataSetChanged();
                }
            });
        }
        return baseQuickAdapter;
    }

    /**
     * Fetches the plan list for group 21; the payment calls pass the same group as "21". Only
     * response code 1 replaces the adapter data. Any other code, or an error, just hides the
     * loading view and leaves the list as it was.
     */
    private void getVipListNoLogin() {
        lohelper.ShowLoading();
        RetrofitHelper.getZKWService()
                .getUserVipGroupNologin(21)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkExamBeanBaseResponseData -> {
                    lohelper.HideLoading(View.GONE);
                    if (1 == checkExamBeanBaseResponseData.getCode()) {
                        getAdapter().setNewData(checkExamBeanBaseResponseData.getV());
                    }
                }, throwable -> {
                    lohelper.HideLoading(View.GONE);
                    throwable.printStackTrace();
                });
    }

    /**
     * 微信支付
     */
    public void dealWechatPay() {
        if (!MyUtils.isLogin()) {
            return;
        }
        User account = ACacheUtils.getInstance().getAccount();
        // Registration has to happen before sendReq. The api field is replaced on every call, so
        // the callback below uses the instance created for this order.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        api.registerApp("YOUR_WECHAT_APP_ID");
        String id = String.valueOf(account.getId());
        VipListBean selected = (VipListBean) getAdapter().getItem(currPosition);
        if (selected == null) {
            return;
        }
        // The plan's id, not its day count, is what the order request sends as the time argument.
        int time = selected.getId();
        RetrofitHelper.getZKWService()
                .payUserVipGroupByWeiXinNologin(id, time, "21")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkExamBeanBaseResponseData -> {
                    lohelper.HideLoading(View.GONE);
                    if (1 == checkExamBeanBaseResponseData.getCode()) {
                        // The server returns the signed parameters, which are copied field by
                        // field into the SDK's PayReq. The WeChat app then handles payment, and
                        // the outcome is read back in onResume.
                        WechatPayBean wechatBean = checkExamBeanBaseResponseData.getV();
                        if (wechatBean != null) {
                            PayReq req = new PayReq();
                            req.appId = wechatBean.getAppid();
                            req.partnerId = wechatBean.getPartnerid();
                            req.prepayId = wechatBean.getPrepayid();
                            req.nonceStr = wechatBean.getNoncestr();
                            req.timeStamp = wechatBean.getTimestamp();
                            req.packageValue = wechatBean.getPackageName();
                            req.sign = wechatBean.getSign();
                            // The extData marker lets the WeChat response be recognised as a
                            // membership payment.
                            req.extData = "vippay"; // optional
                            api.sendReq(req);
                        }
                    } else {
                        ToastUtils.showShort("参数异常,请稍后重试...");
                    }
                }, throwable -> {
                    lohelper.HideLoading(View.GONE);
                    throwable.printStackTrace();
                });
    }

    /**
     * 支付宝支付
     */
    public void dealAliPay() {
        User account = ACacheUtils.getInstance().getAccount();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            String id = String.valueOf(account.getId());
            VipListBean selected = (VipListBean) getAdapter().getItem(currPosition);
            if (selected == null) {
                return;
            }
            int time = selected.getId();
            RetrofitHelper.getZKWService()
                    .payUserVipGroupByAlipayNologin(id, time, "21")
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(checkExamBeanBaseResponseData -> {
                        lohelper.HideLoading(View.GONE);
                        if (1 == checkExamBeanBaseResponseData.getCode()) {
                            // Saves the order time before payment starts. It is written only when
                            // the server accepts the order (code 1).
                            ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                            // PayTask.pay blocks until the Alipay flow finishes, so it runs on a
                            // new thread. Its result string is handed back to mHandler instead of
                            // touching the UI from this thread.
                            new Thread(() -> {
                                Log.i("eduol", checkExamBeanBaseResponseData.getV());
                                PayTask alipay = new PayTask(OpenVipActivity.this);
                                String result = alipay.pay(checkExamBeanBaseResponseData.getV(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }).start();
                        }
                    }, throwable -> {
                        lohelper.HideLoading(View.GONE);
                        throwable.printStackTrace();
                    });
        }
    }

    /**
     * 异步的消息机制
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        EventBus.getDefault().post(new MessageEvent("OPEN_VIP_SUCCESS", null));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付结果确认中");
                    } else {
                        EventBus.getDefault().post(new MessageEvent("OPEN_VIP_FAIL", null));
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    // 从微信支付返回后，根据记录的支付状态分发结果
    @Override
    protected void onResume() {
        super.onResume();
        // WECHAT_FLAG is set to true just before a WeChat payment starts, and the Alipay path
        // clears it. Because of that, only a return from WeChat dispatches here.
        if (BaseApplication.WECHAT_FLAG) {
            if (BaseApplication.WECHAT_PAY_STATE == 1) {
                EventBus.getDefault().post(new MessageEvent("OPEN_VIP_SUCCESS", null));
            } else if (BaseApplication.WECHAT_PAY_STATE == 2) {
                EventBus.getDefault().post(new MessageEvent("OPEN_VIP_FAIL", null));
            }
            // The flag is cleared after dispatching so that later resumes, for example after
            // rotating or returning from another screen, do not repeat the result.
            BaseApplication.WECHAT_FLAG = false;
        }
    }

    /**
     * Overrides the base activity's event hook. It reacts to the two payment outcome events posted
     * by mHandler and onResume.
     */
    @Override
    public void onEvent(MessageEvent eventMessage) {
        switch (eventMessage.getEventType()) {
            case "OPEN_VIP_SUCCESS":
                // After success, the user is logged in again. Only when that succeeds is
                // REFRESH_VIP_DAYS posted, so other screens update the stored account before
                // showing new days. The success popup opens right away, without waiting for the
                // login.
                EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new MessageEvent("REFRESH_VIP_DAYS"));
                    }

                    @Override
                    public void onFail() {

                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(new PaySuccessPop(mContext))
                        .show();
                break;
            case "OPEN_VIP_FAIL":
                // The failure popup's retry repeats the pay button's steps with the current
                // payChoose and currPosition, so a retry can use a different channel or plan
                // picked in between.
                new XPopup.Builder(mContext)
                        .asCustom(new PayFailPop(mContext, new PayFailPop.OnApplyListener() {
                            @Override
                            public void onApply() {
                                if (payChoose == 1) {
                                    BaseApplication.WECHAT_FLAG = true;
                                    dealWechatPay();
                                } else {
                                    BaseApplication.WECHAT_FLAG = false;
                                    dealAliPay();
                                }
                            }
                        }))
                        .show();
                break;
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        UmengStatisticsUtils.pushClickEvent("BUY_VIP_ONCREATE_VIEW");
        initStatusBar();
        User account = ACacheUtils.getInstance().getAccount();
        if (account.getWxImgUrl() != null && !account.getWxImgUrl().isEmpty())
            ImageLoader.getInstance().displayImage(account.getWxImgUrl(), iv_user_pic, GlideImageLoader.optionsAvatar());
        tv_user_name.setText(account.getNickName());
        // A non-empty VIP end time marks an existing member: it shows the end date, the renewal
        // wording on the pay button and the VIP badge.
        if (!StringUtils.isEmpty(account.getTikuVipEndTime())) {
            tv_vip_time.setText("自考会员有效时间：" + account.getTikuVipEndTime());
            rtv_pay.setText("确认协议并续费");
            iv_isvip.setVisibility(View.VISIBLE);
        } else {
            tv_vip_time.setText("开通会员或报名协议班享更多权益含通过课程、报名全程指导");
            rtv_pay.setText("确认协议并开通");
            iv_isvip.setVisibility(View.GONE);
        }
        // The two CheckBoxes act like radio buttons. A CheckBox toggles itself before its click
        // listener runs, so setChecked(true) turns a tap on the already-selected box back on, and
        // the other box is cleared.
        mWechatPayTv.setOnClickListener(v -> {
            payChoose = 1;
            if (mAliPayTv.isChecked()) {
                mWechatPayTv.setChecked(true);
                mAliPayTv.setChecked(false);
            } else {
                mWechatPayTv.setChecked(true);
            }
        });
        mAliPayTv.setOnClickListener(v -> {
            payChoose = 2;
            if (mWechatPayTv.isChecked()) {
                mAliPayTv.setChecked(true);
                mWechatPayTv.setChecked(false);
            } else {
                mAliPayTv.setChecked(true);
            }
        });

        // The retry button in the loading view reloads the plan list.
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                getVipListNoLogin();
            }
        });
        getVipListNoLogin();
    }


    @OnClick(
            {
                    R.id.iv_share, R.id.ll_vip_yt, R.id.ll_vip_xxbg, R.id.ll_vip_mn, R.id.ll_vip_zt,
                    R.id.ll_vip_bm, R.id.ll_vip_ai, R.id.rtv_pay, R.id.pay_confirm_back, R.id.tv_vip_agreement,
                    R.id.tv_tab1, R.id.tv_tab2
            }
    )
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                check(1);
                break;
            case R.id.tv_tab2:
                check(2);
                break;
            // Each privilege tile opens its screen only when MyUtils.isVip() is true, and shows
            // the same prompt to open membership otherwise.
            case R.id.ll_vip_ai:
                if (MyUtils.isVip()) {
                    String account = ACacheUtils.getInstance().getAccount().getAccount();
                    String s = "";
                    try {
                        // The account name is Base64-encoded into the numbers query parameter of
                        // the web page. If encoding throws, s stays empty and the page still
                        // opens.
                        s = Base64Utils.encode(account.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mContext.startActivity(new Intent(mContext, CommonX5WebActivity.class)
                            .putExtra("Url", "https://ai.aiwriter.example/AppAiWriting/#/?module=zk&numbers=" + s + "&appTag=21")
                            .putExtra("Title", "AI论文")
                    );
                } else {
                    ToastUtils.showShort("现在开通会员，可立即享受六大特权，快去开通吧!");
                }
                break;
            case R.id.ll_vip_bm:
                if (MyUtils.isVip()) {
                    MyUtils.toServiceWeb(mContext);
                } else {
                    ToastUtils.showShort("现在开通会员，可立即享受六大特权，快去开通吧!");
                }
                break;
            case R.id.ll_vip_mn:
                if (MyUtils.isVip()) {
                    startActivity(new Intent(this, QuestionsHistoryAndTestActivity.class).putExtra("type", 1));
                } else {
                    ToastUtils.showShort("现在开通会员，可立即享受六大特权，快去开通吧!");
                }
                break;
            case R.id.ll_vip_xxbg:
                if (MyUtils.isVip()) {
                    Credential defaultCredential = ACacheUtils.getInstance().getDefaultCredential();
                    // Nothing happens for a member who has no default credential cached.
                    if (defaultCredential != null)
                        startActivity(new Intent(this, PersonalMineIntelligenteActivity.class).putExtra("chaCourse", defaultCredential).putExtra("SubId", defaultCredential.getId()));
                } else {
                    ToastUtils.showShort("现在开通会员，可立即享受六大特权，快去开通吧!");
                }
                break;
            case R.id.ll_vip_yt:
                if (MyUtils.isVip()) {
                    startActivity(new Intent(mContext, DataListActivity.class));
                } else {
                    ToastUtils.showShort("现在开通会员，可立即享受六大特权，快去开通吧!");
                }
                break;
            case R.id.ll_vip_zt:
                if (MyUtils.isVip()) {
                    startActivity(new Intent(this, QuestionsHistoryAndTestActivity.class).putExtra("type", 4));
                } else {
                    ToastUtils.showShort("现在开通会员，可立即享受六大特权，快去开通吧!");
                }
                break;
            case R.id.iv_share:
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_MEMBERSHIP_SHARE");
                shareVip();
                break;
            case R.id.rtv_pay:
                UmengStatisticsUtils.pushClickEvent("MY_TOOL_MEMBERSHIP_OPEN");
                // Scrolls to the bottom and collapses the app bar, unless the last reported state
                // ordinal is 2, before starting payment.
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                if (appBarState != 2) {
                    appbar.setExpanded(false);
                }
                // The flag must be set before the payment starts, because onResume relies on it to
                // tell a WeChat return apart from any other resume.
                if (payChoose == 1) {
                    BaseApplication.WECHAT_FLAG = true;
                    dealWechatPay();
                } else {
                    BaseApplication.WECHAT_FLAG = false;
                    dealAliPay();
                }
                break;
            case R.id.pay_confirm_back:
                finish();
                break;

            case R.id.tv_vip_agreement:
               startActivity(new Intent(mContext,AgreementWebView.class)
                       .putExtra("Title","会员服务协议")
                       .putExtra("Url", "https://tk.vendor.example/vipAgreement.html")
               );
                break;
        }
    }

    /**
     * Index 1 shows the plan list and the bottom pay bar. Any other value shows the study fragment
     * and hides the pay bar, so the pay button is reachable only on tab 1.
     */
    private void check(int index) {
        if (index ==1){
            ll_tab.setBackgroundResource(R.mipmap.bg_vip_tab);
            tv_tab1.setTextColor(Color.parseColor("#ff42190a"));
            tv_tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_tab2.setTextColor(Color.parseColor("#875F50"));
            tv_tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ll_vip_layout.setVisibility(View.VISIBLE);
            content_fragment.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }else {
            ll_tab.setBackgroundResource(R.mipmap.bg_vip_tab2);
            tv_tab1.setTextColor(Color.parseColor("#875F50"));
            tv_tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_tab2.setTextColor(Color.parseColor("#ff42190a"));
            tv_tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ll_vip_layout.setVisibility(View.GONE);
            content_fragment.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            // The fragment is added once with replace. Afterwards only visibility changes, so its
            // state survives switching back and forth.
            if (studyFragment == null){
               studyFragment =  HomeStudyFragment.newInstance(2);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment,studyFragment).commit();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opne_vip;
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(getStatusBarState())
                .init();

        // Keeps appBarState current so the pay button knows whether to collapse the bar.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The ordinal depends on the declaration order of the State enum, so reordering
                // that enum changes what the value 2 matches.
                appBarState = state.ordinal();
            }
        });

    }

    protected boolean getStatusBarState() {
        return true;
    }


    /**
     * EventBus subscriber. The null check is needed because a switch on a null String throws
     * NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == null) return;
        switch (messageEvent.getEventType()) {
            // Another screen can post selectVip to bring this screen back to the plan list tab.
            case "selectVip":
                check(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Shares a WeChat mini-program card, so it stops early when WeChat is not installed.
     */
    private void shareVip() {
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        String url = "https://www.vendor.example/";
        UMMin umMin = new UMMin(url);

        // The thumbnail is a snapshot of the whole scroll content. If rendering fails, the share
        // is abandoned with a toast.
        Bitmap contentBitmap = ShareUtils.convertViewToBitmap(findViewById(R.id.scrollView));

        if (contentBitmap == null) {
            ToastUtils.showShort("转换图片view失败");
            return;
        }

        Bitmap thumbBitmap = ShareUtils.createBitmapThumbnail(ShareUtils.changeColor(contentBitmap), 127);//缩略图

        UMImage thumb = new UMImage(mContext, thumbBitmap);

        umMin.setThumb(thumb);//缩略图
        // The full-size snapshot is recycled after the thumbnail has been built from it. Only
        // thumbBitmap is handed to the share.
        contentBitmap.recycle();
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        umMin.setTitle("自考题库会员");
        umMin.setDescription("自考题库会员邀你开通题库会员");
        umMin.setPath("subpackages/vip/centerMember");
        // The share is started from the activity that ActivityManager reports as current, with no
        // callback, so its result is not observed here.
        new ShareAction(ActivityManager.getAppManager().currentActivity())
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(null)
                .share();
    }

}
