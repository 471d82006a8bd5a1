/*
 * Defines a flat set of public String constants used as fixed keys, each initialised with a
 * literal that spells out its own field name exactly, grouped into the areas the existing comments
 * label: home page, recommended and purchased courses, sign-up, majors, news, materials, coin
 * shop, question bank, the personal section, course detail and the welfare center. Nothing here
 * reads or writes them; other code refers to them by field name and passes the string on. Because
 * each is a static final String set from a literal, it is a compile-time constant that the Java
 * compiler copies into every class using it, so a changed literal reaches a caller only after that
 * caller is recompiled.
 */
package com.dalsarex.eduol.base;

/**
 * Holds only static final fields and no state, so nothing depends on an instance; being
 * compile-time constants, the fields may also serve as case labels in a switch on a String or as
 * annotation element values.
 */
public class UmengConstant {

    /**
     * --------------------------------------------------------------------------
     * 主页相关
     * --------------------------------------------------------------------------
     */
    public static final String HOME_ADD_GROUP = "HOME_ADD_GROUP"; //加入群聊
    /**
     * Java forbids two fields of one class with the same name, and each literal equals its field
     * name, so no two constants in the class share a value and any two keys can be told apart by
     * an equals comparison.
     */
    public static final String HOME_BANNER = "HOME_BANNER"; //广告
    public static final String HOME_TEST = "HOME_TEST"; //模拟考试
    public static final String HOME_QUICK_ANSWERS = "HOME_QUICK_ANSWERS"; //快答
    /**
     * HOME_SIGN, HOME_COINSHOP_SIGN, MY_SIGN and MY_COIN_CENTER_SIGN are four separate keys for a
     * sign-in action reached from different places; using one of them in another place would make
     * those places indistinguishable to code that compares the strings.
     */
    public static final String HOME_SIGN = "HOME_SIGN"; //签到
    public static final String HOME_SEARCH = "HOME_SEARCH"; //搜索
    /**
     * The literal keeps exactly the spelling of the field name; renaming the field with a
     * refactoring tool leaves the literal untouched, so name and value then differ unless both are
     * edited.
     */
    public static final String HOME_MENU_SELETE_PROVINCES = "HOME_MENU_SELETE_PROVINCES"; //修改地区
    /**
     * These two keys share every segment but the last; a startsWith test on HOME_UNDERSTAND_ZK_
     * matches both of them and no other key in the class.
     */
    public static final String HOME_UNDERSTAND_ZK_MORE = "HOME_UNDERSTAND_ZK_MORE"; //了解掌考-详情
    public static final String HOME_UNDERSTAND_ZK_SHOP = "HOME_UNDERSTAND_ZK_SHOP"; //了解掌考-商城

    //首页标签页
    public static final String HOME_URL_TAB="HOME_URL_TAB";

    //推荐课程
    public static final String COURSE_COURSE_RECOMMEND = "COURSE_COURSE_RECOMMEND"; //更多
    /**
     * Every key in this group begins with the bare COURSE_COURSE_RECOMMEND key declared just
     * above, so a startsWith test on COURSE_COURSE_RECOMMEND matches eleven keys, the bare one
     * included, and nothing outside the group.
     */
    public static final String COURSE_COURSE_RECOMMEND_BANNER = "COURSE_COURSE_RECOMMEND_BANNER"; //推荐-广告
    public static final String COURSE_COURSE_RECOMMEND_LIVELIST_ITEM = "COURSE_COURSE_RECOMMEND_LIVELIST_ITEM"; //推荐-直播列表item
    public static final String COURSE_COURSE_RECOMMEND_COURSELIST_ITEM = "COURSE_COURSE_RECOMMEND_COURSELIST_ITEM"; //推荐-课程列表item
    public static final String COURSE_COURSE_RECOMMEND_GROW_UP = "COURSE_COURSE_RECOMMEND_GROW_UP"; //推荐-升学指导
    /**
     * COURSE_COURSE_RECOMMEND_LIVE_MORE is a prefix of the three LIVE_MORE_ keys below it, so
     * startsWith on this value matches four keys; only equals picks out this one.
     */
    public static final String COURSE_COURSE_RECOMMEND_LIVE_MORE = "COURSE_COURSE_RECOMMEND_LIVE_MORE"; //推荐-更多
    /**
     * Opening VIP has its own key here and another, COURSE_COURSE_RECOMMEND_LIVE_MORE_VIP, for the
     * live list, so the two entry points send different strings.
     */
    public static final String COURSE_COURSE_RECOMMEND_VIP = "COURSE_COURSE_RECOMMEND_VIP"; //推荐-开通VIP
    public static final String COURSE_COURSE_RECOMMEND_LIVE_CLASS = "COURSE_COURSE_RECOMMEND_LIVE_CLASS"; //直播-免费
    public static final String COURSE_COURSE_RECOMMEND_LIVE_MORE_LIST = "COURSE_COURSE_RECOMMEND_LIVE_MORE_LIST"; //直播列表点击更多
    public static final String COURSE_COURSE_RECOMMEND_LIVE_MORE_VIP = "COURSE_COURSE_RECOMMEND_LIVE_MORE_VIP"; //直播列表点击开通VIP
    public static final String COURSE_COURSE_RECOMMEND_LIVE_MORE_CUSTOMIZED = "COURSE_COURSE_RECOMMEND_LIVE_MORE_CUSTOMIZED"; //直播列表点击定制直播课


