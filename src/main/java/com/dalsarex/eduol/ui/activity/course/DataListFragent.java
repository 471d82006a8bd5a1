/*
 * Shows a pull-to-refresh list of course materials for the user's default major, with a fixed
 * header of shortcut buttons, and checks for a purchase before a material opens. httpLoad fetches
 * the list into the adapter. Clicking a row records the view and opens the material, or, when the
 * row is unbought, priced and the user is not a member, shows a purchase popup. That popup either
 * spends cached credit through deductCredit or starts a WeChat Pay or Alipay order, and Alipay
 * results come back through mHandler as events. Every purchase step reads currPosition, the data
 * index of the clicked row, and onEventBus marks that row bought after a success event.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.PayResult;
import com.dalsarex.eduol.entity.course.DataListBean;
import com.dalsarex.eduol.entity.course.LiveClassBean;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.util.OnSafeClickListener;
import com.dalsarex.eduol.ui.activity.personal.PersonalGetXkbAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.activity.shop.bean.WechatPayBean;
import com.dalsarex.eduol.ui.activity.shop.util.ShopACacheUtil;
import com.dalsarex.eduol.ui.activity.shop.util.StringUtils;
import com.dalsarex.eduol.ui.activity.web.BaseWebViewNew;
import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.ui.adapter.course.DataListAdapter;
import com.dalsarex.eduol.ui.dialog.BuyMaterialsPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.UmengStatisticsUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.ui.LoadingHelper;
import com.dalsarex.eduol.widget.SimpleCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no presenter: each request is made directly in this class and tied to the fragment lifecycle
 * through bindToLifecycle.
 */
