/*
 * Binds the course tag ImageView on top of the base class bindings and clears it again on unbind.
 * A second unbind throws, because the target reference is dropped on the first one.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CounselResultFragment_ViewBinding extends BaseSearchResultFragment_ViewBinding {
  private CounselResultFragment target;

  public CounselResultFragment_ViewBinding(CounselResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivCourseLive = Utils.findRequiredViewAsType(source, R.id.iv_course_tag, "field 'ivCourseLive'", ImageView.class);
  }

  @Override
  public void unbind() {
    CounselResultFragment target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseLive = null;

    super.unbind();
  }
}