    //视频课程相关
    public static final String COURSE_MYCOURSE = "COURSE_MYCOURSE"; //我的课程
    /**
     * This group has the same shape as the recommend group: the bare COURSE_MYCOURSE key and six
     * longer keys starting with it, while the two COURSE_PLEDGE_ keys below fall outside that
     * prefix.
     */
    public static final String COURSE_MYCOURSE_COMM_GROUP = "COURSE_MYCOURSE_COMM_GROUP"; //加入公共课群
    public static final String COURSE_MYCOURSE_VIDEO_VIP = "COURSE_MYCOURSE_VIDEO_VIP"; //了解vip权益
    public static final String COURSE_MYCOURSE_BOOK_SHOP = "COURSE_MYCOURSE_BOOK_SHOP"; //教辅书店
    public static final String COURSE_MYCOURSE_COURSELIST_ITEM = "COURSE_MYCOURSE_COURSELIST_ITEM"; //我的课程-课程列表item
    public static final String COURSE_MYCOURSE_LEARN_RECORD_ITEM = "COURSE_MYCOURSE_LEARN_RECORD_ITEM";//我的课程-历史记录列表item
    /**
     * COURSE_MYCOURSE_PLEDGE_DATA and COURSE_PLEDGE_DATA label the same kind of content reached
     * from two places, and stay distinct values.
     */
    public static final String COURSE_MYCOURSE_PLEDGE_DATA = "COURSE_MYCOURSE_PLEDGE_DATA";//我的课程-学习资料
    public static final String COURSE_PLEDGE_DATA = "COURSE_PLEDGE_DATA";//学习资料
    /**
     * As raw text COURSE_PLEDGE_DATA is a prefix of COURSE_PLEDGE_DATALIST_ITEM, so startsWith on
     * COURSE_PLEDGE_DATA matches both keys even though the match does not end at an underscore.
     */
    public static final String COURSE_PLEDGE_DATALIST_ITEM = "COURSE_PLEDGE_DATALIST_ITEM";//学习资料列表item

    //报名相关
    public static final String HOME_SIGN_UP = "HOME_SIGN_UP"; //立即报名
    /**
     * These keys keep the HOME_SIGN prefix, so a startsWith test on HOME_SIGN matches four keys:
     * these three and the plain HOME_SIGN sign-in key in the home group.
     */
    public static final String HOME_SIGN_CONSULTATION = "HOME_SIGN_CONSULTATION"; //咨询
    public static final String HOME_SIGN_GUIDE_TYPE = "HOME_SIGN_GUIDE_TYPE"; //切换报名类型

    //专业
    public static final String HOME_SWITCH_MAJOR = "HOME_SWITCH_MAJOR"; //切换专业
    /**
     * Sign-up from the major introduction tab is keyed apart from HOME_SIGN_UP,
     * MY_TOOL_PASS_ANALYSIS_RATE_SIGN_UP, MY_TOOL_STUDENT_PROFILE_SIGN_UP and
     * COURSE_DETAIL_EGISTER_NOW, each a distinct string for the same kind of action in another
     * place.
     */
    public static final String HOME_TAB_MAJOR_INTRODUCE_SIGN_UP = "HOME_TAB_MAJOR_INTRODUCE_SIGN_UP"; //报名
    public static final String HOME_TAB_MAJOR_INTRODUCE_FOLLOW = "HOME_TAB_MAJOR_INTRODUCE_FOLLOW"; //关注

