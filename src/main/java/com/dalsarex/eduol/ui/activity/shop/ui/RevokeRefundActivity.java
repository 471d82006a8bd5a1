/*
 * Shows the refund details of one order and lets the user act on them. initViews reads the order
 * id, book name, price, image path and refund state from the launching Intent, then initData
 * fetches the refund record through Retrofit. On service status 200, initView fills the page and
 * picks which buttons and texts show from the Intent's refundType. Status 102, a missing body or a
 * network failure show the empty layout instead. Cancelling goes through a confirm popup to
 * getCloseRefund, which on success closes this page and reopens it with refundType "8".
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.bean.PostRefundInfoBean;
import com.dalsarex.eduol.ui.activity.shop.bean.RefundDetailsBean;
import com.dalsarex.eduol.ui.activity.shop.net.BookShopStoreService;
import com.dalsarex.eduol.ui.activity.shop.pop.EnterAddressPop;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.NiceImageView;
import com.dalsarex.eduol.ui.activity.work.base.RxBaseActivity;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.widget.CustomToolBar;
import com.dalsarex.eduol.widget.group.ShadowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 售后/撤销退款页
 */
public class RevokeRefundActivity extends RxBaseActivity {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;

    @BindView(R.id.v_red_line)
    View vRedLine;
    @BindView(R.id.rl_refund_progress)
    RelativeLayout rlRefundProgress;
    @BindView(R.id.sl_refund_info)
    ShadowLayout slRefundInfo;
    @BindView(R.id.sl_refund_tip)
    ShadowLayout slRefundTip;
    @BindView(R.id.tv_refund_info)
    TextView tvRefundInfo;
    @BindView(R.id.img_order_course)
    NiceImageView imgOrderCourse;
    @BindView(R.id.img_order_commodity)
    NiceImageView imgOrderCommodity;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;

    @BindView(R.id.ll_refund_shop_info)
    LinearLayout llRefundShopInfo;
    @BindView(R.id.sl_refund_shop_book)
    ShadowLayout slRefundShopBook;

    @BindView(R.id.rtv_cancel_application)
    RTextView rtvCancelApplication;
    @BindView(R.id.rtv_apply_refund)
    RTextView rtvApplyRefund;
    @BindView(R.id.rtv_modify_refund)
    RTextView rtvModifyRefund;