public class DataListFragent extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Recreated and registered on every dealWechatPay call, then used in that call's response to
     * send the payment request.
     */
    private IWXAPI api;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.load_view)
    LinearLayout load_view;

    /**
     * Sits at adapter position 0, so every data row's adapter position is its data index plus one.
     */
    private View headView;

    /**
     * Created in initView; it has to exist before httpLoad or any payment response runs, because
     * all of them call it.
     */
    private LoadingHelper lohelper;
    /**
     * Built lazily by getAdapter, so the layout manager, adapter binding and click handler are set
     * up only once.
     */
    private DataListAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The refresh listener is attached before initView, and initView creates lohelper before
        // it calls httpLoad. getAdapter then builds the adapter here, before the asynchronous
        // response can arrive.
        initRefreshLayout();
        initView();

        getAdapter().addHeaderView(getHeadView());

    }

    private void initRefreshLayout() {
        // Only pull-down refresh is active, so onLoadMore never fires.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 暂时不添加加载更多

            }

            // Each pull reruns the full load. The spinner is stopped by the 3-second timer in
            // httpLoad, not by the response.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                httpLoad();
            }
        });
    }

    private DataListAdapter getAdapter() {
        if (adapter == null) {
            // Starts with no data; httpLoad fills it through setNewData.
            adapter = new DataListAdapter(null);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new DataListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    // The statistics event is sent before the login check, so clicks by logged-out
                    // users are counted too.
                    UmengStatisticsUtils.pushClickEvent("COURSE_PLEDGE_DATALIST_ITEM");
                    if (!MyUtils.isLogin(mContext)) {
                        return;
                    }
                    // Converts the adapter position to a data index by skipping the header. For
                    // example, clicking adapter position 3 selects data item 2.
                    currPosition = postion - 1;
                    Log.d("TAG", getAdapter().getItem(currPosition).getIsBuy() + "onItemClick: " + getAdapter().getItem(currPosition).getId() + "===" + getAdapter().getItem(currPosition).getCashPriceD());

                    // The purchase path needs all three conditions: isBuy is not 1, the cash price
                    // is above 0, and getIfTikuVip is not 1. Example: isBuy 0 with price 9.9 for a
                    // non-member shows a popup, while price 0 or a member opens the material
                    // directly.
                    if (getAdapter().getItem(currPosition).getIsBuy() != 1 && !(getAdapter().getItem(currPosition).getCashPriceD() <= 0)
                            && ACacheUtils.getInstance().getAccount().getIfTikuVip() != 1/*不是会员就弹窗购买*/) {//未购买
                        // Compares the whole-number part of the cached credit balance with the
                        // item's credit cost. For example, a balance of 5.8 becomes 5; against a
                        // cost of 6 it counts as insufficient.
                        if (Integer.valueOf(ACacheUtils.getInstance().getAccount().getXkwMoney().intValue()) < getAdapter().getItem(currPosition).getXkwMoney()) {//信用币不足
                            // Popup built with mode 4. Its simple callback opens the credit centre
                            // instead of deducting credit.
                            BuyMaterialsPop pop = new BuyMaterialsPop(mContext, getAdapter().getItem(currPosition), 4, new SimpleCallBack() {
                                @Override
                                public void onCallBack() {
                                    // Request code 10 is also used by the tv_chengzhang branch in
                                    // onClick.
                                    startActivityForResult(new Intent(getActivity(), XBCenterAct.class), 10);
                                }
                            }, new BuyMaterialsPop.PayCallBack() {
                                @Override
                                public void pay(int payChoose) {
                                    // A payChoose of 1 starts WeChat Pay; any other value starts
                                    // Alipay.
                                    if (payChoose == 1) {
                                        dealWechatPay();
                                    } else {
                                        dealAliPay();
                                    }
                                }
                            });
                            new XPopup.Builder(mContext)
                                    .asCustom(pop)
                                    .show();
                        } else {//信用币充足
                            // Popup built with mode 3. Its simple callback spends the item's
                            // credit cost through deductCredit.
                            BuyMaterialsPop pop = new BuyMaterialsPop(mContext, getAdapter().getItem(currPosition), 3, new SimpleCallBack() {
                                @Override
                                public void onCallBack() {
                                    deductCredit(getAdapter().getItem(currPosition).getXkwMoney());
                                }
                            }, new BuyMaterialsPop.PayCallBack() {
                                @Override
                                public void pay(int payChoose) {
                                    if (payChoose == 1) {
                                        dealWechatPay();
                                    } else {
                                        dealAliPay();
                                    }
                                }
                            });
                            // This popup closes on an outside touch; the insufficient-credit popup
                            // above keeps the builder's default.
                            new XPopup.Builder(mContext)
                                    .dismissOnTouchOutside(true)
                                    .asCustom(pop)
                                    .show();
                        }
                    } else {
                        // Bought, free or member: the view is recorded and the material opens with
                        // no payment.
                        saveWatchDataRecordNoLogin();
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * 抵扣信用币
     *
     * @param xkbMoney
     */
    private void deductCredit(int xkbMoney) {
        Log.d("TAG", "deductCredit: " + xkbMoney);
        // Sends the account id, the credit amount and the fixed value 2 to the server.
        RetrofitHelper.getZKWService()
                .deductCredit(ACacheUtils.getInstance().getAcountId(), xkbMoney, 2)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only code 1 unlocks the item. It records the view, which opens the material,
                    // and lowers the cached balance by the same amount so the next check at the
                    // click handler sees it. Example: a balance of 10 and a cost of 6 leave 4.
                    // Other codes do nothing.
                    if (data.getCode() == 1) {
                        saveWatchDataRecordNoLogin();
                        User account = ACacheUtils.getInstance().getAccount();
                        account.setXkwMoney(account.getXkwMoney() - xkbMoney);
                        ACacheUtils.getInstance().setAccount(account);
                        // Tells any listener for "xbRefresh" that the credit balance has changed.
                        EventBusUtils.sendEvent(new MessageEvent("xbRefresh"));

                    }
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.showShort("网络异常,请稍后重试...");
                });

    }

    private void saveWatchDataRecordNoLogin() {
        User account = ACacheUtils.getInstance().getAccount();
        // Without a cached account the record is sent with user id 0.
        int id = 0;
        if (account != null) {
            id = account.getId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", id);
        // Reads currPosition at call time, so it always records the most recently clicked row.
        map.put("dataId", getAdapter().getItem(currPosition).getId());

        RetrofitHelper.getZKWService()
                .saveWatchDataRecordNoLogin(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The material opens only after the server accepts the record; any other code
                    // does nothing visible.
                    if (1 == data.getCode()) {
                        Intent intent = new Intent(mContext, CourseMaterialActivity.class);
                        intent.putExtra("url", getAdapter().getItem(currPosition).getFullDownUrl());
                        intent.putExtra("title", getAdapter().getItem(currPosition).getTitle());
                        startActivity(intent);
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.showShort("网络异常,请稍后重试...");
                })
        ;
    }


    /**
     * Data index, not adapter position, of the last clicked row. It is set in the click handler
     * and read by the payment, record and BUY_DATA_SUCCESS paths when they run, even
     * asynchronously.
     */
    private int currPosition;

    public void dealWechatPay() {
        User account = ACacheUtils.getInstance().getAccount();
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The account id is sent as the securityCode parameter.
        String securityCode = String.valueOf(account.getId());
        //商品itemId
        String productId = getAdapter().getItem(currPosition).getId();
        //客户端固定标识
        String clientPlatform = "21";
        // The server creates the order and returns every field the PayReq below needs, including
        // the signature.
        RetrofitHelper.getZKWService()
                .payUserExchangeGroupByWeiXinNologin(securityCode, productId,
                        clientPlatform)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The loading view is hidden on both the success and the error path.
                    lohelper.HideLoading(View.GONE);
                    if (1 == response.getCode()) {
                        WechatPayBean wechatPayBean = response.getV();
                        // A null payload ends the flow with no message to the user.
                        if (wechatPayBean != null) {
                            PayReq request = new PayReq();
                            request.appId = wechatPayBean.getAppid();
                            request.partnerId = wechatPayBean.getPartnerid();
                            request.prepayId = wechatPayBean.getPrepayid();
                            request.nonceStr = wechatPayBean.getNoncestr();
                            request.timeStamp = wechatPayBean.getTimestamp();
                            request.packageValue = wechatPayBean.getPackageName();
                            request.sign = wechatPayBean.getSign();
                            // extData is passed back by the SDK with the payment response, so a
                            // response handler can tell this kind of payment apart.
                            request.extData = "datapay"; // optional
                            api.sendReq(request);
                        }
                    } else {
                        ToastUtils.showShort("参数异常,请稍后重试...");
                    }
                }, e -> {
                    lohelper.HideLoading(View.GONE);
                    e.printStackTrace();
                });
    }

    /**
     * Tags messages that carry an Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment. The Alipay
     * worker thread hands its raw result string here so the event posts happen off the worker
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Parses the raw string returned by PayTask.pay into its status and result
                    // parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // There are three outcomes. 9000 posts the success event. 8000 only shows a
                    // toast and posts no event, so the row stays locked. Any other status posts
                    // the failure event.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new MessageEvent("BUY_DATA_SUCCESS", null));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            EventBus.getDefault().post(new MessageEvent("BUY_DATA_FAIL", null));

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void dealAliPay() {
        User account = ACacheUtils.getInstance().getAccount();
        // When offline the method returns without a message or a loading change.
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            String securityCode = String.valueOf(account.getId());
            //商品itemId
            String productId = getAdapter().getItem(currPosition).getId();
            //客户端固定标识
            String clientPlatform = "21";
            RetrofitHelper.getZKWService()
                    .payUserExchangeByAlipayNologin(securityCode, productId, clientPlatform)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        lohelper.HideLoading(View.GONE);
                        if (1 == data.getCode()) {
                            // Stores the current time under PAY_ORDER_TIME in the application
                            // cache before payment starts.
                            ShopACacheUtil.getInstance().setValueForApplication("PAY_ORDER_TIME", StringUtils.getCurrentTime());
                            // data.getV() is the server's order string, passed unchanged to
                            // PayTask.
                            final Runnable payRunnable = () -> {
                                Log.i("eduol", data.getV());
                                PayTask alipay = new PayTask(mContext);
                                // pay blocks until the user finishes or leaves the payment screen,
                                // so it cannot run on the main thread; true asks the SDK to show
                                // its own loading view.
                                String result = alipay.pay(data.getV(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Moves the result back to mHandler's thread for handling.
                                mHandler.sendMessage(msg);
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }, e -> {
                        lohelper.HideLoading(View.GONE);
                        e.printStackTrace();
                    });
        }
    }

    private void initView() {
        // Wraps load_view; its retry button reruns httpLoad.
        lohelper = new LoadingHelper(mContext, load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                httpLoad();
            }
        });
        httpLoad();
    }

    private void httpLoad() {
        // 设置刷新3秒超时
        new Handler().postDelayed(() -> {
            // Guards against the view being gone when the timer fires.
            if (srl != null)
                srl.finishRefresh();
        }, 3 * 1000);

        // The default major's id selects which materials the server returns.
        MajorLocalBean major_item = ACacheUtils.getInstance().getDefaultMajor();
        if (!EduolGetUtil.isNetWorkConnected(mContext)) {
            lohelper.ShowError("");
            return;
        }
        // Sends -1 as the user id when there is no cached account, whereas
        // saveWatchDataRecordNoLogin uses 0 in that case.
        RetrofitHelper.getZKWService()
                .getCourseMaterialsByItemidNoLogin(major_item.getId(), ACacheUtils.getInstance().getAccount() != null ? ACacheUtils.getInstance().getAcountId() : -1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Code 1 hides the loading view and replaces the whole list, but only when v
                    // is non-null; a null v leaves the previous rows.
                    if (1 == data.getCode()) {
                        lohelper.HideLoading(View.GONE);
                        if (data.getV() != null) {
                            List<DataListBean.ItemsListBean> itemsList = data.getV().getItemsList();
                            getAdapter().setNewData(itemsList);
                        }
                    } else {
                        // Any other code shows the empty-state message.
                        lohelper.ShowEmptyData("暂无资料！\n 我们正在召唤外星导师来帮忙！");
                    }
                }, e -> {
                    // A request error shows the error view, and its retry calls httpLoad again.
                    lohelper.ShowError("");
                    e.printStackTrace();
                });
    }


    /**
     * Always ends by opening BaseWebViewNew titled as the live schedule; only the url extra
     * depends on the response.
     */
    private void getLiveClass() {
        Map<String, String> queryMap = new HashMap<>();
        // The province comes from the default city, and the map is encrypted before sending.
        queryMap.put("provinceId", ACacheUtils.getInstance().getDefaultCity().getId() + "");
        Intent broadcastSchedule = new Intent(mContext, BaseWebViewNew.class);
        RetrofitFactory.getRetrofit().create(Api.class)
                .getVideoTeachByProvinceIdNoLogin(CommonEncryptionUtils.getEncryptionMap(queryMap))
                .compose(RxSchedulerHepler.handleResult(1))
                .subscribeWith(new CommonSubscriber<LiveClassBean>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        if (code == 2000) {
                            broadcastSchedule.putExtra("url", "");
                            broadcastSchedule.putExtra("title", "直播课表");
                        } else {
                            broadcastSchedule.putExtra("url", "");
                            broadcastSchedule.putExtra("title", "直播课表");
                        }
                        startActivity(broadcastSchedule);
                    }

                    @Override
                    protected void onSuccess(LiveClassBean response) {
                        if (response != null) {
                            String downUrl = response.getDownUrl();

                            // A non-empty downUrl is a relative path joined to a fixed host
                            // prefix; an empty or null value is passed on unchanged.
                            if (!TextUtils.isEmpty(downUrl)) {

                                broadcastSchedule.putExtra("url", "https://files.example/" + downUrl);
                                broadcastSchedule.putExtra("title", "直播课表");
                            } else {
                                broadcastSchedule.putExtra("url", downUrl);
                                broadcastSchedule.putExtra("title", "直播课表");
                            }
                        } else {
                            broadcastSchedule.putExtra("url", "");
                            broadcastSchedule.putExtra("title", "直播课表");
                        }
                        startActivity(broadcastSchedule);
                    }
                });

    }

    @Override
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "TO_SYNC":
            case "EVENT_NEWER_WELFARE":
                httpLoad();
                break;
            case "UPDATE_MAJOR":
                // Reloads only when the saved isShowPopCourse flag is true; SPUtils returns false
                // for an unset key.
                if (SPUtils.getInstance().getBoolean("isShowPopCourse")){
                    httpLoad();
                }

                break;
            case "BUY_DATA_SUCCESS":
                ToastUtils.showShort("解锁成功");
                // Marks the row bought locally and refreshes its adapter position. For example,
                // data index 2 is adapter position 3 because of the header.
                getAdapter().getItem(currPosition).setIsBuy(1);
                getAdapter().notifyItemChanged(currPosition + 1);
                break;
            case "BUY_DATA_FAIL":
                ToastUtils.showShort("解锁失败");
                break;

            case "LOGIN_STATE":
                // Clears the list first so the previous account's rows are not shown while the new
                // request is pending.
                getAdapter().setNewData(null);
                httpLoad();
                break;
            default:
                break;
        }
    }

    protected View getHeadView() {

        // Inflated and wired only once, then reused. It is inflated with a null parent, so the
        // list supplies its layout params.
        if (headView == null) {
            headView = LayoutInflater.from(mContext).inflate(R.layout.add_group_layout, null);
            headView.findViewById(R.id.rtv_course).setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Posts SELECT_MY_COURSE and then finishes the host activity.
                    EventBus.getDefault().post(new MessageEvent("SELECT_MY_COURSE", null));
                    getActivity().finish();
                }
            });
            headView.findViewById(R.id.rtv_register).setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    MyUtils.toRegisterSystem(mContext);
                }
            });
            headView.findViewById(R.id.iv_vip).setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    UmengStatisticsUtils.pushClickEvent("MATERIAL_ONCLICK_INVITE_VIP");
                    MyUtils.onAddWeChatTalk(mContext, "pages/exercise/assist/index");
                }
            });


        }
        return headView;
    }

    @Override
    public void onClick(View v) {
        // Of these ids, only tv_chengzhang requires login before acting.
        switch (v.getId()) {
            case R.id.tv_chengzhang:
                if (!MyUtils.isLogin(getActivity()))
                    return;
                // Uses the same request code 10 as the credit-centre popup path.
                startActivityForResult(new Intent(getActivity(), PersonalGetXkbAct.class), 10);
                break;

            case R.id.tv_live_course_list:
                // Fetches the live schedule and always opens the web view, whether the request
                // succeeds or fails.
                getLiveClass();

                break;
            case R.id.tv_kaosheng:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("Url", "https://mp.weixin.qq.com/s/DG-0IQPnpUjYviJTXhO4dg")
                        .putExtra("Title", "考生群"));
                break;
            case R.id.tv_vip:
                // Only posts TO_BOOK_DALSAREX; whatever listens for that event does the work.
                EventBusUtils.sendEvent(new MessageEvent("TO_BOOK_DALSAREX"));
                break;
            default:
                break;
        }
    }
}