    //资讯
    public static final String HOME_INFOLIST_ITEM_REPORT="HOME_INFOLIST_ITEM_REPORT"; //报考/报名
    public static final String HOME_INFOLIST_ITEM="HOME_INFOLIST_ITEM"; //资讯列表

    //资料
    public static final String HOME_BOOKLIST_ITEM = "HOME_BOOKLIST_ITEM"; //资料列表
    public static final String HOME_BOOKLIST_SCRESS = "HOME_BOOKLIST_SCRESS"; //选择科目
    /**
     * Sorting and sales each have their own fixed key rather than one key plus a parameter, so
     * each choice arrives as its own string.
     */
    public static final String HOME_BOOKLIST_SORT = "HOME_BOOKLIST_SORT"; //排序
    public static final String HOME_BOOKLIST_SALES = "HOME_BOOKLIST_SALES"; //销量


    //学币商城
    public static final String HOME_COINSHOP_RULE = "HOME_COINSHOP_RULE"; //规则
    /**
     * Sign-in and the draw also have keys under the personal section (MY_COIN_CENTER_SIGN,
     * MY_COIN_CENTER_DRAW) and the welfare center (WELFARE_CENTER_ONCLICK_LUCKY_DRAW); each place
     * keeps its own string.
     */
    public static final String HOME_COINSHOP_SIGN = "HOME_COINSHOP_SIGN"; //签到
    /**
     * Following an official account is keyed per place: this key, TIKU_FOLLOW_WXOFFICIAL_ACCOUNT
     * and MY_COIN_CENTER_FOLLOW; HOME_TAB_MAJOR_INTRODUCE_FOLLOW is labelled as a different follow
     * action.
     */
    public static final String HOME_COINSHOP_FOLLOW = "HOME_COINSHOP_FOLLOW"; //关注公众号
    public static final String HOME_COINSHOP_COURSE_TAB = "HOME_COINSHOP_COURSE_TAB"; //课程列表切换分类
    /**
     * Like the other _ITEM keys, this single value stands for every row of its list, so which row
     * was chosen is not carried by the string itself.
     */
    public static final String HOME_COINSHOP_COURSELIST_ITEM = "HOME_COINSHOP_COURSELIST_ITEM"; //课程列表item
    /**
     * Last key of the home section; the sections after it use the TIKU_, MINE_ and MY_, BUY_VIP_
     * and COURSE_DETAIL_, and WELFARE_CENTER_ONCLICK_ prefixes, so a startsWith test on COURSE_
     * spans both the home course keys and the course detail keys.
     */
    public static final String HOME_COINSHOP_DRAW = "HOME_COINSHOP_DRAW"; //抽大奖


