/*
 * Application entry point. It keeps a static reference to itself and holds app-wide WeChat payment
 * flags that other screens set and read. It starts the SDKs at launch only when privacy consent is
 * already stored.
 */
package com.dalsarex.eduol.base;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.SdkUtls;

import java.util.List;

/**
 * 应用入口
 */
public class BaseApplication extends com.taltevan.base.common.BaseApplication {

    private static BaseApplication application;
    //微信api,在SdkUtls.initSdk中注册
    public static IWXAPI mWxApi;
    //会员微信支付:发起标记和结果(1成功 2失败)
    public static boolean WECHAT_FLAG = false;
    /**
     * Starts at 0, before any result has been written.
     */
    public static int WECHAT_PAY_STATE = 0;
    //论文指导微信支付:发起标记和结果(1成功 2失败)
    public static boolean GUIDANCE_FLAG = false;
    public static int GUIDANCE_PAY_STATE = 0;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so anything the parent's startup reaches through
        // getApplication already sees this instance.
        application = this;
        super.onCreate();
        //工具库初始化(其清单里的Provider没有合并进来)
        Utils.init(this);
        //已同意隐私政策时启动SDK,首次启动由LaunchActivity同意后启动
        if (ACacheUtils.getInstance().getIsShowPrivate() != null) {
            SdkUtls.initSdk();
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getApplication() {
        return application;
    }

    /**
     * App是否在前台
     */
    public boolean isRunningApp(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not in the foreground.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Needs an exact process name match and foreground importance; a matching process in
            // the background gives false.
            if (info.processName.equals(packageName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
