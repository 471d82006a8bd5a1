/*
 * Binds five views of the VideoLiveCurriculumFgmt layout onto the fragment's fields and routes
 * clicks on one more view to its Clicked method. unbind clears those fields, detaches the listener
 * and can run only once.
 */
package com.dalsarex.eduol.ui.activity.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalsarex.eduol.R;

public class VideoLiveCurriculumFgmt_ViewBinding implements Unbinder {
  private VideoLiveCurriculumFgmt target;

  private View loadViewView;

  /**
   * The load_view field is looked up by load_view_all, while the click handler is attached to the
   * separate load_view id.
   */
  public VideoLiveCurriculumFgmt_ViewBinding(final VideoLiveCurriculumFgmt target, View source) {
    this.target = target;

    View view;
    target.mSuperFileViewLay = Utils.findRequiredViewAsType(source, R.id.mSuperFileViewLay, "field 'mSuperFileViewLay'", FrameLayout.class);
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view'", LinearLayout.class);
    target.main_top = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'main_top'", LinearLayout.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // This view is bound only for its click, so loadViewView is the only reference unbind has to
    // it.
    view = Utils.findRequiredView(source, R.id.load_view, "method 'Clicked'");
    loadViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoLiveCurriculumFgmt target = this.target;
    // Clearing target first makes any later unbind call fail at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuperFileViewLay = null;
    target.load_view = null;
    target.main_top = null;
    target.bottomView = null;
    target.pdfView = null;

    loadViewView.setOnClickListener(null);
    loadViewView = null;
  }
}
