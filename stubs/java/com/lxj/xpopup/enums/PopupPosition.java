// Stands in for XPopup 2.x's PopupPosition: the side a drawer or attached popup shows on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right, Bottom
}
