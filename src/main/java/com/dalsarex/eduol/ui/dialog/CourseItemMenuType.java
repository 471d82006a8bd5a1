/*
 * Drop-down menu of plain type strings, with one row built for each string and shown below an
 * anchor in an inner PopupWindow. Picking a row highlights it, reports the string through
 * SelectTypeListener and closes the menu. Tapping the backdrop or calling dismiss also closes it
 * and asks the listener to refresh its image state. No cached selection is replayed, so child 1,
 * the first row, starts highlighted.
 */
package com.dalsarex.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsarex.eduol.R;

import java.util.List;

public class CourseItemMenuType extends PopupWindow {
    private PopupWindow popupWindow; //创建一个弹出窗口
    private List<String> itemList;    //创建一个list来存放ITEM里的内容
    SelectTypeListener sesubListener;
    LinearLayout sub_item;

    public CourseItemMenuType(final Activity context, List<String> list, SelectTypeListener sesubListener) {
        super();
        initData(context, list, sesubListener);
    }

    private void initData(Activity context, List<String> list, SelectTypeListener sesubListener) {
        itemList = list;
        this.sesubListener = sesubListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        // A tap on the backdrop closes a showing menu and refreshes image state; rows handle their
        // own taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    sesubListener.RefreshimgState();
                    popupWindow.dismiss();
                }
            }
        });
        sub_item = (LinearLayout) view.findViewById(R.id.cat_tomitem);
        if (itemList != null && itemList.size() != 0) {
            for (int i = 0; i < itemList.size(); i++) {
                LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView txt = (TextView) ll.findViewById(R.id.cat_poptxt);
                ImageView img = (ImageView) ll.findViewById(R.id.cat_poptxtnum);
                // Row i's listener keeps its string and its index, and the highlighting treats the
                // row as child i + 1 of the container.
                txt.setId(i);
                txt.setText(list.get(i));
                ll.setOnClickListener(new ShaiXuan(list.get(i), i));
                img.setClickable(true);
                img.setVisibility(View.GONE);
                sub_item.addView(ll);
            }
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }


            // The window is created only for a non-empty list, so showAsDropDown shows nothing
            // for an empty one.
            popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.Popdownmuen);// 设置动画出现和消失的视图
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景颜色
        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    }

    @Override
    @SuppressLint("NewApi")
    public void showAsDropDown(View parent) {
        // popupWindow is null only when the list given to the constructor was null or empty.
        if (popupWindow == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // On API 24 and up the height fills from the anchor's visible bottom to the screen
            // bottom, e.g. a 1920-pixel screen and a bottom of 400 give 1520.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }
        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        // Applied after showing; update() pushes them to the visible window.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();


    }

    @Override
    public void dismiss() {
        // A null or hidden window makes this a no-op, so dismissing an empty menu does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            sesubListener.RefreshimgState();

            popupWindow.dismiss();
        }
    }

    class ShaiXuan implements View.OnClickListener {
        String item;
        int selectid = 0;

        public ShaiXuan(String type, int selectid) {
            item = type;
            this.selectid = selectid;
        }

        @Override
        public void onClick(View v) {
            // Highlights child selectid + 1 and whitens every other child, child 0 included.
            for (int j = 0; j < sub_item.getChildCount(); j++) {
                if ((selectid + 1) == j) {
                    sub_item.getChildAt(selectid + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    sub_item.getChildAt(j).setBackgroundResource(R.color.white);
                }
            }
            // The listener gets the chosen string before the menu closes.
            sesubListener.RefreshSelectType(item);
            sesubListener.RefreshimgState();
            dismiss();
        }
    }

    public interface SelectTypeListener {
        void RefreshSelectType(String item);

        void RefreshimgState();
    }

}
