/*
 * Shows the payment-success screen for a course or product. initData calls init, which must run
 * initExtras before it reads the fields: the name, payment type, order time and shop type come
 * from the launching intent's extras. Each text view is filled only when its value is non-empty.
 * init then posts EventBus messages asking other screens to refresh their course lists. One click
 * handler serves three views: it closes the screen, returns to MainActivity after posting
 * tab-switch and refresh events, or opens the phone dialer.
 */
package com.dalsarex.eduol.ui.activity.shop.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.home.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class PayResultSuccessAcivity extends BaseActivity {

    @BindView(R.id.pay_result_course_name)
    TextView pay_result_course_name;

    @BindView(R.id.pay_result_pay_type)
    TextView pay_result_pay_type;

    @BindView(R.id.pay_result_order_time)
    TextView pay_result_order_time;

    @BindView(R.id.pay_result_course_hint)
    TextView pay_course_hint;

    @BindView(R.id.add_wechat_group)
    TextView tvAddWechatGroup;

    /**
     * These stay null when initExtras finds no matching extra, and the null or empty checks in
     * init then keep the layout's own text.
     */
    private String kcName;
    private String payType;
    private String orderTime;
    /**
     * A value of 1 selects the "商品名称" (product name) label. Any other value picks the course
     * label, including the default 0 when the extra is absent.
     */
    private int shopType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result_success;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(PayResultSuccessAcivity.this, getResources().getColor(R.color.white));
        initExtras();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing or blank extra leaves
        // the view untouched.
        if (!TextUtils.isEmpty(kcName)) {
            pay_result_course_name.setText(kcName);
        }
        if (!TextUtils.isEmpty(payType)) {
            pay_result_pay_type.setText(payType);
        }
        if (!TextUtils.isEmpty(orderTime)) {
            pay_result_order_time.setText(orderTime);
        }
        if (shopType == 1) {
            pay_course_hint.setText("商品名称");
        } else {
            pay_course_hint.setText("课程名称");
        }
        //刷新首页课程更多
        EventBus.getDefault().post(new MessageEvent("REFRESH_COURSE_MORE", null));
        //通知刷新我的课程
        EventBus.getDefault().post(new MessageEvent("REFRESH_MY_COURSE", null));
    }

    /**
     * The binding class wires each of these three ids to this method. An id outside the switch
     * does nothing.
     */
    @OnClick({R.id.add_wechat_group, R.id.pay_result_top_back, R.id.pay_result_goto_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_result_top_back:
                finish();
                break;
            case R.id.pay_result_goto_home:
                // These three events are posted before MainActivity starts and this screen
                // finishes. Unlike init, this path does not post REFRESH_MY_COURSE again.
                EventBus.getDefault().post(new MessageEvent("SELECT_TO_HOME", null));
                EventBus.getDefault().post(new MessageEvent("SELECT_MY_COURSE", null));
                //刷新首页课程更多
                EventBus.getDefault().post(new MessageEvent("REFRESH_COURSE_MORE", null));
                startActivity(new Intent(PayResultSuccessAcivity.this, MainActivity.class));
                finish();
                break;
            case R.id.add_wechat_group:
                // ACTION_DIAL only fills the number into the dialer; the user still places the
                // call. FLAG_ACTIVITY_NEW_TASK allows starting it from mContext even if that is
                // not an activity context.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "10000000000");
                intent.setData(data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 初始化界面传递参数
     */
    private void initExtras() {
        // getExtras returns null when the intent carried no extras, and all four fields then keep
        // their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("kcName")) {
                // Values are read with getSerializable and cast, so the sender must store Strings,
                // and an Integer for shopType. For example, a shopType stored as the String "1"
                // makes the Integer cast throw ClassCastException.
                kcName = (String) extras.getSerializable("kcName");
            }
            if (extras.containsKey("payType")) {
                payType = (String) extras.getSerializable("payType");
            }
            if (extras.containsKey("orderTime")) {
                orderTime = (String) extras.getSerializable("orderTime");
            }
            if(extras.containsKey("shopType")){
                shopType = (Integer) extras.getSerializable("shopType");
            }
        }
    }
}
