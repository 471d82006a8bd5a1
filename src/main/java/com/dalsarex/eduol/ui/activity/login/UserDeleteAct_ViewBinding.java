/*
 * Binds UserDeleteAct's views through ButterKnife. The constructor looks up the title TextView and
 * three clickable views in the given root, failing if any is missing, and routes each click
 * through a DebouncingOnClickListener to the activity's onViewClicked. The clickable views are
 * kept in fields so that unbind can detach their listeners and drop every reference.
 */
package com.dalsarex.eduol.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class UserDeleteAct_ViewBinding implements Unbinder {
  private UserDeleteAct target;

  private View mainTopBackView;

  public UserDeleteAct_ViewBinding(UserDeleteAct target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserDeleteAct_ViewBinding(final UserDeleteAct target, View source) {
    this.target = target;

    View view;
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onViewClicked'");
    mainTopBackView = view;
    // All three listeners call the same onViewClicked, and the activity tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_delete_word, "method 'onViewClicked'");
    tvUserDeleteWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_submit, "method 'onViewClicked'");
    cvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserDeleteAct target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopTitle = null;

    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    tvUserDeleteWordView.setOnClickListener(null);
    tvUserDeleteWordView = null;
    cvSubmitView.setOnClickListener(null);
    cvSubmitView = null;
  }

  private View tvUserDeleteWordView;

  private View cvSubmitView;
}
