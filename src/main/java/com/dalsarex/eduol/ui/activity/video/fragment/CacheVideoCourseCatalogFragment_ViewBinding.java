/*
 * ButterKnife binding for CacheVideoCourseCatalogFragment, where the constructor resolves the
 * required pinned-header list by id and assigns it to the fragment's field. A missing view or one
 * of the wrong type throws during binding. unbind clears the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.dalsarex.eduol.ui.activity.video.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.widget.list.PinnedHeaderExpandableListView;

public class CacheVideoCourseCatalogFragment_ViewBinding implements Unbinder {
    private CacheVideoCourseCatalogFragment target;

    public CacheVideoCourseCatalogFragment_ViewBinding(CacheVideoCourseCatalogFragment target, View source) {
        this.target = target;

        target.phelFgVideoCourseCatalog = Utils.findRequiredViewAsType(source, R.id.phel_fg_video_course_catalog, "field 'phelFgVideoCourseCatalog'", PinnedHeaderExpandableListView.class);
    }

    @Override
    public void unbind() {
        CacheVideoCourseCatalogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phelFgVideoCourseCatalog = null;
    }
}
