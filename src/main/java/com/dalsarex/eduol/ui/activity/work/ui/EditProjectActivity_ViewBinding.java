/*
 * Connects EditProjectActivity to its layout: the constructor looks up each view by id, casts it
 * into the activity's fields and routes clicks from the five clickable views to the activity's
 * single onClick. Each lookup fails with an exception naming the field or method when the id is
 * missing from the layout. unbind reverses this work, nulling the activity's fields and detaching
 * the listeners, and may run only once per binding.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;

public class EditProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target marks the binding as already
   * released.
   */
  private EditProjectActivity target;

  /**
   * Kept only so unbind can remove the click listeners; tv_back and rtv_save have no activity
   * field, so these references are the only handles to them.
   */
  private View tvProjectTimeStartView;
  private View tvProjectTimeEndView;
  private View rtvDeleteView;
  private View tvBackView;
  private View rtvSaveView;

  @UiThread
  public EditProjectActivity_ViewBinding(EditProjectActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProjectActivity_ViewBinding(final EditProjectActivity target, View source) {
    this.target = target;

    View view;
    target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
    target.tvProjectNameNum = Utils.findRequiredViewAsType(source, R.id.tv_project_name_num, "field 'tvProjectNameNum'", TextView.class);
    target.etProjectRole = Utils.findRequiredViewAsType(source, R.id.et_project_role, "field 'etProjectRole'", EditText.class);
    target.tvProjectRoleNum = Utils.findRequiredViewAsType(source, R.id.tv_project_role_num, "field 'tvProjectRoleNum'", TextView.class);
    // Views that are both fields and click targets are first found as a plain View and then cast,
    // so the same reference can carry the listener.
    view = Utils.findRequiredView(source, R.id.tv_project_time_start, "field 'tvProjectTimeStart' and method 'onClick'");
    target.tvProjectTimeStart = Utils.castView(view, R.id.tv_project_time_start, "field 'tvProjectTimeStart'", TextView.class);
    tvProjectTimeStartView = view;
    // DebouncingOnClickListener lets rapid repeated taps reach onClick only once, which keeps a
    // double tap on save or delete from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_time_end, "field 'tvProjectTimeEnd' and method 'onClick'");
    target.tvProjectTimeEnd = Utils.castView(view, R.id.tv_project_time_end, "field 'tvProjectTimeEnd'", TextView.class);
    tvProjectTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etProjectDescribe = Utils.findRequiredViewAsType(source, R.id.et_project_describe, "field 'etProjectDescribe'", EditText.class);
    target.tvProjectDescribeNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_describe_number, "field 'tvProjectDescribeNumber'", TextView.class);
    target.etProjectPerformance = Utils.findRequiredViewAsType(source, R.id.et_project_performance, "field 'etProjectPerformance'", EditText.class);
    target.tvProjectPerformanceNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_performance_number, "field 'tvProjectPerformanceNumber'", TextView.class);
    target.etProjectUrl = Utils.findRequiredViewAsType(source, R.id.et_project_url, "field 'etProjectUrl'", EditText.class);
    target.tvProjectUrlNumber = Utils.findRequiredViewAsType(source, R.id.tv_project_url_number, "field 'tvProjectUrlNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_delete, "field 'rtvDelete' and method 'onClick'");
    target.rtvDelete = Utils.castView(view, R.id.rtv_delete, "field 'rtvDelete'", RTextView.class);
    rtvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back and rtv_save are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_save, "method 'onClick'");
    rtvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProjectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds its views after unbinding.
    target.tvProjectTitle = null;
    target.etProjectName = null;
    target.tvProjectNameNum = null;
    target.etProjectRole = null;
    target.tvProjectRoleNum = null;
    target.tvProjectTimeStart = null;
    target.tvProjectTimeEnd = null;
    target.etProjectDescribe = null;
    target.tvProjectDescribeNumber = null;
    target.etProjectPerformance = null;
    target.tvProjectPerformanceNumber = null;
    target.etProjectUrl = null;
    target.tvProjectUrlNumber = null;
    target.rtvDelete = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // target activity.
    tvProjectTimeStartView.setOnClickListener(null);
    tvProjectTimeStartView = null;
    tvProjectTimeEndView.setOnClickListener(null);
    tvProjectTimeEndView = null;
    rtvDeleteView.setOnClickListener(null);
    rtvDeleteView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rtvSaveView.setOnClickListener(null);
    rtvSaveView = null;
  }
}
