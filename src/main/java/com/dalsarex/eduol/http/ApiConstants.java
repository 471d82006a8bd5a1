/*
 * Collects the service base addresses, derived resource addresses and storage keys that the
 * networking code shares.
 */
package com.dalsarex.eduol.http;

public class ApiConstants {

    /*===========================================环境配置================================================*/
    public static final boolean IS_RELEASE = true;

    public static final String API_IMG_BASE_URL = "https://upload.service-three.example/";
    public static final String AI_BASE_URL = "https://ai.service-one.example/formal/";
    public static final String YZB_BASE_URL = "https://api.service-one.example/";

    public static final String BASE_IMG_PRE_URL = "https://static.service-two.example/";
    /**
     * Unlike most of its neighbours this field is not final, so it can be reassigned at run time.
     * The same holds for API_UPDATE_BASE_URL.
     */
    public static String URL_ITEM_IMG = "https://img.service-two.example/";

    /**
     * ZKBRetrofitHelper.getZKBService hands this base address to Retrofit, which requires a base
     * URL to end with a slash.
     */
    public static final String API_BASE_URL = "https://api.service-two.example/";
    public static final String API_NEW_UPLOAD_URL = "https://upload.service-two.example";
    public static final String API_UPLOAD_URL_NEW = "https://www.service-two.example/";

    public static final String API_UPLOAD_URL = "https://upload.service-two.example/";
    public static final String URL_TAG = "";
    /**
     * The address ends at an open query parameter, so the job id is appended to it directly.
     */
    public static final String URL_JOBPOSITION_DETAIL = "http://share.service-one.example/share/jobPositionDetail.html?jobsId=";

    /*===========================================企业相关================================================*/
    public static final String URL_COMPANY_BACKGROUND_GIF = YZB_BASE_URL + "static/img/background.gif";

    public static String API_UPDATE_BASE_URL = "https://update.service-two.example/";

    public static final String UPLOAD_BASE_URL = "https://upload.service-one.example/";
    /**
     * MMKV key for the user token. AddCookiesInterceptor reads it for both the Authorization
     * header and the token header.
     */
    public static final String MMKV_USER_TOKEN = "yzbUserToken";

    public static final String MMKV_USER_PHONE_NUMBER_TOKEN = "MMKV_USER_PHONE_NUMBER_TOKEN";

    public static final String MMKV_APPLICATION_SN = "MMKV_APPLICATION_SN";


    public static final String EVENT_RERESH_CITY = "EVENT_RERESH_CITY";
}
