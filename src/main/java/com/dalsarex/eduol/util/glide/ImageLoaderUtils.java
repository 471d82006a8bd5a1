/*
 * Tells image loaders whether a request may go ahead: false only when the context is, or directly
 * wraps, an Activity that is destroyed or finishing.
 */
package com.dalsarex.eduol.util.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /**
     * 判断Activity是否Destroy，未销毁时返回true
     */
    public static boolean assertValidRequest(Context context) {
        // Must precede the wrapper test, since an Activity is also a ContextWrapper.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                Activity activity = (Activity) ((ContextWrapper) context).getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Deeper wrapping and non-Activity contexts, such as the Application, are allowed.
        return true;
    }


    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null
                || mActivity.isDestroyed()
                || mActivity.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

}
