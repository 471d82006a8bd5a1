/*
 * Connects a course-details activity to its layout. The constructor looks up each required view
 * under a root, stores typed references in the activity's fields and attaches click listeners, and
 * unbind reverses this. Every listener forwards to the activity's single onViewClicked method, so
 * that method has to tell the fourteen clickable views apart by id. The view fields in this class
 * keep each clicked view so unbind can detach its listener later, including the six clickable
 * views the activity holds no field for. The binding must be built after the activity's content is
 * inflated, and it can be unbound only once.
 */
package com.dalsarex.eduol.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bound views. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private CourseDetailsActivity target;

    /**
     * Each of these fourteen fields holds one clickable view so that unbind can clear its
     * listener. The constructor fills them in the same order unbind clears them.
     */
    private View view7f0903ec;
    private View view7f0903ee;
    private View view7f0907d1;
    private View view7f0907d3;
    private View view7f0907d2;
    private View view7f090520;
    private View view7f09051f;
    private View view7f090580;
    private View view7f090525;
    private View view7f090524;
    private View view7f090545;
    private View view7f09081c;
    private View view7f0903ff;
    private View view7f090833;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * inflated or the required lookups fail.
     */
    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs all lookups eagerly. The first id missing from source, or a view of the wrong type,
     * throws and leaves the activity only partly bound. Every anonymous listener below captures
     * the final target parameter.
     */
    public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws rather than returning null. The description string names the
        // field and the method, so the error says what was being bound.
        view = Utils.findRequiredView(source, R.id.iv_course_details_back, "field 'ivCourseDetailsBack' and method 'onViewClicked'");
        target.ivCourseDetailsBack = Utils.castView(view, R.id.iv_course_details_back, "field 'ivCourseDetailsBack'", ImageView.class);
        view7f0903ec = view;
        // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
        // still being handled in the same main-loop turn, so a double tap does not run
        // onViewClicked twice. doClick passes the clicked view itself so the activity can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one call. They get no listener and
        // therefore no entry among the view fields.
        target.tvCourseDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_details_title, "field 'tvCourseDetailsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_course_details_share, "field 'ivCourseDetailsShare' and method 'onViewClicked'");
        target.ivCourseDetailsShare = Utils.castView(view, R.id.iv_course_details_share, "field 'ivCourseDetailsShare'", ImageView.class);
        view7f0903ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The catalog, details and comment tabs each bind a TextView, an RTextView and a clickable
        // RelativeLayout, and only the layout gets a listener.
        target.tvCourseDetailsCatalog = Utils.findRequiredViewAsType(source, R.id.tv_course_details_catalog, "field 'tvCourseDetailsCatalog'", TextView.class);
        target.rtvCourseDetailsCatalog = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_catalog, "field 'rtvCourseDetailsCatalog'", RTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_course_details_catalog, "field 'rlCourseDetailsCatalog' and method 'onViewClicked'");
        target.rlCourseDetailsCatalog = Utils.castView(view, R.id.rl_course_details_catalog, "field 'rlCourseDetailsCatalog'", RelativeLayout.class);
        view7f0907d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCourseDetailsDetails = Utils.findRequiredViewAsType(source, R.id.tv_course_details_details, "field 'tvCourseDetailsDetails'", TextView.class);
        target.rtvCourseDetailsDetails = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_details, "field 'rtvCourseDetailsDetails'", RTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_course_details_details, "field 'rlCourseDetailsDetails' and method 'onViewClicked'");
        target.rlCourseDetailsDetails = Utils.castView(view, R.id.rl_course_details_details, "field 'rlCourseDetailsDetails'", RelativeLayout.class);
        view7f0907d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCourseDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_course_details_comment, "field 'tvCourseDetailsComment'", TextView.class);
        target.rtvCourseDetailsComment = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_comment, "field 'rtvCourseDetailsComment'", RTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_course_details_comment, "field 'rlCourseDetailsComment' and method 'onViewClicked'");
        target.rlCourseDetailsComment = Utils.castView(view, R.id.rl_course_details_comment, "field 'rlCourseDetailsComment'", RelativeLayout.class);
        view7f0907d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is only stored. Nothing in this class sets its adapter or listens to its page
        // changes.
        target.vpCourseDetails = Utils.findRequiredViewAsType(source, R.id.vp_course_details, "field 'vpCourseDetails'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_course_details_service, "field 'llCourseDetailsService' and method 'onViewClicked'");
        target.llCourseDetailsService = Utils.castView(view, R.id.ll_course_details_service, "field 'llCourseDetailsService'", LinearLayout.class);
        view7f090520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The collection icon is stored for display, while its enclosing LinearLayout is the part
        // that receives the click.
        target.ivCourseDetailsFreeCollection = Utils.findRequiredViewAsType(source, R.id.iv_course_details_free_collection, "field 'ivCourseDetailsFreeCollection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_course_details_free_collection, "field 'llCourseDetailsFreeCollection' and method 'onViewClicked'");
        target.llCourseDetailsFreeCollection = Utils.castView(view, R.id.ll_course_details_free_collection, "field 'llCourseDetailsFreeCollection'", LinearLayout.class);
        view7f09051f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDanPrice = Utils.findRequiredViewAsType(source, R.id.tv_dan_price, "field 'tvDanPrice'", TextView.class);
        target.llDanState = Utils.findRequiredViewAsType(source, R.id.ll_dan_state, "field 'llDanState'", LinearLayout.class);
        target.llHelpStudyState = Utils.findRequiredViewAsType(source, R.id.ll_help_study_state, "field 'llHelpStudyState'", LinearLayout.class);
        target.rtvCourseDetailsBuy = Utils.findRequiredViewAsType(source, R.id.tv_course_details_buy, "field 'rtvCourseDetailsBuy'", TextView.class);
        target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
        target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        target.tvXbPrice = Utils.findRequiredViewAsType(source, R.id.tv_xb_price, "field 'tvXbPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xkb_buy, "field 'llXkbBuy' and method 'onViewClicked'");
        target.llXkbBuy = Utils.castView(view, R.id.ll_xkb_buy, "field 'llXkbBuy'", LinearLayout.class);
        view7f090580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the clickable views have no field on the activity, so the description names
        // only the method. The view is kept solely in this class so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.ll_dan_buy, "method 'onViewClicked'");
        view7f090525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dan_bargain, "method 'onViewClicked'");
        view7f090524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money_buy_course, "method 'onViewClicked'");
        view7f090545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_apply, "method 'onViewClicked'");
        view7f09081c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
        view7f0903ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_course_details_buy, "method 'onViewClicked'");
        view7f090833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called once, after which neither the activity's view fields nor the listeners refer
     * to the layout.
     */
    @Override
    public void unbind() {
        CourseDetailsActivity target = this.target;
        // A second call throws, because the first call nulls target before doing anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that even if a later step in this method fails, the binding
        // is still marked as cleared.
        this.target = null;

        // Nulling the activity's fields drops its references to the views. Any code touching these
        // fields after unbind sees null.
        target.ivCourseDetailsBack = null;
        target.tvCourseDetailsTitle = null;
        target.ivCourseDetailsShare = null;
        target.tvCourseDetailsCatalog = null;
        target.rtvCourseDetailsCatalog = null;
        target.rlCourseDetailsCatalog = null;
        target.tvCourseDetailsDetails = null;
        target.rtvCourseDetailsDetails = null;
        target.rlCourseDetailsDetails = null;
        target.tvCourseDetailsComment = null;
        target.rtvCourseDetailsComment = null;
        target.rlCourseDetailsComment = null;
        target.vpCourseDetails = null;
        target.llCourseDetailsService = null;
        target.ivCourseDetailsFreeCollection = null;
        target.llCourseDetailsFreeCollection = null;
        target.tvDanPrice = null;
        target.llDanState = null;
        target.llHelpStudyState = null;
        target.rtvCourseDetailsBuy = null;
        target.tvCoursePrice = null;
        target.llBuy = null;
        target.tvXbPrice = null;
        target.llXkbBuy = null;

        // Removing each listener breaks the reference the anonymous listener holds to the
        // activity, and nulling the field drops the view from this binding.
        view7f0903ec.setOnClickListener(null);
        view7f0903ec = null;
        view7f0903ee.setOnClickListener(null);
        view7f0903ee = null;
        view7f0907d1.setOnClickListener(null);
        view7f0907d1 = null;
        view7f0907d3.setOnClickListener(null);
        view7f0907d3 = null;
        view7f0907d2.setOnClickListener(null);
        view7f0907d2 = null;
        view7f090520.setOnClickListener(null);
        view7f090520 = null;
        view7f09051f.setOnClickListener(null);
        view7f09051f = null;
        view7f090580.setOnClickListener(null);
        view7f090580 = null;
        view7f090525.setOnClickListener(null);
        view7f090525 = null;
        view7f090524.setOnClickListener(null);
        view7f090524 = null;
        view7f090545.setOnClickListener(null);
        view7f090545 = null;
        view7f09081c.setOnClickListener(null);
        view7f09081c = null;
        view7f0903ff.setOnClickListener(null);
        view7f0903ff = null;
        view7f090833.setOnClickListener(null);
        view7f090833 = null;
    }
}