    /**
     * --------------------------------------------------------------------------
     * 题库相关
     * --------------------------------------------------------------------------
     */
    //我的错题
    public static final String TIKU_MY_WRONG_QUESTION = "TIKU_MY_WRONG_QUESTION";
    //选择科目
    public static final String TIKU_SELECT_SUBJECT = "TIKU_SELECT_SUBJECT";
    //做题记录
    public static final String TIKU_QUESTION_RECORD = "TIKU_QUESTION_RECORD";
    //做题记录列表
    public static final String TIKU_QUESTION_RECORD_LIST = "TIKU_QUESTION_RECORD_LIST";
    //修改地区
    public static final String TIKU_SELETE_PROVINCES = "TIKU_SELETE_PROVINCES";
    //关注掌考题库公众号
    public static final String TIKU_FOLLOW_WXOFFICIAL_ACCOUNT = "TIKU_FOLLOW_WXOFFICIAL_ACCOUNT";
    //章节练习
    public static final String TIKU_CHAPTER_EXERCISE = "TIKU_CHAPTER_EXERCISE";
    //章节练习列表
    public static final String TIKU_CHAPTER_EXERCISE_LIST = "TIKU_CHAPTER_EXERCISE_LIST";
    //模拟习题
    public static final String TIKU_SIMULATED_TEST_QUESTIONS = "TIKU_SIMULATED_TEST_QUESTIONS";
    //模拟习题列表
    public static final String TIKU_SIMULATED_TEST_QUESTIONS_LIST = "TIKU_SIMULATED_TEST_QUESTIONS_LIST";
    //我的错题列表
    public static final String TIKU_MY_WRONG_QUESTION_LIST = "TIKU_MY_WRONG_QUESTION_LIST";
    //我的收藏
    public static final String TIKU_MY_COLLECTION_QUESTION = "TIKU_MY_COLLECTION_QUESTION";
    //我的收藏列表
    public static final String TIKU_MY_COLLECTION_QUESTION_LIST = "TIKU_MY_COLLECTION_QUESTION_LIST";
    //加入群聊
    public static final String TIKU_ADD_GROUP = "TIKU_ADD_GROUP";
    //历年真题
    public static final String TIKU_OLD_REAL_QUESTION = "TIKU_OLD_REAL_QUESTION";
    //真题列表
    public static final String TIKU_OLD_REAL_QUESTION_LIST = "TIKU_OLD_REAL_QUESTION_LIST";
    //逛逛掌考
    public static final String TIKU_STUDY_ZK = "TIKU_STUDY_ZK";
    //考试资料
    public static final String TIKU_TEST_MATERIALS = "TIKU_TEST_MATERIALS";

    /**
     * --------------------------------------------------------------------------
     * 我的相关
     * --------------------------------------------------------------------------
     */
    //论文指导
    public static final String MINE_THESIS_GUIDANCE = "MINE_THESIS_GUIDANCE";
    //头像
    public static final String MY_PHOTO = "MY_PHOTO";
    //修改姓名
    public static final String MY_INFO_EDIT_NAME = "MY_INFO_EDIT_NAME";
    //修改QQ
    public static final String MY_INFO_EDIT_QQ = "MY_INFO_EDIT_QQ";
    //开通会员
    public static final String MY_OPEN_VIP = "MY_OPEN_VIP";
    //面试记录列表
    public static final String MY_JOB_INTERVIEW_LIST = "MY_JOB_INTERVIEW_LIST";
    //投递记录列表
    public static final String MY_JOB_DELIVERY_RECORD_LIST = "MY_JOB_DELIVERY_RECORD_LIST";
    //已购课程
    public static final String MY_MY_COURSE = "MY_MY_COURSE";
    //个人资料
    public static final String MY_MY_DATA = "MY_MY_DATA";
    //签到
    public static final String MY_SIGN = "MY_SIGN";
    //掌考学币
    public static final String MY_MY_COIN = "MY_MY_COIN";
    //完善简历
    public static final String MY_JOB_PERFECT_RESUME = "MY_JOB_PERFECT_RESUME";
    //找工作
    public static final String MY_JOB_FIND_JOB = "MY_JOB_FIND_JOB";
    //工资加薪
    public static final String MY_JOB_SALARY_INCREASE = "MY_JOB_SALARY_INCREASE";
    //我的简历
    public static final String MY_JOB_MY_RESUME = "MY_JOB_MY_RESUME";
    //面试邀请
    public static final String MY_JOB_INTERVIEW = "MY_JOB_INTERVIEW";
    //投递记录
    public static final String MY_JOB_DELIVERY_RECORD = "MY_JOB_DELIVERY_RECORD";
    //更多
    public static final String MY_JOB_MORE = "MY_JOB_MORE";
    //通过率分析
    public static final String MY_TOOL_PASS_ANALYSIS_RATE = "MY_TOOL_PASS_ANALYSIS_RATE";
    //排行榜
    public static final String MY_TOOL_RANKING_LIST = "MY_TOOL_RANKING_LIST";
    //资料领取
    public static final String MY_TOOL_PASS_ANALYSIS_RATE_COLLECTION = "MY_TOOL_PASS_ANALYSIS_RATE_COLLECTION";
    //错题集
    public static final String MY_TOOL_PASS_ANALYSIS_RATE_WRONG_QUESTIONS = "MY_TOOL_PASS_ANALYSIS_RATE_WRONG_QUESTIONS";
    //做题记录
    public static final String MY_TOOL_PASS_ANALYSIS_RATE_RECORD_OF_QUESTIONS = "MY_TOOL_PASS_ANALYSIS_RATE_RECORD_OF_QUESTIONS";
    //立即报名
    public static final String MY_TOOL_PASS_ANALYSIS_RATE_SIGN_UP = "MY_TOOL_PASS_ANALYSIS_RATE_SIGN_UP";
    //学生档案
    public static final String MY_TOOL_STUDENT_PROFILE = "MY_TOOL_STUDENT_PROFILE";
    //学生档案-联系客服
    public static final String MY_TOOL_STUDENT_PROFILE_KEFU = "MY_TOOL_STUDENT_PROFILE_KEFU";

