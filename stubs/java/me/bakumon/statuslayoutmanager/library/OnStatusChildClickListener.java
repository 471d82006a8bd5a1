// Stands in for StatusLayoutManager's OnStatusChildClickListener: hears clicks on the empty and error layouts.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
