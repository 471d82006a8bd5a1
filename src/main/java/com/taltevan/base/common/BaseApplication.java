/*
 * Process-wide setup that runs once when the application starts. It caches the application context
 * in a static field, installs the Ijk player factory as the video player's global config and
 * initialises FileDownloader. It then registers four LoadSir status pages with the loading page as
 * the default. The static XB fields hold mutable global values shared across the app.
 */
package com.taltevan.base.common;

import android.app.Application;
import android.content.Context;

import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.filedownloader.FileDownloader;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public abstract class BaseApplication extends Application {

	/**
	 * These statics start at 0, 0 and an empty string and reset only when the process restarts.
	 */
	public static  int XBrequried = 0 ;

    public static  int XBTaskId = 0 ;

    public static String XBTask = "" ;

    /* global app context, it's the live cycle from the app start to end*/
    private static Context AppContext;

    @Override
	public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this line has run.
        AppContext = this.getApplicationContext();
        //在这里设置解码管理类
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create()).build());

        /* init the FileDownLoadService */
        FileDownloader.setup(this);

        // commit installs the pages as LoadSir's default setup; the default callback must be one
        // of the added classes.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())//添加各种状态页
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new NetWorkErrorCallback())
                .setDefaultCallback(LoadingCallback.class)//设置默认状态页
                .commit();

    }
    /* get the Application Level Context */
    public static Context getAppContext() {
		return AppContext;
	}


}
