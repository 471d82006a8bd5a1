/*
 * Holds the app's shared constants: server base addresses and relative request paths, page
 * addresses, string keys for extras, settings and event names, numeric response codes and task
 * ids, and storage directories. Most members are literal compile-time constants, so the compiler
 * copies each value into every class that reads it, and a changed value reaches only classes that
 * are recompiled. The directory paths are the exception. They are computed once, during static
 * initialization, from the application context and external storage. So
 * BaseApplication.getAppContext() must already return a context when this class is first loaded.
 */
package com.taltevan.base.common;

import android.os.Environment;

import java.io.File;

/**
 * 基础常量类
 */
public class BaseConstant {

    // 接口各环境地址
    public static final String API_BASE_URL = "https://tk.learnportal.example/";
    /**
     * BASE_URL_CRGK is API_BASE_URL plus the crgk/ segment, so like the other base addresses here
     * it ends with a slash.
     */
    public static final String BASE_URL_CRGK = "https://tk.learnportal.example/crgk/";
    public static final String BASE_IMG_URL = "https://s1.s.learnportal.example/";
    public static final String BASE_H5_URL = "https://tk.learnportal.example/";

    /**
     * From here on, keys are plain strings whose value matches or echoes their name. Callers use
     * the value, so renaming a constant changes nothing at run time, but editing its value changes
     * the key itself.
     */
    public static final String TOKEN = "token";
    public static final String LIMIT = "LIMIT";
    public static final String PAGE = "PAGE";
    public static final String NAME = "NAME";
    public static final String USER_ID = "USER_ID";
    public static final String PAPER_ID = "PAPER_ID";
    public static final String TYPE = "TYPE";
    public static final String DATA = "DATA";
    public static final String PAY_ORDER_TIME = "PAY_ORDER_TIME";//购买时间

    public static final String PAY_COURSE_NAME = "PAY_COURSE_NAME";


    public static final String POSITION = "POSITION";
    public static final String SUBJECT_POSITION = "SUBJECT_POSITION";//科目选中position
    public static final String QUESTION_SUBJECT_POSITION = "QUESTION_SUBJECT_POSITION";//科目选中position
    public static final String NEW_SUBJECT_POSITION = "NEW_SUBJECT_POSITION";//科目选中position
    public static final String NEW_MAJOR_POSITION = "NEW_MAJOR_POSITION";//专业选中position
    public static final String MAJOR_POSITION = "MAJOR_POSITION";//专业选中position

    public static final String LEFT_POSITION = "LEFT_POSITION";//左侧选中position
    public static final String RIGHT_POSITION = "RIGHT_POSITION";//右侧选中position

    public static final String QUESTIONS_TYPE = "QUESTIONS_TYPE";//题目类型 1选择题 2模拟试卷 3高频真题

    /**
     * Unlike API_BASE_URL, this has no trailing slash; appending one of the '/'-prefixed paths
     * below gives exactly one slash at the join.
     */
    public static final String BASE_URL_ZKB = "https://zkb.learnportal.example";

    //用户类型
    public static final String XKWPHONE = "xkwphone";
    public static final String XKWPHONES = "app";

    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";//搜索记录

    //是否是科目跳转过来的搜索页
    public static final String IS_FROM_SUBJECT = "IS_FROM_SUBJECT";
    /**
     * This and SELECT_COURSE_SUBJECT below hold the same string, so code that compares values
     * cannot tell the event name from the key.
     */
    public static final String EVENT_SELECT_COURSE_SUBJECT = "SELECT_COURSE_SUBJECT";//是否是直录播的detail分类信息
    public static final String EVENT_SELECT_COURSE_SUBJECT_REFRESH = "SELECT_COURSE_SUBJECT_REFRESH";//是否是直录播的detail分类列表刷新页面信息
    public static final String SELECT_COURSE_SUBJECT = "SELECT_COURSE_SUBJECT";//已选课程分类名称列表

