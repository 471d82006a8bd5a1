/*
 * Binds LoginActivity's back button, tab layout and view pager from the given source view. Only
 * the back button gets a debouncing click listener, which forwards to Clicked. unbind nulls the
 * activity's fields and removes that listener, and may run once.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.NoScrollViewPager;
import com.dalsarex.eduol.widget.tablelayout.TabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivLoginCopyBackView;

  /**
   * Looks views up from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the description message if the id is missing from the layout or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_login_copy_back, "field 'ivLoginCopyBack' and method 'Clicked'");
    target.ivLoginCopyBack = Utils.castView(view, R.id.iv_login_copy_back, "field 'ivLoginCopyBack'", ImageView.class);
    ivLoginCopyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tlLoginCopy = Utils.findRequiredViewAsType(source, R.id.tl_login_copy, "field 'tlLoginCopy'", TabLayout.class);
    target.vpLoginCopy = Utils.findRequiredViewAsType(source, R.id.vp_login_copy, "field 'vpLoginCopy'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginCopyBack = null;
    target.tlLoginCopy = null;
    target.vpLoginCopy = null;

    ivLoginCopyBackView.setOnClickListener(null);
    ivLoginCopyBackView = null;
  }
}
