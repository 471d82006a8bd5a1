/*
 * Centred confirmation popup with a title, HTML-formatted content, a cancel button and a confirm
 * button whose label the caller supplies. The constructor only stores the texts and callback;
 * onCreate applies them once the layout is inflated. Cancel just closes the popup, while confirm
 * closes it and then runs the callback.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.SimpleCallBack;

public class LiveBuyCoursePop extends CenterPopupView implements View.OnClickListener {
    private Context mContext;
    private String title;
    private String content;
    private String checkBut;
    private TextView tvTitle;
    private TextView tvContent;
    private RTextView rtvCancel;
    private RTextView rtvCheck;
    private SimpleCallBack simpleCallBack;

    /**
     * The label argument checkBut comes before content, unlike the field order, so callers must
     * pass them in this order.
     */
    public LiveBuyCoursePop(Context mContext, String title,String checkBut, String content, SimpleCallBack simpleCallBack) {
        super(mContext);
        this.mContext = mContext;
        this.title = title;
        this.content = content;
        this.checkBut = checkBut;
        this.simpleCallBack = simpleCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_course_live;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        rtvCancel = findViewById(R.id.rtv_cancel);
        rtvCheck = findViewById(R.id.rtv_check);
        tvTitle.setText(title);
        // Content is parsed as HTML, so markup such as bold tags shows as styling rather than raw
        // text.
        tvContent.setText(Html.fromHtml(content));
        rtvCheck.setText(checkBut+"");
        findViewById(R.id.rtv_cancel).setOnClickListener(this);
        findViewById(R.id.rtv_check).setOnClickListener(this);
    }

    /**
     * Must be called after onCreate, when tvContent exists; a null content overwrites the stored
     * text but leaves the view's text unchanged.
     */
    public void setContent(String content) {
        this.content = content;
        if (content != null) {
            tvContent.setText(Html.fromHtml(content));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rtv_cancel://取消
                dismiss();
                break;
            case R.id.rtv_check://确定
                // The callback runs only after the dismiss completes, and is skipped when none was
                // given.
                dismissWith(() -> {
                    if (simpleCallBack != null) {
                        simpleCallBack.onCallBack();
                    }
                });
                break;
        }
    }
}
