/*
 * Connects PersonalMessageActivity's four view fields and its three clickable rows to a view tree.
 * Every click passes through a debouncing listener to target.Click, which switches on the view id.
 * unbind clears the fields and detaches the listeners once, and a second call throws
 * IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.util.img.RoundImageView;

public class PersonalMessageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PersonalMessageActivity target;

  private View view7f0902b0;

  private View view7f0902f2;

  private View view7f0902f3;

  /**
   * Looks views up in the window decor view, so the content view must already be set.
   */
  public PersonalMessageActivity_ViewBinding(PersonalMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalMessageActivity_ViewBinding(final PersonalMessageActivity target, View source) {
    this.target = target;

    View view;
    // These four views are required and cast to their field types; a missing id or a wrong view
    // class stops binding here.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.personal_msg_update_name = Utils.findRequiredViewAsType(source, R.id.personal_msg_update_name, "field 'personal_msg_update_name'", TextView.class);
    target.personal_msg_update_qq = Utils.findRequiredViewAsType(source, R.id.personal_msg_update_qq, "field 'personal_msg_update_qq'", TextView.class);
    target.personal_user_phone = Utils.findRequiredViewAsType(source, R.id.personal_user_phone, "field 'personal_user_phone'", RoundImageView.class);
    // The three click targets get no field on the activity; the references stored here exist only
    // so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Click'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Update_name_re, "method 'Click'");
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Update_qq_re, "method 'Click'");
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so calling unbind again always throws instead of clearing
    // twice.
    PersonalMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.personal_msg_update_name = null;
    target.personal_msg_update_qq = null;
    target.personal_user_phone = null;

    // Each listener holds the activity, so it is detached before its view reference is dropped.
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
  }
}
