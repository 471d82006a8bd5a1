/*
 * Defines a centered XPopup dialog built from pop_yati_data. Clicking its iv_pop_right image opens
 * DataListActivity through the context given at construction and then dismisses the popup.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.course.DataListActivity;
import com.dalsarex.eduol.ui.activity.home.search.tiktok.util.OnSafeClickListener;

public class YTDataPop extends CenterPopupView {

    /**
     * The context passed to the constructor, kept so the click handler can start an activity from
     * it.
     */
    private Context mContext;

    public YTDataPop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_yati_data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The lookups come after super.onCreate, which is where the popup's implementation layout
        // is in place to be searched.
        ImageView ivPopBg = findViewById(R.id.iv_pop_bg);
        ImageView ivPopRight = findViewById(R.id.iv_pop_right);
        ivPopRight.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                mContext.startActivity(new Intent(mContext, DataListActivity.class));
                // Dismisses only after startActivity returns, so the popup stays open if starting
                // the activity throws.
                dismiss();
            }
        });
    }
}
