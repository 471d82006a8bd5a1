/*
 * Binds `PersonalCacheLoadFgmt`'s view fields from the inflated layout by id. Four clickable text
 * views (`btnDelete`, `AllbtnDelete`, `lvDown_allpuese` and `lvDown_allstart`) all forward clicks
 * to the fragment's `onClick`. The container layouts, the file list and the load view are bound
 * without listeners. `unbind` may run once: it nulls every field and detaches the four listeners.
 */
package com.dalsarex.eduol.ui.activity.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class PersonalCacheLoadFgmt_ViewBinding implements Unbinder {
    private PersonalCacheLoadFgmt target;

    /**
     * References to the four clickable views, kept so that `unbind` can detach their listeners.
     */
    private View view7f090099;
    private View view7f090001;
    private View view7f0905ab;
    private View view7f0905ac;

    public PersonalCacheLoadFgmt_ViewBinding(final PersonalCacheLoadFgmt target, View source) {
        this.target = target;

        View view;
        // Each of the four buttons follows the same steps: find it, cast it to TextView, store it,
        // and attach a debouncing listener that calls `onClick`, which has to branch on the view
        // id.
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", TextView.class);
        view7f090099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.AllbtnDelete, "field 'AllbtnDelete' and method 'onClick'");
        target.AllbtnDelete = Utils.castView(view, R.id.AllbtnDelete, "field 'AllbtnDelete'", TextView.class);
        view7f090001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lvDown_allpuese, "field 'lvDown_allpuese' and method 'onClick'");
        target.lvDown_allpuese = Utils.castView(view, R.id.lvDown_allpuese, "field 'lvDown_allpuese'", TextView.class);
        view7f0905ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lvDown_allstart, "field 'lvDown_allstart' and method 'onClick'");
        target.lvDown_allstart = Utils.castView(view, R.id.lvDown_allstart, "field 'lvDown_allstart'", TextView.class);
        view7f0905ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are only assigned; they have no click handling.
        target.mLnlyOperation = Utils.findRequiredViewAsType(source, R.id.lnlyOperation, "field 'mLnlyOperation'", LinearLayout.class);
        target.lvDownloadstart = Utils.findRequiredViewAsType(source, R.id.lvDownloadstart, "field 'lvDownloadstart'", LinearLayout.class);
        target.lvDownloadtop = Utils.findRequiredViewAsType(source, R.id.lvDownloadtop, "field 'lvDownloadtop'", LinearLayout.class);
        target.lvDownloadFileList = Utils.findRequiredViewAsType(source, R.id.lvDownloadFileList, "field 'lvDownloadFileList'", RecyclerView.class);
        // `load_view` is bound as a plain View with no cast.
        target.view = Utils.findRequiredView(source, R.id.load_view, "field 'view'");
    }

    @Override
    public void unbind() {
        PersonalCacheLoadFgmt target = this.target;
        // A second call after the bindings are cleared throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the fragment.
        target.mBtnDelete = null;
        target.AllbtnDelete = null;
        target.lvDown_allpuese = null;
        target.lvDown_allstart = null;
        target.mLnlyOperation = null;
        target.lvDownloadstart = null;
        target.lvDownloadtop = null;
        target.lvDownloadFileList = null;
        target.view = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the fragment.
        view7f090099.setOnClickListener(null);
        view7f090099 = null;
        view7f090001.setOnClickListener(null);
        view7f090001 = null;
        view7f0905ab.setOnClickListener(null);
        view7f0905ab = null;
        view7f0905ac.setOnClickListener(null);
        view7f0905ac = null;
    }
}
