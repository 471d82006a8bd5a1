/*
 * Keeps one app-wide loading dialog in the static mDialog. Each show call first dismisses and
 * drops any dialog already tracked, then creates, animates and shows a new one on the given
 * Activity. dismissLoadingDialog closes the dialog and clears the field.
 */
package com.dalsarex.eduol.util.ui;

import android.app.Activity;

import com.dalsarex.eduol.ui.dialog.LoadingDialog;

public class DialogUtil {

    public static LoadingDialog mDialog;

    /**
     * 显示加载进度指示框
     */
    public static void showLoadingDialog(Activity ctxt) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingDialog(ctxt);
        mDialog.showAnimation();
        mDialog.show();
    }

    /**
     * 显示加载进度指示框
     */
    public static void showLoadingDialog(Activity ctxt, String str) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new LoadingDialog(ctxt);
        mDialog.showAnimation();
        mDialog.setMessage(str);
        mDialog.show();
    }

    /**
     * 关闭进度指示框
     */
    public static void dismissLoadingDialog() {
        // Any Throwable from dismiss is printed and swallowed. If dismiss throws, mDialog keeps
        // the old reference, and the next show call dismisses it again.
        try {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
