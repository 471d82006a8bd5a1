/*
 * Builds a full-screen drop-down menu of subcourse rows and reports the user's pick to a
 * SelectSubcourseListener. The constructor inflates one row per SubjectLocalBean and wires each
 * row to a ShaiXuan click handler. It then fires the handler for the first item straight away, so
 * the listener gets a starting subcourse before anything is shown. The methods shown here display
 * and close the popupWindow field rather than this object itself. Row clicks and backdrop clicks
 * both end in dismiss(), which tells the listener to refresh its image state.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.util.ACacheUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseNewItemMenu extends PopupWindow {

    List<MajorLocalBean> liscoutchid = ACacheUtils.getInstance().getMajorList();
    /**
     * Container the rows are added to. ShaiXuan recolours its children by index, so child order
     * must match itemList order.
     */
    LinearLayout sub_item;
    /**
     * The window that is actually shown and dismissed. It stays null until initData reaches its
     * last block, which is why dismiss() checks for null.
     */
    private PopupWindow popupWindow;
    private List<SubjectLocalBean> itemList;
    /**
     * Must not be null when itemList is non-empty, because initData fires a pick on the first row
     * immediately.
     */
    SelectSubcourseListener sesubListener;

    public CourseNewItemMenu(final Activity context, List<SubjectLocalBean> itemList, SelectSubcourseListener sesubListener) {
        initData(context, itemList, sesubListener);
    }


    private List<MajorLocalBean> selectCourseList(List<MajorLocalBean> majorLocalBeanList) {
        if (majorLocalBeanList == null || majorLocalBeanList.isEmpty()) {
            return majorLocalBeanList;
        }
        int leftIndex = ACacheUtils.getInstance().getSelectLeftIndex();
        if (liscoutchid == null || liscoutchid.size() <= leftIndex) {
            return majorLocalBeanList;
        }
        Integer id = liscoutchid.get(leftIndex).getId();
        List<MajorLocalBean> newList = new ArrayList<>();
        for (MajorLocalBean majorLocalBean : majorLocalBeanList) {
            if (majorLocalBean != null
                    && majorLocalBean.getCourseAttrId() != null
                    && id != null
                    && majorLocalBean.getCourseAttrId().equals(id)) {
                newList.add(majorLocalBean);
            }
        }
        return newList;
    }


    private void initData(final Activity context, List<SubjectLocalBean> itemList, final SelectSubcourseListener sesubListener ) {
        this.itemList = itemList;
        this.sesubListener = sesubListener;

        // Inflated with a null parent, so the root's own layout params are ignored and the popup
        // sizes it to MATCH_PARENT instead.
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        // Taps on the backdrop around the rows close the menu. Taps on a row are consumed by that
        // row's ShaiXuan listener instead.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        sub_item = (LinearLayout) view.findViewById(R.id.cat_tomitem);
        // With a null or empty list the container stays empty and no initial pick is reported.
        if (this.itemList != null && this.itemList.size() != 0) {
            for (int i = 0; i < this.itemList.size(); i++) {
                LinearLayout selfgmt_contnetlayout_item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                TextView textView = selfgmt_contnetlayout_item.findViewById(R.id.cat_poptxt);
                ImageView cat_poptxtnum = selfgmt_contnetlayout_item.findViewById(R.id.cat_poptxtnum);
                // Replaces the layout's id with the row index, so the rows carry ids 0, 1, 2 and
                // so on.
                textView.setId(i);
                textView.setText(this.itemList.get(i).getSubCourseName());
                // Each handler holds its own bean and index, so handling a click does not depend
                // on the view ids set above.
                selfgmt_contnetlayout_item.setOnClickListener(new ShaiXuan(this.itemList.get(i), i));
                cat_poptxtnum.setClickable(true);
                cat_poptxtnum.setVisibility(View.GONE);

                sub_item.addView(selfgmt_contnetlayout_item);
            }
            // The first subcourse is picked once, when all rows are built.
            new ShaiXuan(this.itemList.get(0), 0).onClick(sub_item.getChildAt(0));
            // The handler already coloured child selectid + 1, which is child 1 for index 0, and
            // turned the rest white. This repeats the colour on child 1 when that child exists.
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }
        }

        // Created only after the initial pick above, so the dismiss() reached from that pick finds
        // popupWindow null and does nothing.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Runs however the window closes, so a dismiss() call sends RefreshimgState twice: once
        // from dismiss() and once from here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (sesubListener != null)
                    sesubListener.RefreshimgState();
            }
        });
    }

    public void showAsDropDown(View parent) {

        // On API 24 and above the height is set explicitly. On older versions the MATCH_PARENT
        // height from initData is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Limit the popup height to the space below the anchor
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            DisplayMetrics displayMetrics = parent.getResources().getDisplayMetrics();

            // Example: heightPixels 1920 and an anchor whose visible bottom edge is at 400 give a
            // popup 1520 pixels tall.
            int height = displayMetrics.heightPixels - rect.bottom;

            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }

        // These flags are set after the window is shown, so update() is what applies them to the
        // open window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public interface SelectSubcourseListener {
        void RefreshSelectSub(SubjectLocalBean itemBean);

        void RefreshimgState();
    }

    /**
     * Acts only on the inner window and only while it is showing, so calls after the first close
     * do nothing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            sesubListener.RefreshimgState();
            popupWindow.dismiss();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    }


    class ShaiXuan implements View.OnClickListener {
        SubjectLocalBean item;
        /**
         * Position of the row in itemList. The highlight goes to the child at selectid + 1, so for
         * the last row no child matches and every row turns white.
         */
        int selectid = 0;

        public ShaiXuan(SubjectLocalBean subject, int selectid) {
            item = subject;
            this.selectid = selectid;
        }

        @Override
        public void onClick(View v) {
            for (int i = 0; i < sub_item.getChildCount(); i++) {
                if (selectid + 1 == i) {
                    sub_item.getChildAt(selectid + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    sub_item.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }

            // Reports the pick before closing, so the listener sees the new subcourse before any
            // dismiss callbacks arrive.
            sesubListener.RefreshSelectSub(item);
            sesubListener.RefreshimgState();
            dismiss();
        }
    }

}
