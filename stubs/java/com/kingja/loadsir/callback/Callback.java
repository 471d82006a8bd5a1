// Stands in for LoadSir's Callback: one state page (loading, empty, error…) made from the layout onCreateView names; a click on it reloads unless onReloadEvent says no.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    /** the layout of this state */
    protected abstract int onCreateView();

    /** true: the click is kept here and no reload happens */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** each time this state is shown */
    public void onAttach(Context context, View view) {
    }

    /** for LoadService, which lives in another package */
    public final int getLayoutId() {
        return onCreateView();
    }

    public final boolean keepsClick(Context context, View view) {
        return onReloadEvent(context, view);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
