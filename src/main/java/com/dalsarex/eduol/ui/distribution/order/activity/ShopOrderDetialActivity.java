/*
 * Shows one shop order and offers the actions its state allows. initData takes the order passed in
 * the intent, and getData asks the presenter to reload it by order id. getShopOrderByOrderIdSuc
 * then replaces orderBean and redraws the status banner, buyer block, action buttons and order
 * rows. Button clicks dispatch on the button's current label, so the labels set in setBoActionView
 * double as command keys. Payment goes through a popup to toWxPay or toAliPay, and successful
 * actions post a "refreshOrder" event that this screen also receives, which triggers another
 * getData.
 */
package com.dalsarex.eduol.ui.distribution.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.ruffian.library.RTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.PayResult;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.util.ShopACacheUtil;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.work.base.IPersonalMineView;
import com.dalsarex.eduol.ui.activity.work.base.PersonalMinePresenter;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.dialog.BuyPayPop;
import com.dalsarex.eduol.ui.distribution.activity.ZkShoppingMallDetailsActivity;
import com.dalsarex.eduol.ui.distribution.bean.RowsDTO;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderBean;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderData;
import com.dalsarex.eduol.ui.distribution.bean.ZkShopPayBean;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.cn.pedant.imagview.RoundImageView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe  订单详情
 */
public class ShopOrderDetialActivity extends BaseActivity<PersonalMinePresenter> implements IPersonalMineView {

