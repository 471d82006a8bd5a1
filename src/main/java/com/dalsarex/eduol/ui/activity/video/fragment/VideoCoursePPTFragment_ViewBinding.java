/*
 * ButterKnife binder that fills the four view fields of VideoCoursePPTFragment from the inflated
 * layout when the fragment binds. unbind clears the same fields once and can only be called one
 * time.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalsarex.eduol.R;

public class VideoCoursePPTFragment_ViewBinding implements Unbinder {
    private VideoCoursePPTFragment target;

    public VideoCoursePPTFragment_ViewBinding(VideoCoursePPTFragment target, View source) {
        this.target = target;

        target.mSuperFileViewLay = Utils.findRequiredViewAsType(source, R.id.mSuperFileViewLay, "field 'mSuperFileViewLay'", FrameLayout.class);
        target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view'", LinearLayout.class);
        target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        VideoCoursePPTFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSuperFileViewLay = null;
        target.load_view = null;
        target.fl_back = null;
        target.pdfView = null;
    }
}
