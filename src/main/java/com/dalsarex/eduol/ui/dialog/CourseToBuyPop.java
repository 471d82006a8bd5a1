/*
 * Shows a bottom sheet of class options for the cached default course and lets the user go on to
 * buy one. The constructor builds the view and the inner popupWindow, then starts CourseListBx.
 * That asynchronous request is keyed by the cached default credential id and the class-type
 * string, so the popup can be shown before the reply arrives. On success an expandable list
 * adapter is installed and every group is expanded and held open. Picking a Course stores it in
 * select_course and fills the price labels. The confirm button then opens PersonalConfirmActivity
 * with that Course, or shows a toast while nothing has been picked.
 */
package com.dalsarex.eduol.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.CoursePublicBean;
import com.dalsarex.eduol.entity.home.BanXing;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.CourseSetList;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity;
import com.dalsarex.eduol.ui.adapter.home.HomeDetailexpandableListAdapter;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseToBuyPop extends PopupWindow {

    private PopupWindow popupWindow;
    private Activity context;
    private TextView selfgmt_comfig_video_moneny, selfgmt_comfig_video_moneny_big;
    private TextView selfgmt_comfig;
    private ICourseComfig icomfig;
    private List<BanXing> liscout;
    private String bxtype;
    /**
     * Set only by the adapter's item callback and null until the user picks an option, which the
     * confirm button checks.
     */
    private Course select_course;

    private HomeDetailexpandableListAdapter homeDetailexpandableListAdapter;
    private ExpandableListView expandableListView;
    /**
     * Request parameters, rebuilt on each CourseListBx call.
     */
    Map<String, Object> pMap = null;

    List<CourseSetList> crlist;


    public CourseToBuyPop(final Activity context, String bstype, ICourseComfig icomfig) {
        this.context = context;
        this.icomfig = icomfig;
        // Sent as the courseAttr request parameter.
        this.bxtype = bstype;
        View view = View.inflate(context, R.layout.home_course_tobuy_pop, null);
        // Three fifths of the window height, with the division done first: 1921 gives 384 * 3 =
        // 1152.
        view.findViewById(R.id.selfgmt_conview).getLayoutParams().height = (EduolGetUtil.getWindowsHeigh(context) / 5) * 3;
        view.findViewById(R.id.selfgmt_conview).requestLayout();
        expandableListView = view.findViewById(R.id.fgmt_course_group_buy_pop);
        selfgmt_comfig = view.findViewById(R.id.selfgmt_comfig_video);
        selfgmt_comfig_video_moneny = view.findViewById(R.id.selfgmt_comfig_video_moneny);
        selfgmt_comfig_video_moneny_big = view.findViewById(R.id.selfgmt_comfig_video_moneny_big);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        selfgmt_comfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select_course != null) {
                    // The chosen Course is sent under the extra key selItem, and the sheet closes
                    // once the activity is started.
                    context.startActivity(new Intent(context, PersonalConfirmActivity.class)
                            .putExtra("selItem", select_course));
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showShort(context.getString(R.string.home_content_select_class));
                }
            }
        });
        // Called from the constructor, so each new instance makes its own request.
        CourseListBx();
    }



    public void showAsDropDown(View parent) {
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Anchored at the bottom of the parent's window, not under the parent view.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }


    public interface ICourseComfig {
        void close();
    }


    public void CourseListBx() {
        // Without a cached default credential nothing is requested and the list stays empty.
        if (ACacheUtils.getInstance().getDefaultCredential() == null) {
            return;
        }
        pMap = new HashMap<>();
        // The id becomes a string by concatenation with an empty string, so an id of 12 is sent as
        // "12".
        pMap.put("courseID", "" + ACacheUtils.getInstance().getDefaultCredential().getId());
        pMap.put("courseAttr", bxtype);


        // When offline no request is made and no message is shown. The sheet stays open with an
        // empty list.
        if (EduolGetUtil.isNetWorkConnected(context)) {
            // The parameter map goes through CommonEncryptionUtils.getEncryptionMap before
            // sending. handleResult is composed in ahead of the subscriber, which then gets either
            // onSuccess or onFail.
            RetrofitFactory.getRetrofit().create(Api.class).getByCourseIDAttr(CommonEncryptionUtils.getEncryptionMap(pMap))
                    .compose(RxSchedulerHepler.<CoursePublicBean>handleResult())
                    .subscribeWith(new CommonSubscriber<CoursePublicBean>() {
                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {

                            // A failure closes the sheet if it is showing. If it has not been
                            // shown yet, nothing changes and it can still be shown empty.
                            if (popupWindow.isShowing())
                                popupWindow.dismiss();

                        }

                        @Override
                        protected void onSuccess(CoursePublicBean response) {

                            if (response != null) {
                                // A reply with a null or empty itemList leaves the sheet as it is.
                                // Only a null response closes it.
                                if (response.itemList != null && response.itemList.size() > 0) {
                                    liscout = response.itemList;
                                    homeDetailexpandableListAdapter = new HomeDetailexpandableListAdapter(context, liscout);
                                    homeDetailexpandableListAdapter.setItemComfig(new HomeDetailexpandableListAdapter.ItemComfig() {
                                        @Override
                                        public void select_comfig(Course select) {
                                            // The latest pick replaces the earlier one, and
                                            // select_course is never cleared once set.
                                            select_course = select;
                                            if (selfgmt_comfig_video_moneny != null) {
                                                // The discounted price goes in the main label and
                                                // the full price in the second. For example,
                                                // getDisPrice 99 and getPrice 199 show as ¥ 99 and ¥
                                                // 199.
                                                selfgmt_comfig_video_moneny.setText("¥ " + select.getDisPrice());
                                                selfgmt_comfig_video_moneny_big.setText("¥ " + select.getPrice());
                                                // Strike through the original price
                                                selfgmt_comfig_video_moneny_big.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                            }
                                        }
                                    });
                                    expandableListView.setAdapter(homeDetailexpandableListAdapter);
                                    // Returning true consumes group taps, so the groups expanded
                                    // below cannot be collapsed by the user.
                                    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                        @Override
                                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long
                                                id) {
                                            return true;
                                        }
                                    });
                                    // Read once before any group is expanded. With a fresh adapter
                                    // all groups are collapsed, so the flat item count equals the
                                    // group count. Reading it inside the loop would give a count
                                    // that grows as children appear.
                                    int groupCount = expandableListView.getCount();
                                    for (int i = 0; i < groupCount; i++) {
                                        expandableListView.expandGroup(i);
                                    }
                                }

                            } else {
                                if (popupWindow.isShowing())
                                    popupWindow.dismiss();
                            }
                        }
                    });
        }
    }
}
