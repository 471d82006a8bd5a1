/*
 * Receives WeChat Pay results and routes each one by the extData tag attached to the payment. Vip
 * and guidance payments record a status flag on BaseApplication, while data purchases and mall
 * orders are announced over EventBus. Any other tag shows the result on this screen and, after
 * success, logs the user in again before returning to the main screen. onCreate and onNewIntent
 * both pass the incoming intent to a WeChat API object created with WECHATID, which then calls
 * onResp; responses that are not pay results are ignored.
 */
package com.dalsarex.eduol.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.util.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.distribution.order.ShopOrderActivity;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    IWXAPI api;
    public static final String WECHATID = "YOUR_WECHAT_APP_ID";

    View wxpay_back;
    TextView wxpay_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_wxpay);
        wxpay_back = findViewById(R.id.wxpay_back);
        wxpay_txt = (TextView) findViewById(R.id.wxpay_txt);
        wxpay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // onNewIntent uses this api field, so onCreate must have run first.
        api = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.WECHATID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when this activity receives a
        // new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            /**
             * resp.errCode ==   0    支付成功;
             * resp.errCode == -1     支付失败;
             * resp.errCode == -2     取消支付;
             */
            String wechatPayType = ((PayResp) resp).extData;
            // In each flag branch, errCode 0 sets the flag to 1 and -2 sets it to 2; other codes
            // leave it as it was.
            if (wechatPayType.equals("vippay")) {
                if (resp.errCode == 0) {
                    BaseApplication.WECHAT_PAY_STATE = 1;
                    ToastUtils.showShort("支付成功");
                } else if (resp.errCode == -2) {
                    BaseApplication.WECHAT_PAY_STATE = 2;
                    ToastUtils.showShort("支付失败");
                }
                finish();
            } else if (wechatPayType.equals("guidancepay")) {
                if (resp.errCode == 0) {
                    BaseApplication.GUIDANCE_PAY_STATE = 1;
                    ToastUtils.showShort("支付成功");
                } else if (resp.errCode == -2) {
                    BaseApplication.GUIDANCE_PAY_STATE = 2;
                    ToastUtils.showShort("支付失败");
                }
                finish();
            } else if (wechatPayType.equals("datapay")) {
                if (resp.errCode == 0) {
                    EventBus.getDefault().post(new MessageEvent("BUY_DATA_SUCCESS"));
                } else if (resp.errCode == -2) {
                    EventBus.getDefault().post(new MessageEvent("BUY_DATA_FAIL"));
                }
                finish();
            } else if (wechatPayType.equals("zkshoppingmall")) {
                if (resp.errCode == 0) {
                    Log.d("TAG",resp.errCode + "onResp支付成功: " + resp.errStr);
                    EventBusUtils.sendEvent(new MessageEvent("refreshOrder"));
                } else if (resp.errCode == -2) {
                    Log.d("TAG",resp.errCode + "onResp11111: " + resp.errStr);
                }
                // refreshOrder_finish is posted for every mall result, after refreshOrder on
                // success, and the order list opens whatever the outcome.
                EventBusUtils.sendEvent(new MessageEvent("refreshOrder_finish"));
                Intent intent = new Intent(this, ShopOrderActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (resp.errCode == 0) {
                    Toast.makeText(this, "支付成功！", Toast.LENGTH_SHORT).show();
                    wxpay_txt.setText("支付成功！");
                    // Once this login succeeds, the main screen opens, a TO_MY_COURSE broadcast
                    // goes out and LOGIN_STATE is posted; a failed login does nothing here.
                    EduolGetUtil.userLogin(this, new OnLoginSuccessfulListener() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(WXPayEntryActivity.this, MainActivity.class);
                            startActivity(intent);
                            Intent udateMyCourse = new Intent().setAction("TO_MY_COURSE");
                            sendBroadcast(udateMyCourse);
                            // 通知目标界面 更新数据 (发送消息 通知相关界面更新ui)
                            EventBus.getDefault().post(new MessageEvent("LOGIN_STATE", null));
                            finish();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                } else if (resp.errCode == -2) {
                    wxpay_txt.setText("暂时不支付！");
                    Toast.makeText(this, "取消支付！", Toast.LENGTH_SHORT).show();
                }
            }
            // Reached by every pay response, so the screen is asked to close whichever branch ran,
            // without waiting for the login callback above.
            finish();
        }
    }
}
