/*
 * Full-screen rules popup that renders the given text as HTML, with a close button. An inner
 * PopupWindow sized to the display does the work: this object builds it in the constructor and
 * shows it from showAsDropDown. The close button dismisses that inner window.
 */
package com.dalsarex.eduol.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.anim.TouchDark;

public class ChallengegzPop extends PopupWindow {
    Context context;
    String gz_context;
    TextView challenge_gz_close,challenge_gz_context;
    PopupWindow popupWindow;

    public ChallengegzPop(Context context, String gz_context) {
        super(context);
        this.context=context;
        this.gz_context=gz_context;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = View.inflate(context, R.layout.challenge_gzpop, null);

        challenge_gz_close=view.findViewById(R.id.challenge_gz_close);
        challenge_gz_context=view.findViewById(R.id.challenge_gz_context);

        // Concatenating with an empty string turns the argument into a String before Html.fromHtml
        // parses its markup into styled text.
        challenge_gz_context.setText(Html.fromHtml(""+gz_context));

        challenge_gz_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        challenge_gz_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Width and height come from the default display, so the window covers the whole screen.
        popupWindow = new PopupWindow(view, manager.getDefaultDisplay().getWidth(), manager.getDefaultDisplay().getHeight());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }



    /*
     * 显示
     */

    @Override
    public void showAsDropDown(View parent) {
        // The anchor view only supplies the window to attach to; the popup is always placed at the
        // screen center, whatever the anchor's position.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The outside-touch, focus and touch flags are set after showing, so update() is needed to
        // apply them to the window already on screen.
        popupWindow.update();
    }

}
