/*
 * ButterKnife binding for CacheVideoCoursePPTFragment, where the constructor resolves the viewer
 * container, the loading view and the back button by id and assigns them to the fragment's fields.
 * A missing or mistyped view throws during binding. unbind nulls all three fields and the target,
 * and calling it again throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class CacheVideoCoursePPTFragment_ViewBinding implements Unbinder {
    private CacheVideoCoursePPTFragment target;

    public CacheVideoCoursePPTFragment_ViewBinding(CacheVideoCoursePPTFragment target, View source) {
        this.target = target;

        target.mSuperFileViewLay = Utils.findRequiredViewAsType(source, R.id.mSuperFileViewLay, "field 'mSuperFileViewLay'", FrameLayout.class);
        target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view'", LinearLayout.class);
        target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CacheVideoCoursePPTFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSuperFileViewLay = null;
        target.load_view = null;
        target.fl_back = null;
    }
}
