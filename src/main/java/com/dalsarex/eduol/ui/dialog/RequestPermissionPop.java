/*
 * Centre popup that shows a message with one confirm button. Confirming dismisses the popup and
 * runs the callback only after the dismissal has finished.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.SimpleCallBack;

public class RequestPermissionPop extends CenterPopupView {

    private SimpleCallBack simpleCallBack;
    private String content;

    private Context mContext;

    public RequestPermissionPop(@NonNull Context context,String content, SimpleCallBack simpleCallBack) {
        super(context);
        mContext = context;
        this.content= content;
        this.simpleCallBack = simpleCallBack;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_request_permission;
    }

    private void initView() {
        TextView tvContent = findViewById(R.id.tv_content);
        // A null or empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(content)){
            tvContent.setText(content);
        }
        // The callback runs after dismissWith completes; a null callback is skipped.
        findViewById(R.id.tv_confirm).setOnClickListener(v ->  dismissWith(() -> {
            if (simpleCallBack != null){
                simpleCallBack.onCallBack();
            }
        }));
    }
}
