/*
 * Requests two runtime permissions through blankj's PermissionUtils and reports one combined
 * result, optionally showing an explanation dialog before the system prompt.
 */
package com.dalsarex.eduol.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils.SimpleCallback;

/**
 * 申请两项权限；message 不为空时先说明用途再申请
 */
public class PermissionUtils {

    public interface OnPermissionCallBack {
        void onRequestSucc();

        void onRequestFail();
    }

    public static void requestPermission(Activity activity, String permission1, String permission2, String message, OnPermissionCallBack callBack) {
        // When both permissions are already granted, success is reported at once, with no dialog
        // or prompt.
        if (com.blankj.utilcode.util.PermissionUtils.isGranted(permission1, permission2)) {
            callBack.onRequestSucc();
            return;
        }
        if (StringUtils.isEmpty(message)) {
            request(permission1, permission2, callBack);
            return;
        }
        // The dialog cannot be dismissed with back or an outside tap, so the user must choose;
        // Cancel reports failure without asking the system.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> request(permission1, permission2, callBack))
                .setNegativeButton("取消", (dialog, which) -> callBack.onRequestFail())
                .setCancelable(false)
                .show();
    }

    private static void request(String permission1, String permission2, OnPermissionCallBack callBack) {
        // blankj calls onGranted when every requested permission is granted and onDenied
        // otherwise, so one denial fails the pair.
        com.blankj.utilcode.util.PermissionUtils.permission(permission1, permission2)
                .callback(new SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callBack.onRequestSucc();
                    }

                    @Override
                    public void onDenied() {
                        callBack.onRequestFail();
                    }
                }).request();
    }
}