    //是否是搜索跳转过来的
    public static final String IS_FROM_SEARCH = "IS_FROM_SEARCH";
    //可以显示优惠券
    public static final String CAN_SHOW_COUPONS = "CAN_SHOW_COUPONS";
    public static final String EVENT_STATE_HOME_ICON_GET_VISIBLE = "STATE_HOME_ICON_GET_VISIBLE";//通知homefragment首页右上角显示领取
    public static final String EVENT_STATE_HOME_ICON_GET_GONE = "STATE_HOME_ICON_GET_GONE";//通知homefragment首页右上角隐藏领取
    public static final String EVENT_UPDATE_VIP_STATE = "UPDATE_VIP_STATE";//通知更新会员专区
    public static final String EVENT_REFRESH_VIP_DAYS = "REFRESH_VIP_DAYS";
    public static final String EVENT_SHOW_COUNPONS_WINDOW = "SHOW_COUNPONS_WINDOW";//显示优惠券
    public static final String EVENT_TO_SET_COUNPONS_CONTENT = "TO_SET_COUNPONS_CONTENT";

    public static final String EVENT_TYPE_REFRESH = "EVENTBUS_TYPE_REFRESH";//刷新
    public static final String EVENT_LOGIN_STATE = "LOGIN_STATE";//登录状态
    public static final String EVENT_LOGIN_TYPE_PASSWORD = "LOGIN_TYPE_PASSWORD";//密码登录
    public static final String EVENT_SYNC_END = "SYNC_END";
    public static final String EVENT_TO_SYNC = "TO_SYNC";
    public static final String EVENT_REFRESH_HOME_DATA = "REFRESH_HOME_DATA";
    public static final String EVENT_REFRESH_COURSE_MORE = "REFRESH_COURSE_MORE";//刷新历史和真题模块
    public static final String EVENT_TO_LOGOUT = "TOLOGOUT";//登出
    public static final String EVENT_FINISH_LOGIN = "FINISH_LOGIN";

    public static final String EVENT_SELECT_MY_COURSE = "SELECT_MY_COURSE";//我的课程

    public static final String EVENT_SCROLL_TO_VIDEO_RECORD = "SCROLL_TO_VIDEO_RECORD";// 首页滚动刷新课程
    public static final String EVENT_SELECT_TO_HOME = "SELECT_TO_HOME";// 选择首页
    public static final String EVENT_BUY_DATA_SUCCESS = "BUY_DATA_SUCCESS";//课程信息购买
    public static final String EVENT_BUY_DATA_FAIL = "BUY_DATA_FAIL";//课程信息未购买

    public static final String EVENT_BUY_GUIDANCE_SUCCESS = "EVENT_BUY_GUIDANCE_SUCCESS";//直录播购买
    public static final String EVENT_BUY_GUIDANCE_FAIL = "EVENT_BUY_GUIDANCE_FAIL";//直录播未购买

    public static final String EVENT_OPEN_VIP_SUCCESS = "OPEN_VIP_SUCCESS";//开通会员信息
    public static final String EVENT_OPEN_VIP_FAIL = "OPEN_VIP_FAIL";//未开通会员信息

    public static final String EVENT_EXCHANGE_COURSE_SUCESS = "EXCHANGE_COURSE_SUCESS";//兑换课程

    public static final String EVENT_SEARCH_KEYWORD = "SEARCH_KEYWORD";// 搜索关键字

    public static final String EVENT_SEARCH_COURSE_HISTORY = "SEARCH_COURSE_HISTORY";//搜索纪录
    public static final String EVENT_REFRESH_RESUME = "REFRESH_RESUME";//刷新简历

    public static final String EVENT_REFRESH_JOB = "REFRESH_JOB";//刷新招工信息
    public static final String EVENT_TO_SELECT_FIND_WORK = "TO_SELECT_FIND_WORK";//跳转去招工信息

    public static final String USER_RECOMMEND = "RECOMMEND";

    public static final String EVENT_REFRESH_MY_COURSE = "REFRESH_MY_COURSE";//刷新我的课程
    /**
     * Same value as EVENT_REFRESH_MY_COURSE above, so the two are interchangeable wherever the
     * string is compared with equals.
     */
    public static final String REFRESH_MY_COURSE = "REFRESH_MY_COURSE";

    public static final String EVENT_UPDATE_LIVELIST = "UPDATE_LIVELIST";//更新直播状态

    public static final String INTNET_KEY_OBJECT = "INTNET_KEY_OBJECT";

