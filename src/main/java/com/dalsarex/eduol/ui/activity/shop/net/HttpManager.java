/*
 * Lazily created process-wide holder that hands out one EduolServer instance to every caller.
 */
package com.dalsarex.eduol.ui.activity.shop.net;

/**
 * 商城网络请求入口
 */
public class HttpManager {
    private static HttpManager mInstance;
    private final EduolServer mEduolServer = new EduolServer();

    public static HttpManager getIns() {
        if (mInstance == null) {
            mInstance = new HttpManager();
        }
        return mInstance;
    }

    public EduolServer getEduolServer() {
        return mEduolServer;
    }
}
