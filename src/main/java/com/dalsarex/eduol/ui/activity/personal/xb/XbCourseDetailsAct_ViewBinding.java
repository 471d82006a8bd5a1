/*
 * Wires XbCourseDetailsAct's @BindView fields and @OnClick handler to views in its window. The
 * constructor looks up each id, casts it to the field's type and assigns it. Five clickable views
 * get a DebouncingOnClickListener that forwards to onViewClicked. unbind nulls every field,
 * detaches every listener and throws if called twice. Each id and type here must match the layout
 * and the annotations in the activity; a missing id makes the lookup throw with the quoted
 * description.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class XbCourseDetailsAct_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that is how a second unbind is detected.
   */
  private XbCourseDetailsAct target;

  /**
   * Clickable views are kept so unbind can remove their listeners, including those that have no
   * field in the activity.
   */
  private View rbXbRulesView;
  private View rbXbCheatsView;
  private View tvSubmitView;
  private View mainTopBackView;
  private View rlAddGroupView;

  /**
   * Searches the whole window, using the decor view as the root.
   */
  public XbCourseDetailsAct_ViewBinding(XbCourseDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public XbCourseDetailsAct_ViewBinding(final XbCourseDetailsAct target, View source) {
    this.target = target;

    View view;
    // The description string is what the thrown exception reports if the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.rb_xb_rules, "field 'rbXbRules' and method 'onViewClicked'");
    target.rbXbRules = Utils.castView(view, R.id.rb_xb_rules, "field 'rbXbRules'", RadioButton.class);
    rbXbRulesView = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_xb_cheats, "field 'rbXbCheats' and method 'onViewClicked'");
    target.rbXbCheats = Utils.castView(view, R.id.rb_xb_cheats, "field 'rbXbCheats'", RadioButton.class);
    rbXbCheatsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.rgXb = Utils.findRequiredViewAsType(source, R.id.rg_xb, "field 'rgXb'", RadioGroup.class);
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.imgCourseBg = Utils.findRequiredViewAsType(source, R.id.img_course_bg, "field 'imgCourseBg'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCoursePutNums = Utils.findRequiredViewAsType(source, R.id.tv_course_put_nums, "field 'tvCoursePutNums'", TextView.class);
    target.tvXbNumsOne = Utils.findRequiredViewAsType(source, R.id.tv_xb_nums_one, "field 'tvXbNumsOne'", TextView.class);
    target.tvXbNumsTwo = Utils.findRequiredViewAsType(source, R.id.tv_xb_nums_two, "field 'tvXbNumsTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseDetails = Utils.findRequiredViewAsType(source, R.id.tv_course_details, "field 'tvCourseDetails'", TextView.class);
    target.llCheatsRootView = Utils.findRequiredViewAsType(source, R.id.ll_cheats_root_view, "field 'llCheatsRootView'", LinearLayout.class);
    target.llRulesRootView = Utils.findRequiredViewAsType(source, R.id.ll_rules_root_view, "field 'llRulesRootView'", LinearLayout.class);
    target.crad_submit = Utils.findRequiredViewAsType(source, R.id.crad_submit, "field 'crad_submit'", CardView.class);
    // The back button and the group row are bound only for their clicks; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onViewClicked'");
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_group, "method 'onViewClicked'");
    rlAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XbCourseDetailsAct target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before fields are nulled.
    this.target = null;

    target.rbXbRules = null;
    target.rbXbCheats = null;
    target.rgXb = null;
    target.mainTopTitle = null;
    target.imgCourseBg = null;
    target.tvCourseTitle = null;
    target.tvCoursePutNums = null;
    target.tvXbNumsOne = null;
    target.tvXbNumsTwo = null;
    target.tv_submit = null;
    target.tvCourseDetails = null;
    target.llCheatsRootView = null;
    target.llRulesRootView = null;
    target.crad_submit = null;

    // Detaching listeners lets the views stop holding a reference to the activity through the
    // forwarding callbacks.
    rbXbRulesView.setOnClickListener(null);
    rbXbRulesView = null;
    rbXbCheatsView.setOnClickListener(null);
    rbXbCheatsView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    rlAddGroupView.setOnClickListener(null);
    rlAddGroupView = null;
  }
}
