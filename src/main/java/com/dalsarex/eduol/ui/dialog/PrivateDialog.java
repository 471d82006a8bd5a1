/*
 * Centered consent popup. Its body text comes from the layout and gets two clickable, colored
 * phrases, one for the privacy policy and one for the user agreement. Each phrase opens
 * AgreementWebView on its own page with needShare set to false. The cancel button only reports
 * onCancle and leaves the popup open, while the confirm button reports onClick and then dismisses
 * it, so closing after a refusal is up to the caller.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.util.ui.TextColorSizeHelper;

import java.util.ArrayList;
import java.util.List;

public class PrivateDialog extends CenterPopupView {

    private OnPopClick mOkClick;
    private Context mContext;

    public PrivateDialog(Context context, OnPopClick onClick) {
        super(context);
        mOkClick = onClick;
        mContext = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        TextView cancleTo = findViewById(R.id.pop_tv_cancle);
        TextView ensureTo = findViewById(R.id.pop_tv_ok);

        cancleTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOkClick != null) {
                    mOkClick.onCancle();
                }
            }
        });
        ensureTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOkClick != null) {
                    mOkClick.onClick();
                }
                dismiss();
            }
        });

        TextView tv_content = findViewById(R.id.tv_content);
        // LinkMovementMethod must be set for the ClickableSpans to receive taps. The spanned text
        // is then built from the layout's own text.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(fontContent(tv_content.getText().toString()));
    }

    /**
     * Builds one SpanInfo per phrase, each with two colors and a click action.
     * TextColorSizeHelper.getTextSpan then applies the list to s and returns the styled text.
     */
    private SpannableStringBuilder fontContent(String s) {
        List<TextColorSizeHelper.SpanInfo> infos = new ArrayList<TextColorSizeHelper.SpanInfo>();
        TextColorSizeHelper.SpanInfo xm =
                new TextColorSizeHelper.SpanInfo("《自考网隐私政策》",
                        Color.WHITE, Color.parseColor("#FC5A34"), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mContext.startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", "https://www.study-portal.example/apphtml/zkwyszc.html").putExtra("needShare", false));
                    }
                },false,true);
        infos.add(xm);

        TextColorSizeHelper.SpanInfo xkzh =
                new TextColorSizeHelper.SpanInfo("《用户协议》",
                        Color.WHITE, Color.parseColor("#FC5A34"), new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mContext.startActivity(new Intent(mContext, AgreementWebView.class).putExtra("Url", "https://www.study-portal.example/apphtml/userxy.html").putExtra("needShare", false));
                    }
                },false,true);
        infos.add(xkzh);

        return TextColorSizeHelper.getTextSpan(mContext, s, infos);
    }

    @Override
    protected int getMaxWidth() {
        // Only the width is capped, at the window width, so the height follows the content.
        return XPopupUtils.getWindowWidth(mContext);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_private_view;
    }

    public interface OnPopClick {
        void onCancle();

        void onClick();
    }
}
