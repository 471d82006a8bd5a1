/*
 * Binds the views of a PersonalMineIntelligenteActivity to its fields through ButterKnife's Utils
 * lookups under one root view, and sends clicks on itl_back and itl_explain to the activity's
 * clicked method. Each lookup is required, so the root view must already contain every id or the
 * constructor throws. unbind reverses the work: it nulls the fields and detaches both listeners,
 * and it may run only once.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.group.HZHorizontalScrollView;

public class PersonalMineIntelligenteActivity_ViewBinding implements Unbinder {
  private PersonalMineIntelligenteActivity target;
  
  /**
   * Holds the itl_back view so unbind can detach its click listener.
   */
  private View view7f0903bf;
  
  /**
   * Holds the itl_explain view for the same reason; the activity keeps no field for it.
   */
  private View view7f0903c0;
  
  public PersonalMineIntelligenteActivity_ViewBinding(PersonalMineIntelligenteActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }
  
  public PersonalMineIntelligenteActivity_ViewBinding(final PersonalMineIntelligenteActivity target, View source) {
    this.target = target;
    View view;
    // itl_back is both a field and a click target, so the result of the single lookup is cast for
    // the field and also kept in view.
    target.itl_back = Utils.castView(view=Utils.findRequiredView(source, R.id.itl_back, "field 'itl_back' and method 'clicked'"),  R.id.itl_back, "field 'itl_back'", TextView.class);
    view7f0903bf = view;
    // Taps go through ButterKnife's debouncing listener, so rapid repeated taps do not reach
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.shade_left = Utils.findRequiredViewAsType(source, R.id.shade_left, "field 'shade_left'", ImageView.class);
    target.shade_right = Utils.findRequiredViewAsType(source, R.id.shade_right, "field 'shade_right'", ImageView.class);
    target.itl_viewPager = Utils.findRequiredViewAsType(source, R.id.itl_viewPager, "field 'itl_viewPager'", ViewPager.class);
    target.challenge_mgroup_cxt = Utils.findRequiredViewAsType(source, R.id.challenge_mgroup_cxt, "field 'challenge_mgroup_cxt'", LinearLayout.class);
    target.challenge_horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.challenge_horizontalScrollView, "field 'challenge_horizontalScrollView'", HZHorizontalScrollView.class);
    // This lookup only attaches a handler; the description string names the method because no
    // field is bound.
    view = Utils.findRequiredView(source, R.id.itl_explain, "method 'clicked'");
    view7f0903c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }
  
  @Override
  public void unbind() {
    PersonalMineIntelligenteActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of touching
    // already-cleared fields.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.itl_back = null;
    target.shade_left = null;
    target.shade_right = null;
    target.itl_viewPager = null;
    target.challenge_mgroup_cxt = null;
    target.challenge_horizontalScrollView = null;
    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity.
    this.view7f0903bf.setOnClickListener(null);
    this.view7f0903bf = null;
    this.view7f0903c0.setOnClickListener(null);
    this.view7f0903c0 = null;
  }
}