    @BindView(R.id.iv_custom_tool_bar_back)
    ImageView back;
    @BindView(R.id.tv_custom_tool_bar_title)
    TextView title;
    @BindView(R.id.tv_wraite_pay)
    TextView tv_wraite_pay;
    @BindView(R.id.tv_wraite_time)
    TextView tv_wraite_time;
    @BindView(R.id.rl_dfk)
    RelativeLayout rl_dfk;
    @BindView(R.id.rl_yfh)
    RelativeLayout rl_yfh;
    @BindView(R.id.tv_fh_state)
    TextView tv_fh_state;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.pic)
    RoundImageView pic;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_content)
    TextView tv_goods_content;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_send_time)
    TextView tv_order_send_time;
    @BindView(R.id.tv_order_yh)
    TextView tv_order_yh;
    @BindView(R.id.ev_bz_content)
    EditText ev_bz_content;
    @BindView(R.id.rl_buyer)
    RelativeLayout rl_buyer;
    @BindView(R.id.ll_buyer)
    LinearLayout ll_buyer;
    @BindView(R.id.kd_name)
    TextView kd_name;
    @BindView(R.id.kd_nuber)
    TextView kd_nuber;
    @BindView(R.id.tv_action_left)
    RTextView tv_action_left;
    @BindView(R.id.tv_action_right)
    RTextView tv_action_right;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_copy_kd_number)
    TextView tv_copy_kd_number;
    /**
     * Order being shown. It starts as the intent extra and is replaced by every successful reload.
     * Every view setter and request builder reads it, so it must be non-null before getData runs.
     */
    private ShopOrderBean orderBean;
    /**
     * Extras from the last accepted address-picker result. They are read only when addressId is
     * non-empty, and onActivityResult assigns both fields together, so bd is set whenever it is
     * read.
     */
    private Bundle bd;

    /**
     * Value of Message.what that marks an Alipay result posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built with no explicit Looper, so it binds to the thread that creates the activity, the main
     * thread. The result parsing and toast below therefore run on the UI thread, even though the
     * pay call itself runs on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("TAG", "handleMessage:支付成功 " + resultInfo);
                        // Posting refreshOrder makes this screen reload through Event and getData,
                        // so the banner and buttons move on from the unpaid state.
                        EventBusUtils.sendEvent(new MessageEvent("refreshOrder"));
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else {
                            // 其他值视为支付失败
                            Log.d("TAG", "handleMessage: 支付失败" + resultInfo);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Address chosen on the address screen. It is empty or null until a result arrives;
     * onActivityResult defaults it to "" when the key is missing. Both pay builders send address
     * fields only when it is non-empty.
     */
    private String addressId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        title.setText("订单详情");
        // The intent must carry the "orderBean" extra. Only its orderId is needed for the reload;
        // the rest of the view waits for the server copy.
        orderBean = (ShopOrderBean) getIntent().getSerializableExtra("orderBean");
        Log.d("TAG", "initData: " + orderBean.getSpecifications());
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Nothing is drawn here. The views are filled only once getShopOrderByOrderIdSuc receives
        // the order.
        getData();
    }

    private void initOrderView() {
        updateOrderStateView();
    }

    /**
     * Every optional view and both buttons are hidden first, so redrawing after a reload does not
     * leave the previous state's views showing. Only states 0, 1, 2 and 4 get a banner, buttons
     * and a buyer layout. Any other state, such as 3, keeps both buttons hidden and leaves
     * ll_buyer with its current params.
     */
    private void updateOrderStateView() {
        rl_dfk.setVisibility(View.GONE);
        rl_yfh.setVisibility(View.GONE);
        tv_fh_state.setVisibility(View.GONE);
        setBoActionView(-1);
        switch (orderBean.getOrderState()) {
            case 0:
                rl_dfk.setVisibility(View.VISIBLE);
                updateBuyerLayout(0);
                setBoActionView(0);
                break;
            case 1:
                tv_fh_state.setVisibility(View.VISIBLE);
                updateBuyerLayout(1);
                setBoActionView(1);
                break;
            case 2:
                // The shipped banner appears only for category id 1. Other categories in state 2
                // show no banner.
                if (orderBean.getCategoryId() == 1) {
                    rl_yfh.setVisibility(View.VISIBLE);
                }
                updateBuyerLayout(2);
                setBoActionView(2);
                break;
            case 4:
                updateBuyerLayout(4);
                setBoActionView(4);
                break;
        }
        // Runs for every state, including ones the switch does not match, so the goods and order
        // rows are always filled.
        setOrderInfo();
    }

    /**
     * The labels written here are matched literally in onClick. Changing a label's text without
     * changing the matching case there leaves the button with no action. Passing -1, or any
     * unmatched value, leaves both buttons hidden.
     */
    private void setBoActionView(int state) {
        tv_action_left.setVisibility(View.GONE);
        tv_action_right.setVisibility(View.GONE);
        switch (state) {
            case 0:   //待付款
                tv_action_left.setVisibility(View.VISIBLE);
                tv_action_left.setText("取消订单");
                tv_action_left.setBackgroundColorNormal(Color.parseColor("#EBEBEB"));
                tv_action_left.setTextColorNormal(Color.parseColor("#838383"));
                tv_action_right.setVisibility(View.VISIBLE);
                tv_action_right.setText("去支付");
                break;
            case 1:  //待发货
                tv_action_right.setVisibility(View.VISIBLE);
                tv_action_right.setText("修改收货地址");
                break;
            case 2: //  待收货
                // In the awaiting-receipt state the left button appears only for category id 1.
                // The right button always shows the confirm-receipt label.
                if (orderBean.getCategoryId() == 1) {
                    tv_action_left.setVisibility(View.VISIBLE);
                    tv_action_left.setText("查看物流");
                }
                tv_action_right.setVisibility(View.VISIBLE);
                tv_action_right.setText("确认收货");
                break;
            case 4:  //已取消
                tv_action_left.setVisibility(View.VISIBLE);
                tv_action_left.setText("删除订单");
                tv_action_left.setBackgroundColorNormal(Color.parseColor("#EBEBEB"));
                tv_action_left.setTextColorNormal(Color.parseColor("#838383"));
                tv_action_right.setVisibility(View.VISIBLE);
                tv_action_right.setText("继续购买");
                break;
        }

    }

    /**
     * States 0 and 2 turn the buyer block into an inset card with 14dp top, left and right margins
     * and the rounded white background. Every other state makes it flush, with zero margins and
     * plain white. The existing params are changed in place and then set again so the new margins
     * take effect.
     */
    private void updateBuyerLayout(int state) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_buyer.getLayoutParams();
        switch (state) {
            case 0:
            case 2:
                params.topMargin = ConvertUtils.dp2px(14);
                params.leftMargin = ConvertUtils.dp2px(14);
                params.rightMargin = ConvertUtils.dp2px(14);
                ll_buyer.setLayoutParams(params);
                Drawable background = mContext.getResources().getDrawable(R.drawable.bg_common_white_6);
                ll_buyer.setBackground(background);
                break;
            default:
                params.topMargin = 0;
                params.leftMargin = 0;
                params.rightMargin = 0;
                ll_buyer.setLayoutParams(params);
                ll_buyer.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
        }
    }

    private void setOrderInfo() {

        // The price is stored in hundredths. movePointLeft(2) turns 1999 into 19.99, and
        // ROUND_DOWN at scale 2 cuts off any extra digits. Because doubleValue is what gets
        // printed, 2000 shows as "20.0", not "20.00".
        tv_wraite_pay.setText("需付款 " + BigDecimal.valueOf(orderBean.getOrderPrice()).movePointLeft(2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue() + " 元");
        // Closing time for the unpaid banner, shown as the raw endTime string.
        tv_wraite_time.setText(String.format("订单于 %s 关闭", orderBean.getEndTime()));
        kd_name.setText("承运快递：" + orderBean.getShipChannel());
        kd_nuber.setText("" + orderBean.getOrderId());
        tv_name.setText(orderBean.getConsignee());
        tv_phone.setText(orderBean.getPhone());
        tv_address.setText(orderBean.getAddress());
        // picUrl is a path relative to a fixed image host, so it is appended to that prefix before
        // loading.
        GlideUtils.loadImage(mContext, "https://img.example/" + orderBean.getPicUrl(), pic);
        tv_goods_name.setText(orderBean.getProductName());
        tv_goods_content.setText(String.format("数量  %s    %s", orderBean.getNumber(), orderBean.getSpecifications()));
        // The same cents-to-yuan conversion without setScale. For whole-cent prices such as 1999
        // it prints the same 19.99 as the banner.
        tv_money.setText("￥" + BigDecimal.valueOf(orderBean.getOrderPrice()).movePointLeft(2).doubleValue() + "元");
        ev_bz_content.setText(orderBean.getMessage());
        tv_order_num.setText(orderBean.getOrderId());
        tv_order_time.setText(orderBean.getCreateTime());
        tv_order_yh.setText(orderBean.getCouponName());
        // The time row exists only for category id 1. Completed orders (state 3) show the confirm
        // time under a receipt label; every other state shows the ship time.
        if (orderBean.getCategoryId() == 1) {
            if (orderBean.getOrderState() == 3) {
                tv4.setText("收货时间");
                tv_order_send_time.setText(orderBean.getConfirmTime());
            } else {
                tv4.setText("发货时间");
                tv_order_send_time.setText(orderBean.getShipTime());
            }
        } else {
            tv4.setVisibility(View.GONE);
            tv_order_send_time.setVisibility(View.GONE);
        }
        // Called last so that its hiding of rows overrides the visibility and text set above.
        visiableOrderInfo();
        Log.d("TAG", "setOrderInfo: " + orderBean.getSpecifications());
    }

    /*
      待付款/已取消的view 逻辑
     */
    private void visiableOrderInfo() {
        // Unpaid (0) and cancelled (4) orders have no coupon or ship/receipt time to show, so
        // those rows are hidden even if setOrderInfo filled them.
        switch (orderBean.getOrderState()) {
            case 0:
            case 4:     //已取消
                tv3.setVisibility(View.GONE);
                tv_order_yh.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv_order_send_time.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_detial;
    }

    @Override
    protected PersonalMinePresenter getPresenter() {
        return new PersonalMinePresenter(this);
    }

    /**
     * The two action buttons have no fixed role. Each click reads the button's current text and
     * runs the matching action; an empty label does nothing.
     */
    @OnClick({R.id.iv_custom_tool_bar_back, R.id.tv_action_left, R.id.tv_action_right, R.id.tv_copy_kd_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_custom_tool_bar_back:
                finish();
                break;
            case R.id.tv_action_left:
                String left_bt = tv_action_left.getText().toString();
                if (!TextUtils.isEmpty(left_bt)) {
                    switch (left_bt) {
                        case "取消订单":
                            cancelOrder();
                            break;
                        case "删除订单":
                            deleteOrder();
                            break;
                    }
                }
                break;
            case R.id.tv_action_right:
                String btm = tv_action_right.getText().toString();
                if (!TextUtils.isEmpty(btm)) {
                    switch (btm) {
                        case "确认收货":
                            confirmOrder();
                            break;
                        case "去支付":
                            // Converts the stored hundredths to yuan for the popup. BigDecimal is
                            // built from decimal strings to avoid binary error: 1999 becomes
                            // "1999.0" times "0.01", giving 19.9900, which is 19.99.
                            BigDecimal b1 = new BigDecimal(Double.toString(orderBean.getOrderPrice()));
                            BigDecimal b2 = new BigDecimal(Double.toString((double) 1 / 100d));
                            new XPopup.Builder(mContext).asCustom(new BuyPayPop(mContext, b1.multiply(b2).doubleValue(), new BuyPayPop.PayCallBack() {
                                @Override
                                public void pay(int type) {
                                    // The popup reports 1 for WeChat and 2 for Alipay. Other
                                    // values start no payment.
                                    switch (type) {
                                        case 1:
                                            toWxPay();
                                            break;
                                        case 2:
                                            toAliPay();
                                            break;
                                    }
                                }
                            })).show();
                            break;
                        case "修改收货地址":
                            // Uses request code 102, one of the two codes onActivityResult
                            // accepts. The picker's chosen address comes back there.
                            startActivityForResult(new Intent(mContext, ShopAddressManageActivity.class).
                                    putExtra("orderId", orderBean.getOrderId()), 102);
                            break;
                        case "继续购买":
                            Intent intent = new Intent(mContext, ZkShoppingMallDetailsActivity.class);
                            // Only the product id is filled in. The details screen receives just
                            // this stub under "ShopingMallRowsDTOData".
                            RowsDTO s = new RowsDTO();
                            s.setId(orderBean.getProductId());
                            intent.putExtra("ShopingMallRowsDTOData", s);
                            mContext.startActivity(intent);
                            break;
                    }
                }
                break;
        }
    }


    /**
     * WeChat API handle. It is recreated on every toWxPay call, and the success callback uses the
     * field, so it sends through the most recently created instance.
     */
    private IWXAPI api;

    /**
     * 微信支付
     */
    private void toWxPay() {
        // The app must be registered with the WeChat SDK before sendReq can hand a payment to
        // WeChat.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The request mirrors the order: quantity, product id and fixed category and money-type
        // flags. Address fields are added only if the user picked a new address on this screen.
        // The remark is trimmed and sent only if non-empty, and specification fields are sent only
        // when the order has specifications.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getOrderId());
        map.put("account", ACacheUtils.getInstance().getAccount().getAccount());
        map.put("appId", "YOUR_WECHAT_APP_ID");
        map.put("applicationSn", MMKV.defaultMMKV().decodeString("MMKV_APPLICATION_SN"));
        map.put("categoryId", "1");
        map.put("mainSn", "YOUR_MAIN_SN");
        map.put("number", orderBean.getNumber() + "");
        map.put("payMoneyType", "1");
        map.put("shopId", String.valueOf(orderBean.getProductId()));
        if (!StringUtils.isEmpty(addressId)) {
            map.put("addressId", addressId);
            // bd is non-null here because addressId becomes non-empty only in onActivityResult,
            // which assigns bd at the same time.
            map.put("address", bd.getString("address", ""));
            map.put("phone", tv_phone.getText().toString().trim());
            map.put("consignee", tv_name.getText().toString().trim());
        }
        if (!StringUtils.isEmpty(ev_bz_content.getText().toString().trim())) {
            map.put("message", ev_bz_content.getText().toString().trim());
        }
        if (!StringUtils.isEmpty(orderBean.getSpecifications())) {
            map.put("shopSpecsId", String.valueOf(orderBean.getSpecificationId()));
            map.put("specifications", orderBean.getSpecifications());
        }
        // The user id and account come from the cached login account, so a logged-in account must
        // exist when paying.
        map.put("userId", "" + ACacheUtils.getInstance().getAccount().getId());
        // The map is encrypted as a whole before sending, and handleResult unwraps the server
        // envelope so that onSuccess gets the pay bean. The subscription is registered with the
        // base activity through addSubscribe.
        addSubscribe(HttpManager.getPersonalApi().appProgramPayNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(YzbRxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<ZkShopPayBean>() {
            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                Log.d("TAG", "onFail: " + errorMsg);
                ToastUtils.showShort(errorMsg);
            }

            @Override
            protected void onSuccess(ZkShopPayBean wechatPayBean) {
                Log.d("TAG", "onSuccess: " + wechatPayBean.getSign());
                if (null != wechatPayBean) {
                    // Copies the server-signed parameters into the SDK request unchanged. The
                    // client computes no signature, so any field changed here would no longer
                    // match the server's sign.
                    PayReq req = new PayReq();
                    req.appId = wechatPayBean.getAppid();
                    //商家号
                    req.partnerId = wechatPayBean.getPartnerid();
                    //预支付交易会话ID
                    req.prepayId = wechatPayBean.getPrepayid();
                    req.nonceStr = wechatPayBean.getNoncestr();
                    //时间戳
                    req.timeStamp = wechatPayBean.getTimestamp();
                    req.packageValue = wechatPayBean.getPackageX();
                    // 签名
                    req.sign = wechatPayBean.getSign();
                    // extData is returned with the SDK's payment response, which tags this payment
                    // as coming from the shop order flow.
                    req.extData = "zkshoppingmall";
                    api.sendReq(req);
                }
            }
        }));
    }

    /**
     * 支付宝支付
     */
    private void toAliPay() {
        // With no network connection nothing happens, with no message to the user.
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", orderBean.getOrderId());
            map.put("account", ACacheUtils.getInstance().getAccount().getAccount());
            map.put("appId", "YOUR_WECHAT_APP_ID");
            map.put("applicationSn", MMKV.defaultMMKV().decodeString("MMKV_APPLICATION_SN"));
            map.put("categoryId", "1");
            map.put("mainSn", "YOUR_MAIN_SN");
            map.put("number", orderBean.getNumber() + "");
            map.put("payMoneyType", "1");
            map.put("shopId", String.valueOf(orderBean.getProductId()));
            map.put("userId", "" + ACacheUtils.getInstance().getAccount().getId());
            // Unlike toWxPay, the remark is sent untrimmed and no specification fields are added.
            if (!StringUtils.isEmpty(ev_bz_content.getText().toString())) {
                map.put("message", ev_bz_content.getText().toString());
            }
            if (!StringUtils.isEmpty(addressId)) {
                map.put("addressId", addressId);
                map.put("address", bd.getString("address", ""));
                map.put("phone", tv_phone.getText().toString().trim());
                map.put("consignee", tv_name.getText().toString().trim());
            }
            addSubscribe(HttpManager.getPersonalApi().appAlipayProgramPayNoLogin(CommonEncryptionUtils.
                    getEncryptionMap(map)).compose(YzbRxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<WechatPayBean>() {
                @Override
                protected void onFail(String errorMsg, int code, boolean isNetError) {
                    Log.d("TAG", "onFail: " + errorMsg);
                    ToastUtils.showShort(errorMsg);
                }

                @Override
                protected void onSuccess(WechatPayBean wechatPayBean) {
                    // Records the current time under PAY_ORDER_TIME in the app cache before the
                    // Alipay call starts.
                    ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                    // PayTask.pay blocks until the user finishes in Alipay, so it runs on a new
                    // thread. Its raw result string goes to mHandler, which parses it on the UI
                    // thread. The bean's sign field carries the full order string passed to pay.
                    Runnable payRunnable = () -> {
                        Log.i("eduol", wechatPayBean.getSign());
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(ShopOrderDetialActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(wechatPayBean.getSign(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }));
        }

    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        // Sets the order to state 3, the state that setOrderInfo labels with the receipt time.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getOrderId());
        map.put("orderState", "3");
        mPresenter.confirmReceipt(CommonEncryptionUtils.getEncryptionMap(map));
    }

    @Override
    public void confirmReceiptSuc(Object response) {
        // The refresh event reloads this order through Event, so the screen moves to its new
        // state.
        EventBusUtils.sendEvent(new MessageEvent("refreshOrder"));
    }

    @Override
    public void confirmReceiptFail(String errorMsg, int code) {
        showToast("操作失败");
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The server call changes the order's state. On success the screen closes instead of
        // redrawing.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getOrderId());
        map.put("account", ACacheUtils.getInstance().getAccount().getAccount());
        mPresenter.updateShopOrderByOrderState(CommonEncryptionUtils.getEncryptionMap(map));
    }

    @Override
    public void updateShopOrderByOrderStateSuc(Object response) {
        showToast("操作成功");
        // Value "4" matches the cancelled state code used in updateOrderStateView. finish then
        // closes this detail screen.
        EventBusUtils.sendEvent(new MessageEvent("refreshOrder").setValue("4"));
        finish();
    }

    @Override
    public void updateShopOrderByOrderStateFail(String errorMsg, int code) {
        showToast("操作失败");
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getOrderId());
        // Only the order id is sent. On success the list is told to refresh and this screen
        // closes, since the order no longer exists.
        mPresenter.deleteShopOrderByOrderId(CommonEncryptionUtils.getEncryptionMap(map));
    }

    @Override
    public void deleteShopOrderByOrderIdSuc(Object response) {
        showToast("操作成功");
        EventBusUtils.sendEvent(new MessageEvent("refreshOrder"));
        finish();
    }

    @Override
    public void deleteShopOrderByOrderIdFail(String errorMsg, int code) {
        showToast("操作失败");
    }

    @Override
    public void getShopOrderByOrderIdSuc(ShopOrderData response) {
        if (response!=null){
            // The server copy replaces the intent's bean entirely, so later actions use fresh
            // state. A null response leaves the previous view as it is.
            orderBean = response.getYunJobShopOrder();
            initOrderView();
        }
    }

    /**
     * Failures are ignored. On the first load the screen stays unfilled; after that it keeps the
     * last rendering.
     */
    @Override
    public void getShopOrderByOrderIdFail(String errorMsg, int code) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from request codes 101 or 102 that carry extras are used.
        // Anything else keeps the current address.
        if (resultCode == Activity.RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            if (data != null && data.getExtras() != null) {
                // The extras are kept in bd so that the pay builders can read the full address
                // string later. addressId defaults to "" when absent.
                Bundle bundle = bd = data.getExtras();
                if (bundle != null) {
                    addressId = bundle.getString("addressId", "");
                    tv_name.setText(bundle.getString("consignee", ""));
                    tv_phone.setText(bundle.getString("phone", ""));
                    tv_address.setText(bundle.getString("address", ""));
                }
            }
        }

    }

    /**
     * Every refreshOrder event, including the ones this activity posts after paying or confirming,
     * triggers a reload on the main thread. Other event types and null types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // 返回操作成功之后自动刷新
        if (messageEvent.getEventType() != null) {
            if (messageEvent.getEventType().equals("refreshOrder")) {
                getData();
            }
        }
    }

    /**
     * Sends the order id with the fixed main serial, encrypted. The answer arrives in
     * getShopOrderByOrderIdSuc or getShopOrderByOrderIdFail, so this method never touches the
     * views itself.
     */
    private void getData(){
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderBean.getOrderId());
        map.put("mainSn", "YOUR_MAIN_SN");
        mPresenter.getShopOrderByOrderId(CommonEncryptionUtils.getEncryptionMap(map));
    }
}
