/*
 * Shows a paged list of shop orders, optionally filtered by a type code, and runs the actions each
 * order offers. getData builds a request map, encrypts it and hands it to the presenter; the
 * success and failure callbacks fill the adapter, stop the refresh and load-more spinners and
 * switch the LoadSir empty view. Confirm, cancel and delete requests reload page one when they
 * succeed. Payment goes either through the WeChat SDK or through an Alipay PayTask on a worker
 * thread whose result comes back through a Handler. A refreshOrder event, which the Alipay success
 * branch posts, also reloads page one.
 */
package com.dalsarex.eduol.ui.distribution.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.PayResult;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.ui.activity.shop.util.ShopACacheUtil;
import com.dalsarex.eduol.ui.activity.work.base.IPersonalMineView;
import com.dalsarex.eduol.ui.activity.work.base.PersonalMinePresenter;
import com.dalsarex.eduol.ui.activity.work.http.BaseTotalResponse;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.dialog.BuyPayPop;
import com.dalsarex.eduol.ui.distribution.activity.ZkShoppingMallDetailsActivity;
import com.dalsarex.eduol.ui.distribution.bean.RowsDTO;
import com.dalsarex.eduol.ui.distribution.bean.ShopOrderBean;
import com.dalsarex.eduol.ui.distribution.bean.ZkShopPayBean;
import com.dalsarex.eduol.ui.distribution.order.activity.ShopAddressManageActivity;
import com.dalsarex.eduol.ui.distribution.order.activity.ShopOrderDetialActivity;
import com.dalsarex.eduol.ui.distribution.order.adapter.ShopOrderAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentShopOrder extends BaseLazyFragment<PersonalMinePresenter> implements IPersonalMineView {

    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Page last requested: reset to 1 on refresh and incremented before each load-more, so the
     * callbacks compare it with 1 to choose between replacing and appending rows.
     */
    private int pageNum;
    Gson gson;
    protected LoadService mLoadService;
    private ShopOrderAdapter shopOrderAdapter = null;
    /**
     * Type code 1 requests all orders with no orderState; codes 2, 3 and 4 become orderState "0",
     * "1" and "2" through getOrderState.
     */
    private int mType = 1;


    /**
     * mType is stored both in the field and in the arguments Bundle, so finishCreateView can
     * restore it when the fragment is recreated from its arguments.
     */
    public static FragmentShopOrder getInstant(int mType) {
        FragmentShopOrder fragmentOrder = new FragmentShopOrder();
        fragmentOrder.mType = mType;
        Bundle args = new Bundle();
        args.putInt("mType", mType);
        fragmentOrder.setArguments(args);
        return fragmentOrder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_order_fragment;
    }

    @Override
    public void finishCreateView(Bundle state) {
        gson = new Gson();
        if (getArguments() != null) {
            // The argument takes precedence, and the field value is the fallback when the key is
            // absent.
            mType = getArguments().getInt("mType", mType);
        }
        // initView creates mLoadService, which every response callback dereferences, so it has to
        // run before any response arrives.
        initView();
    }

    @Override
    protected PersonalMinePresenter getPresenter() {
        return new PersonalMinePresenter(this);
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getData(false);
    }


    /**
     * A refresh sets pageNum to 1, while a load-more increments it first: with pageNum at 2, the
     * next request asks for page 3 with 10 rows.
     */
    private void getData(boolean isLoadMore) {
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("account", ACacheUtils.getInstance().getAccount().getAccount());
        maps.put("mainSn", "YOUR_MAIN_SN");
        maps.put("pageNum", pageNum + "");
        maps.put("pageSize", "10");
        if (mType != 1) {
            maps.put("orderState", getOrderState(mType));
        }
        // The plain map is encrypted before the presenter sends it; the answer arrives in
        // getMineOrderNewSuc or getMineOrderNewFail.
        mPresenter.getMineOrdersNew(CommonEncryptionUtils.getEncryptionMap(maps));
    }

    @Override
    public void getMineOrderNewSuc(BaseTotalResponse<ShopOrderBean> result) {
        // Both spinners are stopped whichever one started the request.
        mLoadService.showSuccess();
        srl.finishRefresh();
        srl.finishLoadMore();
        if (result != null) {
            if (!StringUtils.isListEmpty(result.getRows())) {
                // A pageNum above 1 means this response answers a load-more, so its rows are
                // appended. Page 1 replaces the list and turns load-more back on, since an earlier
                // empty result or failure may have turned it off.
                if (pageNum > 1) {
                    getAdapter().addData(result.getRows());
                } else {
                    getAdapter().setNewData(result.getRows());
                    srl.setEnableLoadMore(true);
                }
            } else {
                // An empty later page changes nothing and leaves load-more enabled; only an empty
                // first page shows the empty view and disables load-more. A null result does
                // nothing beyond stopping the spinners.
                if (pageNum == 1) {
                    mLoadService.showCallback(EmptyCallback.class);
                    srl.setEnableLoadMore(false);
                }
            }
        }
    }

    @Override
    public void getMineOrderNewFail(String msg, int code) {
        mLoadService.showSuccess();
        srl.finishRefresh();
        srl.finishLoadMore();
        // Any failure disables load-more until a successful first page enables it again. Only code
        // 500 on page 1 shows the empty view; other errors keep the list on screen.
        srl.setEnableLoadMore(false);
        if (code == 500) {
            if (pageNum == 1) {
                mLoadService.showCallback(EmptyCallback.class);
            }
        }
    }

    private void initView() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        // LoadSir wraps srl, so the empty callback takes the place of the list area; tapping its
        // retry view reloads page one.
        mLoadService = LoadSir.getDefault().register(srl, v -> getData(false));
    }

    /**
     * Builds the adapter on first use and attaches the vertical layout manager and both click
     * listeners once; later calls return the same instance.
     */
    private ShopOrderAdapter getAdapter() {
        if (shopOrderAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            rv_order.setLayoutManager(linearLayoutManager);
            shopOrderAdapter = new ShopOrderAdapter(null);
            shopOrderAdapter.bindToRecyclerView(rv_order);
            shopOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped order goes to the detail screen as an extra; a null row shows an
                    // error toast instead.
                    ShopOrderBean t = (ShopOrderBean) adapter.getData().get(position);
                    if (t == null) {
                        showToast("订单错误");
                        return;
                    }
                    startActivity(new Intent(getActivity(), ShopOrderDetialActivity.class).putExtra("orderBean", t));
                }
            });
            shopOrderAdapter.setOnOrderActionClickListener(new ShopOrderAdapter.OnOrderActionClickListener() {
                @Override
                public void onOrderActionClickListener(int actionbtn, int position) {
                    // The action code comes from ShopOrderAdapter; codes the switch does not list,
                    // including 3, are ignored.
                    ShopOrderBean orderBean = shopOrderAdapter.getData().get(position);
                    currentActionPosition = position;//记录使用哪个实体
                    switch (actionbtn) {
                        case 1://收货地址
                            startActivity(new Intent(mContext, ShopAddressManageActivity.class).putExtra("orderId", orderBean.getOrderId()).putExtra("fromType", 1));
                            break;
                        case 2://确认收货
                            confirmOrder(orderBean);
                            break;
                        case 4://立即付款
                            // The price is scaled by one hundredth using BigDecimals built from
                            // decimal strings, so 1999 becomes 19.99 without binary rounding. This
                            // amount goes only to the popup; the payment requests below send order
                            // fields, not this value.
                            BigDecimal b1 = new BigDecimal(Double.toString(orderBean.getOrderPrice()));
                            BigDecimal b2 = new BigDecimal(Double.toString(1 / 100.00));
                            double actuallyPayPrice = b1.multiply(b2).doubleValue();
                            new XPopup.Builder(mContext)
                                    .asCustom(new BuyPayPop(mContext, actuallyPayPrice, new BuyPayPop.PayCallBack() {
                                        @Override
                                        public void pay(int PayType) {
                                            // PayType 1 starts WeChat and 2 starts Alipay; any
                                            // other value does nothing.
                                            switch (PayType) {
                                                case 1:
                                                    //微信支付
                                                    toWxPay(orderBean);
                                                    break;
                                                case 2:
                                                    //支付宝支付
                                                    toAliPay(orderBean);
                                                    break;
                                            }
                                        }
                                    }))
                                    .show();
                            break;
                        case 5://取消订单
                            cancelOrder(orderBean);
                            break;
                        case 6://再次购买
                            Intent intent = new Intent(mContext, ZkShoppingMallDetailsActivity.class);
                            // The RowsDTO carries only the product id and is passed to the product
                            // detail screen, which is started from mContext.
                            RowsDTO bean = new RowsDTO();
                            bean.setId(orderBean.getProductId());
                            intent.putExtra("ShopingMallRowsDTOData", (Serializable) bean);
                            mContext.startActivity(intent);
                            break;
                        case 7://删除订单
                            deleteOrder(orderBean);
                            break;
                    }
                }
            });
        }
        return shopOrderAdapter;
    }

    /**
     * 确认收货
     */
    private void confirmOrder(ShopOrderBean orderBean) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("orderId", orderBean.getOrderId());
        // Sends the order id with orderState "3"; on success the list is reloaded from page one
        // instead of the row being edited in place.
        maps.put("orderState", "3");
        mPresenter.confirmReceipt(CommonEncryptionUtils.getEncryptionMap(maps));
    }


    @Override
    public void confirmReceiptSuc(Object result) {
        showToast("操作成功");
        // Reloading page one makes the list show the server's state after the change.
        getData(false);
        currentActionPosition = -1;
    }


    @Override
    public void confirmReceiptFail(String msg, int code) {
        showToast("操作失败");
        currentActionPosition = -1;
    }


    /**
     * 取消订单
     */
    private void cancelOrder(ShopOrderBean orderBean) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("orderId", orderBean.getOrderId());
        // Cancel sends the order id and account but no orderState field.
        maps.put("account", ACacheUtils.getInstance().getAccount().getAccount());
        mPresenter.updateShopOrderByOrderState(CommonEncryptionUtils.getEncryptionMap(maps));
    }

    @Override
    public void updateShopOrderByOrderStateSuc(Object result) {
        showToast("操作成功");
        getData(false);
        currentActionPosition = -1;
    }

    @Override
    public void updateShopOrderByOrderStateFail(String msg, int code) {
        showToast("操作失败");
        currentActionPosition = -1;
    }


    /**
     * 删除订单
     */
    private void deleteOrder(ShopOrderBean orderBean) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("orderId", orderBean.getOrderId());
        mPresenter.deleteShopOrderByOrderId(CommonEncryptionUtils.getEncryptionMap(maps));
    }

    @Override
    public void deleteShopOrderByOrderIdSuc(Object result) {
        showToast("操作成功");
        getData(false);
        currentActionPosition = -1;
    }

    @Override
    public void deleteShopOrderByOrderIdFail(String msg, int code) {
        showToast("操作失败");
        currentActionPosition = -1;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Any MessageEvent of type refreshOrder reloads page one, including the one posted after
        // an Alipay success; the null check skips events that have no type.
        if (event.getEventType() != null && event.getEventType().equals("refreshOrder")) {
            getData(false);
        }
    }

    /**
     * 微信支付
     */
    private IWXAPI api;

    private void toWxPay(ShopOrderBean orderBean) {
        // A WeChat API object is created and registered for each payment and kept in api, so the
        // asynchronous onSuccess can send the request through it.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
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
        map.put("shopSpecsId", String.valueOf(orderBean.getSpecificationId()));
        map.put("specifications", orderBean.getSpecifications());
        map.put("userId", ACacheUtils.getInstance().getAccount().getId() + "");
        // The server answers with prepay fields that are copied one to one into a PayReq, and
        // extData puts a fixed tag on the request.
        HttpManager.getPersonalApi().appProgramPayNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(YzbRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<ZkShopPayBean>() {
                    @Override
                    protected void onFail(String msg, int code, boolean networkError) {
                        Log.d("TAG", "onFail: "+msg);
                        // A failure only logs and shows the server message; the list is not
                        // refreshed.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onSuccess(ZkShopPayBean wechatPayBean) {
                        Log.d("TAG", "onSuccess");
                        // A null body sends nothing.
                        if (wechatPayBean != null) {
                            PayReq request = new PayReq();
                            request.appId = wechatPayBean.getAppid();
                            request.partnerId = wechatPayBean.getPartnerid();
                            request.prepayId = wechatPayBean.getPrepayid();
                            request.nonceStr = wechatPayBean.getNoncestr();
                            request.timeStamp = wechatPayBean.getTimestamp();
                            request.packageValue = wechatPayBean.getPackageX();
                            request.sign = wechatPayBean.getSign();
                            request.extData = "zkshoppingmall";
                            api.sendReq(request);
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Bound to the Looper of the thread that constructs the fragment, it turns the raw Alipay
     * result string posted by the payment thread into a PayResult.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("TAG", "handleMessage:支付成功 "+resultInfo);
                        // A success only posts refreshOrder, and Event then reloads page one.
                        // Status 8000 shows a pending toast, and every other status is only
                        // logged.
                        EventBusUtils.sendEvent(new MessageEvent("refreshOrder"));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为8000则代表支付结果确认中
                        ToastUtils.showShort("支付结果确认中");
                    } else {
                        Log.d("TAG", "handleMessage: 支付失败"+resultInfo);
                    }
                    break;
                }
            }
        }
    };

    private void toAliPay(ShopOrderBean orderBean) {
        // Without a network connection the method returns silently, with no message.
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
            map.put("userId", ACacheUtils.getInstance().getAccount().getId() + "");
            HttpManager.getPersonalApi().appAlipayProgramPayNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(YzbRxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<WechatPayBean>() {
                        @Override
                        protected void onFail(String msg, int code, boolean networkError) {
                            Log.d("TAG", "onFail: "+msg);
                            ToastUtils.showShort(msg);
                        }

                        @Override
                        protected void onSuccess(final WechatPayBean wechatPayBean) {
                            // Records the time of this payment attempt in the application cache
                            // before the SDK starts.
                            ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", com.dalsarex.eduol.ui.activity.shop.util.StringUtils.getCurrentTime());
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // PayTask.pay blocks until the Alipay flow ends, so it runs on
                                    // a new thread and hands its result string to mHandler under
                                    // SDK_PAY_FLAG. The response's sign field is the order string
                                    // given to pay, and true asks Alipay to show its loading view.
                                    PayTask alipay = new PayTask(getActivity());
                                    String result = alipay.pay(wechatPayBean.getSign(), true);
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
                    });
        }
    }

    /**
     * Index of the order whose action is in progress: set when an action button is tapped and
     * reset to -1 by each confirm, cancel and delete callback.
     */
    private int currentActionPosition = -1;

    /**
     * Lets a host reload the list from page one.
     */
    public void OnRefresh() {
        getData(false);
    }

    /**
     * Types 2, 3 and 4 become "0", "1" and "2"; any other type yields an empty string, although
     * getData never calls this for type 1.
     */
    private String getOrderState(int mType) {
        String orderState = "";
        switch (mType) {
            case 2:
                orderState = "0";
                break;
            case 3:
                orderState = "1";
                break;
            case 4:
                orderState = "2";
                break;
        }
        return orderState;
    }
}
