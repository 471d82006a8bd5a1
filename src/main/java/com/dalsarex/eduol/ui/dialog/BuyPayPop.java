/*
 * Bottom sheet that shows a cash price and lets the user pick one of two payment options before
 * confirming. The two check boxes act as a single choice, and payChoose keeps the picked code. The
 * confirm button closes the sheet and reports that code through PayCallBack.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dalsarex.eduol.R;

public class BuyPayPop extends BottomPopupView implements View.OnClickListener {
    private Context mContext;

    private CheckBox comfigpay_type_wxin,comfigpay_type_zfb;
    private PayCallBack payCallBack;
    /**
     * Payment code reported on confirm: 1 for the first box, 2 for the second; it stays 1 if the
     * user confirms without tapping either.
     */
    private int payChoose = 1;//支付类型
    private Double cashPriceD;
    private TextView tv_money;
    public BuyPayPop(@NonNull Context context, Double cashPriceD, PayCallBack payCallBack) {
        super(context);
        this.mContext   = context;
        this.payCallBack = payCallBack;
        this.cashPriceD = cashPriceD;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_pay_data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        comfigpay_type_wxin = (CheckBox) findViewById(R.id.comfigpay_type_wxin);
        comfigpay_type_zfb = (CheckBox) findViewById(R.id.comfigpay_type_zfb);
        tv_money = (TextView) findViewById(R.id.tv_money);
        comfigpay_type_wxin.setOnClickListener(this);
        comfigpay_type_zfb.setOnClickListener(this);
        // The price is shown as Double's text form, so 19.9 appears as "19.9".
        tv_money.setText(""+cashPriceD);
        findViewById(R.id.comfigpay_bubtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A CheckBox toggles itself before its click listener runs, so forcing the tapped box
            // back to checked keeps a second tap on the selected box from clearing it; the other
            // box is cleared only when it was checked.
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
                // The sheet is dismissed before the callback runs, and payCallBack must be
                // non-null here.
                dismiss();
                payCallBack.pay(payChoose);
                break;
        }
    }


    public interface PayCallBack {
        void pay(int payChoose);
    }
}
