/*
 * Connects CourseMaterialActivity to its layout. The constructor finds the title text, loading
 * container and PDF view by id and stores them in the activity's fields. It also routes clicks on
 * the back button to the activity's onClick. unbind undoes this by clearing those fields and
 * detaching the listener, and a second call throws.
 */
package com.dalsarex.eduol.ui.activity.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalsarex.eduol.R;

public class CourseMaterialActivity_ViewBinding implements Unbinder {
  private CourseMaterialActivity target;

  /**
   * Holds the back button so that unbind can remove its click listener later.
   */
  private View view2131297727;

  public CourseMaterialActivity_ViewBinding(CourseMaterialActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CourseMaterialActivity_ViewBinding(final CourseMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view'", LinearLayout.class);
    target.materialPDFView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'materialPDFView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onClick'");
    view2131297727 = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseMaterialActivity target = this.target;
    // The target being null marks bindings that were already released, which makes a second unbind
    // an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.load_view = null;
    target.materialPDFView = null;

    view2131297727.setOnClickListener(null);
    view2131297727 = null;
  }
}
