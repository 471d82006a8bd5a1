/*
 * A loading dialog built in code: a spinner above one line of message text on a rounded,
 * half-transparent black card. Touches outside do not dismiss it. The layout is created in
 * onCreate, so the message must be set in the constructor before the dialog is first shown.
 */
package com.taltevan.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和一行提示文字，点外面不消失
 */
public class SpotsDialog extends Dialog {
    private final CharSequence message;

    public SpotsDialog(Context context) {
        // Uses a default loading message.
        this(context, "加载中...");
    }

    public SpotsDialog(Context context, String message) {
        super(context);
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display density converts dp to px. For example, at density 2, the 24 dp side padding
        // becomes 48 px.
        float dp = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding((int) (24 * dp), (int) (20 * dp), (int) (24 * dp), (int) (20 * dp));
        GradientDrawable bg = new GradientDrawable();
        // CC is the alpha byte, about 80% opaque, so content behind the card shows faintly.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        root.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * dp), 0, 0);
        root.addView(text);
        setContentView(root);
        // A transparent window background leaves only the rounded card visible, without the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
