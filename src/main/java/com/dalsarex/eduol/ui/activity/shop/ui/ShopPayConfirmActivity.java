/*
 * Lets the user confirm a shop purchase and pay for it by WeChat or Alipay. initData reads a
 * ShopPaymentInfo from the launching Intent and wires the two pay-method checkboxes and the pay
 * button. initViewInfo then shows the item and computes the rebate and final price that both pay
 * methods later send to the server. Tapping pay checks that the three delivery fields are filled,
 * and dealWechatPay or dealAliPay asks HttpManager's server for an order and hands the reply to
 * the WeChat API or to an Alipay PayTask. The Alipay outcome comes back through mHandler, which
 * opens the success screen or shows a toast and closes. A touch outside the focused field hides
 * the keyboard.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.PayResult;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopPaymentInfo;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.ui.activity.shop.net.BaseResponseCallback;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.util.ShopACacheUtil;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.NiceImageView;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

//商城支付确认：填写收货信息，选择微信或支付宝支付
public class ShopPayConfirmActivity extends BaseActivity {
    @BindView(R.id.pay_confirm_back)
    ImageView mBackImage;
    @BindView(R.id.pay_confirm_title)
    TextView mTitleTv;
    @BindView(R.id.pay_confirm_detail_icon)
    NiceImageView mDetailIcon;
    @BindView(R.id.pay_confirm_detail_title)
    TextView mDetailTitle;
    @BindView(R.id.pay_confirm_detail_hint)
    TextView mDetailHint;
    @BindView(R.id.pay_confirm_detail_price)
    TextView mDetailPrice;
    @BindView(R.id.comfigpay_type_wxin)
    CheckBox mWechatPayTv;
    @BindView(R.id.comfigpay_type_zfb)
    CheckBox mAliPayTv;
    @BindView(R.id.pay_confirm_last_price)
    TextView mLastPriceTv;
    @BindView(R.id.pay_confirm_paying)
    TextView mLastPayingTv;
    @BindView(R.id.et_consignee)
    EditText et_consignee;
    @BindView(R.id.et_contact_information)
    EditText et_contact_information;
    @BindView(R.id.et_shipping_address)
    EditText et_shipping_address;
    /**
     * Rebate amount in whole units: the truncated product of the item's xbRebate and price. It is
     * set by initViewInfo and is sent, as rebateXB, only in the WeChat request.
     */
    private int itemxkb;
    /**
     * Amount to pay after the rebate, set by initViewInfo and sent as bpric by both pay paths.
     */
    private int lastPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pay_confirm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //为了处理键盘遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        // Null when the Intent has no "PaymentInfo" extra; initViewInfo then closes the screen,
        // and both pay methods skip their server call.
        paymentInfo = (ShopPaymentInfo) getIntent().getSerializableExtra("PaymentInfo");
        mBackImage.setOnClickListener(view -> finish());
        //wechat pay
        mWechatPayTv.setOnClickListener(view -> {
            // The pay button reads only payChoose; the checkbox states serve only as display.
            payChoose = 1;
            if (mAliPayTv.isChecked()) {
                mWechatPayTv.setChecked(true);
                mAliPayTv.setChecked(false);
            } else {
                mWechatPayTv.setChecked(true);
            }
        });
        //alipay
        mAliPayTv.setOnClickListener(view -> {
            payChoose = 2;
            if (mWechatPayTv.isChecked()) {
                mAliPayTv.setChecked(true);
                mWechatPayTv.setChecked(false);
            } else {
                mAliPayTv.setChecked(true);
            }
        });
        mLastPayingTv.setOnClickListener(v -> {
                    // All three delivery fields must be non-empty before any server call. The
                    // check uses the raw text, while the pay methods send the trimmed text.
                    if (et_consignee.getText().toString().length() > 0
                            && et_contact_information.getText().toString().length() > 0
                            && et_shipping_address.getText().toString().length() > 0) {
                        // Any payChoose other than 1 takes the Alipay path; payChoose starts at 1,
                        // so WeChat is the default.
                        if (payChoose == 1) {
                            //设置微信支付最新回调
                            BaseApplication.WECHAT_FLAG = true;
                            // WECHAT_FLAG is set only on this path, before the order request; the
                            // Alipay path leaves it as it is.
                            dealWechatPay();
                        } else {
                            dealAliPay();
                        }
                    } else {
                        ToastUtils.showShort("请填写收货信息，否则不予寄出");
                    }
                }
        );
        //init targetView
        mWechatPayTv.setSelected(true);
        // Runs after paymentInfo is read and the listeners are set; a null paymentInfo makes it
        // finish the activity.
        initViewInfo();
    }


    private void initViewInfo() {
        if (paymentInfo != null) {
            mDetailTitle.setText(paymentInfo.getName());
            mDetailPrice.setText(paymentInfo.getPrice() + "");
            mDetailHint.setText(paymentInfo.getHint());
            double xbRebate = paymentInfo.getXbRebate();
            double price = paymentInfo.getPrice();
            // The cast truncates toward zero. Price 99 with xbRebate 0.15 gives 14.85, so itemxkb
            // is 14 and lastPrice is 99 - 14 = 85.
            itemxkb = (int) (xbRebate * price);// 学币抵扣金额
            lastPrice = paymentInfo.getPrice() - itemxkb;// 支付金额 = 原价 -抵扣金额
            mLastPriceTv.setText(lastPrice + "");
            GlideUtils.loadImage(this, paymentInfo.getHeadIcon(), mDetailIcon);
        } else {
            /**发生异常直接返回*/
            ToastUtils.showShort("参数异常,请联系管理员...");
            // The screen cannot work without payment info, so it closes right after the toast.
            finish();
        }
    }

    /**
     * Requests an Alipay order string from the server and runs the Alipay payment with it, and the
     * result reaches mHandler. It does nothing at all when paymentInfo is null and only shows a
     * toast when offline.
     */
    public void dealAliPay() {
        // The cached account supplies both the account name and the user id sent to the server.
        User account = ACacheUtils.getInstance().getAccount();
        if (paymentInfo != null) {
            if (EduolGetUtil.isNetWorkConnected(this)) {
                String accountName = account.getAccount();
                String courseId = paymentInfo.getId() + "";
                String orderId = paymentInfo.getOrderId();
                String bname = paymentInfo.getName();
                // Fixed request values. sfpay is "0" here and "21" in the WeChat request, and this
                // call also passes "21" as a separate final argument.
                String sqdm = "491";
                String sfpay = "0";
                String addr = et_consignee.getText().toString().trim();// 收件人
                String phoneNum = et_contact_information.getText().toString().trim();  // 联系方式
                String sname = et_shipping_address.getText().toString().trim();// 地址
                String bpric = lastPrice + "";
                String userId = String.valueOf(account.getId());
                // Stores the item name under PAY_COURSE_NAME; mHandler reads that same key,
                // through ACacheUtils, when paymentInfo has no name.
                ShopACacheUtil.getInstance().setValueForApplication("PAY_COURSE_NAME", paymentInfo.getName());
                HttpManager.getIns().getEduolServer().queryBooksAliPay(addr, phoneNum, accountName, orderId, courseId, sqdm, bname, sfpay, sname, bpric, userId, "21",
                        new BaseResponseCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // The order time is recorded only once the server accepts the
                                // order; mHandler reads it back and uses the current time if it is
                                // missing.
                                ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                                //阿里支付
                                final Runnable payRunnable = () -> {
                                    Log.i("eduol", response);
                                    PayTask alipay = new PayTask(ShopPayConfirmActivity.this);
                                    // pay blocks until the Alipay flow ends and then returns the
                                    // raw result string. That is why it runs off the main thread
                                    // and posts its result instead of touching views.
                                    String result = alipay.pay(response, true);  //flag 为true
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // mHandler was created on the main thread, so handleMessage
                                    // can start activities and show toasts.
                                    mHandler.sendMessage(msg);
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }

                            @Override
                            public void onFailure(String e, int state) {
                                // A server failure leaves the screen open so the user can tap pay
                                // again.
                                ToastUtils.showShort(getString(R.string.main_order_detail_failss));
                            }
                        });
            } else {
                ToastUtils.showShort(getString(R.string.not_connect));
            }
        }
    }

    /**
     * Requests a WeChat prepay order from the server and sends the returned fields to WeChat as a
     * PayReq. Unlike dealAliPay, a null paymentInfo shows an error toast.
     */
    public void dealWechatPay() {
        // A new IWXAPI is created and registered with the same id on every tap, replacing any
        // earlier one held in api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        User account = ACacheUtils.getInstance().getAccount();

        if (paymentInfo != null) {
            if (EduolGetUtil.isNetWorkConnected(this)) {
                addressInfo =
                        et_consignee.getText().toString().trim() +
                                et_contact_information.getText().toString().trim() +
                                et_shipping_address.getText().toString().trim();

                String accountName = account.getAccount();
                String courseId = paymentInfo.getId() + "";
                String orderId = paymentInfo.getOrderId();// 订单编号，
                String bname = paymentInfo.getName();
                // Only the WeChat request carries the rebate amount; both requests send lastPrice
                // as bpric.
                String rebateXB = itemxkb + "";
                String sqdm = "491";
                String sfpay = "21";
                String addr = et_consignee.getText().toString().trim();// 收件人
                String phoneNum = et_contact_information.getText().toString().trim();  // 联系方式
                String sname = et_shipping_address.getText().toString().trim();// 地址
                String bpric = lastPrice + "";// 支付金额
                String userId = String.valueOf(account.getId());
                HttpManager.getIns().getEduolServer().queryBooksWechatPay(addr, phoneNum, accountName, orderId, courseId, sqdm, bname, rebateXB, sfpay, sname, bpric, userId, new BaseResponseCallback<WechatPayBean>() {
                    @Override
                    public void onSuccess(WechatPayBean wechatPayBean) {
                        // A null body is routed to onFailure, so the user sees the same toast as
                        // for a server error.
                        if (wechatPayBean != null) {
                            ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                            // Every field except extData comes from the server's reply, including
                            // the signature.
                            PayReq request = new PayReq();
                            request.appId = wechatPayBean.getAppid();
                            request.partnerId = wechatPayBean.getPartnerid();
                            request.prepayId = wechatPayBean.getPrepayid();
                            request.nonceStr = wechatPayBean.getNoncestr();
                            request.timeStamp = wechatPayBean.getTimestamp();
                            request.packageValue = wechatPayBean.getPackageName();
                            request.sign = wechatPayBean.getSign();
                            request.extData = "app data";
                            api.sendReq(request);
                        } else {
                            onFailure("参数异常,请稍后重试...", 0);
                        }
                    }

                    @Override
                    public void onFailure(String e, int state) {
                        ToastUtils.showShort("未知錯誤：" + e);
                    }
                });
            } else {
                ToastUtils.showShort(getString(R.string.not_connect));
            }
        } else {
            ToastUtils.showShort(getString(R.string.main__download_error));
        }

    }


    /**
     * The what code for Alipay result messages; handleMessage ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 1 selects WeChat, any other value Alipay.
     */
    private int payChoose = 1;
    private ShopPaymentInfo paymentInfo;
    private IWXAPI api;
    /**
     * Set on each WeChat attempt to the three delivery fields joined without separators.
     */
    private String addressInfo;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        String kcname = "";
                        // Name priority is paymentInfo's name, then the cached PAY_COURSE_NAME,
                        // then empty; the cached value "default" counts as missing.
                        if (paymentInfo != null && !TextUtils.isEmpty(paymentInfo.getName())) {
                            kcname = paymentInfo.getName();
                        } else {
                            kcname = ACacheUtils.getInstance().getValueForApplication("PAY_COURSE_NAME");
                            if (TextUtils.isEmpty(kcname) || "default".equals(kcname)) {
                                kcname = "";
                            }
                        }
                        String orderTime = ACacheUtils.getInstance().getValueForApplication("PAY_ORDER_TIME");
                        // As with the name, an empty value or "default" counts as missing and is
                        // replaced by the current time.
                        if (TextUtils.isEmpty(orderTime) || "default".equals(orderTime)) {
                            orderTime = StringUtils.getCurrentTime();
                        }
                        // On success this activity stays open under the result screen; only the
                        // non-9000 branch finishes it.
                        startActivity(new Intent(ShopPayConfirmActivity.this, PayResultSuccessAcivity.class)
                                .putExtra("kcName", kcname)
                                .putExtra("orderTime", orderTime)
                                .putExtra("shopType", 1)
                                .putExtra("payType", "支付宝支付"));

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showShort("支付失败");
                        }
                        // Both the pending case and the failed case close this screen after the
                        // toast.
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 触碰空白处自动关闭输入法，解决键盘遮盖问题
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focused = getCurrentFocus();
        // Only a press outside the focused view hides the keyboard. The event is still passed on
        // to super, so the touch reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && focused != null && isTouchOutsideView(focused, ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, with edges counting as
     * inside. For a view at (100, 200) sized 300 by 50, a touch at (400, 250) is inside and one at
     * (50, 210) is outside.
     */
    private boolean isTouchOutsideView(View v, MotionEvent ev) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x < location[0] || x > location[0] + v.getWidth()
                || y < location[1] || y > location[1] + v.getHeight();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; all work happens in this activity.
        return null;
    }
}
