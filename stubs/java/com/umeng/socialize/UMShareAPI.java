// Stand-in for Umeng Share's UMShareAPI: tells whether a platform's app is installed; no share page is ever started.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No platform page was started, so no answer is waiting to be handed on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
