/*
 * Builds a full-screen PopupWindow from xue_pop_windows and shows it over parent inside the
 * constructor, so creating an instance is enough to display it.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalsarex.eduol.R;

/**
 * 报考流程说明窗口，创建后即在 parent 中间显示，点击任意处关闭
 */
public class XuePopWindows extends PopupWindow {

    public XuePopWindows(Activity activity, View parent) {
        super(activity);
        View view = View.inflate(activity, R.layout.xue_pop_windows, null);
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is needed so that outside touches and the back key can dismiss the
        // window on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
