/*
 * Shows a centered confirmation popup whose texts depend on `type` (1–4), built once in `initView`
 * from `onCreate`. The confirm button closes the popup and then runs `simpleCallBack`. The cancel
 * button only closes it. The `tv_open` link either closes the popup and runs the membership check,
 * or, for types 3 and 4, opens a second drop-down sheet over the tapped view. That sheet routes
 * its two pay checkboxes and its pay button back through the same `onClick`, sharing `payChoose`
 * and `customPopWindow` with it.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.talkfun.view.CustomPopWindow;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.widget.SimpleCallBack;

public class CheckAnswerPop extends CenterPopupView implements View.OnClickListener {

    private Context mContext;
    private TextView tvTitle;
    private TextView tvCredit;
    private TextView tvContent1;
    private TextView tvContent;
    private RTextView rtvCancel;
    private RTextView rtvCheck;
    private TextView tv_desc;
    private TextView tv_open;
    private CheckBox comfigpay_type_wxin;
    private CheckBox comfigpay_type_zfb;
    private SimpleCallBack simpleCallBack;
    private PayCallBack payCallBack;
    /**
     * Chooses which text set `initView` applies; the two-argument constructor leaves it at 0,
     * which matches no case, so the layout's own texts stay.
     */
    private int type = 0;
    /**
     * Pay option reported to `payCallBack`: 1 for the first checkbox, 2 for the second; it stays 1
     * if the user never taps either.
     */
    private int payChoose=1;
    /**
     * Assigned by `showPayDataPop` and used by the pay button, so it is null until the pay sheet
     * has been shown.
     */
    private CustomPopWindow customPopWindow;

    /**
     * Only this constructor sets `payCallBack`, which the pay button in the type 3/4 sheet calls.
     */
    public CheckAnswerPop(Context context, int type, SimpleCallBack simpleCallBack,PayCallBack payCallBack) {
        super(context);
        mContext = context;
        this.type = type;
        this.simpleCallBack = simpleCallBack;
        this.payCallBack=payCallBack;
    }

    public CheckAnswerPop(Context context, int type, SimpleCallBack simpleCallBack) {
        super(context);
        mContext = context;
        this.type = type;
        this.simpleCallBack = simpleCallBack;
    }

    public CheckAnswerPop(Context context, SimpleCallBack simpleCallBack) {
        super(context);
        mContext = context;
        this.simpleCallBack = simpleCallBack;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_check_answer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvCredit = findViewById(R.id.tv_credit);
        tvContent1 = findViewById(R.id.tv_content_1);
        tvContent = findViewById(R.id.tv_content);
        rtvCancel = findViewById(R.id.rtv_cancel);
        rtvCheck = findViewById(R.id.rtv_check);
        tv_desc = findViewById(R.id.tv_desc);
        tv_open = findViewById(R.id.tv_open);
        // Types 2 and 4 hide the credit amount and its leading text, leaving only the shortage
        // message and a single acknowledgement label; types 3 and 4 leave `tv_desc` and `tv_open`
        // with their layout texts.
        switch (type) {
            case 1:
                tvTitle.setText("做题");
                tvCredit.setText("100");
                tvContent.setText(" 学币开启本次练习");
                rtvCheck.setText("确定");
                tv_desc.setText("会员免学币  随心练习 ");
                tv_open.setText("立即开通 >");
                break;
            case 2:
                tvContent1.setVisibility(View.GONE);
                tvCredit.setVisibility(View.GONE);
                tvTitle.setText("做题");
                tvContent.setText("学币不足，请获取更多学币");
                rtvCheck.setText("好的");
                tv_desc.setText("会员免学币  随心练习 ");
                tv_open.setText("立即开通 >");
                break;
            case 3:
                tvTitle.setText("查看资料");
                tvCredit.setText("100");
                tvContent.setText(" 学币开启本次查看");
                rtvCheck.setText("确定");
                break;
            case 4:
                tvContent1.setVisibility(View.GONE);
                tvCredit.setVisibility(View.GONE);
                tvTitle.setText("查看资料");
                tvContent.setText("学币不足，请获取更多学分");
                rtvCheck.setText("好的");
                break;
        }
        // Listeners are attached after the texts so that every type, including 0, gets working
        // buttons.
        findViewById(R.id.rtv_cancel).setOnClickListener(this);
        findViewById(R.id.rtv_check).setOnClickListener(this);
        findViewById(R.id.tv_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtv_cancel:
                dismiss();
                break;
            case R.id.rtv_check:
                // `dismissWith` runs the callback only after the popup has finished closing, so
                // the callback's work starts from a closed dialog.
                dismissWith(() -> {
                    if (simpleCallBack != null) {
                        simpleCallBack.onCallBack();
                    }
                });
                break;
            case R.id.tv_open:
                // Types 3 and 4 open the pay sheet anchored on the tapped view while this popup
                // is still shown; all other types go to the membership check.
                if (type == 3 || type == 4) {
                    showPayDataPop(v);
                    break;
                }
                // For types other than 3 and 4, the membership check runs only once this popup has
                // closed.
                dismissWith(() -> {
                    MyUtils.isVip(mContext);
                });
                break;
            // A CheckBox flips its own state before this listener runs, so tapping an already
            // checked box would uncheck it; setting it back to checked and clearing the other box
            // keeps exactly one option checked.
            case R.id.comfigpay_type_wxin:
                payChoose=1;
                if (comfigpay_type_zfb.isChecked()){
                    comfigpay_type_wxin.setChecked(true);
                    comfigpay_type_zfb.setChecked(false);
                }else {
                    comfigpay_type_wxin.setChecked(true);
                }
                break;
            case R.id.comfigpay_type_zfb:
                payChoose=2;
                if (comfigpay_type_wxin.isChecked()){
                    comfigpay_type_zfb.setChecked(true);
                    comfigpay_type_wxin.setChecked(false);
                }else {
                    comfigpay_type_zfb.setChecked(true);
                }
                break;
            // Closes the sheet and this popup first, then reports the last chosen pay type.
            case R.id.comfigpay_bubtn:
                // The two checkboxes, the pay button and `customPopWindow` only exist after
                // `showPayDataPop`, so this case is reachable only from the type 3/4 path.
                customPopWindow.dissmiss();
                dismiss();
                payCallBack.pay(payChoose);
                break;

            default:
                break;
        }
    }

    /**
     * Inflates the pay layout on each call, rebinds the checkbox fields to the new views and
     * points all three controls at this popup's `onClick`; `payChoose` is not reset, so a second
     * sheet starts with the previous choice while both boxes show the layout's default state.
     */
    private void showPayDataPop(View v) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_pay_data, null, false);
        comfigpay_type_wxin = (CheckBox)  contentView.findViewById(R.id.comfigpay_type_wxin);
        comfigpay_type_zfb = (CheckBox)  contentView.findViewById(R.id.comfigpay_type_zfb);
        comfigpay_type_wxin.setOnClickListener(this);
        comfigpay_type_zfb.setOnClickListener(this);
        contentView.findViewById(R.id.comfigpay_bubtn).setOnClickListener(this);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setFocusable(true)
                .setView(contentView)
                .setIgnoreCheekPress(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.PopupAnimation)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(v,0,0);

    }

    /**
     * Receives the chosen pay option (1 or 2, see `payChoose`) after both popups have been closed.
     */
    public interface PayCallBack {
        void pay(int payType);
    }

}
