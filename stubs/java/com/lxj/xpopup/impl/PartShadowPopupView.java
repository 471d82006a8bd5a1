// Stands in for XPopup 2.x's PartShadowPopupView: a popup shown under the atView, shading only what lies below it.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