    //学生档案-立即报名
    public static final String MY_TOOL_STUDENT_PROFILE_SIGN_UP = "MY_TOOL_STUDENT_PROFILE_SIGN_UP";
    //我的优惠券
    public static final String MY_TOOL_MY_COUPON = "MY_TOOL_MY_COUPON";
    //我的优惠券列表
    public static final String MY_TOOL_MY_COUPON_LIST = "MY_TOOL_MY_COUPON_LIST";
    //分享
    public static final String MY_TOOL_SHARE = "MY_TOOL_SHARE";
    //设置
    public static final String MY_TOOL_SETTING = "MY_TOOL_SETTING";
    //免费课程
    public static final String MY_TOOL_FREE_COURSES = "MY_TOOL_FREE_COURSES";
    //会员
    public static final String MY_TOOL_MEMBERSHIP = "MY_TOOL_MEMBERSHIP";
    //我的订单列表
    public static final String MY_MY_ORDER_LIST = "MY_MY_ORDER_LIST";
    //我的订单
    public static final String MY_MY_ORDER = "MY_MY_ORDER";
    //我的缓存列表
    public static final String MY_MY_CACHE_LIST = "MY_MY_CACHE_LIST";
    //我的缓存
    public static final String MY_MY_CACHE = "MY_MY_CACHE";
    //意见反馈
    public static final String MY_TOOL_FEEDBACK = "MY_TOOL_FEEDBACK";
    //教辅书店
    public static final String MY_TOOL_BOOK_SHOP = "MY_TOOL_BOOK_SHOP";
    //联系客服
    public static final String MY_TOOL_KEFU = "MY_TOOL_KEFU";
    //会员列表
    public static final String MY_TOOL_MEMBERSHIP_LIST = "MY_TOOL_MEMBERSHIP_LIST";
    //开通会员
    public static final String MY_TOOL_MEMBERSHIP_OPEN = "MY_TOOL_MEMBERSHIP_OPEN";
    //会员分享
    public static final String MY_TOOL_MEMBERSHIP_SHARE = "MY_TOOL_MEMBERSHIP_SHARE";
    //学币中心-签到
    public static final String MY_COIN_CENTER_SIGN = "MY_COIN_CENTER_SIGN";
    //学币中心-学币商城
    public static final String MY_COIN_CENTER_COIN_SHOP = "MY_COIN_CENTER_COIN_SHOP";
    //兑换商品
    public static final String MY_COIN_CENTER_EXCHANGE_DETAIL = "MY_COIN_CENTER_EXCHANGE_DETAIL";
    //更多兑换
    public static final String MY_COIN_CENTER_EXCHANGE_MORE = "MY_COIN_CENTER_EXCHANGE_MORE";
    //学币中心-学币明细
    public static final String MY_COIN_CENTER_COIN_DETAIL = "MY_COIN_CENTER_COIN_DETAIL";
    //学币中心-兑换列表
    public static final String MY_COIN_CENTER_EXCHANGE_LIST = "MY_COIN_CENTER_EXCHANGE_LIST";
    //学币中心-关注
    public static final String MY_COIN_CENTER_FOLLOW = "MY_COIN_CENTER_FOLLOW";
    //学币中心-任务列表
    public static final String MY_COIN_CENTER_TASK_LIST = "MY_COIN_CENTER_TASK_LIST";
    //学币中心-更多任务
    public static final String MY_COIN_CENTER_MORE_TASK = "MY_COIN_CENTER_MORE_TASK";
    //学币中心-抽奖
    public static final String MY_COIN_CENTER_DRAW = "MY_COIN_CENTER_DRAW";
    //题库VIP
    public static final String MY_TIKU_VIP = "MY_TIKU_VIP";
    //退出登录
    public static final String MY_SETTING_LOGOUT = "MY_SETTING_LOGOUT";
    //注销账号
    public static final String MY_SETTING_CANCELLATION = "MY_SETTING_CANCELLATION";
    //商务合作
    public static final String MY_SETTING_COOPERATE = "MY_SETTING_COOPERATE";
    //VIP
    public static final String MY_VIP = "MY_VIP";


