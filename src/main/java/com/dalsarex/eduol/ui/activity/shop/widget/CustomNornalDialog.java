/*
 * Two-button dialog on a custom theme. The constructor sets the content layout before looking up
 * the message and the left and right buttons, because a Dialog's findViewById searches the view
 * set by setContentView. Callers fill the text and attach listeners through the setters; nothing
 * here dismisses the dialog on a click.
 */
package com.dalsarex.eduol.ui.activity.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarex.eduol.R;

/**
 * <p>带内容文字和左右两个按钮的通用Dialog</p>
 */
public class CustomNornalDialog extends Dialog {
    private Context mContext;
    private TextView mDialogContentTv;
    private TextView mDialogLeftBtn;
    private TextView mDialogRightBtn;
    private LinearLayout mDialogBtnLayout;

    public CustomNornalDialog(Context context) {
        // The style sets the window's look; the layout must contain every id used in initView, or
        // that field is null and its setter throws.
        super(context, R.style.custom_share_dialog_theme);
        setContentView(R.layout.view_custom_normal_dialog);
        mContext = context;
        initView();
    }

    private void initView() {
        mDialogContentTv = findViewById(R.id.custom_dialog_content);
        mDialogLeftBtn = findViewById(R.id.custom_dialog_left_btn);
        mDialogRightBtn = findViewById(R.id.custom_dialog_right_btn);
        mDialogBtnLayout = findViewById(R.id.custom_dialog_btn_layout);
    }

    public void setContentText(String content) {
        mDialogContentTv.setText(content);
    }

    public void setLeftButtonText(String text) {
        mDialogLeftBtn.setText(text);
    }

    public void setRightButtonText(String text) {
        mDialogRightBtn.setText(text);
    }

    public void setLeftButtonClickListener(View.OnClickListener listener) {
        mDialogLeftBtn.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        mDialogRightBtn.setOnClickListener(listener);
    }
}
