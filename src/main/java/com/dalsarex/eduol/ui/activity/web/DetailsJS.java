/*
 * Exposes methods that JavaScript in a WebView can call, each turning a page action into app
 * navigation or an event. They open DetailsHd with a URL, a title and optional share text in
 * extras, open the task, shop or course-detail screens, show a popup, post a slide-control event,
 * or finish DetailsHd. Most methods return early when the held Activity is null. The shop and
 * course-detail paths also start nothing unless MyUtils.isLogin passes.
 */
package com.dalsarex.eduol.ui.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.MessageEvent;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.ui.activity.personal.xb.HtmlCourseBean;
import com.dalsarex.eduol.ui.activity.personal.xb.XbCourseDetailsAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XbLotteryAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XbShopAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XbTaskAct;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.StringUtils;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * HTML 侧向提供访问的方法
 * 添加@JavascriptInterface注释的方法才允许 JavaScript 访问。如果没有注释，那么在 Android 中该方法不可用
 */

public class DetailsJS extends PhoneStateListener {
    Activity context;
    private PopGg popGg;
    /**
     * This default stays unless the constructor gets a non-empty title.
     */
    private String mTitle = "详情";


    public DetailsJS(Activity context, String title) {
        this.context = context;
        if (!TextUtils.isEmpty(title)) mTitle = title;
        if (this.context != null)
            popGg = new PopGg(this.context, 0);
    }

    /**
     * 打开详情界面
     */
    @JavascriptInterface
    public void desOnclick(String url, String title) {
        // A null or empty url starts nothing, but the title is passed on as given, even when
        // empty.
        if (TextUtils.isEmpty(url)) return;
        if (context != null) {
            Intent start = new Intent(context, DetailsHd.class);
            Intent intent = start.putExtra("Url", url).putExtra("Title", title);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void desSharOnclick(String url, String title, String sharetitle, String sharecontent) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (context != null) {
            Intent start = new Intent(context, DetailsHd.class);
            // Works like desOnclick, and also puts the share title and content under the ShareTle
            // and ShareCon keys.
            Intent intent = start.putExtra("Url", url).putExtra("ShareTle", sharetitle).putExtra("ShareCon", sharecontent).putExtra("Title", title);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void coursesOptionAction() {
        if (context == null) return;
    }

    /**
     * 显示弹框
     */
    @JavascriptInterface
    public void showWxPop() {
        if (null == context) return;
        // Builds a new PopGg with argument 1 instead of using the field built with 0, and anchors
        // it below the activity's details_web_view view.
        PopGg popGg = new PopGg(context, 1);
        popGg.showAsDropDown(context.findViewById(R.id.details_web_view), "");
    }

    /**
     * 打开任务界面
     */
    @JavascriptInterface
    public void openTask() {
        if (null == context) return;
        // The task screen is started first, then any XbLotteryAct is finished through
        // ActivityManager, so the lottery screen gives way to the task screen.
        context.startActivity(new Intent(context, XbTaskAct.class));
        ActivityManager.getAppManager().finishActivity(XbLotteryAct.class);
    }

    /**
     * 打开商城
     */
    @JavascriptInterface
    public void credit_item_list() {
        if (null == context) return;
        if (MyUtils.isLogin(context))
            context.startActivity(new Intent(context, XbShopAct.class));
    }

    /**
     * 商城选择
     */
    @JavascriptInterface
    public void credit_item(String json) {
        if (StringUtils.isEmpty(json)) return;
        // The JSON is parsed before the null-context check. Its money field is a string that
        // Integer.parseInt turns into the int XbCourseDetailsAct takes.
        HtmlCourseBean bean = new Gson().fromJson(json, HtmlCourseBean.class);
        if (null == context) return;
        if (MyUtils.isLogin(context))
            context.startActivity(XbCourseDetailsAct.getIntent(context, Integer.parseInt(bean.getXkwMoney()), bean.getRecordsBean()));
    }

    /**
     * 轮播图控制
     */
    @JavascriptInterface
    public void controlVipBox(String flag) {
        // Needs no Activity: it posts on the default EventBus with the slide_control key and the
        // page's flag as the value.
        EventBus.getDefault().post(new MessageEvent("slide_control", null).setValue(flag));
    }

    /**
     * 打开报考条件页面
     */
    @JavascriptInterface
    public void singup() {
        if (null == context) return;
        Intent intent = new Intent(context, DetailsHd.class);
        // The URL is the process_condition_url string with the stored selectedcityId value
        // appended, so a stored id of 5 gives that string followed by 5. The condition title also
        // serves as the share title.
        intent.putExtra("xbtype", 1)
                .putExtra("Url", context.getString(R.string.process_condition_url) + SharedPreferencesUtil.getCityID(context, "selectedcityId"))
                .putExtra("Title", context.getString(R.string.index_course_process_condition_title))
                .putExtra("ShareCon", context.getString(R.string.index_share_content))
                .putExtra("ShareTle", context.getString(R.string.index_course_process_condition_title));
        context.startActivity(intent);
    }


    @JavascriptInterface
    public void StartWeChat(final String WeChatNum) {
    }


    /**
     * 关闭webView
     */
    @JavascriptInterface
    public void closeWeb() {
        // Finishes DetailsHd through ActivityManager rather than the held Activity, so it runs
        // even when context is null.
        ActivityManager.getAppManager().finishActivity(DetailsHd.class);
    }

    /**
     * 砍价
     */
    @JavascriptInterface
    public void miniProgramBargain() {

    }

    /**
     * 自测
     */
    @JavascriptInterface
    public void miniProgramSelfExamination() {

    }


}
