/*
 * Centered notice shown before a permission request. It reuses the common two-button layout, with
 * content as the title text and fixed cancel and confirm labels. Cancel dismisses. Confirm only
 * calls onOkClick, so the popup stays open unless that callback closes it.
 */
package com.dalsarex.eduol.ui.activity.work.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;

/**
 * 申请权限前的说明框：“取消”关闭，“确定”交给 OnConfimClick（由它关闭并申请权限）
 */
public class PermissionTipsPop extends CenterPopupView {
    private final String content;
    private OnConfimClick onConfimClick;

    public PermissionTipsPop(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    public void setOnConfimClick(OnConfimClick onConfimClick) {
        this.onConfimClick = onConfimClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_common_center;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_pop_title)).setText(content);
        TextView tvLeft = findViewById(R.id.tv_pop_left);
        TextView tvRight = findViewById(R.id.tv_pop_right);
        tvLeft.setText("取消");
        tvRight.setText("确定");
        tvLeft.setOnClickListener(v -> dismiss());
        tvRight.setOnClickListener(v -> {
            // With no listener set, confirm does nothing and the notice stays up.
            if (onConfimClick != null) onConfimClick.onOkClick();
        });
    }

    public interface OnConfimClick {
        void onOkClick();
    }
}
