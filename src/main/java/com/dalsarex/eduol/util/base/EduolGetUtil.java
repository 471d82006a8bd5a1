/*
 * Static helpers for an Android study app, in four groups: input validators that show a toast and
 * return false on bad input, date and time formatters, unwrapping of encrypted JSON responses, and
 * request builders. Each request builder fills a string map, encrypts it with
 * CommonEncryptionUtils.getEncryptionMap, calls an Api method on a Retrofit proxy, composes it
 * with RxSchedulerHepler and subscribes the caller's CommonSubscriber. Most of them call
 * isNetWorkConnected first. When there is no network, that method shows a toast and the request is
 * skipped, so the callback never fires. Shared state lives in the ACacheUtils singleton (account,
 * default credential), in a static Handler fed by BcdHdThread, in static traffic counters read by
 * showNetSpeed, and in an instance photoUri, so a few helpers need an EduolGetUtil instance.
 */
package com.dalsarex.eduol.util.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltevan.base.http.BaseResponseData;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.home.CheckCommentRsBean;
import com.dalsarex.eduol.entity.home.Course;
import com.dalsarex.eduol.entity.home.Credential;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.question.Paper;
import com.dalsarex.eduol.entity.question.QuestionLib;
import com.dalsarex.eduol.entity.question.SaveProblem;
import com.dalsarex.eduol.entity.question.Topic;
import com.dalsarex.eduol.entity.question.WrongOrColltion;
import com.dalsarex.eduol.greendao.entity.LearnRecord;
import com.dalsarex.eduol.greendao.util.LearnRecordDaoUtils;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity;
import com.dalsarex.eduol.ui.activity.question.ExaminationActivity;
import com.dalsarex.eduol.ui.dialog.CustomPromptsDalog;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.DataHelper;
import com.dalsarex.eduol.util.EventBusUtils;
import com.dalsarex.eduol.util.HaoOuBaUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.taltevan.base.util.MD5Utils;
import com.dalsarex.eduol.util.json.JsonData;
import com.dalsarex.eduol.util.listener.OnLoginSuccessfulListener;
import com.dalsarex.eduol.util.network.OkHttpClientManager;
import com.dalsarex.eduol.util.storage.SharedPreferencesUtil;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EduolGetUtil {
    private static final String TAG = "EduolGetUtil";
    /**
     * Request codes passed to startActivityForResult by photo and select_photo; the calling
     * Activity must compare against these same values in onActivityResult. startPhotoZoom uses the
     * literal 2 instead.
     */
    public static final int TAKE_PICTURE = 0;
    public static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Computed once when the class loads, and it ends with a slash so photo can append a bare file
     * name directly.
     */
    public static final String SDCARD_URL = Environment.getExternalStorageDirectory() + "/";
    /**
     * Captured once at class load, so photo checks the mount state as it was then, not at the
     * moment of the call.
     */
    public static final String SDCARD_STATE = Environment.getExternalStorageState();

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersion(Context ctx) {
        // The versionName comes from the package manager for this app's own package; if the lookup
        // fails, a version string from resources is returned instead of throwing.
        PackageManager manager = ctx.getPackageManager();
        try {
            return manager.getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return ctx.getString(R.string.eg_version_number);
        }
    }


    /**
     * @param strPath 请求地址
     * @return 返回内容
     */
    public static String GetSendUpdate(String strPath) throws Exception {
        // Every exception from the fetch is caught and turned into "", so the declared throws
        // clause never actually propagates anything from this body.
        try {
            String jsonRequest = OkHttpClientManager.getAsString(strPath);
            return jsonRequest;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 校验用户是否已经评论该商品
     */
    public static void checkComment(final Activity contxt, Integer itemId, CommonSubscriber<CheckCommentRsBean.VBean> resultCallback) {
        // The id is concatenated with "", so a null itemId is sent as the text "null" rather than
        // being left out.
        Map<String, String> map = new HashMap<>();
        map.put("itemsId", "" + itemId);
        // When offline, the toast from isNetWorkConnected is the only effect and resultCallback is
        // never invoked, so callers must not depend on it for cleanup such as hiding a progress
        // dialog.
        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .getselectAppcommetOrderNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(RxSchedulerHepler.<CheckCommentRsBean.VBean>handleResult(1))
                    .subscribeWith(resultCallback);
        }
    }

    /**
     * 评论商品
     */
    public static void PostCourseComtNew(final Activity contxt, Integer cid, String content,
                                         int itemsId, String OrderID, int score, CommonSubscriber<String> resultCallback) {
        // Every value is turned into a string by concatenation, so null arguments go to the server
        // as "null"; score and itemsId are primitives and always send numbers.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", "" + cid);
        map.put("content", "" + content);
        map.put("itemsId", itemsId + "");
        map.put("OrderID", OrderID + "");
        map.put("score", score + "");
        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .submitAppCommentNew(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(RxSchedulerHepler.<String>handleResult())
                    .subscribeWith(resultCallback);
        }
    }

    /**
     * @param activity
     * @return 返回当前屏幕宽度
     */
    public static final int getWindowsWidth(Activity activity) {
        // Fills a fresh DisplayMetrics from the window's default display; the width is in pixels
        // for the current orientation, so it swaps with the height when the device rotates.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width; // 屏幕的宽度
    }

    /**
     * @param activity
     * @return 返回当前屏幕高度
     */
    public static final int getWindowsHeigh(Activity activity) {
        // Same lookup as getWindowsWidth, but returns heightPixels.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;// 屏幕的高度
    }

    /**
     * @param actv
     * @return 判断网络连接类型
     */
    public static boolean isWifi(Activity actv) {
        // Returns true only when there is an active network, it is Wi-Fi, and it reports itself
        // available; with no active network it returns false and, unlike isNetWorkConnected, shows
        // no toast.
        ConnectivityManager connectivityManager = (ConnectivityManager) actv
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return activeNetInfo.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * @param actv
     * @param pwd
     * @return 判断密码是否合法 6-20数字字母组合
     */
    public static boolean checkPwd(Activity actv, String pwd) {
        // Null and empty are handled together with the same blank-password toast, before the
        // pattern runs.
        if (pwd == null || pwd.equals("")) {
            ToastUtils.showShort(actv.getString(R.string.eg_password_blank));
            return false;
        }
        // The pattern allows only ASCII letters and digits, 6 to 20 in total, and does not require
        // a mix: "123456" passes, "abc12" fails on length, and "abc 123" fails because of the
        // space.
        Pattern regex = Pattern.compile("^[A-Za-z0-9]{6,20}$");
        Matcher matcher = regex.matcher(pwd);
        if (!matcher.matches()) {
            ToastUtils.showShort(actv.getString(R.string.eg_password_range));
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param actv
     * @param phone
     * @return 判断手机号是否为空，长度不为11位时仅提示
     */
    public static boolean checkIphone(Activity actv, String phone) {
        // Only null or empty returns false; the length check is advisory and content is never
        // checked, so "abc" shows the length toast and still returns true.
        if (phone == null || phone.equals("")) {
            ToastUtils.showShort(actv.getString(R.string.eg_number_empty));
            return false;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort(actv.getString(R.string.eg_number_length_error));
            return true;
        } else {
            return true;
        }
    }

    /**
     * @param actv
     * @param qq
     * @return 判断qq账号是否合法
     */
    public static boolean checkQQ(Activity actv, String qq) {
        if (qq == null || qq.equals("")) {
            ToastUtils.showShort(actv.getString(R.string.eg_qq_error));
            return false;
        }

        // Only digits, 5 to 12 of them, are accepted, and a leading zero is allowed; "12345"
        // passes and "1234" fails.
        Pattern regex = Pattern.compile("^[0-9]{5,12}$");
        Matcher matcher = regex.matcher(qq);
        if (!matcher.matches()) {
            ToastUtils.showShort(actv.getString(R.string.eg_qq_number_error));
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param actv
     * @param username
     * @return 判断用户名是否合法
     */
    public static boolean checkUsername(Activity actv, String username) {
        if (username == null || username.equals("")) {
            ToastUtils.showShort(actv.getString(R.string.eg_nickname_empty));
            return false;
        }
        // In Java, \w covers ASCII letters, digits and underscore, and the range adds common CJK
        // ideographs; there must be 2 to 10 of them. The lookbehind (?<!_) at the end, together
        // with matches() needing the whole string, rejects a trailing underscore: "a_b" and "张三"
        // pass, "ab_" fails.
        Pattern regex = Pattern.compile("[\\w\u4e00-\u9fa5]{2,10}(?<!_)");
        Matcher matcher = regex.matcher(username);

        if (matcher.matches()) {
            return true;
        } else {
            ToastUtils.showShort(actv.getString(R.string.eg_nickname_error));
            return false;
        }
    }

    /**
     * @param actv
     * @param username
     * @return 判断姓名是否合法
     */
    public static boolean checkFullname(Activity actv, String username) {
        if (username == null || username.equals("")) {
            ToastUtils.showShort(actv.getString(R.string.eg_enter_name));
            return false;
        }
        // Uses the same rule as checkUsername (2 to 10 word or CJK characters, no trailing
        // underscore); only the toast messages differ.
        Pattern regex = Pattern.compile("[\\w\u4e00-\u9fa5]{2,10}(?<!_)");
        Matcher matcher = regex.matcher(username);

        if (matcher.matches()) {
            return true;
        } else {
            ToastUtils.showShort(actv.getString(R.string.eg_enter_error));
            return false;
        }
    }

    /**
     * @param actv
     * @param email
     * @return 校验邮件格式是否正确
     */
    public static boolean isEmail(Activity actv, String email) {
        boolean isValid = false;
        if (email == null || email.equals("")) {
            ToastUtils.showShort(actv.getString(R.string.eg_email_empty));
            return false;
        }
        String expression = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        CharSequence inputStr = email;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        } else {
            ToastUtils.showShort(actv.getString(R.string.eg_email_error));
        }
        return isValid;
    }

    /**
     * @param actv
     * @param idCard
     * @return 判断身份证是否合法
     */
    public static boolean isidCard(Activity actv, String idCard) {
        if (idCard == null || "".equals(idCard)) {
            ToastUtils.showShort(actv.getString(R.string.eg_idcard_empty));
            return false;
        }
        // 18-character form: a 6-digit area code not starting with 0, a 4-digit year not starting
        // with 0, a two-digit month, a two-digit day, then 4 more characters, all digits. The
        // 15-character form has 8 leading digits, then month, day and 3 digits.
        Pattern idNumPattern = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$");
        Pattern idNumPattern15 = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
        Matcher idNumMatcher = idNumPattern.matcher(idCard);
        Matcher idNumMatcher15 = idNumPattern15.matcher(idCard);

        // Either length form is accepted; only when both fail does the user see the format toast.
        if (idNumMatcher.matches() || idNumMatcher15.matches()) {
            return true;
        } else {
            ToastUtils.showShort(actv.getString(R.string.eg_idcard_error));
            return false;
        }
    }

    /**
     * Gives a ListView an explicit height that fits every row, so it can show all items inside a
     * scrolling parent. Each row is built fresh through getView(i, null, listView) and measured
     * with unspecified specs (0, 0). The row heights are added up, and one divider is added for
     * each gap. Example: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. Call it
     * after the adapter is set; with no adapter nothing changes.
     */
    public static void setListViewHeight(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项view的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public static void SetSpann(Activity conActivity, TextView v, int start, String str, int colorid, int AbsoluteSize) {
        // The cast needs text stored as a Spannable, for example set with
        // TextView.BufferType.SPANNABLE; otherwise a ClassCastException is thrown. The spans are
        // added in place on the TextView's existing text.
        Spannable WordtoSpan = (Spannable) v.getText();
        // The color is resolved through the application's resources, not the passed Activity.
        WordtoSpan.setSpan(new ForegroundColorSpan(BaseApplication.getApplication().getResources().getColor(colorid)), start, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Passing true to AbsoluteSizeSpan makes AbsoluteSize a dp value rather than raw pixels.
        WordtoSpan.setSpan(new AbsoluteSizeSpan(AbsoluteSize, true), start, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new StyleSpan(Typeface.NORMAL), start, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    //判断网路是否连接
    public static boolean isNetWorkConnected(Context context) {
        // A null context returns false without a toast. An existing context with no active network
        // returns false and shows the no-internet toast. Otherwise the result is the active
        // network's availability.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
            ToastUtils.showShort(context.getString(R.string.main_no_internet));
        }
        return false;
    }

    public static void ShareDialog(Activity context, UMShareListener umShareListener, String title) {
        // Shares the download link from resources, with the app launcher icon as the thumbnail,
        // and always targets WeChat Moments only; the outcome is reported to umShareListener.
        UMWeb web = new UMWeb(BaseApplication.getApplication().getString(R.string.share_download_url));
        web.setTitle(title);//标题
        web.setThumb(new UMImage(context, R.drawable.ic_launcher));  //缩略图
        web.setDescription(context.getString(R.string.eg_share1));//描述
        new ShareAction(context).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .share();
    }

    public static void ShareActionforvideo(SHARE_MEDIA Platform, Activity context, UMImage umImage, String videourl, String title, String content, UMShareListener umShareListener) {
        // The video URL, thumbnail, title and description go into a UMVideo, and the action also
        // attaches a fixed text string before sharing to the given platform.
        UMVideo video = new UMVideo(videourl);
        video.setTitle(title);//视频的标题
        video.setThumb(umImage);
        video.setDescription(content);//视频描述
        new ShareAction(context).withText("xkw")
                .withMedia(video)
                .setPlatform(Platform)
                .setCallback(umShareListener).share();
    }

    public static void ShareActionforlink(SHARE_MEDIA Platform, Activity context, UMImage umImage,
                                          String linkurl, String title, String content, UMShareListener umShareListener) {
        // Same as ShareActionforlink's video sibling, but sends a web link card to the chosen
        // platform with no extra text.
        UMWeb web = new UMWeb(linkurl);
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(context).withMedia(web).setPlatform(Platform).setCallback(umShareListener).share();
    }

    public static SweetAlertDialog EduAlertDialog(Context conActivity, String titlestr, String cancelText, String confirmstr,
                                                  SweetAlertDialog.OnSweetClickListener cancelListener, SweetAlertDialog.OnSweetClickListener confirmListene) {
        // Builds the dialog but does not show it; the caller must call show(). The title goes
        // through Html.fromHtml, so markup in titlestr is rendered rather than shown as text.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(conActivity);
        sweetAlertDialog.setTitleText(Html.fromHtml(titlestr));
        // Passing "" hides a button; equals is called on both strings, so they must not be null.
        // The cancel button is only made visible when cancelText is non-empty, while the confirm
        // button is part of the dialog by default.
        if (!cancelText.equals("")) {
            sweetAlertDialog.setCancelText(cancelText);
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setCancelClickListener(cancelListener);
        }
        if (!confirmstr.equals("")) {
            sweetAlertDialog.setConfirmText(confirmstr);
            sweetAlertDialog.setConfirmClickListener(confirmListene);
        }
        return sweetAlertDialog;
    }

    /**
     * Same as the title-only overload, but also sets contextstr as plain content text under the
     * title.
     */
    public static SweetAlertDialog EduAlertDialog(Context conActivity, String titlestr, String contextstr, String cancelText, String confirmstr,
                                                  SweetAlertDialog.OnSweetClickListener cancelListener, SweetAlertDialog.OnSweetClickListener confirmListene) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(conActivity);
        sweetAlertDialog.setTitleText(Html.fromHtml(titlestr));
        sweetAlertDialog.setContentText(contextstr);
        if (!cancelText.equals("")) {
            sweetAlertDialog.setCancelText(cancelText);
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setCancelClickListener(cancelListener);
        }
        if (!confirmstr.equals("")) {
            sweetAlertDialog.setConfirmText(confirmstr);
            sweetAlertDialog.setConfirmClickListener(confirmListene);
        }
        return sweetAlertDialog;
    }



    private static CustomPromptsDalog dialog;
    /**
     * Static, and replaced on every GetHdong call; BcdHdThread.run posts its result to whichever
     * Handler was assigned last.
     */
    static Handler handler;

    /*
     * 获取活动提示文本并缓存
     */
    public void GetHdong() {
        // The no-argument Handler binds to the calling thread's Looper, so GetHdong must run on a
        // thread that has one, such as the main thread; handleMessage then runs on that thread.
        handler = new Handler() // handle
                {
                    @Override
                    public void handleMessage(Message msg) {
                        String gsonstr = msg.getData().getString("uphd");
                        // The fetched text is cached through ACacheUtils. A null or empty body,
                        // including a missing "uphd" entry, caches a built-in promotional sentence
                        // instead, so the cache is always filled once a message arrives.
                        if (gsonstr != null && !gsonstr.equals("")) {
                            ACacheUtils.getInstance().setHdong(gsonstr);
                        } else {
                            ACacheUtils.getInstance().setHdong("点击加微信号,免费开通名师讲解视频，百万试题!");
                        }
                        super.handleMessage(msg);
                    }
                };
        // The handler is assigned before the thread starts, so the worker never posts to a stale
        // or null Handler. BcdHdThread is an inner class, so this needs an EduolGetUtil instance.
        // The key "uphd" must match the key that handleMessage reads.
        BcdHdThread bcd = new BcdHdThread("uphd");
        bcd.start(); //经过该语句后，新线程就直接进入就绪状态，当得到cpu时间后就进入运行状态，一直执行run()方法
    }

    private static List<WrongOrColltion> wrquList;


    public static void GetShortName(Context contxt) {
        // Unlike most requests here, this map is sent without getEncryptionMap, and it contains
        // only the course id from resources.
        Map<String, String> map = new HashMap<String, String>();
        map.put("courseId", BaseApplication.getApplication().getString(R.string.xkw_id));
        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .getCourseByCourseIdNoLogin(map)
                    .compose(RxSchedulerHepler.<String>handleStringResult())
                    .subscribeWith(new CommonSubscriber<String>() {
                        @Override
                        protected void onSuccess(String gsonstr) {
                            // The string is unwrapped and decrypted by ReJsonVtr, then parsed as a
                            // list of Credential. The short name of the entry whose trimmed id
                            // equals the resource course id is cached; if several match, the last
                            // one wins. Failures and empty lists leave the cache unchanged, and
                            // onFail does nothing.
                            if (gsonstr != null && !gsonstr.equals("")) {
                                List<Credential> rsuser = new JsonData().jsonToList(ReJsonVtr(gsonstr), new TypeToken<List<Credential>>() {
                                }.getType());
                                if (rsuser != null && rsuser.size() != 0) {
                                    for (Credential exa : rsuser) {
                                        String xkw_id = exa.getId().toString().trim();
                                        if (BaseApplication.getApplication().getString(R.string.xkw_id).equals(xkw_id)) {
                                            String shortName = exa.getShortName();
                                            ACacheUtils.getInstance().setShortName(shortName);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {

                        }
                    });
        }
    }

    public static CustomPromptsDalog getCustomPromptsDalog(Activity activity) {
        return dialog;
    }


    public static void GetBug(final Activity contxt) {
        // The confirm button posts a TO_CHOICE_COURSE event, then finishes the calling Activity
        // and closes the dialog; cancel only closes it. The confirm label comes from
        // R.string.Unlocked (capital U), a different resource from R.string.unlocked used by
        // GoToBuy.
        String titlestr = contxt.getString(R.string.eg_unlock_course);
        String confirmstr = contxt.getString(R.string.Unlocked);
        final String cancelText = contxt.getString(R.string.cancel);
        SweetAlertDialog.OnSweetClickListener confirmListene = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
                contxt.finish();
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog eduAlertDialog = EduAlertDialog(contxt, titlestr, cancelText, confirmstr, cancelListener, confirmListene);
        eduAlertDialog.show();
    }

    public static void GoToBuy(final Activity contxt) {
        String titlestr = contxt.getString(R.string.eg_unlock_course);
        // Same flow as GetBug, except the confirm label comes from R.string.unlocked.
        String confirmstr = contxt.getString(R.string.unlocked);
        final String cancelText = contxt.getString(R.string.cancel);
        SweetAlertDialog.OnSweetClickListener confirmListene = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                EventBusUtils.sendEvent(new MessageEvent("TO_CHOICE_COURSE"));
                contxt.finish();
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog eduAlertDialog = EduAlertDialog(contxt, titlestr, cancelText, confirmstr, cancelListener, confirmListene);
        eduAlertDialog.show();
    }

    public static void GoToDeleteshopCar(final Activity contxt) {
        String titlestr = contxt.getString(R.string.eg_unlock_course);
        String confirmstr = contxt.getString(R.string.unlocked);
        final String cancelText = contxt.getString(R.string.cancel);
        // Confirm only finishes the calling Activity; unlike GoToBuy, it posts no event.
        SweetAlertDialog.OnSweetClickListener confirmListene = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                contxt.finish();
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog eduAlertDialog = EduAlertDialog(contxt, titlestr, cancelText, confirmstr, cancelListener, confirmListene);
        eduAlertDialog.show();
    }


    public static void GetBuy(final Activity contxt, Course cCourse) {
        String titlestr = contxt.getString(R.string.eg_unlock_course);
        String confirmstr = contxt.getString(R.string.Unlocked);
        final String cancelText = contxt.getString(R.string.cancel);
        // Confirm opens PersonalConfirmActivity with cCourse as the "DATA" extra and leaves the
        // calling Activity running.
        SweetAlertDialog.OnSweetClickListener confirmListene = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                contxt.startActivity(new Intent(contxt, PersonalConfirmActivity.class)
                        .putExtra("DATA", cCourse));
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog eduAlertDialog = EduAlertDialog(contxt, titlestr, cancelText, confirmstr, cancelListener, confirmListene);
        eduAlertDialog.show();
    }

    public static void GetBugforDetails(final Activity contxt) {
        String titlestr = contxt.getString(R.string.eg_unlock_course);
        String confirmstr = contxt.getString(R.string.Unlocked);
        final String cancelText = contxt.getString(R.string.cancel);
        // Both buttons just close the dialog, so it only informs the user.
        SweetAlertDialog.OnSweetClickListener confirmListene = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        };
        SweetAlertDialog eduAlertDialog = EduAlertDialog(contxt, titlestr, cancelText, confirmstr, cancelListener, confirmListene);
        eduAlertDialog.show();
    }


    /*
     * 获取当前时间戳(秒)
     */
    public static long getUnixStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Calendar.add with -1 day handles month and year boundaries, so the first of a month gives
     * the last day of the previous month; the result uses the device's default time zone.
     */
    public static String getYestoryDate() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, -1);
        Date time = instance.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前系统日期
        Date time = new Date();
        //格式化
        return sdf.format(time);
    }

    /**
     * The input is in seconds and is multiplied by 1000 to get milliseconds; the output is in the
     * default time zone.
     */
    public static String timeStampToStr(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeStamp * 1000L);
        String dateStr = sdf.format(date);
        return dateStr;

    }

    /**
     * Parses timeStamp with pat1 and formats it back with the same pattern, which normalises
     * padding; for example, with "yyyy-MM-dd" a single-digit month comes back with two digits.
     * Unparseable input is logged and the method returns null.
     */
    public static String stringformat(String timeStamp, String pat1) {
        String date = null;
        SimpleDateFormat format = new SimpleDateFormat(pat1);
        Date d = null;
        try {
            d = format.parse(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        date = d == null ? null : format.format(d);
        return date;
    }


    /**
     * Expects "yyyy-MM-dd HH:mm:ss". Calendar.MONTH starts at zero, so one is added. Because month
     * + 1 is an int sum evaluated before any string is joined, the arithmetic happens first.
     * Minutes are zero-padded, hours are not: a time of 09:05:00 on the 7th of month 3 gives "3月7日
     * 9:05", or "9:05" when ismd is false. Parse failure returns null.
     */
    public static String formatstring(String timeStamp, boolean ismd) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = time.parse(timeStamp);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);//获取年份
            int month = calendar.get(Calendar.MONTH);//获取月份
            int day = calendar.get(Calendar.DATE);//获取日
            int hour = calendar.get(Calendar.HOUR_OF_DAY);//小时
            int minute = calendar.get(Calendar.MINUTE);//分
            String minu = "00";
            if (minute == 0) {
                minu = "00";
            } else {
                minu = minute + "";
                if (minu.length() == 1) {
                    minu = "0" + minu;
                }
            }
            String string = month + 1 + "月" + day + "日 " + hour + ":" + minu;
            if (ismd) {
                return string;
            } else {
                return hour + ":" + minu;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatDate(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timeStamp * 1000L);
        String dateStr = sdf.format(date);
        return dateStr;

    }

    /**
     * Formats the seconds value as a full date-time, splits on whitespace and returns only the
     * HH:mm:ss part.
     */
    public static String getTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeStamp * 1000L);
        String dateStr = sdf.format(date);
        String[] time = dateStr.split("\\s");
        if (time.length > 1) {
            return time[1];
        } else {
            return null;
        }

    }

    /**
     * Works on whole seconds against the current clock, treating a month as 30 days and a year as
     * 360. Examples: 7200 s gives "2小时前", and 40 days (3,456,000 s) passes the 2,592,000 threshold
     * and gives "1个月前". A timestamp in the future makes between negative; no band matches, so it
     * falls through to "刚刚".
     */
    public static String convertTimeToFormat(long timeStamp) {
        long curTime = System.currentTimeMillis() / (long) 1000;
        long between = curTime - timeStamp;//相差秒数
        String xx = "刚刚";
        if (between < 60 && between >= 0) {
            return xx;
        }
        if (between >= 60 && between < 3600) {
            return between / 60 + "分钟前";
        }
        if (between >= 3600 && between < 86400) {
            return between / 3600 + "小时前";
        }
        if (between >= 86400 && between < 2592000) {
            return between / 3600 / 24 + "天前";
        }
        if (between >= 2592000 && between < 31104000) {
            return between / 3600 / 24 / 30 + "个月前";
        }
        if (between >= 31104000) {
            return between / 3600 / 24 / 30 / 12 + "年前";
        }
        return xx;
    }

    public static String timeStampToFormat(long timeStamp) {
        long curTime = System.currentTimeMillis() / (long) 1000;
        // Integer division truncates, so 119 seconds becomes "1"; future timestamps give negative
        // values.
        long between = (curTime - timeStamp) / 60l;//转换成分钟
        return between + "";
    }

    /*
     *随机数
     */
    public static Integer randomChars(int randomLength) {
        // Builds a string of random decimal digits and parses it. Leading zeros disappear, so
        // "0427" returns 427. Ten or more digits can overflow int, and a length of 0 gives an
        // empty string; both make Integer.valueOf throw NumberFormatException.
        char[] ch = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        Random rand = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < randomLength; i++) {
            sb.append(ch[rand.nextInt(10)]);
        }
        String str = sb.toString();
        Integer k = Integer.valueOf(str);
        return k;
    }

    /**
     * Shared between calls to showNetSpeed: each call reads these as the previous sample and then
     * overwrites them. Because they start at 0, the first call measures from zero rather than over
     * a real interval.
     */
    public static long lastTotalRxBytes = 0;
    public static long lastTimeStamp = 0;

    public static long getTotalRxBytes(Context context) {
        // Returns the device-wide received total in KB, or 0 when the per-app counter reports
        // UNSUPPORTED.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    public static String showNetSpeed(Context context) {
        long nowTotalRxBytes = getTotalRxBytes(context);
        long nowTimeStamp = System.currentTimeMillis();
        // The difference in KB is multiplied by 1000 and divided by the elapsed milliseconds,
        // giving KB per second; if both samples share the same millisecond, 1 ms is used to avoid
        // dividing by zero. Example: 512 KB over 500 ms gives 1024, which the next branch shows as
        // "1 M/s".
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp == 0 ? 1 : nowTimeStamp - lastTimeStamp));//毫秒转换

        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        String netSpeed = "";
        // Values under 1024 are shown as KB per second; from 1024 up, integer division by 1024
        // drops the fraction, so 1500 shows "1 M/s".
        if (speed < 1024) {
            netSpeed = String.valueOf(speed) + " Kb/s";
        } else if (speed >= 1024) {
            netSpeed = String.valueOf((speed / 1024)) + " M/s";
        }

        return netSpeed;
    }


    public static File getCacheDirectory(Context context,String directoryName) {
        // Tries external storage first and falls back to internal storage only when the external
        // lookup returns null, then makes sure the chosen directory exists. A failed mkdirs is
        // only printed; the File is still returned.
        File appCacheDir = getExternalCacheDirectory(context,directoryName);
        if (appCacheDir == null) {
            appCacheDir = getInternalCacheDirectory(context,directoryName);
        }

        if (appCacheDir == null) {
            System.out.println("getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                System.out.println("getCacheDirectory fail ,the reason is make directory fail !");
            }
        }

        return appCacheDir;
    }

    /**
     * 获取外部存储空间缓存路径
     * @param context
     * @param directoryName
     * @return
     */
    public static File getExternalCacheDirectory(Context context,String directoryName) {
        File dataDir = null;
        File appCacheDir = null;
        // Returns null when external storage is not mounted, which makes getCacheDirectory fall
        // back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // An empty name selects the app's external cache dir. A non-empty name selects an
            // external files subdirectory, which the system does not treat as cache.
            if (TextUtils.isEmpty(directoryName)){
                appCacheDir = context.getExternalCacheDir();
            }else {
                appCacheDir = context.getExternalFilesDir(directoryName);
            }
            // If the platform gives no directory, the path is built by hand under
            // Android/data/<package>/cache/<name>.
            if (appCacheDir == null) {
                dataDir = new File(Environment.getExternalStorageDirectory(), "Android/data");
                appCacheDir = new File(dataDir, context.getPackageName() + "/cache/"+directoryName);
            }

            if (appCacheDir == null) {
                System.out.println("getExternalDirectory fail ,the reason is sdCard unknown exception !");
            } else {
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    System.out.println("getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        } else {
            System.out.println("getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }

        return appCacheDir;
    }


    /**
     * 获取内部存储空间缓存路径
     * @param context
     * @param directoryName
     * @return
     */
    public static File getInternalCacheDirectory(Context context,String directoryName) {
        File appCacheDir = null;
        // An empty name gives the internal cache dir. A named directory is created under
        // getFilesDir(), not the cache dir, so the system will not clear it under storage
        // pressure.
        if (TextUtils.isEmpty(directoryName)){
            appCacheDir = context.getCacheDir();
        }else {
            appCacheDir = new File (context.getFilesDir(),directoryName);
        }
        if (!appCacheDir.exists()&&!appCacheDir.mkdirs()){
            System.out.println("getInternalDirectory fail ,the reason is make directory fail !");
        }
        return appCacheDir;
    }

    // 获取缓存路径
    public static String getCachePath(Context context) {
        // External cache is used when storage is mounted or when the primary storage is not
        // removable; otherwise the internal cache path is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir().getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }



    /**
     * Walks the tree depth-first. Subdirectories are cleared first, so the later delete of the
     * directory itself can succeed, because File.delete fails on a non-empty directory. The return
     * value counts only deletions that succeeded. Any exception, including a null listFiles
     * result, stops the walk and returns the count so far.
     */
    private int clearCacheFolder(File dir, long numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < numDays) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative seconds give "00:00". Under an hour the form is mm:ss: 59 gives
        // "00:59". From an hour up it is hh:mm:ss: 3661 gives minute 61, so hour 1, minute 1,
        // second 1, shown as "01:01:01".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // More than 99 hours (for example 360000 s, which is 100 hours) is capped at
                // "99:59:59", so the hour field never exceeds two digits.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Pads only 0 through 9 with a leading zero; 10 and above, and negative values, are
        // returned unchanged.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * The input is milliseconds and each unit is taken as a remainder of the next larger one.
     * Example: 90061000 ms is 1 day + 1 h + 1 min + 1 s, giving "1 天 1 时 1 分 1 秒 " with a trailing
     * space. All constant products fit in int.
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return days + " 天 " + hours + " 时 " + minutes + " 分 "
                + seconds + " 秒 ";
    }

    // 将s解码
    public static String getURLDecoderString(String str) {
        // Null gives "". Decoding uses GBK, and "+" becomes a space. A malformed percent escape
        // raises IllegalArgumentException, which this catch does not handle.
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLDecoder.decode(str, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解密返回数据后取出指定字段
     *
     * @param vjsontxt 加密的返回数据
     * @param mess     字段名
     * @return 字段值，解析失败返回 null
     */
    public static String GetJsonStr(String vjsontxt, String mess) {
        JSONObject jsonobj;
        String st = null;
        try {
            Gson gson = new Gson();
            // Gson reads the envelope and its data field must be an AES-encrypted string.
            // Decryption runs twice, once for the log and once for parsing. Only JSONException is
            // caught, so a malformed envelope, which makes Gson throw, reaches the caller, while a
            // missing field name gives null.
            BaseResponseData obj = gson.fromJson(vjsontxt, BaseResponseData.class);
            Log.d("OkHttp解密后", CommonEncryptionUtils.decryptAES((String) obj.getData()));

            jsonobj = new JSONObject(CommonEncryptionUtils.decryptAES((String) obj.getData()));
            st = jsonobj.getString(mess);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return st;
    }

    /**
     * 读取返回码，200 时返回 1
     *
     * @param jsontxt 返回数据
     * @return 返回码，解析失败返回 0
     */
    public static int ReJsonStr(String jsontxt) {
        JSONObject jsonobj;
        int st = 0;
        try {
            jsonobj = new JSONObject(jsontxt);
            // Any code other than 200 is returned as it is (for example 500 stays 500), so 1 means
            // success only if the server never sends a literal 1 as its own code.
            st = jsonobj.getInt("code");
            if (st == 200) {
                st = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return st;
    }

    /**
     * 解密返回数据，若为 JSON 对象则取出 "V" 字段
     *
     * @param vjsontxt 加密的返回数据
     * @return 解密后的内容
     */
    public static String ReJsonVtr(String vjsontxt) {
        Gson gson = new Gson();
        JSONObject obj;
        String st = "";
        try {
            BaseResponseData objs = gson.fromJson(vjsontxt, BaseResponseData.class);
            Log.d("OkHttp解密后", CommonEncryptionUtils.decryptAES((String) objs.getData()));
            // If the decrypted text starts with "{", it is treated as an object and its "V" member
            // is returned through toString, so an array or object value comes back as JSON text.
            // For example, {"V":[1,2]} gives "[1,2]". Any other text is returned as decrypted. A
            // missing "V" is caught and gives "".
            if (CommonEncryptionUtils.decryptAES((String) objs.getData()).startsWith("{")) {
                obj = new JSONObject(CommonEncryptionUtils.decryptAES((String) objs.getData()));
                st = obj.get("V").toString();
            } else {
                st = CommonEncryptionUtils.decryptAES((String) objs.getData());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return st;
    }

    /**
     * @param mssage
     * @param list   (解析List)
     * @return
     */
    public static String ReJsonListstr(String mssage, String list) {
        String result = "";
        // First unwraps and decrypts through ReJsonVtr. The result must then be a JSON object
        // holding an array under the key list; if V is itself an array or the key is missing, ""
        // is returned.
        String str = ReJsonVtr(mssage);
        try {
            JSONObject jsonobj = new JSONObject(str);
            result = jsonobj.getJSONArray(list).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param mssage
     * @param list   (解析List)
     * @return
     */
    public static String ReJsonVstr(String mssage, String list) {
        // Same extraction as ReJsonListstr, but on plain JSON that has not been encrypted or
        // wrapped.
        String result = "";
        try {
            JSONObject jsonobj = new JSONObject(mssage);
            result = jsonobj.getJSONArray(list).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param mssage
     * @param list   (ToObject解析)
     * @return
     */
    public static String ReJsonObjectstr(String mssage, String list) {
        String result = "";
        // Like ReJsonListstr, but expects a nested object under the key list and returns it as
        // JSON text, or "" on failure.
        String str = ReJsonVtr(mssage);
        try {
            JSONObject jsonobj = new JSONObject(str);
            result = jsonobj.getJSONObject(list).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 取出 JSON 中指定字段的原始值
     *
     * @param jsontxt JSON 文本
     * @param TAG     字段名
     * @return 字段值，解析失败返回 null
     */
    public static Object ReObjJsonStr(String jsontxt, String TAG) {
        JSONObject jsonobj;
        Object st = null;
        try {
            jsonobj = new JSONObject(jsontxt);
            // Returns the raw org.json value (String, Number, Boolean, JSONObject or JSONArray)
            // without conversion, or null if parsing or lookup fails.
            st = jsonobj.get(TAG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return st;
    }

    /**
     * @param bdate
     * @return 计算两个时间差　Date
     * @throws ParseException
     */
    public static int daysBetween(Date smdate, Date bdate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and re-parsing with a date-only pattern resets both values to midnight, so
        // the time of day does not count. The result is positive when bdate is later, and integer
        // division truncates partial days.
        smdate = sdf.parse(sdf.format(smdate));
        bdate = sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 计算两个时间差　String
     */
    public static int daysBetween(String smdate, String bdate) throws ParseException {
        // A null argument gives 0. Strings that cannot be parsed throw ParseException to the
        // caller instead of being caught.
        if (smdate != null && bdate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            return Integer.parseInt(String.valueOf(between_days));
        } else {
            return 0;
        }
    }

    /**
     * @param
     * @return String 返回格式化时间
     */
    public static String TimeFormat(String strTime) {
        // 格式化时间
        Date date = new Date();
        // Today's date is compared with the date part of strTime. A same-day entry gets a relative
        // age from the full timestamp. Entries from yesterday or the day before get a word. Older
        // entries get their yyyy-MM-dd date.
        String today = DTTIMESTR(date);
        Date tempdate = DTTIMEDATE(strTime);
        String timefor = DTTIMESTR(tempdate);
        if (timefor.equals(today)) {// 今天
            // This branch needs the full "yyyy-MM-dd HH:mm:ss" form; otherwise DTTIMEHMSDATE
            // returns null and the getTime call fails. Example: 90 minutes ago gives m = 90, which
            // is not below 60, so h = 1 and the result is "1小时前". Less than a minute ago gives
            // "刚刚".
            Date tempHMSdate = DTTIMEHMSDATE(strTime);
            long diff = date.getTime() - tempHMSdate.getTime();
            long m = diff / 60000;
            if (m < 60 && m >= 1) {
                return String.valueOf(m) + "分钟前";
            } else {
                long h = diff / 3600000;
                if (h < 24 && h >= 1) {
                    return String.valueOf(h) + "小时前";
                } else {
                    return "刚刚";
                }
            }
        } else if (timefor.equals(addDay(date, -1))) {
            return "昨天";
        } else if (timefor.equals(addDay(date, -2))) {
            return "前天";
        } else {
            return timefor;
        }
    }

    /**
     * @param
     * @return String 返回格式化时间(年月日)
     */
    public static String TimeFormatForDay(String strTime) {
        // DateFormat.parse(String) stops after the pattern and ignores trailing text, so a full
        // date-time string also works here and its time part is dropped.
        Date tempDate = DTTIMEDATE(strTime);// 去除时分秒
        return DTTIMESTR(tempDate);
    }

    public static String DTTIMESTR(java.util.Date datetime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String DTTIMESTR = formatter.format(datetime);
        return DTTIMESTR;
    }

    public static String DTTIMESTR1(java.util.Date datetime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String DTTIMESTR = formatter.format(datetime);
        return DTTIMESTR;
    }

    /**
     * @param
     * @return String 返回格式化时间(年月日时分秒)
     */
    public static String TimeFormatForDay1(String strTime) {
        // A round trip through the full date-time pattern, which normalises padding; unparseable
        // input gives a null date and the formatting step then fails.
        Date tempDate = DTTIMEHMSDATE(strTime);
        return DTTIMESTR1(tempDate);
    }

    /**
     * Returns null instead of throwing when the text does not fit "yyyy-MM-dd HH:mm:ss"; callers
     * such as TimeFormat pass the result on without checking.
     */
    public static Date DTTIMEHMSDATE(String datetime) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        java.util.Date DTTIMEDATE = null;
        try {
            DTTIMEDATE = formatter.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DTTIMEDATE;
    }

    /**
     * @param
     * @return Date 返回日期，去除时分秒
     */
    public static Date DTTIMEDATE(String datetime) {
        // Parse failures are logged and give null; trailing time text is ignored, as described for
        // TimeFormatForDay.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date DTTIMEDATE = null;
        try {
            DTTIMEDATE = formatter.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DTTIMEDATE;
    }

    public static String addDay(java.util.Date datetime, int dateNum) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetime);
        // A negative dateNum moves backwards, and Calendar rolls over month and year boundaries.
        // The formatted string is what TimeFormat compares against.
        calendar.add(Calendar.DAY_OF_YEAR, dateNum);
        return DTTIMESTR(calendar.getTime());
    }

    /**
     * 日期格式：yyyy-MM-dd
     *
     * @param begindate 开始时间
     * @param enddate   结束时间
     * @return 1 在区间内，2 早于开始时间，3 晚于结束时间，0 解析失败
     */
    public static int compare_date(java.util.Date date, String begindate,
                                   String enddate) {
        // The date is reduced to its day string and parsed back, so all three values are midnights
        // and the time of day is ignored. Both ends of the range are inclusive: a date equal to
        // enddate returns 1. Any parse failure returns 0.
        String date11 = new SimpleDateFormat("yyyy-MM-dd").format(date);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date dt1 = df.parse(begindate);
            java.util.Date end1 = df.parse(enddate);
            java.util.Date dt2 = df.parse(date11);
            if ((dt2.getTime() >= dt1.getTime()) && (dt2.getTime() <= end1.getTime())) {
                return 1;
            } else if (dt1.getTime() > dt2.getTime()) {
                return 2;
            } else if (dt2.getTime() > end1.getTime()) {
                return 3;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;

    }

    /**
     * Kept on the instance so the caller can read the capture target after the camera returns;
     * when EXTRA_OUTPUT is given, the camera writes to that file instead of returning data in the
     * result Intent.
     */
    private Uri photoUri;

    public Uri photo(Activity activity, String imgname) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File temp = null;
            // Uses SDCARD_STATE from class load. If storage was not mounted then, no camera is
            // launched and the previous photoUri is returned, which is null on a new instance.
            if (Environment.MEDIA_MOUNTED.equals(SDCARD_STATE)) {
                File vDirPath = new File(SDCARD_URL);
                if (!vDirPath.exists()) { // 判断文件是否存在，不存在时创建文件
                    vDirPath.mkdirs();
                }
                // The image file sits at the root of external storage under the given name, and an
                // existing file with that name is overwritten by the capture.
                temp = new File(SDCARD_URL + imgname);
            }
            if (temp != null) {
                photoUri = Uri.fromFile(temp);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                activity.startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoUri;
    }

    public void startPhotoZoom(Activity activity, Uri uri) {
        // 调用系统自带的图片裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true); // no face detection
        activity.startActivityForResult(intent, 2);
    }

    public void select_photo(Activity activity) {
        // Opens the image picker on external media; the chosen image's content Uri arrives in
        // onActivityResult under RESULT_LOAD_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    public static void Collection(Activity context, QuestionLib quesetion, Integer subid, Integer paperId, CommonSubscriber<String> resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("subcourseId", "" + subid);
        // getCourseIdForApplication returns -1 when no default credential is cached, so -1 is sent
        // in that case.
        map.put("courseId", String.valueOf(getCourseIdForApplication()));
        // A missing cached account sends an empty userId rather than failing before the request.
        map.put("userId", ACacheUtils.getInstance().getAccount() == null ? "" : "" + ACacheUtils.getInstance().getAccount().getId());
        // A non-null, non-zero paperId identifies the question by paper; otherwise the question's
        // own chapter id is sent, and the paper key is left out.
        if (paperId != null && !paperId.equals(0)) {
            map.put("paperId", "" + paperId);
        } else {
            map.put("chapterId", "" + quesetion.getChapterId());
        }
        map.put("questionLibId", "" + quesetion.getId());
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .editUserCollectionForApp(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(RxSchedulerHepler.handleStringResult())
                    .subscribeWith(resultCallback);
        }
    }

    public static void userLogin(final Activity mContext, final OnLoginSuccessfulListener listener) {
        // With no cached account, onFail is called at once and no request is made. When offline,
        // no listener method is called at all; only the toast from isNetWorkConnected appears.
        User user = ACacheUtils.getInstance().getAccount();
        if (user == null) {
            if (listener != null) {
                listener.onFail();
            }
            return;
        }
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("account", user.getAccount());
        urlParams.put("tag", "xkw" + BaseApplication.getApplication().getString(R.string.xkw_id));
        urlParams.put("appTag", BaseApplication.getApplication().getString(R.string.xkw_id));
        String deviceToken = MMKVUtils.getInstance().getDeviceToken();
        Log.d("TAG", "GoLogin2: " + deviceToken);

        urlParams.put("deviceToken", deviceToken);
        // The same preference and password check decides two things: the parameters here and the
        // endpoint further down. Both must stay in step, or password parameters would reach the
        // quick-login endpoint.
        boolean isType = SharedPreferencesUtil.getBoolean(mContext, "LOGIN_TYPE_PASSWORD");
        if (isType && user.getPassword() != null) {
            urlParams.put("password", user.getPassword());
        } else {
            // Without password login, the request is sent with a fixed state value and the current
            // credential short name in the hobby field.
            urlParams.put("state", "4");
            urlParams.put("hobby", EduolGetUtil.getShrotName());
        }
        CommonSubscriber<User> subscriber = new CommonSubscriber<User>() {
            @Override
            protected void onSuccess(User user) {
                // On success the user, the islogin flag and the user's sign token are cached
                // before the listener runs, so code in onSuccess can already read the refreshed
                // account. A null user clears the account and reports failure.
                if (user != null) {
                    ACacheUtils.getInstance().setAccount(user);
                    SPUtils.getInstance().put("islogin", true);
                    ACache.get(mContext).put("userToken", user.getUserSignToken());
                    ACacheUtils.getInstance().setAccount(user);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    ACacheUtils.getInstance().setAccount(null);
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            }

            @Override
            protected void onFail(String errorMsg, int code, boolean isNetError) {
                // A failed login clears the cached account and the islogin flag, so
                // HaoOuBaUtils-style login checks made afterwards see the user as logged out.
                ACacheUtils.getInstance().setAccount(null);
                SPUtils.getInstance().put("islogin", false);
                if (listener != null) {
                    listener.onFail();
                }
            }
        };
        if (isNetWorkConnected(mContext)) {
            if (SharedPreferencesUtil.getBoolean(mContext, "LOGIN_TYPE_PASSWORD")
                    && user.getPassword() != null) {
                RetrofitFactory.getRetrofit().create(Api.class)
                        .passwordLogin(CommonEncryptionUtils.getEncryptionMap(urlParams))
                        .compose(RxSchedulerHepler.<User>handleResult(1000))
                        .subscribeWith(subscriber);
            } else {
                RetrofitFactory.getRetrofit().create(Api.class)
                        .flashRegistLoginNoLogin(CommonEncryptionUtils.getEncryptionMap(urlParams))
                        .compose(RxSchedulerHepler.<User>handleResult(1000))
                        .subscribeWith(subscriber);
            }
        }
    }

    public static void SavaUserPapger(final Activity contxt, final int doTypeId, int subcourseId,
                                      int chaperId, int paperId, String sstr, String useredTime,
                                      int answerQuestionIds, boolean isComplete, List<SaveProblem> savplm,
                                      CommonSubscriber<String> resultCallback) {
        // Two local learn records are filled in parallel: learnRecord also gets the wrong count
        // and subcourse id, while old_learnRecord does not. A cached account is required, because
        // getAccount().getId() is called without a null check.
        LearnRecord learnRecord = new LearnRecord();
        LearnRecord old_learnRecord = new LearnRecord();
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("doTypeId", doTypeId + "");
        urlParams.put("subcourseId", "" + subcourseId);
        urlParams.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        learnRecord.setUserId(ACacheUtils.getInstance().getAccount().getId());
        learnRecord.setCourseId(ACacheUtils.getInstance().getLastSelcetCourseIds());
        // useredTime must be a plain integer string; Integer.parseInt throws on anything else,
        // before any request is made.
        learnRecord.setLearnTime(Integer.parseInt(useredTime));

        old_learnRecord.setUserId(ACacheUtils.getInstance().getAccount().getId());
        old_learnRecord.setCourseId(ACacheUtils.getInstance().getLastSelcetCourseIds());
        old_learnRecord.setLearnTime(Integer.parseInt(useredTime));

        String didqulist = "";
        String anslist = "";
        String anstf = "";
        if (chaperId != 0) {//章节
            urlParams.put("chapterId", "" + chaperId);
        } else {//试卷
            urlParams.put("paperId", "" + paperId);
        }

        int wuer = 0;
        int rght = 0;
        double srece = 0d;
        if (savplm != null && savplm.size() != 0) {
            // Joins question ids with "," and answers and correctness codes with "|". A
            // correctness code of 2 or 3 counts as right and adds the problem's score. Example:
            // ids 5,6,7 with codes 2,1,3 and score 1.0 each give "5,6,7", "2|1|3", two right
            // answers and examScore 2.0.
            for (SaveProblem sp : savplm) {
                didqulist += sp.getDidQuestionId() + ",";
                anslist += sp.getDidAnswer() + "|";
                anstf += sp.getAnswerCorrect() + "|";
                if (sp.getAnswerCorrect().equals(2) || sp.getAnswerCorrect().equals(3)) {
                    srece += sp.getScore();
                    rght++;
                }
            }

            if (chaperId != 0) {
                // This runs before the trailing comma is removed, so the cached chapter list keeps
                // it.
                ACacheUtils.getInstance().SaveDidChaptId(chaperId, didqulist);
            }
            if (!TextUtils.isEmpty(didqulist)) {//最后去掉逗号
                didqulist = didqulist.substring(0, didqulist.lastIndexOf(","));
                // wuer, the number of answered questions, is counted from the trimmed id list; in
                // the example above it is 3, so 1 answer is wrong.
                wuer = didqulist.split(",").length;
            }
            if (!TextUtils.isEmpty(anslist)) anslist = anslist.substring(0, anslist.lastIndexOf("|"));
            if (!TextUtils.isEmpty(anstf)) anstf = anstf.substring(0, anstf.lastIndexOf("|"));
        }
        // sstr holds the unanswered ids and is cut at its last comma, which expects a trailing
        // separator: "8,9," becomes "8,9". It must not be null.
        if (!sstr.equals("")) {//未做答题目
            if (sstr.indexOf(",")!=-1){
                sstr = sstr.substring(0, sstr.lastIndexOf(","));
            }
            urlParams.put("selectedQuestionIdSet", "" + sstr);
            int i = sstr.split(",").length;
        }
        learnRecord.setDidQuestionNum(wuer);
        old_learnRecord.setDidQuestionNum(wuer);
        // A zero right count stores 0 directly. Otherwise the rate is a percentage rounded to 3
        // decimals: 2 right out of 3 gives divide(200, 3, 3) = 66.667.
        if (rght == 0) {
            learnRecord.setCorrectRate((float) rght);
            old_learnRecord.setCorrectRate((float) rght);
        } else {
            learnRecord.setCorrectRate(divide(rght * 100, wuer, 3));
            old_learnRecord.setCorrectRate(divide(rght * 100, wuer, 3));
        }
        learnRecord.setDidWrongNum(wuer - rght);
        learnRecord.setSubcourseId(subcourseId);
        learnRecord.setRecordDate(getTodayDate());
        learnRecord.setUpLoadState(0);

        old_learnRecord.setRecordDate(getTodayDate());
        old_learnRecord.setUpLoadState(0);

        // Both records are written to the local database with upload state 0 before any network
        // check, so local statistics update even when the request is skipped offline.
        new LearnRecordDaoUtils().insertOrUpdate_old(old_learnRecord, 0);
        new LearnRecordDaoUtils().insertOrUpdate(learnRecord, 0);

        // Type 1 reports separate error and correct counts (courseId is put again with the same
        // value); other types send only didWrongNum.
        if (doTypeId == 1) {
            urlParams.put("errorNum", "" + (wuer - rght));
            urlParams.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
            urlParams.put("correctNum", "" + rght);
        } else {
            urlParams.put("didWrongNum", "" + (wuer - rght));
        }

        urlParams.put("didQuestionIdSet", "" + didqulist);
        urlParams.put("didAnswerSet", "" + anslist);
        urlParams.put("answerCorrectSet", "" + anstf);
        urlParams.put("examScore", "" + srece);
        urlParams.put("isAutoNext", "1");
        urlParams.put("usedTime", useredTime);
        urlParams.put("isComplete", "" + isComplete);
        urlParams.put("userId", ACacheUtils.getInstance().getAccount() != null ? "" + ACacheUtils.getInstance().getAccount().getId() : "");

        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .saveUserCurrentStateForAppSubmit(CommonEncryptionUtils.getEncryptionMap(urlParams))
                    .compose(RxSchedulerHepler.<String>handleStringResult())
                    .subscribeWith(resultCallback);
        }
    }

    public static void SavaDaysChall(final Activity contxt, int subcourseId, int dayId, int challid,
                                     String sstr, String useredTime,
                                     boolean isComplete, List<SaveProblem> savplm, CommonSubscriber<String> resultCallback) {

        // doTypeId is always "1" here. A zero challid marks a daily practice set, and the endpoint
        // choice further down depends on the same test.
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("doTypeId", "1");
        urlParams.put("subcourseId", "" + subcourseId);
        urlParams.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));

        String didqulist = "";
        String anslist = "";
        String anstf = "";
        if (challid == 0) {//每日一练
            urlParams.put("dailyPracticeSetId", "" + dayId);
        } else {//挑战组卷
            urlParams.put("challengeSetId", "" + challid);
        }
        double srece = 0d;
        // A non-null list must not be empty: the trims cut at the last separator, and with nothing
        // appended, lastIndexOf returns -1 and substring throws. A null list sends empty sets.
        // Right answers only add to examScore; no counts are sent.
        if (savplm != null) {
            for (SaveProblem sp : savplm) {
                didqulist += sp.getDidQuestionId() + ",";
                anslist += sp.getDidAnswer() + "|";
                anstf += sp.getAnswerCorrect() + "|";
                if (sp.getAnswerCorrect().equals(2) || sp.getAnswerCorrect().equals(3)) {
                    srece += sp.getScore();
                }
            }
            didqulist = didqulist.substring(0, didqulist.lastIndexOf(","));
            anslist = anslist.substring(0, anslist.lastIndexOf("|"));
            anstf = anstf.substring(0, anstf.lastIndexOf("|"));
        }
        // Unlike SavaUserPapger, the unanswered ids are sent exactly as given, without trimming a
        // trailing comma.
        if (!sstr.equals("")) {//未做答题目
            urlParams.put("selectedQuestionIdSet", "" + sstr);

        }
        urlParams.put("didQuestionIdSet", "" + didqulist);
        urlParams.put("didAnswerSet", "" + anslist);
        urlParams.put("answerCorrectSet", "" + anstf);
        urlParams.put("examScore", "" + srece);
        urlParams.put("isAutoNext", "1");
        urlParams.put("usedTime", useredTime);
        urlParams.put("isComplete", "" + isComplete);

        if (isNetWorkConnected(contxt)) {
            if (challid == 0) {//每日一练
                RetrofitFactory.getRetrofit().create(Api.class)
                        .submitAppDailyPracticeForApp(CommonEncryptionUtils.getEncryptionMap(urlParams))
                        .compose(RxSchedulerHepler.<String>handleStringResult())
                        .subscribeWith(resultCallback);
            } else {//挑战组卷
                RetrofitFactory.getRetrofit().create(Api.class)
                        .submitAppChallengeForApp(CommonEncryptionUtils.getEncryptionMap(urlParams))
                        .compose(RxSchedulerHepler.<String>handleStringResult())
                        .subscribeWith(resultCallback);
            }
        }
    }

    public static void GetCollectionList(final Activity contxt, Integer couseid, Integer subcourseId, Integer chapterId, Integer paperId, CommonSubscriber<List<WrongOrColltion>> resultCallback) {
        Map<String, String> urlParams = new HashMap<>();
        // Only courseId and, when not null, subcourseId go into the request.
        urlParams.put("courseId", "" + couseid);
        if (subcourseId != null)
            urlParams.put("subcourseId", "" + subcourseId);

        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .getUserCollections(CommonEncryptionUtils.getEncryptionMap(urlParams))
                    .compose(RxSchedulerHepler.<List<WrongOrColltion>>handleResult())
                    .subscribeWith(resultCallback);
        }
    }

    public static void PostRelpy(final Activity contxt, String socialType, Integer id, String content, Integer toUserId, CommonSubscriber<Topic> resultCallback) {
        Map<String, String> urlParams = new HashMap<>();
        // Null id or toUserId values are sent as "null" because of string concatenation.
        urlParams.put("socialType", socialType);
        urlParams.put("topicId", "" + id);
        urlParams.put("content", content);
        urlParams.put("toUserId", "" + toUserId);
        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .replyUserSocial(CommonEncryptionUtils.getEncryptionMap(urlParams))
                    .compose(RxSchedulerHepler.<Topic>handleResult())
                    .subscribeWith(resultCallback);
        }
    }

    public static void PostReleaseRelpy(final Activity contxt, String socialType, Integer cid, Integer subid, String content,
                                        Integer askUserId, Integer questionId, CommonSubscriber<List<Topic>> resultCallback) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("socialType", socialType);
        // The course id always comes from the cached default credential, and content is sent as
        // the title field.
        urlParams.put("courseId", String.valueOf(EduolGetUtil.getCourseIdForApplication()));
        urlParams.put("subcourseId", "" + subid);
        urlParams.put("title", content);
        urlParams.put("askUserId", "" + askUserId);
        // questionId is unboxed for this comparison, so it must not be null; a value of 0 leaves
        // the key out.
        if (questionId != 0) {
            urlParams.put("questionId", "" + questionId);
        }
        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .addUserSocialForApp(CommonEncryptionUtils.getEncryptionMap(urlParams))
                    .compose(RxSchedulerHepler.<List<Topic>>handleResult())
                    .subscribeWith(resultCallback);
        }
    }

    //评论
    public static void PostCourseComt(final Activity contxt, Integer cid, String content, int digupid, CommonSubscriber<String> resultCallback) {

        Map<String, String> urlParams = new HashMap<>();
        // A non-zero digupid turns the call into a like on that item, sent with the cached user
        // id, and cid and content are ignored; zero posts a new comment on the course.
        if (digupid != 0) {
            urlParams.put("id", "" + digupid);
            urlParams.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        } else {
            urlParams.put("courseId", "" + cid);
            urlParams.put("content", "" + content);
        }
        if (isNetWorkConnected(contxt)) {
            if (digupid != 0) {
                RetrofitFactory.getRetrofit().create(Api.class)
                        .submitDiggUp(CommonEncryptionUtils.getEncryptionMap(urlParams))
                        .compose(RxSchedulerHepler.<String>handleResult())
                        .subscribeWith(resultCallback);
            } else {
                RetrofitFactory.getRetrofit().create(Api.class)
                        .submitAppComment(CommonEncryptionUtils.getEncryptionMap(urlParams))
                        .compose(RxSchedulerHepler.<String>handleResult())
                        .subscribeWith(resultCallback);
            }
        }
    }


    public static void PostLive(final Activity contxt, Integer videoTeachId, int xkb, int userId, CommonSubscriber<String> resultCallback) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("xkwMoney", "" + xkb);
        urlParams.put("videoTeachId", "" + videoTeachId);
        urlParams.put("userId", "" + userId);
        // Besides the toast that isNetWorkConnected already shows, the offline branch shows a
        // second not-connected toast.
        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit(1).create(Api.class)
                    .submitVideoTeachLog((CommonEncryptionUtils.getEncryptionMap(urlParams)))
                    .compose(RxSchedulerHepler.<String>handleResult())
                    .subscribeWith(resultCallback);
        } else {
            ToastUtils.showShort(contxt.getString(R.string.not_connect));
        }
    }

    public static void PostLive(Context context, String structureId, CommonSubscriber<String> resultCallback) {
        Map<String, String> urlParams = new HashMap<>();
        // 用户的令牌权限
        urlParams.put("role", "user");
        // 令牌有效期，单位为秒
        urlParams.put("expire", "3600");
        // 用户的房间ID
        urlParams.put("roomid", "" + structureId);
        // 用户的昵称、用户的账号信息
        urlParams.put("nickname", "" + ACacheUtils.getInstance().getAccount().getNickName());
        urlParams.put("account", "" + ACacheUtils.getInstance().getAccount().getAccount());
        urlParams.put("isUseUser", "true");
        urlParams.put("appTag", "1006");
        if (isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit(1).create(Api.class)
                    .userAccessTokeNoLogin(CommonEncryptionUtils.getEncryptionMap(urlParams))
                    .compose(RxSchedulerHepler.<String>handleResult())
                    .subscribeWith(resultCallback);
        }
    }

    public static void LookLive(final Activity contxt, String liveroomid, String LiveAct, String Type, int istear, CommonSubscriber<String> resultCallback) {
        Map<String, String> urlParams = new HashMap<>();

        // istear 0 asks for an access URL with the caller's uid, an empty nickname, the given role
        // and a 600-second expiry. Any other value sends account, roomId and type to a different
        // endpoint. The room key differs in case between the two (roomid versus roomId).
        if (istear == 0) {
            urlParams.put("uid", "" + LiveAct);
            urlParams.put("nickname", "");
            urlParams.put("role", "" + Type);
            urlParams.put("roomid", "" + liveroomid);
            urlParams.put("expire", "600");
        } else {
            urlParams.put("account", "" + LiveAct);
            urlParams.put("roomId", "" + liveroomid);
            urlParams.put("type", "" + istear);
        }
        if (isNetWorkConnected(contxt)) {
            if (istear == 0) {
                RetrofitFactory.getRetrofit().create(Api.class)
                        .userAccessUrlNoLogin(CommonEncryptionUtils.getEncryptionMap(urlParams))
                        .compose(RxSchedulerHepler.<String>handleStringResult())
                        .subscribeWith(resultCallback);
            } else {
                RetrofitFactory.getRetrofit().create(Api.class)
                        .setVideoTeachUserNoLogin(CommonEncryptionUtils.getEncryptionMap(urlParams))
                        .compose(RxSchedulerHepler.<String>handleStringResult())
                        .subscribeWith(resultCallback);
            }
        } else {
            ToastUtils.showShort(contxt.getString(R.string.not_connect));
        }
    }

    public static void GetImg(Activity contxt, OkHttpClientManager.ResultCallback<String> resultCallback, boolean isgg) {
        Map<String, String> urlParams = new HashMap<>();
        if (isgg)
            urlParams.put("state", "2");
        isNetWorkConnected(contxt);
    }



    /**
     * Worker thread for GetHdong: run downloads a text file and posts it to the static handler
     * under DateKey.
     */
    public class BcdHdThread extends Thread implements Runnable {
        String DateKey = "";

        public BcdHdThread(String DateKey) {
            this.DateKey = DateKey;
        }

        @Override
        public void run() {
            try {
                // Message.getData() creates the Bundle when it is missing and returns the
                // message's own Bundle, so putString below writes straight into the message being
                // sent.
                Message msg = Message.obtain();
                Bundle b = msg.getData();
                String strPath = "https://files.example/hd.txt";
                String rsSteam = OkHttpClientManager.getAsString(strPath);
                b.putString(DateKey, rsSteam);
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void SetVideoRecord(final Activity contxt, int wtime, int vid, String courseId, String itemsIds, String subCourse, String materiaProper, String recordTime, CommonSubscriber<String> resultCallback) {
        // Nothing is sent when no user is logged in or when the watch time is zero or negative.
        if (!HaoOuBaUtils.isLogin()) {
            return;
        }
        if (wtime <= 0) {
            return;
        }
        // The reported time is one more than given: 30 is sent as "31". A recordTime of "0" is
        // replaced by that same incremented value.
        wtime++;
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("watchTime", "" + wtime);
        urlParams.put("id", "" + vid);
        urlParams.put("userId", "" + ACacheUtils.getInstance().getAccount().getId());
        urlParams.put("courseId", courseId);
        urlParams.put("itemsId", itemsIds);
        urlParams.put("subcourseId", subCourse);
        urlParams.put("materiaProper", materiaProper);
        urlParams.put("source", "ZKW_Android_114");
        urlParams.put("recordTime", recordTime.equals("0") ? wtime + "" : recordTime);
        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .saveUserVideoWatchRecord(CommonEncryptionUtils.getEncryptionMap(urlParams))
                    .compose(RxSchedulerHepler.<String>handleStringResult())
                    .subscribeWith(resultCallback);
        }
    }

    public static void SetVideoRecord(final Activity contxt, int wtime, int vid) {
        // Sends the watch time in seconds and the video id with no user fields, and discards the
        // result in an empty subscriber.
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("watchTime", "" + wtime);//浏览时间 s
        urlParams.put("id", "" + vid);
        if (isNetWorkConnected(contxt)) {
            RetrofitFactory.getRetrofit().create(Api.class)
                    .saveUserVideoRecord(CommonEncryptionUtils.getEncryptionMap(urlParams))
                    .compose(RxSchedulerHepler.<String>handleResult())
                    .subscribeWith(new CommonSubscriber<String>() {
                        @Override
                        protected void onSuccess(String s) {
                        }

                        @Override
                        protected void onFail(String errorMsg, int code, boolean isNetError) {

                        }
                    });
        }
    }

    /*
     * 获得时间戳然后加密
     */
    public static String getTimeStampToMd5() {
        // The millisecond clock has 13 digits, so keeping the first 8 drops the last 5. The value
        // therefore changes once every 100,000 ms, and any two calls within the same window
        // produce the same MD5 of the fixed prefix plus those digits.
        long times = System.currentTimeMillis();
        String s = times + "";
        String substring = s.substring(0, 8);
        substring = MD5Utils.getMd5("WX_APP_ID_PLACEHOLDER" + substring);
        return substring;
    }

    /**
     * 判断微信客户端是否存在
     */
    public static boolean isWeixinAvilible(Context context) {
        // Needs BaseApplication.mWxApi to be set up before the call; when WeChat is missing, a
        // toast is shown and false is returned.
        if (BaseApplication.mWxApi.isWXAppInstalled()) {
            return true;
        } else {
            ToastUtils.showShort(context.getString(R.string.toast_insert_wechat));
            return false;
        }
    }

    /**
     * -1 marks "no default credential cached"; CourseIdIsOk checks for exactly this value.
     */
    public static Integer getCourseIdForApplication() {
        Integer courseId = -1;
        if (ACacheUtils.getInstance().getDefaultCredential() != null) {
            courseId = ACacheUtils.getInstance().getDefaultCredential().getId();
        }
        return courseId;
    }

    /**
     * Falls back to a built-in short name when no credential is cached or its short name is empty;
     * userLogin sends this value for quick login.
     */
    public static String getShrotName() {
        String shortName = "xlzxks";
        if (ACacheUtils.getInstance().getDefaultCredential() != null
                && !TextUtils.isEmpty(ACacheUtils.getInstance().getDefaultCredential().getShortName())) {
            shortName = ACacheUtils.getInstance().getDefaultCredential().getShortName();
        }
        return shortName;
    }

    public static float add(Float m1, Float m2, int scale) {
        float sum = 0;
        // Null on either side gives 0. The float sum goes through Float.toString, so BigDecimal
        // rounds the printed decimal rather than the binary expansion. Example: add(1.25f, 1.0f,
        // 1) gives "2.25", rounded HALF_UP to 2.3.
        if (m1 == null || m2 == null) return sum;
        try {
            BigDecimal b1 = new BigDecimal(Float.toString(m1 + m2));
            sum = b1.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Throwable e) {
            sum = 0;
        }
        return sum;
    }

    public static float divide(Object m1, Integer m2, int scale) {
        float sum = 0;
        // A null numerator, a null divisor or a zero divisor gives 0. Integer and Long numerators
        // are converted to float before dividing; any other type is cast to Float, and a failed
        // cast is caught and gives 0. Example: divide(200, 3, 3) is 66.666664f, printed and
        // rounded to 66.667.
        if (m1 == null || m2 == null || m2 == 0) return sum;
        try {
            if (m1 instanceof Integer) {
                BigDecimal b1 = new BigDecimal(Float.toString((Integer) m1 * 1f / m2));
                sum = b1.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
            } else if (m1 instanceof Long) {
                BigDecimal b1 = new BigDecimal(Float.toString((long) m1 * 1f / m2));
                sum = b1.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                BigDecimal b1 = new BigDecimal(Float.toString((float) m1 / m2));
                sum = b1.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        } catch (Throwable e) {
            sum = 0;
        }
        return sum;
    }

    /**
     * 计算百分比
     *
     * @param step x
     * @param once y
     * @return 百分比
     */
    public static int Probability(int step, int once) {
        // Gives once/step as a whole percentage, rounded to two decimals first and limited to the
        // range 0 to 100. Example: step 3, once 2 gives 0.6667, rounded to 0.67, so 67. once
        // greater than step gives 100, and a zero on either side gives 0.
        if (step == 0 || once == 0) return 0;
        BigDecimal b = new BigDecimal(once * 1f / step);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (f1 > 1) {
            return 100;
        } else if (f1 < 0) {
            return 0;
        } else {
            return (int) Math.round(f1 * 100);
        }
    }

    /**
     * 答题情况
     */
    public static Integer EvaluationLevel(int examscore) {
        Integer Evaluation = 1;
        if (examscore == -1) return Evaluation;
        // The score is divided into bands of 20 points, and an exact multiple of 20 falls into the
        // lower band: 40 gives 2.0, so 2 stars, while 41 gives 2.05, so 3. Scores of 20 or less,
        // -1, and anything above 100 leave the default of 1.
        BigDecimal b = new BigDecimal(examscore / 20f);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (!(f1 > 0 && f1 < 1)) {
            if (f1 == 1) {//*
                Evaluation = 1;
            }
        }
        if (f1 > 1 && f1 <= 2) {//**
            Evaluation = 2;
        }
        if (f1 > 2 && f1 <= 3) {//***
            Evaluation = 3;
        }
        if (f1 > 3 && f1 <= 4) {//****
            Evaluation = 4;
        }
        if (f1 > 4 && f1 <= 5) {//*****
            Evaluation = 5;
        }
        return Evaluation;
    }

    /**
     * 根据异常信息判断下载错误类型
     */
    public static Integer DownloadError(Throwable e) {
        // The exception's toString output is searched for known download exception class names, in
        // a fixed order, and mapped to codes 1 to 5. A null exception or an unknown name gives -1.
        String s = "";
        Integer index;
        if (e != null) {
            s = e.toString();
        }

        String n = "FileDownloadOutOfSpaceException";//存储空间不足
        index = s.indexOf(n);
        if (index != -1) {
            return 1;
        }

        n = "PathConflictException";
        index = s.indexOf(n);
        if (index != -1) {
            return 2;
        }

        n = "FileDownloadHttpException";
        index = s.indexOf(n);
        if (index != -1) {
            return 3;
        }

        n = "FileDownloadGiveUpRetryException";
        index = s.indexOf(n);
        if (index != -1) {
            return 4;
        }

        n = "FileDownloadNetworkPolicyException";
        index = s.indexOf(n);
        if (index != -1) {
            return 5;
        }
        return -1;
    }

    /**
     * EditText 禁止输入空格
     *
     * @param et
     */
    public static void setEditTextInhibitInputSpace(EditText et) {
        // Blocks input only when the inserted text is exactly one space. Pasted text that contains
        // spaces, such as "a b", is let through, because returning null keeps the source
        // unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so filters set elsewhere, such as a
        // maxLength from XML, are removed.
        et.setFilters(new InputFilter[]{filter});
    }

    /**
     * 获取渠道
     *
     * @param context
     * @param channel
     * @return
     */
    public static String getChannel(Context context, String channel) {
        String spm = "";
        try {
            // Reads a manifest meta-data value. If the application has no meta-data at all, the
            // exception is caught and "" is returned; if only the key is missing, getString
            // returns null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            spm = info.metaData.getString(channel);
        } catch (Throwable e) {
            spm = "";
        }
        return spm;
    }

    /**
     *
     * @param vjsontxt 数据
     * @param key      关键词
     * @return
     */
    public static String getSingleString(String vjsontxt, String key) {
        // Returns the named value as text (nested JSON comes back as JSON text), or "" when
        // parsing or lookup fails.
        JSONObject jsonObject;
        String msg = "";
        try {
            jsonObject = new JSONObject(vjsontxt);
            msg = jsonObject.get(key).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 通过试题id获取单个或多个题
     *
     * @param isShowAnswer true 显示解析答案 false 不显示
     * @param paper        试卷
     * @param questionStr  试题ids
     */
    public static void questionDoExercises(Activity context, boolean isShowAnswer, int doType, Paper paper, String questionStr) {
        // Sends the comma-separated question ids through the encrypted map and hands the result to
        // choiceDoExercises. When offline it returns before showing the loading dialog, so no
        // dialog is left open.
        Log.d("", new Gson().toJson(paper));
        SpotsDialog spdialog = new SpotsDialog(context, "正在加载……");
        Map<String, Object> map = new HashMap<>();
        map.put("questionIds", questionStr);
        Log.d("QuesetionTest",questionStr);
        if (!isNetWorkConnected(context)) return;
        spdialog.show();
        RetrofitFactory.getRetrofit().create(Api.class)
                .getQuestionListByIds(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RxSchedulerHepler.<List<QuestionLib>>handleResult())
                .subscribeWith(new CommonSubscriber<List<QuestionLib>>() {
                    @Override
                    protected void onFail(String errorMsg, int code, boolean isNetError) {
                        if (spdialog != null && spdialog.isShowing())
                            spdialog.dismiss();
                        // Code 1001 triggers a re-login through userLogin; if it succeeds, this
                        // whole method runs again with the same arguments, and if it fails, the
                        // Activity is finished. Any other failure shows a toast and finishes the
                        // Activity.
                        if (code == 1001) {
                            EduolGetUtil.userLogin(context, new OnLoginSuccessfulListener() {
                                @Override
                                public void onSuccess() {
                                    questionDoExercises(context, isShowAnswer, doType, paper, questionStr);
                                }

                                @Override
                                public void onFail() {
                                    context.finish();
                                }
                            });
                        } else {
                            ToastUtils.showShort("当前题型已做完，请选择其他题型!");
                            context.finish();
                        }
                    }

                    @Override
                    protected void onSuccess(List<QuestionLib> response) {
                        Log.d("", new Gson().toJson(response));
                        if (spdialog != null && spdialog.isShowing())
                            spdialog.dismiss();
                        // An empty result only shows a toast and leaves the calling Activity open,
                        // unlike the failure path.
                        if (response != null && response.size() > 0) {
                            choiceDoExercises(context, isShowAnswer, doType, paper, response,questionStr);
                        } else {
                            ToastUtils.showShort("当前题型已做完，请选择其他题型!");
                        }
                    }

                });
    }

    /**
     * 选择
     *
     * @param isShowAnswer true 显示解析答案 false 不显示
     * @param paper        试卷
     */
    private static void choiceDoExercises(Activity activity, boolean isShowAnswer, int doType, Paper paper, List<QuestionLib> iproblemList, String questionStr) {
        // The question list travels through the DataHelper singleton instead of the Intent, and it
        // is set before startActivity, so ExaminationActivity must read it from DataHelper. The
        // Paper object and the raw id string go in as extras, with a fixed type name.
        if (iproblemList != null && iproblemList.size() > 0) {
            Intent intent = new Intent(activity, ExaminationActivity.class);
            intent.putExtra("questions",questionStr);
            intent.putExtra("paper", paper);
            intent.putExtra("doType", doType);
            intent.putExtra("typeName", "章节练习");
            DataHelper.getInstance().setQuestionLibData(iproblemList);
            intent.putExtra("isShowAnswer", isShowAnswer);
            activity.startActivity(intent);
        }
    }

    /**
     * -1 is the sentinel from getCourseIdForApplication for "no course selected"; every other
     * value counts as valid.
     */
    public static boolean CourseIdIsOk(int courseId) {
        return courseId != -1;
    }

    /**
     * Turns null into "" so callers can set text or compare without a null check.
     */
    public static String DataForString(String date) {
        return date == null ? "" : date;
    }
}
