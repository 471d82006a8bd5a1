/*
 * Order-confirmation screen for buying one shop item. initData reads the item, unit price,
 * quantity and spec from the launching Intent, shows the line total, and loads the user's default
 * delivery address. The quantity buttons recompute the total with BigDecimal. Tapping the address
 * opens the address manager, and onActivityResult replaces addressId and the shown consignee,
 * phone and address with its result. The pay button requires an addressId and then opens
 * BuyPayPop; the chosen type leads to toWxPay or toAliPay, which send nearly the same order fields
 * to the server. WeChat Pay hands the returned fields to the WeChat SDK, while Alipay runs PayTask
 * on a worker thread and reports back through mHandler.
 */
package com.dalsarex.eduol.ui.distribution.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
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
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.dialog.BuyPayPop;
import com.dalsarex.eduol.ui.distribution.bean.RowsDTO;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressBean;
import com.dalsarex.eduol.ui.distribution.bean.ShopAddressData;
import com.dalsarex.eduol.ui.distribution.bean.ZkShopPayBean;
import com.dalsarex.eduol.ui.distribution.order.ShopOrderActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.CommonUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteOrderAddressActivity extends BaseActivity {

    @BindView(R.id.iv_custom_tool_bar_back)
    ImageView back;
    @BindView(R.id.tv_custom_tool_bar_title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address_info)
    TextView tv_address_info;
    /**
     * Quantity being ordered. It starts from the showNumber extra (default 1), and the subtract
     * button never takes it below 1.
     */
    private int showNumber;
    /**
     * Product passed in under rowsDTO. initData and both pay methods read it without a null check,
     * so the launching Intent must supply it.
     */
    private RowsDTO rowsDTO;
    /**
     * Id of the chosen delivery address, held as text. It stays null until setDefaultAddress or
     * onActivityResult fills it, and the pay button refuses to go on while it is empty.
     */
    private String addressId;
    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_price_all)
    TextView tvPriceAll;
    @BindView(R.id.rtv_show_number)
    RTextView rtvShowNumber;
    @BindView(R.id.et_notes)
    EditText etNotes;
    /**
     * Unit price from the priceTemp extra (default 0); every total shown is this value times
     * showNumber.
     */
    private double priceTemp;
    @BindView(R.id.tv_guige)
    TextView tvShowGuige;
    /**
     * Spec id from the productid extra, defaulting to 0. toWxPay treats a nonzero value as a
     * reason to send the spec fields.
     */
    private Integer productid;
    private String guigeStr;
    /**
     * WeChat API handle created in toWxPay and used later by that request's success callback, so
     * it must be set before the request returns.
     */
    private IWXAPI api;
    /**
     * Message what-code that tags Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Extras of the most recent address-picker result.
     */
    private Bundle bd = null;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw result string into a status code and result info.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("TAG", "handleMessage:支付成功 " + resultInfo);
                        // On success it broadcasts refreshOrder so subscribers reload orders, then
                        // opens the order list and closes this screen.
                        EventBusUtils.sendEvent(new MessageEvent("refreshOrder"));
                        startActivity(new Intent(mContext, ShopOrderActivity.class));
                        finish();
                    } else {
                        // A status of 8000 means the payment is still being confirmed, and any
                        // other code is only logged. Both paths skip the refresh event but still
                        // open the order list and finish.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else {
                            Log.d("TAG", "handleMessage: 支付失败" + resultInfo);
                        }
                        startActivity(new Intent(mContext, ShopOrderActivity.class));
                        finish();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_order_address;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        title.setText("填写订单");
        // Missing extras fall back to quantity 1, price 0 and spec id 0; the spec label is set
        // only when a spec string came in.
        rowsDTO = (RowsDTO) getIntent().getSerializableExtra("rowsDTO");
        showNumber = getIntent().getIntExtra("showNumber", 1);
        priceTemp = getIntent().getDoubleExtra("priceTemp", 0);
        productid = getIntent().getIntExtra("productid", 0);
        guigeStr = getIntent().getStringExtra("productSpecs");
        if (!StringUtils.isEmpty(guigeStr))
            tvShowGuige.setText(guigeStr);
        // The product is built from Double.toString strings, so prices are multiplied as written.
        // For example, priceTemp 19.9 and showNumber 3 give 19.9 × 3.0 = 59.70, which is shown as
        // "59.7".
        BigDecimal b1 = new BigDecimal(Double.toString(priceTemp));
        BigDecimal b2 = new BigDecimal(Double.toString(showNumber));
        double mul = b1.multiply(b2).doubleValue();
        String priceText = String.valueOf(mul);
        tvShowPrice.setText(priceText);
        // The same total fills both price views, and the quantity handlers keep them in step.
        tvPriceAll.setText(priceText);
        GlideUtils.loadRoundCircleImage(this.mContext, "https://img.example/" + rowsDTO.getProductImages(), ivPic);
        tvShopName.setText(rowsDTO.getName());
        tvPrice1.setText(String.valueOf(priceTemp));
        rtvShowNumber.setText(String.valueOf(showNumber));
        // The address loads asynchronously, so addressId may still be null if the user taps pay
        // immediately.
        setDefaultAddress();

    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress() {
        // The query is keyed by the current user id, and the map goes through
        // CommonEncryptionUtils.getEncryptionMap before sending.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", CommonUtils.getUserId() + "");
        addSubscribe(HttpManager.getPersonalApi()
                .getReceiveAddressPage(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<ShopAddressData>() {

                    @Override
                    protected void onSuccess(ShopAddressData response) {
                        // A null response or an empty record list leaves the address views and
                        // addressId untouched.
                        if (response == null || StringUtils.isListEmpty(response.getRecords()))
                            return;
                        // Picks the first record whose isDefault is 1, or else record 0. Flags
                        // [0,1,1] select index 1, and flags [0,0] select index 0.
                        int pos = 0;
                        for (int i = 0; i < response.getRecords().size(); i++) {
                            ShopAddressBean data = response.getRecords().get(i);
                            if (data.getIsDefault() == 1) {
                                pos = i;
                                break;
                            }
                        }
                        ShopAddressBean data = response.getRecords().get(pos);
                        // Kept as text because the order maps and the picker result both carry the
                        // address id as a string.
                        addressId = data.getId() + "";
                        tv_name.setText(data.getName());
                        tv_phone.setText(data.getPhone());
                        // The full address is province, city, area, street and detail joined
                        // without separators; this same text is later sent as address in the pay
                        // request.
                        tv_address_info.setText(data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getStreetName() + data.getAddress());

                    }

                    // Failures are ignored, which leaves addressId empty so the pay button asks
                    // the user for an address.
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                    }
                })
        );
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_custom_tool_bar_back, R.id.rtv_add, R.id.rtv_subtract, R.id.tv_address_info, R.id.tv_name, R.id.tv_phone, R.id.tv_goshop})
    public void onClick(View v) {
        // Add and subtract redo initData's BigDecimal multiplication with the updated showNumber.
        switch (v.getId()) {
            case R.id.iv_custom_tool_bar_back:
                finish();
                break;
            case R.id.rtv_add:
                int increased = ++showNumber;
                rtvShowNumber.setText(String.valueOf(increased));
                String s1 = Double.toString(priceTemp);
                BigDecimal b1 = new BigDecimal(s1);
                String s2 = Double.toString(showNumber);
                BigDecimal b2 = new BigDecimal(s2);
                rtvShowNumber.setText(String.valueOf(showNumber));
                String a1 = String.valueOf(b1.multiply(b2).doubleValue());
                tvShowPrice.setText(a1);
                tvPriceAll.setText(a1);
                break;
            case R.id.rtv_subtract:
                // Subtract stops at 1. At 2 it drops to 1 and the total becomes priceTemp; at 1
                // the tap returns without changes.
                if (showNumber <= 1)
                    return;
                int decreased = --showNumber;
                rtvShowNumber.setText(String.valueOf(decreased));
                String a2 = Double.toString(priceTemp);
                BigDecimal b3 = new BigDecimal(a2);
                String a3 = Double.toString(showNumber);
                BigDecimal b4 = new BigDecimal(a3);
                String b5 = String.valueOf(b3.multiply(b4).doubleValue());
                tvShowPrice.setText(b5);
                tvPriceAll.setText(b5);
                break;
            case R.id.tv_address_info:
            case R.id.tv_name:
            case R.id.tv_phone:
                // All three address views open the address manager with fromType 1, and request
                // code 101 is what onActivityResult matches.
                startActivityForResult(new Intent(mContext, ShopAddressManageActivity.class)
                        .putExtra("fromType", 1), 101);
                break;
            case R.id.tv_goshop:
                // The pay flow needs an address id, taken either from the default-address load or
                // from the picker.
                if (StringUtils.isEmpty(addressId)) {
                    ToastUtils.showShort("请填写订单地址，否则不予寄出！");
                    return;
                }

                new XPopup.Builder(mContext).asCustom(
                        new BuyPayPop(mContext, new BigDecimal(Double.toString(priceTemp)).multiply(new BigDecimal(Double.toString(showNumber))).setScale(3, BigDecimal.ROUND_DOWN).doubleValue(), new BuyPayPop.PayCallBack() {
                            @Override
                            public void pay(int payType) {
                                // Type 1 starts WeChat Pay and type 2 starts Alipay; any other
                                // value does nothing.
                                switch (payType) {
                                    case 1:
                                        toWxPay();
                                        break;
                                    case 2:
                                        toAliPay();
                                        break;
                                }

                            }
                        })
                ).show();
                break;
        }
    }

    /**
     * 微信支付
     */
    private void toWxPay() {
        ACacheUtils.getInstance().getAccount();
        // The WeChat API is created and registered with the app id on every call and kept in api
        // for onSuccess.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Map<String, Object> map = new HashMap<String, Object>();
        // These fields are the same as in toAliPay: account, ids, quantity, a fixed payMoneyType
        // of 1, and the product id as shopId.
        map.put("account", ACacheUtils.getInstance().getAccount().getAccount());
        map.put("appId", "YOUR_WECHAT_APP_ID");
        map.put("applicationSn", MMKV.defaultMMKV().decodeString("MMKV_APPLICATION_SN"));
        map.put("categoryId", String.valueOf(rowsDTO.getCategoryId()));
        map.put("mainSn", "YOUR_MAIN_SN");
        map.put("number", String.valueOf(showNumber));
        map.put("payMoneyType", "1");
        map.put("shopId", String.valueOf(rowsDTO.getId()));
        // Delivery fields are read back from the text views, so they match whatever the default
        // load or the picker last set.
        if (!StringUtils.isEmpty(addressId)) {
            map.put("addressId", addressId);
            map.put("address", tv_address_info.getText().toString().trim());
            map.put("phone", tv_phone.getText().toString().trim());
            map.put("consignee", tv_name.getText().toString().trim());
        }
        // Blank notes are left out rather than sent as an empty message.
        if (!StringUtils.isEmpty(etNotes.getText().toString().trim()))
            map.put("message", etNotes.getText().toString().trim());

        // Spec fields are sent when the product has an spu list or productid is nonzero; toAliPay
        // checks only the spu list.
        if (!StringUtils.isListEmpty(rowsDTO.getSpu()) || productid != 0) {
            map.put("shopSpecsId", String.valueOf(productid));
            map.put("specifications", guigeStr);
        }

        // Only the WeChat request carries userId.
        map.put("userId", "" + ACacheUtils.getInstance().getAccount().getId());
        addSubscribe(HttpManager.getPersonalApi().appProgramPayNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<ZkShopPayBean>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        Log.d("TAG", "onFail: " + errorMsg);
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ZkShopPayBean wechatPayBean) {
                        Log.d("TAG", "onSuccess: " + wechatPayBean.getSign());
                        if (wechatPayBean != null) {
                            PayReq payReq = new PayReq();
                            payReq.appId = wechatPayBean.getAppid();
                            payReq.partnerId = wechatPayBean.getPartnerid();
                            payReq.prepayId = wechatPayBean.getPrepayid();
                            payReq.nonceStr = wechatPayBean.getNoncestr();
                            payReq.timeStamp = wechatPayBean.getTimestamp();
                            payReq.packageValue = wechatPayBean.getPackageX();
                            payReq.sign = wechatPayBean.getSign();
                            payReq.extData = "zkshoppingmall"; // optional
                            api.sendReq(payReq);
                        }
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null && event.getEventType().equals("refreshOrder_finish")
                && mContext != null & (Activity) mContext instanceof WriteOrderAddressActivity)
            finish();
    }

    /**
     * 支付宝支付接口
     */
    private void toAliPay() {
        ACacheUtils.getInstance().getAccount();
        // With no network connection, nothing is sent and no message is shown.
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("account", ACacheUtils.getInstance().getAccount().getAccount());
            map.put("appId", "YOUR_WECHAT_APP_ID");
            map.put("applicationSn", MMKV.defaultMMKV().decodeString("MMKV_APPLICATION_SN"));
            map.put("categoryId", String.valueOf(rowsDTO.getCategoryId()));
            map.put("mainSn", "YOUR_MAIN_SN");
            map.put("number", String.valueOf(showNumber));
            map.put("payMoneyType", "1");
            map.put("shopId", String.valueOf(rowsDTO.getId()));
            if (!StringUtils.isEmpty(addressId)) {
                map.put("addressId", addressId);
                map.put("address", tv_address_info.getText().toString().trim());
                map.put("phone", tv_phone.getText().toString().trim());
                map.put("consignee", tv_name.getText().toString().trim());
            }
            if (!StringUtils.isEmpty(etNotes.getText().toString().trim()))
                map.put("message", etNotes.getText().toString().trim());
            if (!StringUtils.isListEmpty(rowsDTO.getSpu())) {
                map.put("shopSpecsId", String.valueOf(productid));
                map.put("specifications", guigeStr);
            }
            addSubscribe(HttpManager.getPersonalApi().appAlipayProgramPayNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(YzbRxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<WechatPayBean>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {
                            Log.d("TAG", "onFail: " + errorMsg);
                            ToastUtils.showShort(errorMsg);
                        }

                        @Override
                        protected void onSuccess(WechatPayBean wechatPayBean) {
                            // 记录支付订单时间
                            ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                            // thread and posts its result string to mHandler as SDK_PAY_FLAG. The
                            // server's sign field is passed as the whole order string.
                            Runnable payRunnable = () -> {
                                Log.i("eduol", wechatPayBean.getSign());
                                PayTask alipay = new PayTask(WriteOrderAddressActivity.this);
                                String result = alipay.pay(wechatPayBean.getSign(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };
                            // 启动支付宝服务
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 that carries extras updates the address.
        // Missing keys become empty strings, which empties addressId and blocks the pay button.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (data == null || data.getExtras() == null)
                    return;
                bd = data.getExtras();
                addressId = bd.getString("addressId", "");
                tv_name.setText(bd.getString("consignee", ""));
                tv_phone.setText(bd.getString("phone", ""));
                tv_address_info.setText(bd.getString("address", ""));
            }
        }
    }

    /**
     * Returns no presenter; requests go straight through HttpManager and are registered with
     * addSubscribe.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
