/*
 * Shrinks a content view to the window's visible area while a soft keyboard covers part of the
 * screen. assistActivity creates an instance whose global layout listener runs on each layout
 * pass, compares the visible frame's bottom with the last value seen, and resizes the view.
 */
package com.dalsarex.eduol.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏（透明状态栏）页面弹出软键盘时 adjustResize 不起作用：按可见区域调整内容高度，让输入框不被挡住
 */
public class AndroidBugsSolution {
    private final View content;
    private int usableHeightPrevious;

    /**
     * content 为要调整高度的 View，为空时用页面内容的第一个子 View
     */
    public static void assistActivity(Activity activity, View content) {
        new AndroidBugsSolution(content != null ? content
                : ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private AndroidBugsSolution(View content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // usableHeightPrevious starts at 0, so the first non-zero reading adjusts the view;
        // skipping equal values also stops requestLayout from looping.
        if (usableHeightNow == usableHeightPrevious) return;
        int fullHeight = content.getRootView().getHeight();
        // Example: root height 2000 and visible bottom 1200 give 800 > 500, so the height becomes
        // 1200; a bottom of 1950 gives 50, so match_parent.
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // 可见高度比整屏少四分之一以上，认为软键盘弹出
        params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
