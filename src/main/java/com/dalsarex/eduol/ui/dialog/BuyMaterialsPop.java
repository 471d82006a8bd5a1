/*
 * Centered purchase prompt for one material item, in one of two modes picked by type. Type 3
 * offers to unlock the item for the coin amount shown, with a second button to pay the cash price
 * instead. Type 4 says the coin balance is too low, so cash payment becomes the main button and
 * the other button opens XBCenterAct. Choosing cash closes this popup and opens BuyPayPop, whose
 * chosen payment code is passed on to PayCallBack. Unlocking with coins closes the popup and then
 * calls SimpleCallBack.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.course.DataListBean;
import com.dalsarex.eduol.talkfun.view.CustomPopWindow;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.widget.SimpleCallBack;

public class BuyMaterialsPop extends CenterPopupView implements View.OnClickListener {
    private Context mContext;
    /**
     * Mode switch read by initView and onClick; only 3 and 4 set texts or give the two buttons an
     * action.
     */
    private int type = 0;
    private SimpleCallBack simpleCallBack;
    private PayCallBack payCallBack;
    private DataListBean.ItemsListBean item;


    private TextView tvCredit, tvContent1, tvContent, tv_open, tv_money;
    private ImageView ivDismiss, iv_dismiss;
    private RTextView rtvCheck, rtv_cancel;
    private CheckBox comfigpay_type_wxin,comfigpay_type_zfb;
    private CustomPopWindow customPopWindow;
    private int payChoose = 1;//支付类型
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_buy_materials;
    }

    public BuyMaterialsPop(@NonNull Context context, DataListBean.ItemsListBean item, int type, SimpleCallBack simpleCallBack, PayCallBack payCallBack) {
        super(context);
        this.mContext   = context;
        this.type = type;
        this.simpleCallBack = simpleCallBack;
        this.payCallBack    = payCallBack;
        this.item   = item;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        tvCredit = (TextView) findViewById(R.id.tv_credit);
        tvContent1 = (TextView) findViewById(R.id.tv_content_1);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivDismiss = (ImageView) findViewById(R.id.iv_dismiss);
        rtvCheck = (RTextView) findViewById(R.id.rtv_check);
        tv_open = findViewById(R.id.tv_open);
        iv_dismiss = (ImageView) findViewById(R.id.iv_dismiss);
        rtv_cancel = (RTextView) findViewById(R.id.rtv_cancel);

        /***************学币********************/
        switch (type) {
            // Type 3: the coin price is visible, the main button exchanges coins, and the second
            // button shows the cash price.
            case 3:
                tvContent1.setVisibility(VISIBLE);
                tvCredit.setText("" + item.getXkwMoney());
                tvContent.setText(" 学币开启本次查看");
                rtvCheck.setText("立即兑换");
                tvCredit.setVisibility(VISIBLE);
                rtv_cancel.setText("直接购买 " + item.getCashPriceD() + "元") ;
                break;
            // Type 4: the coin line is hidden and the labels swap, so the main button now buys
            // with cash and the second one exchanges.
            case 4:
                tvContent1.setVisibility(GONE);
                tvCredit.setVisibility(GONE);
                tvContent.setText("学币不足，请获取更多学币");
                rtvCheck.setText("直接购买 " + item.getCashPriceD() + "元");
                rtv_cancel.setText("立即兑换");
                break;
        }
        // Listeners are set by id, so the switch in onClick matches on these four ids.
        findViewById(R.id.rtv_cancel).setOnClickListener(this);
        findViewById(R.id.rtv_check).setOnClickListener(this);
        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.iv_dismiss).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtv_cancel:
                // The same button does different things by mode, matching the swapped labels set
                // in initView.
                switch (type) {
                    case 3:
                        showPayDataPop(v);
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, XBCenterAct.class));
                        break;
                }
                break;
            case R.id.rtv_check:
                switch (type) {
                    case 3:
                        // The callback runs only after the dismiss animation ends, and only if one
                        // was given.
                        dismissWith(() -> {
                            //关闭后触发
                            if (simpleCallBack != null) {
                                simpleCallBack.onCallBack();
                            }
                        });
                        break;
                    case 4:
                        showPayDataPop(v);
                        break;
                }
                break;
            case R.id.tv_open:
                mContext.startActivity(new Intent(mContext, XBCenterAct.class));
                break;
            case R.id.comfigpay_type_wxin://微信
                payChoose = 1;
                if (comfigpay_type_zfb.isChecked()) {
                    comfigpay_type_wxin.setChecked( true);
                    comfigpay_type_zfb.setChecked(false);
                } else {
                    comfigpay_type_wxin.setChecked( true);
                }
                break;
            case R.id.comfigpay_type_zfb://支付宝
                payChoose = 2;
                if (comfigpay_type_wxin.isChecked()) {
                    comfigpay_type_zfb.setChecked(true);
                    comfigpay_type_wxin.setChecked(false);
                } else {
                    comfigpay_type_zfb.setChecked(true);
                }
                break;
            case R.id.comfigpay_bubtn:
                dismiss();
                customPopWindow.dissmiss();
                payCallBack.pay(payChoose);
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }
    private void showPayDataPop(View v) {
        // This popup closes before the payment sheet opens, so the two are not on screen together.
        dismiss();//关闭dailog
        //显示支付方式
        XPopup.Builder builder2 = new XPopup.Builder(mContext);
        // Only the cash price goes to BuyPayPop; the payment code it reports is relayed unchanged,
        // or dropped if no PayCallBack was given.
        BasePopupView popupView2 = builder2.asCustom(new BuyPayPop(mContext, item.getCashPriceD(), new BuyPayPop.PayCallBack() {
            @Override
            public void pay(int payChoose) {
                if (payCallBack != null) {
                    payCallBack.pay(payChoose);
                }
            }
        }));
        popupView2.show();
    }

    /**
     * Receives the payment code chosen in BuyPayPop, 1 or 2.
     */
    public interface PayCallBack {
        void pay(int payChoose);
    }
}