    public static final String EVENT_SKIP_TO_EMPLOYMENT = "SKIP_TO_EMPLOYMENT";
    public static final String EVENT_REFRESH_CONTINUE_STUDY = "REFRESH_CONTINUE_STUDY";

    public static final String MMKV_IS_RESUME_PERFECT = "MMKV_IS_RESUME_PERFECT";//完全完成了简历的完善
    public static final String MMKV_LOCATION_CITY_NAME = "MMKV_LOCATION_CITY_NAME";
    public static final String MMKV_LOCATION_LAT = "MMKV_LOCATION_LAT";
    public static final String MMKV_LOCATION_LNG = "MMKV_LOCATION_LNG";
    public static final String MMKV_SELECT_CITY_ID = "MMKV_SELECT_CITY_ID";
    public static final String MMKV_SELECT_CITY_NAME = "MMKV_SELECT_CITY_NAME";
    public static final String EVENT_JOB_COLLECT = "EVENT_JOB_COLLECT";


    // 网络配置
    public static final int START_ACTIVITY_FOR_RESULT = 1;

    /**
     * Success codes depend on the interface: a public response counts as normal at 1, a YZB one at
     * 200, so each check must use the constant for the interface it called.
     */
    public static final int NETWORK_YES = 1;          // PUBLIC接口网络正常
    public static final int YZB_NETWORK_YES = 200;    // YZB接口网络正常
    public static final int YZB_LOGIN_TIMEOUT = 1005; // 用户token过期，需要重新登录（只针对YZB接口）

    // 消息广播
    public static final String BROADCAST_ACTION = "BROADCAST_ACTION";

    // 下载配置
    public static final String DOWNLOAD_WIFI = "WIFI";                  // 只允许WIFI下载
    /**
     * Upload and download use separate keys, so each direction keeps its own last time.
     */
    public static final String LAST_UP_LOAD_TIME = "LAST_UP_LOAD_TIME"; // 上次上传做题记录时间
    public static final String LAST_DOWN_LOAD_TIME = "LAST_DOWN_LOAD_TIME"; // 上次下载做题记录记录时间
    public static final String EVENT_DOWN_VIDEO_COMPLETED = "DOWN_VIDEO_COMPLETED";

    public static final String IS_SHOW_WIFI_TIP = "IS_SHOW_WIFI_TIP";   // 仅显示一次  WIFI提示

    /**
     * Unlike the literals above, these paths are built at class load: getExternalFilesDir(null)
     * gives the app-specific directory on external storage, and the separator and a folder name
     * are appended. Example: a files directory /ext/files yields /ext/files/.ChapterVideoCache/.
     * The trailing slash lets callers append file names directly.
     */
    public static final String PATH_VIDEO_CACHE_TWO= BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator+".ChapterVideoCache/";   // 章节视频缓存地址
    /**
     * Concatenates the File object itself, so its toString() form is used rather than
     * getAbsolutePath(); ONE and ONE_NEW name the same folder only when those two strings agree.
     */
    public static final String PATH_VIDEO_CACHE_ONE = BaseApplication.getAppContext().getExternalFilesDir(null)+ File.separator+"ChapterVideoCache/";  // 章节视频缓存地址
    public static final String PATH_VIDEO_CACHE_ONE_NEW = BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator+"ChapterVideoCache/";  // 章节视频缓存地址
    /**
     * Built by the same expression as PATH_VIDEO_CACHE_TWO, so the two strings are equal.
     */
    public static final String PATH_VIDEO_CACHE_TWO_NEW = BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator+".ChapterVideoCache/";  // 章节视频缓存地址
    /**
     * Its source is not a compile-time constant, so this alias is also set at class initialization
     * and read at run time rather than inlined.
     */
    public static final String savePathString2 = PATH_VIDEO_CACHE_TWO;  // 章节视频缓存地址

    /**
     * Rooted at the shared external storage directory from Environment, outside the app's own
     * folder; PPT_CACHE2 below sits inside the app-specific files directory. Both join with a
     * literal '/' rather than File.separator.
     */
    public static final String PATH_COURSE_PPT_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath()+"/CourseVideoPPT/";  // 下载PPT存储地址
    public static final String PATH_COURSE_PPT_CACHE2 = BaseApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()+"/CourseVideoPPT/";  // 下载PPT存储地址

