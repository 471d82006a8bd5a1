/*
 * A centered popup that shows one rules title and text, picked by the type passed in, with a close
 * button that dismisses it.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;

/**
 * 规则说明
 * 0：签到规则
 * 1：任务规则
 * 2：学币规则
 * 3：兑换规则
 * 4：活动赢学币规则
 */

public class XbCenterRulesPop extends CenterPopupView {

    /**
     * Set by the caller in the constructor and read only once, when the content is initialized.
     */
    private int type = 0;
    private Context mContext;

    public XbCenterRulesPop(Context context, int type) {
        super(context);
        this.type = type;
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_xb_center_rules;
    }

    @Override
    protected void initPopupContent() {
        // Views are looked up after super has set up the popup content.
        super.initPopupContent();

        TextView tvTitle = (TextView) findViewById(R.id.item_tv_rules_title);
        TextView tvContent = (TextView) findViewById(R.id.item_tv_rules_content);
        TextView tvClose = (TextView) findViewById(R.id.item_tv_dismiss);
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Type 3 shows its own title but the same content string as type 2.
        switch (type) {
            case 0:

                tvTitle.setText("签到规则");
                tvContent.setText(mContext.getResources().getString(R.string.xb_center_sign_rules));

                break;
            case 1:

                tvTitle.setText("做任务赚学币规则");
                tvContent.setText(mContext.getResources().getString(R.string.xb_center_task_rules));

                break;
            case 2:

                tvTitle.setText("学币规则");
                tvContent.setText(mContext.getResources().getString(R.string.xb_center_xb_rules));

                break;
            case 3:

                tvTitle.setText("学币兑换规则");
                tvContent.setText(mContext.getResources().getString(R.string.xb_center_xb_rules));

                break;
            case 4:

                tvTitle.setText("活动赢学币规则");
                tvContent.setText(mContext.getResources().getString(R.string.xb_center_activitys_rules));

                break;
            // Any other type leaves the title and content as the layout defines them.
            default:
                break;
        }
    }
}
