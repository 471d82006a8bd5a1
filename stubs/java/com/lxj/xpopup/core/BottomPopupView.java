// Stands in for XPopup 2.x's BottomPopupView: a popup shown along the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