    /**
     * A compile-time boolean: branches on it are fixed when the reading class is compiled, so
     * changing it means rebuilding those classes.
     */
    public static final boolean isRelase = true;  // true 代表release模式
    public static final String ZKW_ID = "491";

    public static final String APPLET_ID = "YOUR_APPLET_ID"; // 小程序圈题讨论组原始id
    public static final String APPLET_CK_ID = "YOUR_APPLET_CK_ID"; // 小程序抽奖原始id
    public static final String AppointmentStr = "YOUR_WECHAT_APP_ID";
    /**
     * These are relative page paths inside mini programs, not web addresses; the two group paths
     * differ only in the folder before index.
     */
    public static final String APPLET_ADD_TALK_GROUP = "pages/exercise/singup/group/index";//圈题讨论组
    public static final String APPLET_ADD_TALK_GROUP_NEW = "pages/exercise/singup/newsingup/index";//圈题讨论组
    /**
     * Same page path as APPLET_ADD_TALK_GROUP; the two are told apart only by the isdraw=1 query
     * parameter.
     */
    public static final String CK_APPLET_PATH = "pages/exercise/singup/group/index?isdraw=1";//抽奖小程序
    /**
     * Ends with 'id=' and is incomplete on its own: callers append the id, e.g. SHOW_GUIDE + 12
     * gives pages/guide/guide?id=12.
     */
    public static final String SHOW_GUIDE = "pages/guide/guide?id="; // 图形拼图小程序跳转地址
    public static final String SHARE_VIP = "subpackages/vip/centerMember"; // 点击开通VIP小程序跳转地址

    /**
     * Relative request paths: each starts with '/' and carries no host, so the full address
     * depends on the base it is appended to.
     */
    public static final String GET_ALL_QUESTIONS_HISTORY_AND_TEST = "/app/tiku/getSubCoursesAndPaperByCourseAttrNewNoLogin.do"; //获取所有真题和模拟卷
    public static final String GET_QUESTIONS_ID_BY_PAGER_ID = "/app/tiku/getQuestionIdAndTypeByPaperIdNoLogin.do"; //获取所有试卷中的问题唯一id

    public static final String GET_MAJOR_INFORMATION = "/zk/Major/getSelfMajorNoLogin.do";  // 获取未登录状态获取所有专业和科目信息
    public static final String GET_SCHOOL_INFORMATION = "/zk/Major/getSelfSchoolSubjectNoLogin.do";  // 获取未登录状态获取所有院校和培养层次

    public static final String GET_COURSE_FROM_PROVINCE_MAJOR = "/app/course/getMajorInfoByIdAndProvinceNoLogin.do";  // 获取未课程系列接口

    public static final String LIVE_MESSAGE = "LIVE_MESSAGE";//客服消息
    public static final String EVENT_REFRESH_MAJOR_INFO = "REFRESH_MAJOR_INFO";//接收系列课里面选择专业科目
    public static final String EVENT_REFRESH_FIND_WORK_FINISH= "REFRESH_FIND_WORK_FINISH";
    public static final String EVENT_REFRESH_PERSONAL_INFO= "REFRESH_PERSONAL_INFO";

    public static final String EVENT_UPDATE_MAJOR = "UPDATE_MAJOR";
    public static final String EVENT_UPDATE_SUBJECT = "UPDATE_SUBJECT";
    public static final String EVENT_UPDATE_CITY = "UPDATE_CITY";
    public static final String EVENT_TO_MY_REGARDLESS_COURSE = "EVENT_TO_MY_REGARDLESS_COURSE";

    //=========h5===========
    public static final String URL_IMG = "https://tk.learnportal.example//static/themes/base/images/app/";
    public static final String URL_ITEM_IMG = "https://img.learnportal.example/";
    public static final String URL_COURSE_IMG = "https://www.learnportal.example";
    public static final String URL_NEWS_IMG = "https://m.learnportal.example/";

    public static final String URL_HTML = "https://img.learnportal.example/app/";
    public static final String URL_VIP_AGREEMENT = "https://tk.learnportal.example/zkw/zkwVipAgreement.html";

