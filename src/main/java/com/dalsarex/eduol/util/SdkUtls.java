/*
 * Initialises the third-party SDKs in one call, each with the application object. MMKV.initialize
 * here must run before any MMKVUtils call, and the push helper's preInit runs before its init.
 */
package com.dalsarex.eduol.util;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.greendao.dao.DaoManager;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.umhelper.PushHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * 第三方SDK初始化,用户同意隐私政策后调用
 */
public class SdkUtls {

    /**
     * Application ids passed to the WeChat and Bugly SDKs.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static void initSdk() {
        BaseApplication app = BaseApplication.getApplication();
        //微信
        BaseApplication.mWxApi = WXAPIFactory.createWXAPI(app, WECHAT_APP_ID, false);
        // The static mWxApi is created with the same id it is then registered under.
        BaseApplication.mWxApi.registerApp(WECHAT_APP_ID);
        MMKV.initialize(app);
        //数据库
        DaoManager.init(app);
        // Universal Image Loader gets its default configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        //友盟推送
        PushHelper.preInit(app);
        PushHelper.init(app);
        //极光推送
        JPushInterface.init(app);
        //闪验一键登录
        OneKeyLoginManager.getInstance().init(app, app.getString(R.string.appId), (code, result) -> { });
        //X5内核
        QbSdk.initX5Environment(app, null);
        //Bugly崩溃上报和升级
        Bugly.init(app, BUGLY_APP_ID, false);
    }

    /**
     * 渠道名(清单meta-data)
     */
    public static String getUmengChannel() {
        // Reads the manifest entry named JPUSH_CHANNEL through EduolGetUtil.
        return EduolGetUtil.getChannel(BaseApplication.getApplication(), "JPUSH_CHANNEL");
    }
}
