/*
 * Alert dialog built entirely in code. The setters only store the title, content, button labels,
 * whether to show cancel, and the click listeners. onCreate reads them once to build a white
 * rounded card with centered texts and a row of pill-shaped buttons, so setters called after the
 * dialog is first created do not change what is shown. A button without a listener just dismisses
 * the dialog, while a listener receives the dialog and decides itself whether to close it.
 */
package com.dalsarex.eduol.widget.cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：标题、内容，确定按钮（没设监听时点了就关闭）和可选的取消按钮
 */
public class SweetAlertDialog extends Dialog {
    private CharSequence titleText, contentText;
    /**
     * Default labels, used unless replaced before the dialog is created.
     */
    private String cancelText = "取消", confirmText = "确定";
    /**
     * False by default, so only the confirm button is shown.
     */
    private boolean showCancel;
    private OnSweetClickListener cancelClickListener, confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setContentText(CharSequence text) {
        contentText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void showCancelButton(boolean show) {
        showCancel = show;
    }

    public void setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
    }

    public void setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density factor that converts the dp sizes below to pixels; the int casts truncate.
        float dp = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding((int) (20 * dp), (int) (20 * dp), (int) (20 * dp), (int) (16 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        // Keeps the card at least 270dp wide even when the texts are short.
        root.setMinimumWidth((int) (270 * dp));

        // The title view is added even when no title was set, while the content view is skipped
        // when its text is null.
        TextView title = text(titleText, 18, Color.parseColor("#333333"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);
        if (contentText != null) {
            TextView content = text(contentText, 14, Color.parseColor("#666666"));
            content.setPadding(0, (int) (10 * dp), 0, 0);
            root.addView(content);
        }

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setPadding(0, (int) (20 * dp), 0, 0);
        // Cancel sits on the left with a 12dp gap. Both buttons have zero width and weight 1, so
        // they split the row equally.
        if (showCancel) {
            buttons.addView(button(cancelText, Color.parseColor("#AAAAAA"), cancelClickListener), new LinearLayout.LayoutParams(0, (int) (40 * dp), 1));
            View gap = new View(getContext());
            buttons.addView(gap, new LinearLayout.LayoutParams((int) (12 * dp), 1));
        }
        // When cancel is hidden, confirm fills the whole row on its own.
        buttons.addView(button(confirmText, Color.parseColor("#FC5A34"), confirmClickListener), new LinearLayout.LayoutParams(0, (int) (40 * dp), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // A transparent window background lets the card's rounded corners show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView text(CharSequence value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Builds a pill button with white 16sp text on the given colour and a 20dp corner radius.
     */
    private TextView button(String label, int color, OnSweetClickListener listener) {
        TextView button = text(label, 16, Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(20 * getContext().getResources().getDisplayMetrics().density);
        button.setBackground(bg);
        button.setOnClickListener(v -> {
            // A listener replaces the default dismissal, so it must close the dialog itself if
            // that is wanted.
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
        return button;
    }
}
