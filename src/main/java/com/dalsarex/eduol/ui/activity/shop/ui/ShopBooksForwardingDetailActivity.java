/*
 * Shows a book order that is paid but not yet shipped, filled entirely from Intent extras.
 * initViews reads the book, recipient, order and time values, writes them into the views bound by
 * the annotations, and sets a fixed status text. Clicks on four views arrive at onViewClicked,
 * which starts the refund screen with part of the stored order data, opens the main screen, or
 * opens a customer-service web page. The refund branch forwards fields filled in initViews, so
 * initViews must run before any click.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.ReceiveAddressBean;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.ui.activity.shop.widget.NiceImageView;
import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.ui.activity.work.base.RxBaseActivity;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.group.ShadowLayout;

import java.util.List;

/**
 * 待发货详情页面
 */
public class ShopBooksForwardingDetailActivity extends RxBaseActivity {
    @BindView(R.id.iv_address_location)
    ImageView ivAddressLocation;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_address_detail)
    RelativeLayout rlAddressDetail;
    @BindView(R.id.sl_address)
    ShadowLayout slAddress;
    @BindView(R.id.tv_book_store)
    TextView tvBookStore;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.pay_confirm_detail_icon)
    NiceImageView payConfirmDetailIcon;
    @BindView(R.id.pay_confirm_detail_title)
    TextView payConfirmDetailTitle;
    @BindView(R.id.pay_confirm_detail_hint)
    TextView payConfirmDetailHint;
    @BindView(R.id.pay_confirm_detail_price)
    TextView payConfirmDetailPrice;
    @BindView(R.id.pay_confirm_detail_layout)
    RelativeLayout payConfirmDetailLayout;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_delivered)
    TextView tvDelivered;
    /**
     * Copies of the Intent extras, kept in fields so the click handler can forward them after
     * initViews has run.
     */
    private String address;
    private String phone;
    private String recipientName;
    private String bookName;
    private String bookMoney;
    private String mainUrl;
    private String briefIntroduction;
    private String expressNum;
    private String orderId;
    private List<ReceiveAddressBean.DataBean> data;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_books_forwarding_details;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Each extra is read with getSerializableExtra and then cast. A missing key gives null,
        // while an extra of another type under the same key throws ClassCastException here.
        bookName = (String) getIntent().getSerializableExtra("bookName");
        bookMoney = (String) getIntent().getSerializableExtra("bookMoney");
        phone = (String) getIntent().getSerializableExtra("phone");
        address = (String) getIntent().getSerializableExtra("address");
        recipientName = (String) getIntent().getSerializableExtra("recipientName");
        mainUrl = (String) getIntent().getSerializableExtra("mainUrl");
        briefIntroduction = (String) getIntent().getSerializableExtra("briefIntroduction");
        orderId = (String) getIntent().getSerializableExtra("orderId");
        // Both times must be supplied as Long extras. The divisions below unbox them, so a missing
        // value throws before the screen is filled.
        Long dTime = (Long) getIntent().getSerializableExtra("dTime");
        Long payTime = (Long) getIntent().getSerializableExtra("payTime");
        expressNum = (String) getIntent().getSerializableExtra("expressNum");
        payConfirmDetailTitle.setText(bookName);
        payConfirmDetailPrice.setText(bookMoney);

        GlideUtils.loadImage(mContext, "https://images.example/" + mainUrl, payConfirmDetailIcon);
        payConfirmDetailHint.setText(briefIntroduction);
        // Each label is joined to its value with a fixed run of spaces, and the label text is the
        // visible field name.
        tvOrderNumber.setText("订单编号:          " + orderId);
        // Integer division by 1000 truncates before formatting; for example, a stored 123456789
        // becomes 123456, and the last three digits are dropped.
        tvOrderCreateTime.setText("创建时间:          " + EduolGetUtil.timeStampToStr(dTime / 1000));
        tvOrderPayTime.setText("付款时间:          " + EduolGetUtil.timeStampToStr(payTime / 1000));


        mTvName.setText(recipientName);
        Log.d("TAG", recipientName + "phone:" + phone + "initViews111: " + address);
        mTvAddress.setText(address);
        mTvPhone.setText(phone);
        // The status label always gets the same pending-shipment text, whatever extras were
        // passed.
        tvDelivered.setText("待发货");

    }

    /**
     * One handler serves four ids. The binding class routes clicks from all four here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.rl_address_detail, R.id.tv_book_store, R.id.rl_seller_msg, R.id.rtv_apply_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address_detail:
                break;
            case R.id.rtv_apply_refund:
                // finish() only marks this screen to close, so the refund screen below still
                // starts. Pressing back on the refund screen then skips this page.
                finish();
                // Forwards four of the stored values under the same keys they were read with in
                // initViews.
                Intent intent = new Intent(this, ApplyRefundActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("mainUrl", mainUrl);
                intent.putExtra("bookMoney", bookMoney);
                intent.putExtra("bookName", bookName);
                startActivity(intent);

                break;
            case R.id.tv_book_store:
                // Opens the main screen on top without finishing this one, so pressing back
                // returns to the order.
                Intent intent1 = new Intent(ShopBooksForwardingDetailActivity.this, MainActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_seller_msg:
                // Passes the page address under "Url" and the heading under "Title" to the web
                // screen.
                Intent it = new Intent(mContext, CommonWebViewActivity.class);
                String service = "https://chat2445.talk99.cn/chat/chat/p.do?_server=0&encrypt=1&c=YOUR_COMPANY_ID&f=YOUR_F_ID&g=YOUR_G_ID&refer=zikaoapp";
                it.putExtra("Url", service).putExtra("Title", "咨询客服");
                mContext.startActivity(it);
                break;

            default:
                break;
        }
    }

}
