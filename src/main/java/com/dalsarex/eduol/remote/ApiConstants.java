/*
 * Holds the base hosts, upload hosts, storage key and event name that request code builds on;
 * RetrofitHelper uses API_BASE_URL for the ZKB service and YZB_BASE_URL for the employment
 * service.
 */
package com.dalsarex.eduol.remote;

public class ApiConstants {

    public static final boolean IS_RELEASE = true;

    public static final String API_NEW_UPLOAD_URL = "http://api.studyportal.example";

    /**
     * 用户 token 的存储键
     */
    public static final String MMKV_USER_TOKEN = "yzbUserToken";

    public static final String UPLOAD_BASE_URL = "https://upload.jobmatch.example/";

    public static final String YZB_BASE_URL = "https://api.jobmatch.example/";

    public static final String URL_TAG = "";

    public static final String URL_JOBPOSITION_DETAIL = "https://corp.jobmatch.example/share/jobPositionDetail.html?jobsId=";

    public static final String URL_COMPANY_BACKGROUND_GIF = "https://api.jobmatch.example/static/img/background.gif";

    public static final String EVENT_RERESH_CITY = "EVENT_RERESH_CITY";

    public static final String BASE_IMG_PRE_URL = "http://static.studyportal.example/";

    public static final String API_IMG_BASE_URL = "https://upload.teachexam.example/";

    /**
     * Not final, so this can be reassigned at runtime, but RetrofitHelper.getZKWService passes the
     * same host as a literal, so a new value here does not redirect that service.
     */
    public static String API_UPDATE_BASE_URL = "http://bank.studyportal.example/";
     public static final String API_UPLOAD_URL = "http://upload.studyportal.example/";
    public static final String API_BASE_URL = "http://api.studyportal.example/";

    /**
     * 建议反馈图片上传
     */
    public static final String API_UPLOAD_URL_NEW = ApiConstants.API_SUGGESTION_PIC_UPLOAD_URL;

    public static final String API_SUGGESTION_VIDEO_UPLOAD_URL = "http://203.0.113.10/";
    /**
     * API_UPLOAD_URL_NEW reads this before its declaration, which still yields the full value
     * because both are compile-time constants set before any static initializer runs.
     */
    public static final String API_SUGGESTION_PIC_UPLOAD_URL = "http://www.studyportal.example/";

    /**
     * Also non-final and reassignable at runtime.
     */
    public static String URL_ITEM_IMG = "http://img.studyportal.example/";

}
