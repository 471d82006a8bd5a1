/*
 * Shows a centred yes/no confirmation whose question depends on the action key passed to the
 * constructor. Only the confirm choice is reported. initView picks the title once in onCreate. The
 * cancel button just dismisses, while the confirm button calls OnRtveEnterListener and then
 * dismisses.
 */
package com.dalsarex.eduol.ui.activity.shop.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class EnterAddressPop extends CenterPopupView implements View.OnClickListener {
    private String text;
    private Context mContext;
    private OnRtveEnterListener mOnRtvEnterListener;
    private RTextView rtvCancle;
    private RTextView rtvEnter;
    private TextView tvTitle;

    public EnterAddressPop(Context context, String text, OnRtveEnterListener onRtvEnterListener) {
        super(context);
        this.mContext = context;
        this.text = text;
        this.mOnRtvEnterListener = onRtvEnterListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        rtvCancle = findViewById(R.id.rtv_cancle);
        rtvEnter = findViewById(R.id.rtv_enter);
        tvTitle = findViewById(R.id.tv_title);
        rtvCancle.setOnClickListener(this);
        rtvEnter.setOnClickListener(this);
        // Matches the exact key strings. "编辑" and "默认" share one title, and any other key leaves
        // the layout's own title text in place.
        switch (text) {
            case "编辑":
                tvTitle.setText("确定要修改默认地址吗？");
                break;
            case "默认":
                tvTitle.setText("确定要修改默认地址吗？");
                break;
            case "删除":
                tvTitle.setText("确定要删除该地址吗？");
                break;
            case "确定":
                tvTitle.setText("您将撤销本次申请，如果问题未解决, 您还可以再次发起。确定继续吗? ");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rtv_cancle:
                // Dismisses with an empty completion task, so cancelling never reaches the
                // listener.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                break;
            case R.id.rtv_enter:
                // The listener runs before dismiss starts, while the popup is still showing.
                mOnRtvEnterListener.getRtvEnterListener();
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_enter_address;
    }

    public interface OnRtveEnterListener {
        void getRtvEnterListener();
    }
}
