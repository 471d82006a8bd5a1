// Stands in for XPopup 2.x's AttachPopupView: a popup shown under the view given to XPopup.Builder.atView, or above it when it does not fit below.
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {
    /** true when shown above the atView */
    protected boolean isShowUp;

    public AttachPopupView(Context context) {
        super(context);
    }
}
