/*
 * Shows one redeemable item from the coin store and lets a logged-in user exchange coins for it.
 * initInfo reads the RecordsBean extra and takes the balance from the cached account. It then
 * styles the submit button as "立即兑换" when the cost fits the balance, or as "赚学币" when it does not.
 * A submit tap either posts an exchange order through convert or opens XBCenterAct to earn more.
 * On success, the result screen opens, a "refresh" event goes out on EventBus and this screen
 * closes.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CkRxSchedulerHepler;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.shop.net.HttpManager;
import com.dalsarex.eduol.ui.activity.shop.util.GlideUtils;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class XbCourseDetailsAct extends BaseActivity {


    @BindView(R.id.rb_xb_rules)
    RadioButton rbXbRules;
    @BindView(R.id.rb_xb_cheats)
    RadioButton rbXbCheats;
    @BindView(R.id.rg_xb)
    RadioGroup rgXb;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.img_course_bg)
    ImageView imgCourseBg;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_put_nums)
    TextView tvCoursePutNums;
    @BindView(R.id.tv_xb_nums_one)
    TextView tvXbNumsOne;
    @BindView(R.id.tv_xb_nums_two)
    TextView tvXbNumsTwo;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_course_details)
    TextView tvCourseDetails;
    @BindView(R.id.ll_cheats_root_view)
    LinearLayout llCheatsRootView;
    @BindView(R.id.ll_rules_root_view)
    LinearLayout llRulesRootView;
    @BindView(R.id.crad_submit)
    CardView crad_submit;


    private int itemId;
    private int courseId;
    private boolean isEnoughXb = true;

    /**
     * Item cost in coins; it stays 0 when no bean arrives.
     */
    private int credit = 0;
    /**
     * The user's balance; it stays 0 when not logged in, so any positive cost gets the "赚学币"
     * style.
     */
    private int xbMoney = 0;

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra under
     * the same "RecordsBean" key.
     */
    public static Intent getIntent(Context context, int xbMoney, RecordsBean bean) {
        Intent intent = new Intent(context, XbCourseDetailsAct.class);
        intent.putExtra("xbMoney", xbMoney);
        intent.putExtra("RecordsBean", bean);
        return intent;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mainTopTitle.setText("兑换详情");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        initInfo();
    }

    private void initInfo() {
        Intent intent = this.getIntent();
        if (intent != null) {
            RecordsBean bean = (RecordsBean) intent.getSerializableExtra("RecordsBean");
            // Balance and cost are read once here and never refreshed while the screen is open.
            if (MyUtils.isLogin()) {
                xbMoney = ACacheUtils.getInstance().getAccount().getXkwMoney();
            }
            if (bean != null) {
                this.credit = bean.getCredit();
                this.itemId = bean.getItemId();
                this.courseId = bean.getCourseId();
                tvCourseTitle.setText(bean.getName());
                tvCourseDetails.setText(bean.getItemContent());
                tvCoursePutNums.setText(bean.getCount() + "人已兑");
                tvXbNumsOne.setText(credit + "");
                tvXbNumsTwo.setText(credit + "");
                // getCoverUrl is treated as a path appended to a fixed image host.
                GlideUtils.loadImage(mContext, "https://images.example/" + bean.getCoverUrl(), imgCourseBg);
            }
            // For example, cost 50 against balance 30 gives 50 > 30, so the grey "赚学币" style is
            // used; a cost of 30 with balance 30 can be exchanged.
            if (this.credit <= xbMoney) {
                crad_submit.setCardBackgroundColor(mContext.getResources().getColor(R.color.text_FF5027));
                tv_submit.setText("立即兑换");
                tv_submit.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                crad_submit.setCardBackgroundColor(mContext.getResources().getColor(R.color.edu_lines_color));
                tv_submit.setText("赚学币");
                tv_submit.setTextColor(mContext.getResources().getColor(R.color.edu_fbu_message));
            }
        }
        isEnoughXb = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_xb_course_details;
    }

    @OnClick({R.id.main_top_back, R.id.rb_xb_rules, R.id.rb_xb_cheats, R.id.tv_submit, R.id.rl_add_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_group:
                MyUtils.addGroup(mContext);
                break;
            case R.id.main_top_back:
                this.finish();
                break;
            case R.id.rb_xb_rules:
                llCheatsRootView.setVisibility(View.GONE);
                llRulesRootView.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_xb_cheats:
                llCheatsRootView.setVisibility(View.VISIBLE);
                llRulesRootView.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // Not-logged-in taps do nothing further here; the affordability check repeats the
                // one from initInfo using the same stored values.
                if (MyUtils.isLogin(mContext)) {
                    if (this.credit <= xbMoney) {
                        if (isEnoughXb)
                            convert();
                        else startActivity(new Intent(mContext, XBCenterAct.class));
                    } else {
                        startActivity(new Intent(mContext, XBCenterAct.class));
                    }
                }
                break;
        }
    }

    private void convert() {
        // The button is disabled before the request to block duplicate orders. It is re-enabled
        // only on failure, since success finishes the activity.
        tv_submit.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        // The order is identified by the cached account id and the item id; courseId is not sent.
        map.put("userId", ACacheUtils.getInstance().getAcountId() + "");
        map.put("itemsId", itemId + "");
        HttpManager.getIns().getEduolServer().getCkApi().postConvertOrderData(map).compose(CkRxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onFail(String errorMsg, int status, boolean isNetError) {
                        tv_submit.setEnabled(true);
                        showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // courseId goes to the result screen, which is opened before this one
                        // finishes.
                        startActivity(new Intent(mContext, XbExchangeResultAct.class).putExtra("courseId", courseId));
                        // Other screens subscribed on the default EventBus receive "refresh" to
                        // reload balances or lists.
                        EventBus.getDefault().post(new MessageEvent("refresh", null));
                        XbCourseDetailsAct.this.finish();
                    }
                });

    }
}