    @BindView(R.id.tv_refund_question)
    TextView tvRefundQuestion;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_refund_apply_time)
    TextView tvRefundApplyTime;
    @BindView(R.id.tv_refund_nmb)
    TextView tvRefundNmb;
    @BindView(R.id.tv_refund_progress)
    TextView tvRefundProgress;
    @BindView(R.id.ll_copy_refund_num)
    LinearLayout llCopyRefundNumb;
    @BindView(R.id.rl_refund_view)
    RelativeLayout rlRefundView;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_refund_again)
    TextView tvRefundAgain;
    /**
     * Last fetched refund record, replaced on every response, including by null when the body is
     * missing; the copy-refund-number click reads its refund number from here.
     */
    private RefundDetailsBean mRefundDetailsBody;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 申请退款原因
     */
    private int refundWhy;
    /**
     * 申请退款金额
     */
    private int refundMoney;

    /**
     * 书的图片
     */
    private String mainUrl;
    /**
     * 书的名字
     */
    private String bookName;
    /**
     * 书的金额
     */
    private String bookMoney;
    /**
     * 申请退款状态
     */
    private String refundType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_revoke_refund;
    }


    /**
     * Every extra is read as a String. refundType drives the branch chosen in initView, and the
     * other values are forwarded unchanged when this page reopens itself or opens
     * ApplyRefundActivity.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        setStatusView(rlRefundView);
        mainUrl = getIntent().getStringExtra("mainUrl");
        //退款的类型
        refundType = getIntent().getStringExtra("refundType");
        //订单号
        orderId = getIntent().getStringExtra("orderId");
        //书的名字
        bookName = getIntent().getStringExtra("bookName");
        //书的单价
        bookMoney = getIntent().getStringExtra("bookMoney");
        initData();
    }

    /**
     * Tapping the empty layout retries the whole fetch; the request is only queued here, so its
     * result arrives after super.onEmptyClick has returned.
     */
    @Override
    protected void onEmptyClick() {
        initData();
        super.onEmptyClick();
    }

    /**
     * Builds a new Retrofit client on each call and queues an asynchronous details request keyed
     * by orderId; the callback alone decides between the empty and the success layout.
     */
    private void initData() {
        Log.d("TAG", "initData: " + orderId);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/crgk/")
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
                .build();
        //获取接口对象
        BookShopStoreService service = retrofit.create(BookShopStoreService.class);
        //调用接口中的方法,获取Call对象
        Call<RefundDetailsBean> call = service.getPostRefunnDetails(orderId);
        //请求数据并且监听返回
        call.enqueue(new Callback<RefundDetailsBean>() {
            @Override
            public void onResponse(Call<RefundDetailsBean> call, Response<RefundDetailsBean> response) {
                // Retrofit leaves the body null for non-2xx HTTP responses, so that case also
                // lands on the empty layout.
                mRefundDetailsBody = response.body();
                if (mRefundDetailsBody == null) {
                    getStatusLayoutManager().showEmptyLayout();
                    return;
                }
                Log.d("TAG", "onResponse: " + (mRefundDetailsBody.getData() != null ? mRefundDetailsBody.getData().getUpdateTime() : null));
                // The service's own status code, not the HTTP code, picks the layout: 102 means no
                // record, 200 fills the page, and any other code leaves the current layout as it
                // is.
                switch (mRefundDetailsBody.getStatus()) {
                    case 102:
                        getStatusLayoutManager().showEmptyLayout();
                        break;
                    case 200:
                        getStatusLayoutManager().showSuccessLayout();
                        initView(mRefundDetailsBody);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<RefundDetailsBean> call, Throwable t) {
                getStatusLayoutManager().showEmptyLayout();
            }
        });

    }

    @Override
    protected String getEmptyViewText() {
        return "暂无数据";
    }

    /**
     * Reads the fields of getData and writes them to the views; the title, price and image come
     * from the Intent extras, not from the response.
     */
    private void initView(RefundDetailsBean refundDetailsBody) {
        String createTime = refundDetailsBody.getData().getCreateTime();
        refundWhy = refundDetailsBody.getData().getRefundWhy();
        refundMoney = refundDetailsBody.getData().getRefundMoney();
        String refundNumber = refundDetailsBody.getData().getRefundNumber();
        //申请的原因
        tvRefundQuestion.setText(MyUtils.getRefundWhy(refundWhy));
        //商品名字
        tvOrderTitle.setText(bookName + "");
        //退款金额
        tvMoney.setText("¥" + bookMoney);
        tvRefundApplyTime.setText(createTime);
        tvRefundNmb.setText(refundNumber);
        String endTime = refundDetailsBody.getData().getEndTime();
        String updateTime = refundDetailsBody.getData().getUpdateTime();
        Log.d("TAG", refundDetailsBody.getData().getCreateTime() + ":initView: " + updateTime);
        //加载图片
        GlideUtils.loadImage(mContext, "https://img.example/" + mainUrl, imgOrderCourse);
        //订单状态
        switch (refundType) {
            // Pending state: shows the progress block, the retry text, the cancel and contact
            // buttons, hides modify, and MyUtils.refundTime writes the time left until endTime
            // into tvRefundTime.
            case "5":
                //等待处理
                rlRefundProgress.setVisibility(View.VISIBLE);
                tvRefundAgain.setVisibility(View.VISIBLE);

                rtvCancelApplication.setVisibility(View.VISIBLE);
                rtvModifyRefund.setVisibility(View.GONE);
                rtvApplyRefund.setVisibility(View.VISIBLE);
                //显示距离截止时间的剩余时间
                MyUtils.refundTime(endTime, tvRefundTime);
                tvRefundProgress.setText("请等待处理");
                tvTips.setText("你已成功发起退款，请耐心等待客服处理");
                break;
            // Closed state, the one getCloseRefund reopens this page with: progress block, retry
            // text, cancel and modify are hidden and endTime is shown as plain text.
            case "8":
                //关闭退款
                rlRefundProgress.setVisibility(View.GONE);
                tvRefundAgain.setVisibility(View.GONE);

                rtvCancelApplication.setVisibility(View.GONE);
                rtvModifyRefund.setVisibility(View.GONE);
                tvRefundTime.setText(refundDetailsBody.getData().getEndTime());
                tvRefundProgress.setText("退款关闭");
                tvTips.setText("您已撤销本次退款申请，如问题仍未解决，您可以重新发起申请交");
                break;
            // Both cancel and modify stay visible so the user can either withdraw the request or
            // edit and resubmit it.
            case "9"://商家拒绝
                tvRefundAgain.setVisibility(View.VISIBLE);

                rlRefundProgress.setVisibility(View.GONE);
                rtvCancelApplication.setVisibility(View.VISIBLE);
                rtvModifyRefund.setVisibility(View.VISIBLE);
                tvRefundTime.setText(refundDetailsBody.getData().getEndTime());
                tvRefundProgress.setText("商家已拒绝");
                tvTips.setText("商家拒绝申请,请修改信息并重新提交");
                break;
            // States "6" and "7" share one display.
            case "6"://退款成功
            case "7"://退款成功
                rlRefundProgress.setVisibility(View.GONE);
                tvRefundAgain.setVisibility(View.GONE);
                rtvCancelApplication.setVisibility(View.GONE);
                rtvModifyRefund.setVisibility(View.GONE);
                tvRefundTime.setText(refundDetailsBody.getData().getEndTime());
                tvRefundProgress.setText("退款成功");
                tvTips.setText("您已成功退款，退款金额将在72小时内退回至 付款账号");

                break;
            default:
                break;
        }
    }

    /**
     * One handler for four views, dispatched by view id; the binding class attaches each of the
     * four to it.
     */
    @OnClick({R.id.ll_copy_refund_num, R.id.rtv_apply_refund, R.id.rtv_cancel_application, R.id.rtv_modify_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_copy_refund_num:
                // Copies the refund number from the last fetched record rather than from the text
                // of tvRefundNmb.
                MyUtils.copyContentToClipboard(mRefundDetailsBody.getData().getRefundNumber(), mContext);

                break;
            case R.id.rtv_apply_refund://联系客服
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:000-0000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case R.id.rtv_cancel_application:
                // The callback handed to EnterAddressPop is what triggers getCloseRefund; nothing
                // is sent until it runs.
                new XPopup.Builder(mContext)
                        .asCustom(new EnterAddressPop(mContext, "确定", () -> {
                            getCloseRefund();
                        }))
                        .show();
                break;
            case R.id.rtv_modify_refund://修改退款申请
                // Passes the same order data on; the "" + prefix turns a null extra into the
                // string "null", while bookMoney is passed as-is.
                mContext.startActivity(new Intent(mContext, ApplyRefundActivity.class)
                        .putExtra("orderId", "" + orderId)
                        .putExtra("mainUrl", "" + mainUrl)
                        .putExtra("bookMoney", bookMoney)
                        .putExtra("bookName", "" + bookName)
                );
                // This page is finished, so going back from ApplyRefundActivity does not return to
                // these details.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 退款撤销
     */
    private void getCloseRefund() {
        // Builds its own Retrofit client like initData; the cancel counts as done only when the
        // body is present and its status is 200.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/crgk/")
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
                .build();
        //获取接口对象
        BookShopStoreService service = retrofit.create(BookShopStoreService.class);
        //调用接口中的方法,获取Call对象
        Call<PostRefundInfoBean> call = service.getCancelRefund("" + orderId);
        //请求数据并且监听返回
        call.enqueue(new Callback<PostRefundInfoBean>() {
            @Override
            public void onResponse(Call<PostRefundInfoBean> call, Response<PostRefundInfoBean> response) {
                if (response.body() != null && response.body().getStatus() == 200) {
                    // On success the page replaces itself with a new instance in state "8", which
                    // reruns initData and shows the closed view with the same extras.
                    finish();
                    mContext.startActivity(new Intent(mContext, RevokeRefundActivity.class)
                            .putExtra("refundType", "8")
                            .putExtra("orderId", orderId)
                            .putExtra("bookMoney", bookMoney)
                            .putExtra("bookName", bookName)
                            .putExtra("mainUrl", mainUrl)
                    );
                } else {
                    // A non-200 status, a missing body and a network failure all give the same
                    // toast, and the page stays unchanged.
                    ToastUtils.showShort("撤销失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<PostRefundInfoBean> call, Throwable t) {
                ToastUtils.showShort("撤销失败，请稍后重试");
            }
        });
    }

}
