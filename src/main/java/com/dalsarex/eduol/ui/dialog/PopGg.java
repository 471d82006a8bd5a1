/*
 * Full-screen popup that runs through an inner PopupWindow built in the constructor. Its action
 * button calls MyUtils.onAddWeChatTalk, but only when EduolGetUtil.isWeixinAvilible returns true,
 * and then closes the popup in either case. The close icon and taps on the root layout just close
 * it.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

/**
 * 弹出广告窗口
 */

public class PopGg extends PopupWindow {
    private ImageView ivPopDismiss;
    private TextView tvGoSmartProgram;
    private RelativeLayout rlPop;
    private PopupWindow popupWindow;
    private Context context;


    public PopGg() {
    }

    public PopGg(final Context context, final int showtype) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.activity_popgg, null);
        ivPopDismiss = (ImageView) view.findViewById(R.id.iv_popgg_dismiss);
        rlPop = (RelativeLayout) view.findViewById(R.id.main_loading_totallay);
        tvGoSmartProgram = (TextView) view.findViewById(R.id.popgg_btn_No);

        tvGoSmartProgram.setOnClickListener(v -> {
            if (EduolGetUtil.isWeixinAvilible(context)) {
                MyUtils.onAddWeChatTalk(context, 1);
            }
            popupWindow.dismiss();
        });

        ivPopDismiss.setOnClickListener(v -> popupWindow.dismiss());

        // FILL_PARENT in both directions makes the inner window cover the whole screen. A
        // background drawable is set, which PopupWindow needs on older platform versions before
        // outside touches and the back key can close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        rlPop.setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * Shows the inner window centered on the parent's window. The touch and focus flags change
     * after the window is shown, so update() is called to apply them.
     */
    public void showAsDropDown(View parent, String txt) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);

        popupWindow.update();
    }

}
