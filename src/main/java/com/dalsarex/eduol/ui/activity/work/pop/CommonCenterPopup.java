/*
 * Centered confirmation dialog on XPopup's CenterPopupView, with a title and two buttons. The
 * texts must be set before the popup is created, because onCreate copies them into the views once.
 * The button actions are read at click time instead. Neither button closes the dialog, so an
 * action must call dismiss itself if it should close.
 */
package com.dalsarex.eduol.ui.activity.work.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;

/**
 * 居中的确认框：标题和左右两个按钮，按钮点击执行设置的动作（不自动关闭）
 */
public class CommonCenterPopup extends CenterPopupView {
    private String title, leftText, rightText;
    private Runnable leftButtomClick, rightButtomClick;

    public CommonCenterPopup(@NonNull Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setLeftButtomClick(Runnable click) {
        this.leftButtomClick = click;
    }

    public void setRightButtomClick(Runnable click) {
        this.rightButtomClick = click;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_common_center;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_pop_title)).setText(title);
        TextView tvLeft = findViewById(R.id.tv_pop_left);
        TextView tvRight = findViewById(R.id.tv_pop_right);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        // A null action makes the button do nothing, and the dialog stays open.
        tvLeft.setOnClickListener(v -> {
            if (leftButtomClick != null) leftButtomClick.run();
        });
        tvRight.setOnClickListener(v -> {
            if (rightButtomClick != null) rightButtomClick.run();
        });
    }
}