    /**
     * --------------------------------------------------------------------------
     * 课程详情
     * --------------------------------------------------------------------------
     */
    //VIP中心
    public static final String BUY_VIP_ONCREATE_VIEW = "BUY_VIP_ONCREATE_VIEW";
    //详情
    public static final String COURSE_DETAIL_DETAIL = "COURSE_DETAIL_DETAIL";
    //目录-视频列表item
    public static final String COURSE_DETAIL_DIRECTORY_VIDEOLIST_ITEM = "COURSE_DETAIL_DIRECTORY_VIDEOLIST_ITEM";
    //目录
    public static final String COURSE_DETAIL_DIRECTORY = "COURSE_DETAIL_DIRECTORY";
    //评论
    public static final String COURSE_DETAIL_COMMENT = "COURSE_DETAIL_COMMENT";
    //分享
    public static final String COURSE_DETAIL_SHARE = "COURSE_DETAIL_SHARE";
    //客服
    public static final String COURSE_DETAIL_KEFU = "COURSE_DETAIL_KEFU";
    //立即报名
    public static final String COURSE_DETAIL_EGISTER_NOW = "COURSE_DETAIL_EGISTER_NOW";
    //直接购买
    public static final String COURSE_DETAIL_DIRECT_BUY = "COURSE_DETAIL_DIRECT_BUY";
    //领取优惠券
    public static final String COURSE_DETAIL_COLLECT_COUPONS = "COURSE_DETAIL_COLLECT_COUPONS";
    //学币兑换
    public static final String COURSE_DETAIL_COIN_EXCHANGE = "COURSE_DETAIL_COIN_EXCHANGE";
    //免费领资料
    public static final String COURSE_DETAIL_FREE_COLLECT_MATERIALS = "COURSE_DETAIL_FREE_COLLECT_MATERIALS";


    /**
     * --------------------------------------------------------------------------
     * 福利中心
     * --------------------------------------------------------------------------
     */
    //砍价课程
    public static final String WELFARE_CENTER_ONCLICK_BARGAIN_FOR_COURSES = "WELFARE_CENTER_ONCLICK_BARGAIN_FOR_COURSES";
    //新人福利
    public static final String WELFARE_CENTER_ONCLICK_BENEFITS_FOR_NEW_EMPLOYESS = "WELFARE_CENTER_ONCLICK_BENEFITS_FOR_NEW_EMPLOYESS";
    //拼团课程
    public static final String WELFARE_CENTER_ONCLICK_COLLABORATING_COURSES = "WELFARE_CENTER_ONCLICK_COLLABORATING_COURSES";
    //免费领资料
    public static final String WELFARE_CENTER_ONCLICK_FREE_DATA_COLLECTION = "WELFARE_CENTER_ONCLICK_FREE_DATA_COLLECTION";
    //邀请得VIP
    public static final String WELFARE_CENTER_ONCLICK_INVITE_VIP = "WELFARE_CENTER_ONCLICK_INVITE_VIP";
    //抽奖
    public static final String WELFARE_CENTER_ONCLICK_LUCKY_DRAW = "WELFARE_CENTER_ONCLICK_LUCKY_DRAW";
    //每日领学币
    public static final String WELFARE_CENTER_ONCLICK_RECEIVE_COINS_EVEYR_DAY = "WELFARE_CENTER_ONCLICK_RECEIVE_COINS_EVEYR_DAY";
    //做任务赚钱
    public static final String WELFARE_CENTER_ONCLICK_TASK_EARNS_MONEY = "WELFARE_CENTER_ONCLICK_TASK_EARNS_MONEY";
}
