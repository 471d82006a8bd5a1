// Stands in for XPopup 2.x's PopupAnimation: the named show animations (popups show without animation here).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, TranslateAlphaFromRight
}
