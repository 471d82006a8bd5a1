/*
 * Shows a bottom sheet of subcourse chips built from CourseSetList entries and returns the chosen
 * one through ICourseComfig. The constructor copies the list, sizes the content area and wires the
 * close and confirm buttons. initView then groups the entries by subcourse id, adds one TextView
 * per distinct subcourse and preselects the first. SelCourseItem keeps one chip selected at a
 * time, tracked in courseid and oldView. Confirm passes courseid to select_comfig and then
 * dismisses the popupWindow field, which is the window actually displayed.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.WordWrapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseSelectPop extends PopupWindow {

    private PopupWindow popupWindow;
    private Activity context;
    private TextView selfgmt_comfig, selfgmt_close;
    private ICourseComfig icomfig;
    private Credential courseid;
    /**
     * Keyed by subcourse id in first-seen order. A repeated id keeps its first position but takes
     * the name from the last entry with that id.
     */
    Map<Integer, String> submap = new LinkedHashMap<>();
    Map<String, String> meirmap = new LinkedHashMap<>();
    private List<CourseSetList> crlist;
    private WordWrapView selfgmt_wordwrapkm;
    private TextView selfgmt_km;
    /**
     * The chip currently marked selected, kept so the next click can clear it.
     */
    private View oldView;

    public CourseSelectPop(final Activity context, String bstype, ICourseComfig icomfig, List<CourseSetList> crlist) {
        // Copies the caller's entries into a new list, so later adds or removes on the caller's
        // list do not change what initView reads. crlist must not be null.
        List<CourseSetList> crlistnew = new ArrayList<>();
        crlistnew.addAll(crlist);
        this.context = context;
        this.icomfig = icomfig;
        this.crlist = crlistnew;
        View view = View.inflate(context, R.layout.course_selfgmt_pop, null);
        // The content area is three fifths of the window height, with the division done first. A
        // height of 1921 gives 1921 / 5 = 384, times 3 = 1152.
        view.findViewById(R.id.selfgmt_conview).getLayoutParams().height = (EduolGetUtil.getWindowsHeigh(context) / 5) * 3;
        view.findViewById(R.id.selfgmt_conview).requestLayout();

        selfgmt_wordwrapkm = view.findViewById(R.id.selfgmt_wordwrapkm);
        selfgmt_comfig = view.findViewById(R.id.selfgmt_comfig);
        selfgmt_close = view.findViewById(R.id.selfgmt_close);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        selfgmt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close notifies the caller before dismissing. No dismiss listener is set, so
                // closing by an outside touch does not call close().
                icomfig.close();
                popupWindow.dismiss();
            }
        });
        selfgmt_comfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // courseid is null only when crlist was empty, since initView preselects the first
                // chip. In that case confirm does nothing.
                if (courseid != null) {
                    icomfig.select_comfig(courseid);
                    popupWindow.dismiss();
                }
            }
        });
        selfgmt_km = view.findViewById(R.id.selfgmt_km);
        selfgmt_km.setText(BaseApplication.getApplication().getString(R.string.home_content_video_category));
        initView();
    }

    private void initView() {
        for (CourseSetList item : crlist) {
            submap.put(item.getSubcourseId(), item.getSubcourseName());
            meirmap.put(item.getMateriaProper(), item.getMateriaProperName());
        }




        int index = 0;
        // LinkedHashMap iteration keeps insertion order, so index 0 is the first subcourse id met
        // in crlist.
        for (Iterator it = submap.entrySet().iterator(); it.hasNext(); index++) {
            Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) it.next();
            TextView tx = (TextView) context.getLayoutInflater().inflate(R.layout.course_poptextview, null);
            tx.setGravity(Gravity.CENTER);
            tx.setText(entry.getValue());
            Credential credential = new Credential(entry.getKey(), entry.getValue());
            tx.setOnClickListener(new SelCourseItem(credential));
            // The first chip starts selected and becomes the default answer for confirm.
            if (index == 0) {
                tx.setSelected(true);
                courseid = credential;
                oldView = tx;
            }
            selfgmt_wordwrapkm.addView(tx);
        }

    }



    public void showAsDropDown(View parent) {
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Places the sheet at the bottom of the anchor's window rather than under the anchor view.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        // Set after the window is shown, so update() is what applies these flags to the open
        // window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }



    public class SelCourseItem implements View.OnClickListener {

        Credential credential;

        public SelCourseItem(Credential credential) {
            this.credential = credential;
        }

        @Override
        public void onClick(View v) {
            // Selects the tapped chip before clearing the old one. Clearing is skipped when the
            // same chip is tapped again, so it stays selected.
            v.setSelected(true);
            courseid = credential;
            if (oldView != null && oldView != v) {
                oldView.setSelected(false);
            }
            oldView = v;


        }
    }

    public interface ICourseComfig {
        void select_comfig(Credential credential);

        void close();
    }

}