    public static final String URL_EXPLAIN = "https://www.learnportal.example/m/app/memo.html";
    public static final String URL_ACTIVITY = "https://tk.learnportal.example/hd.txt";
    public static final String URL_USER_AGREEMENT = "https://www.learnportal.example/apphtml/userxy.html"; //用户协议
    public static final String URL_USER_DELETE_NOTICE="https://www.learnportal.example/apphtml/zxxz.html";//注销须知
    public static final String URL_USER_PRIVACY = "https://www.learnportal.example/apphtml/zkwyszc.html"; //隐私协议
    public static final String URL_ABOUT_US = "https://mp.weixin.qq.com/s?__biz=MjM5MTQ3NTc5Mw==&mid=402503799&idx=1&sn=bba9268514f26257259fc7b4a387294c&scene=1&srcid=0816cuHs1hYhmkrHowf8kXFx#rd";
    public static final String H5_VIP = "https://tk.learnportal.example//app/exercise/assist.html"; //开通vip

    /**
     * Unlike the paths above, these two are complete addresses with a host, not paths to join to a
     * base.
     */
    public static final String EduUpLoadJson = "https://www.learnportal.example/tiku/didRecord/fileUploadDidRecoredNoLogin.do";//上传作题记录所有
    public static final String EduLoadUserRecord = "https://www.learnportal.example/tiku/didRecord/filedownloadDidRecoredNoLogin.do";//下载作题记录

    public static final String INTENT_SERIALIZABLE_DATA = "INTENT_SERIALIZABLE_DATA";
    public static final String EVENT_REFRESH_COUNSEL = "REFRESH_COUNSEL";
    public static final String EVENT_TO_CHOICE_COURSE = "TO_CHOICE_COURSE";
    public static final String EVENT_TO_MY_COURSE = "TO_MY_COURSE";
    public static final String EVENT_TO_BOOK_SHOP = "TO_BOOK_SHOP";
    public static final String EVENT_TO_BOOK_DALSAREX = "TO_BOOK_DALSAREX";
    public static final String EVENT_TO_LIVE = "TO_LIVE";
    public static final String EVENT_TO_SELECT_COURSE_PROFILE = "TO_SELECT_COURSE_PROFILE";
    public static final String EVENT_TO_SELECT_QUESTION = "TO_SELECT_QUESTION";
    public static final String EVENT_TO_SET_SHOP_CAR_COUNR = "TO_SET_SHOP_CAR_COUNR";
    public static final String TO_COUNSEL = "TO_COUNSEL";
    public static final String EVENT_NEWER_WELFARE = "EVENT_NEWER_WELFARE";//新人福利
    public static final String TO_REGISTER_SYSTEM = "TO_REGISTER_SYSTEM"; //微信登录提示绑定手机号
    public static final String SELECT_WX_BIND = "WX_BIND"; //微信登录提示绑定手机号
    public static final String TO_TIKU = "TO_TIKU";


    public static final int APP_TAG_SIZE=13;


    /**
     * Task ids are neither ordered nor contiguous: TASK_ASK_QUESTION is 4 but listed after 12, and
     * others jump to 43–46, 55, 62 and 80. They cannot serve as a range or array index, and every
     * value here is distinct.
     */
    public static final int TASK_WECHAT = 3;
    public static final int TASK_LOOK_TZ = 5; // 浏览帖子
    public static final int TASK_TFGL = 6; // 图解高陆
    public static final int TASK_REPLY_TZ = 7; // 回复帖子
    public static final int TASK_SHARE_TZ = 8; // 分享帖子
    public static final int TASK_SHARE_TFGL = 9; // 分享图解高陆
    public static final int TASK_SHARE_VIDEO = 10; // 分享视频
    public static final int TASK_LEARN30M = 11; // 学习30分钟
    public static final int TASK_DO100 = 12; // 做100道题
    public static final int TASK_ASK_QUESTION = 4; // 提问
    public static final int TASK_SHARE_VIDEO_3 = 44; //分享视频3
    public static final int TASK_SHARE_TFGL_3 = 43; //分享图解高陆3
    public static final int TASK_LEARN60M = 45; // 学习60分钟
    public static final int TASK_DO200 = 46; // 做200道题
    public static final int TASK_WORK_SHARE = 80; // 分享工作信息
    public static final int TASK_SHARE_SIGN = 55; // 分享交友
    public static final int TASK_RESUME = 62; // 简历
}
