/*
 * Shows a centred pop-up built from the pop_newer_welfare layout, with three image buttons that
 * drive its actions. The left image sends a user with no stored account to the login flow and a
 * logged-in user to NewerWelfareActivity, then closes the pop-up. The right image opens the WeChat
 * contact flow and leaves the pop-up open. The close icon only dismisses it. The views are looked
 * up in onCreate, after the layout named by getImplLayoutId has been inflated.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.course.NewerWelfareActivity;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.util.OnSafeClickListener;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;

public class NewerWelfarePop extends CenterPopupView {
    /**
     * Used to start activities and for the login call. That call casts it to FragmentActivity, so
     * the pop-up must be built with such an activity for the logged-out branch to work.
     */
    private Context mContext;

    public NewerWelfarePop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView dialogImgLeft = findViewById(R.id.iv_pop_bg);
        ImageView iv01 = findViewById(R.id.iv_pop_left);
        ImageView iv02 = findViewById(R.id.iv_pop_right);
        iv01.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (ACacheUtils.getInstance().getAccount() == null) {
                    MyUtils.flashLogin((FragmentActivity) mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, NewerWelfareActivity.class));
                }
                // dismiss runs on both branches, so the pop-up closes whether the login flow or
                // the welfare screen was opened.
                dismiss();
            }
        });
        iv02.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                MyUtils.onAddWeChatTalk(mContext, 0);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_newer_welfare;
    }

    interface OnActionListener {
        void onActionClick();
    }
}
