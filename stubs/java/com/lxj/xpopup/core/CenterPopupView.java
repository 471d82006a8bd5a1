// Stands in for XPopup 2.x's CenterPopupView: a popup shown centred over a shadow.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
