/*
 * Shows a centered confirmation popup whose message and header image are chosen by type in
 * onCreate. Types 1 to 3 each then call initListener to wire both buttons. Cancel only dismisses.
 * Confirm forwards the click to the listener registered through setOnClickTrueAndFalseListener and
 * then dismisses.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class DataListPop extends CenterPopupView {
    /**
     * Read only in onCreate, so changing it after the popup is created has no effect.
     */
    private int type = 0;

    private RTextView tv_false;
    private RTextView tv_true;

    private Context context;

    // 1 学币兑换资料，2学币不足，3学币兑换课程
    public DataListPop(Context context, int type) {
        super(context);
        this.type = type;
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_data_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_content = findViewById(R.id.tv_content);
        tv_false = findViewById(R.id.tv_false);
        tv_true = findViewById(R.id.tv_true);

        ImageView ivHeader = findViewById(R.id.iv_header);
        ImageView ivHeaderFail = findViewById(R.id.iv_header_fail);
        // Any other type keeps the layout's default text and images and leaves both buttons
        // without handlers.
        switch (type) {
            case 1:
                tv_content.setText("需要扣除100学币兑换资料?");
                ivHeader.setVisibility(View.VISIBLE);
                ivHeaderFail.setVisibility(View.GONE);
                initListener();
                break;
            case 2:
                tv_content.setText("学币不足100学币，是否获取更多?");
                ivHeader.setVisibility(View.GONE);
                ivHeaderFail.setVisibility(View.VISIBLE);
                initListener();
                break;
            case 3:
                tv_content.setText("是否用学币兑换15天课程?");
                ivHeader.setVisibility(View.GONE);
                // Type 3 hides both header images.
                ivHeaderFail.setVisibility(View.GONE);
                initListener();
                break;
        }
    }

    /**
     * Wires the cancel and confirm buttons for the recognized types.
     */
    private void initListener() {
        tv_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, confirm does nothing and the popup stays open.
                if (onClickTrueAndFalseListener != null) {
                    onClickTrueAndFalseListener.onTrue(v);
                    dismiss();
                }
            }
        });
    }

    private OnClickTrueAndFalseListener onClickTrueAndFalseListener;

    /**
     * The listener is read at click time, so it may be set after the popup is shown.
     */
    public void setOnClickTrueAndFalseListener(OnClickTrueAndFalseListener onClickTrueAndFalseListener) {
        this.onClickTrueAndFalseListener = onClickTrueAndFalseListener;
    }

    public interface OnClickTrueAndFalseListener {
        void onTrue(View v);
    }

}
