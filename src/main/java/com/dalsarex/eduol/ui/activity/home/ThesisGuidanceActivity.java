/*
 * Sells a thesis-guidance course by WeChat Pay or Alipay, with two checkboxes acting as a single
 * choice. A buy tap (after a login check) sets BaseApplication.GUIDANCE_FLAG and asks the server
 * for an order for the chosen method. WeChat order fields go into a PayReq sent through the WeChat
 * SDK. The Alipay order string is paid on a worker thread, and its result reaches mHandler, which
 * records BaseApplication.GUIDANCE_PAY_STATE. When the activity resumes with the flag set, that
 * state is turned into an EventBus event that onEventBus shows as a toast or a success popup.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.PayResult;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.ui.activity.shop.util.ShopACacheUtil;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.dialog.PayGuidanceSuccessPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：论文辅导课
 */

public class ThesisGuidanceActivity extends BaseActivity {

    @BindView(R.id.ll_paper)
    LinearLayout mLinearLayout;
    @BindView(R.id.comfigpay_type_wxin)
    CheckBox mWechatPayTv;
    @BindView(R.id.comfigpay_type_zfb)
    CheckBox mAliPayTv;

    /**
     * The message code that marks Alipay results delivered to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created and registered anew on each WeChat purchase.
     */
    private IWXAPI api;
    /**
     * Only this value, not the checkbox states, decides the payment method at buy time. It starts
     * as WeChat.
     */
    private int payChoose = 1; // 1:微信 2:支付宝
    /**
     * Created with no arguments during construction, so it runs on the main thread's looper.
     * handleMessage maps Alipay's status to GUIDANCE_PAY_STATE: 1 for 9000 and 2 for any other
     * status except 8000. On 8000 it only shows a toast and leaves the state as it was.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses the raw string returned by PayTask.pay into the status and
                    // result fields used below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        //支付成功
                        BaseApplication.GUIDANCE_PAY_STATE = 1;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单的支付结果未知（有可能已经支付成功），请不要重复提交支付请求，以免重复支付同一笔订单。
                        ToastUtils.showShort("支付结果确认中");

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        BaseApplication.GUIDANCE_PAY_STATE = 2;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Records a click event for opening this page.
        UmengStatisticsUtils.pushClickEvent("MINE_THESIS_GUIDANCE");

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thesis_guidance;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used, because the payment requests call the Retrofit service directly.
        return null;
    }

    @OnClick({R.id.img_finish, R.id.iv_service, R.id.iv_buy_guidance, R.id.comfigpay_type_zfb, R.id.comfigpay_type_wxin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.iv_service:
                // The service button opens both the service web page and an applet page.
                MyUtils.toServiceWeb(ThesisGuidanceActivity.this);
                MyUtils.openApplet(mContext, "subpackages/vip/thesisGroup/page");
                break;
            case R.id.comfigpay_type_zfb:
                // A tap on either box sets payChoose and forces the pair into one-checked state.
                // Tapping the box that is already checked leaves it checked, because the code sets
                // it back to true after the click toggles it.
                payChoose = 2;
                if (mWechatPayTv.isChecked()) {
                    mAliPayTv.setChecked(true);
                    mWechatPayTv.setChecked(false);
                } else {
                    mAliPayTv.setChecked(true);
                }
                break;
            case R.id.comfigpay_type_wxin:
                payChoose = 1;
                if (mAliPayTv.isChecked()) {
                    mWechatPayTv.setChecked(true);
                    mAliPayTv.setChecked(false);
                } else {
                    mWechatPayTv.setChecked(true);
                }
                break;
            case R.id.iv_buy_guidance:
                // No order is requested unless MyUtils.isLogin reports a logged-in user.
                if (!MyUtils.isLogin(ThesisGuidanceActivity.this))
                    return;
                if (payChoose == 1) {
                    // The flag is set before leaving for the payment app, so the next onResume
                    // knows a payment result should be reported.
                    BaseApplication.GUIDANCE_FLAG = true;
                    dealWechatPay();
                } else {
                    BaseApplication.GUIDANCE_FLAG = true;
                    dealAliPay();
                }
                break;
        }
    }

    /**
     * 微信支付
     */
    public void dealWechatPay() {
        // Registers the app id with WeChat, then requests a WeChat order for the cached account
        // name and the fixed product code "21". The request is disposed with the activity
        // lifecycle, and the result is handled on the main thread.
        api = WXAPIFactory.createWXAPI(ThesisGuidanceActivity.this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        String username = ACacheUtils.getInstance().getAccount().getAccount();
        RetrofitHelper.getZKWService().payThesisSupervisionByWeiXinNologin(username, "21")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Only code 1 counts as success. A non-null body is copied field by
                            // field into PayReq and sent, a null body does nothing, and any other
                            // code shows a retry toast.
                            if (1 == response.getCode()) {
                                WechatPayBean wxPayBean = response.getV();
                                if (wxPayBean != null) {
                                    PayReq request = new PayReq();
                                    request.appId = wxPayBean.getAppid();
                                    // 微信支付商户号
                                    request.partnerId = wxPayBean.getPartnerid();
                                    // 预支付码
                                    request.prepayId = wxPayBean.getPrepayid();
                                    // 随机字符串
                                    request.nonceStr = wxPayBean.getNoncestr();
                                    request.timeStamp = wxPayBean.getTimestamp();
                                    request.packageValue = wxPayBean.getPackageName();
                                    request.sign = wxPayBean.getSign();
                                    // extData is handed back with the WeChat pay response, which
                                    // lets the result handler recognise this guidance payment.
                                    request.extData = "guidancepay"; // optional
                                    // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                                    api.sendReq(request);
                                }
                            } else {
                                ToastUtils.showShort("参数异常,请稍后重试...");
                            }
                        }, throwable -> {
                            // Request errors are only printed, so the user sees no feedback.
                            throwable.printStackTrace();
                        }
                );
    }

    /**
     * Does nothing without a network connection. Otherwise it requests an Alipay order string for
     * the cached account name and product code "21".
     */
    public void dealAliPay() {
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            String username = ACacheUtils.getInstance().getAccount().getAccount();
            RetrofitHelper.getZKWService().payThesisSupervisionByAlipayNologin(username, "21")
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (1 == response.getCode()) {
                            // Stores the current time under PAY_ORDER_TIME before payment starts.
                            ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                            // PayTask.pay blocks until Alipay finishes, so it runs on a new
                            // thread. Its result string is then sent to mHandler to be handled on
                            // the main thread.
                            final Runnable payRunnable = () -> {
                                Log.i("eduol", response.getV());
                                PayTask alipay = new PayTask(ThesisGuidanceActivity.this);
                                String result = alipay.pay(response.getV(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };

                            // 必须异步调用

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        }
    }

    /**
     * Runs when the user returns from the payment app. A state of 1 or 2 is posted as an event,
     * and any other state posts nothing. The flag is cleared either way, so each purchase is
     * reported at most once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (BaseApplication.GUIDANCE_FLAG) {
            if (BaseApplication.GUIDANCE_PAY_STATE == 1) {
                EventBus.getDefault().post(new MessageEvent("EVENT_BUY_GUIDANCE_SUCCESS", null));
            } else if (BaseApplication.GUIDANCE_PAY_STATE == 2) {
                EventBus.getDefault().post(new MessageEvent("EVENT_BUY_GUIDANCE_FAIL", null));
            }
            BaseApplication.GUIDANCE_FLAG = false;
        }
    }

    /**
     * Runs on the main thread and ignores every event type other than the two guidance results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent){
        switch (messageEvent.getEventType()){
            case "EVENT_BUY_GUIDANCE_FAIL":
                ToastUtils.showShort("解锁失败");
                break;
            case "EVENT_BUY_GUIDANCE_SUCCESS":
                new XPopup.Builder(mContext).asCustom(new PayGuidanceSuccessPop(mContext)).show();
                ToastUtils.showShort("解锁成功");
                break;
        }
    }
}
