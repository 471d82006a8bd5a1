/*
 * Settings menu for the question screen: day/night switching and question text size. The
 * constructor inflates the layout, wires the views and wraps them in an inner PopupWindow.
 * showAsDropDown and dismiss act on that inner window. Night mode is switched through
 * SkinCompatManager, either loading the "night" skin or restoring the default, with the flag kept
 * in SPUtils. Text size is picked from an AlertDialog list and stored under "TSize" (label) and
 * "TStype" (scale).
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.storage.SPUtils;

import skin.support.SkinCompatManager;

public class QuestionSetUp extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    RelativeLayout Switchlay, TSizelay;
    TextView DayOrNightShow, ShowSize;
    SwitchCompat SwitchSet;

    private View view;
    Context context;
    PopupWindow popupWindow;
    Resources resources;
    /**
     * Parallel arrays: the label at an index pairs with the scale factor at the same index in
     * Sizes, five entries each.
     */
    final String[] items = new String[]{"特大", "超大", "较大", "正常", "较小"};
    final float[] Sizes = new float[]{1.45f, 1.3f, 1.15f, 1.0f, 0.85f};

    public QuestionSetUp(Context context) {

        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.eduol_zuodome_groups_setup, null);
        InitView();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucence));
        popupWindow.setBackgroundDrawable(dw);

    }


    private void InitView() {
        updateView();
        Switchlay = view.findViewById(R.id.day_night_switchlay);
        TSizelay = view.findViewById(R.id.cur_text_sizelay);
        DayOrNightShow = view.findViewById(R.id.day_night_switch_show);
        SwitchSet = view.findViewById(R.id.day_night_switch);
        ShowSize = view.findViewById(R.id.cur_text_size);

        // The switch starts unchecked and is reset after each use, so it acts as a one-shot
        // trigger rather than showing the current mode.
        SwitchSet.setChecked(false);
        SwitchSet.setOnCheckedChangeListener(this);
        Switchlay.setOnClickListener(this);
        TSizelay.setOnClickListener(this);
        ShowSize.setText(SPUtils.GetStoredData("TSize"));

        // The label names the mode the user can switch to: day_switch while night mode is on,
        // night_switch otherwise.
        if (SPUtils.getInstance().getNightMode()) {
            DayOrNightShow.setText(context.getResources().getString(R.string.day_switch));
        } else {
            DayOrNightShow.setText(context.getResources().getString(R.string.night_switch));
        }
    }


    public void updateView() {

    }


    /**
     * 关闭popupWindow
     */
    @Override
    public void dismiss() {
        // Closes only the inner window, and only while it is showing, so repeated calls do
        // nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    @Override
    public void showAsDropDown(View parent) {
        // Focusable and outside-touchable let a tap outside the inner window close it. The window
        // is placed directly below parent with zero offset.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(parent, 0, 0);
        popupWindow.update();
        super.showAsDropDown(parent);

    }


    public void onSwitchTheme() {
        if (!SPUtils.getInstance().getNightMode()) {

            // Before loading the night skin, the current skin name is saved through setCurSkin.
            SPUtils.getInstance().setCurSkin(SkinCompatManager.getInstance().getCurSkinName()).commitEditor();
            SkinCompatManager.getInstance().loadSkin("night", 1);
            DayOrNightShow.setText(context.getResources().getString(R.string.day_switch));

        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
            DayOrNightShow.setText(context.getResources().getString(R.string.night_switch));
        }
        // The flag is toggled after the branch, so the branch above reads the old mode.
        SPUtils.getInstance().setNightMode(!SPUtils.getInstance().getNightMode()).commitEditor();
        dismiss();

    }

    //设置习题字体大小
    public void SetTextSize() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.question_set_textsize));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // which indexes both arrays, e.g. which 0 stores items[0] and 1.45f, which 3
                // stores items[3] and 1.0f. The shown label is then reread from storage and the
                // popup closed.
                SPUtils.SetStoredData("TSize", items[which]);
                SPUtils.SetStoredData("TStype", Sizes[which]);
                ShowSize.setText(SPUtils.GetStoredData("TSize"));
                context.getResources();

                popupWindow.update();
                popupWindow.dismiss();


            }
        });
        builder.show();

    }

    // 切换日夜间模式
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Resetting the switch below fires this listener again with isChecked false, which returns
        // here, so the theme flips once per check.
        if (!isChecked) return;
        onSwitchTheme();
        SwitchSet.setChecked(false);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.day_night_switchlay: {
                onSwitchTheme();
                break;
            }
            case R.id.cur_text_sizelay: {
                SetTextSize();
                break;
            }
            default:
        }

    }
}
