/*
 * Static helpers that show and dismiss an alert dialog fragment and a push dialog fragment, and
 * show one reused Toast; each dialog is kept in a static field so the dismiss method closes the
 * latest one.
 */
package com.dalsarex.eduol.util.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dalsarex.eduol.entity.JPush;
import com.dalsarex.eduol.talkfun.dialog.AlertDialogFragment;
import com.dalsarex.eduol.ui.dialog.PushDialogFragment;

public class ShowAlertUtils {
    /**
     * Holds only the most recently shown dialog; showing again replaces the reference without
     * dismissing the earlier one.
     */
    public static AlertDialogFragment alertDialogFragment;
    public static PushDialogFragment pushDialogFragment;
    private static Toast toast;

    public static void showAlertDialogFragment(Context context, String message) {
        alertDialogFragment = AlertDialogFragment.newInstance("", message);
        // The context must be a FragmentActivity or the cast throws ClassCastException; both
        // dialog types use the tag "alert".
        alertDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "alert");
    }

    public static void dismissAlertDialogFragment() {
        if (alertDialogFragment != null) {
            alertDialogFragment.dismiss();
            // Cleared so a second dismiss call does nothing.
            alertDialogFragment = null;
        }
    }

    public static void showPushDialogFragment(Context context, JPush message) {
        pushDialogFragment = PushDialogFragment.newInstance(message);
        pushDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "alert");
    }

    public static void dismissPushDialogFragment() {
        if (pushDialogFragment != null) {
            pushDialogFragment.dismiss();
            pushDialogFragment = null;
        }
    }

    public static void showToast(Context context,String toastContent) {
        // The Toast is created once with the first caller's context; later calls only change its
        // text and show it again.
        if (toast != null) {
            toast.setText(toastContent);
        } else {
            toast = Toast.makeText(context, toastContent, Toast.LENGTH_SHORT);
        }
        toast.show();

    }
}
