/*
 * Butter Knife binding: the constructor looks up the required rv_address view in the given root,
 * and unbind releases it.
 */
package com.dalsarex.eduol.ui.distribution.order.dailog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsarex.eduol.R;

public class FragmentAddress1_ViewBinding implements Unbinder {
    private FragmentAddress1 target;

    public FragmentAddress1_ViewBinding(FragmentAddress1 target, View source) {
        this.target = target;

        target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FragmentAddress1 target = this.target;
        // Because target is nulled on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_address = null;
    }
}
