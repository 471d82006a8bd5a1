// Stands in for XPopup 2.x's DrawerPopupView: a popup shown as a drawer on the left, or on the right for PopupPosition.Right.
package com.lxj.xpopup.core;

import android.content.Context;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }
}
