/*
 * Static helpers for an Android app: login and VIP checks against the account cached by
 * ACacheUtils, XPopup dialogs for login, sharing, major and subject choice and permissions, Glide
 * image loading with rounded corners, WeChat mini-program launches, time, distance and string
 * formatting, and several signed or encrypted network reports. The one piece of state shared
 * across calls is lastClickTime, which isFastClick reads and rewrites as a one-second throttle for
 * every caller in the process. Major selection runs in two steps: chooseMajorPop fetches the list
 * for the cached city and stores it, and only then opens MajorSelectPop. The pick is written back
 * to the cache and announced with an UPDATE_MAJOR event. sign_key and encrypt_key are public
 * statics that sendMiData and sendXiaoMi read each time they build a payload.
 */
package com.dalsarex.eduol.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ActivityManager;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.utils.Md5Utils;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.ResultBean;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.MajorListByMajorTypeBean;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.entity.home.SchoolByMajorBean;
import com.dalsarex.eduol.entity.home.SchoolSubjectByMajorBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.http.RetrofitHelper;
import com.dalsarex.eduol.http.api.PostRoute;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.ui.activity.course.NewerWelfareActivity;
import com.dalsarex.eduol.ui.activity.home.MajorSelectPop;
import com.dalsarex.eduol.ui.activity.home.RegisterSystemActivity;
import com.dalsarex.eduol.ui.activity.home.ZKBRecommendMajorDetailActivity;
import com.dalsarex.eduol.ui.activity.login.LoginActivity;
import com.dalsarex.eduol.ui.activity.personal.OpenVipActivity;
import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.ui.activity.work.http.HttpManager;
import com.dalsarex.eduol.ui.activity.work.ui.bean.JobPositionInfo;
import com.dalsarex.eduol.ui.activity.work.http.YzbRxSchedulerHepler;
import com.dalsarex.eduol.ui.dialog.AlertLoginPop;
import com.dalsarex.eduol.ui.dialog.ChoiceMajorPop;
import com.dalsarex.eduol.ui.dialog.CustomSharePop;
import com.dalsarex.eduol.ui.dialog.PopGg;
import com.dalsarex.eduol.ui.dialog.RequestPermissionPop;
import com.dalsarex.eduol.ui.dialog.SubjectSelectPop;
import com.dalsarex.eduol.ui.distribution.bean.YZBGetPhoneNumberBean;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.util.encryption.Base64Utils;
import com.dalsarex.eduol.util.glide.GlideRoundTransform;
import com.dalsarex.eduol.util.ui.ShanYanLoginUtil;
import com.dalsarex.eduol.widget.SimpleCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 工具类
 */
public class MyUtils {

    /**
     * Minimum gap in milliseconds between two calls that isFastClick lets through.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final String TAG = "MyUtils";
    /**
     * Time of the most recent isFastClick call, shared by every caller. It starts at 0, so the
     * first call always passes: the current epoch time minus 0 is far above 1000.
     */
    private static long lastClickTime;
    public static int isOppoOrXiaoMi = 3;
    /**
     * Key that sendMiData and sendXiaoMi put, followed by "&", in front of the URL-encoded info
     * string before taking the MD5 signature.
     */
    public static String sign_key = "";
    /**
     * Repeating XOR key that sendMiData and sendXiaoMi pass to encrypt.
     */
    public static String encrypt_key = "";

    /**
     * Stores the token in the default MMKV instance under "yzbUserToken". yzbUserLogin calls this
     * once its login response reports success.
     */
    public static void saveUserToken(String token){
        Log.d(TAG, "saveUserToken: " + token);
        MMKV.defaultMMKV().encode("yzbUserToken",token);
    }


    /**
     * 获取城市 ID
     */
    public static int getIdByCityName(String cityname) {
        // Builds the name-to-id table again on every call. The values are strings, so the result
        // is converted with Integer.parseInt.
        Map<String, String> map = new HashMap<>();
        map.put("", "13");
        map.put("", "39");
        map.put("", "33");
        map.put("", "35");
        map.put("", "28");
        map.put("", "14");
        map.put("", "20");
        map.put("", "28");
        map.put("", "23");
        map.put("", "21");
        map.put("", "19");
        map.put("", "17");
        map.put("", "10");
        map.put("", "24");
        map.put("", "18");
        map.put("", "15");
        map.put("", "11");
        map.put("", "9");
        map.put("", "30");
        map.put("", "8");
        map.put("", "32");
        map.put("", "26");
        map.put("", "16");
        map.put("", "3");
        map.put("", "27");
        map.put("", "38");
        map.put("", "22");
        map.put("", "40");
        map.put("", "31");
        map.put("", "29");
        map.put("", "25");
        map.put("", "12");
        // A name that is not in the table falls back to id 15. HashMap accepts a null key, so a
        // null name also gets 15.
        return map.get(cityname) != null ? Integer.parseInt(map.get(cityname) + "") : 15;
    }


    /**
     * Replaces a few full region names with other text. Each check runs on the value left by the
     * checks before it, so a replacement can be matched again further down. A null argument throws
     * NullPointerException at the first equals call.
     */
    public static String changeName(String cityName) {

        if (cityName.equals("澳门特别行政区")) {
            cityName = "";
        }

        if (cityName.equals("广西壮族自治区")) {
            cityName = "";
        }

        if (cityName.equals("宁夏回族自治区")) {
            cityName = "";
        }

        if (cityName.equals("内蒙古自治区")) {
            cityName = "";
        }

        if (cityName.equals("")) {
            cityName = "";
        }

        if (cityName.equals("")) {
            cityName = "";
        }

        return cityName;
    }


    /**
     * Relies on the active NetworkInfo. With no active network it returns false. Otherwise it
     * returns true only when the network type is TYPE_WIFI, so mobile or ethernet connections give
     * false.
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager conManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    /*
     * 是否登录
     * */
    public static boolean isLogin() {
        // Login state means only that ACacheUtils holds an account object. No token or expiry is
        // checked here.
        return ACacheUtils.getInstance().getAccount() != null;
    }

    /**
     * Same test as isLogin(), but when no account is cached it also opens the login popup in the
     * given context, so a caller can guard an action with a single if.
     */
    public static boolean isLogin(Context context) {
        if (ACacheUtils.getInstance().getAccount() == null) {
            showAlertLoginPop(context);
            return false;
        } else {
            return true;
        }

    }

    public static void showAlertLoginPop(Context context) {
        new XPopup.Builder(context).asCustom(new AlertLoginPop(context)).show();
    }

    public static void showSharePop(Context mContext) {
        // Falls back to the download link and share text kept in string resources.
        showSharePop(mContext, mContext.getString(R.string.share_download_url), mContext.getString(R.string.share_download_content1),
                mContext.getString(R.string.share_content2));
    }

    public static void showSharePop(Context mContext, String url, String title, String content) {
        new XPopup.Builder(mContext).asCustom(
                new CustomSharePop(mContext, url, title, content))
                .show();
    }

    public static void showSharePopPost(Context mContext, String url, String title, String content, PostsLocalBean vBean, View view, String coverUrl) {
        new XPopup.Builder(mContext).asCustom(
                new CustomSharePop(mContext, url, title, content, vBean, view, coverUrl))
                .show();
    }

    /**
     * @return boolean
     * @Method copyStr
     * @Description 复制字符串到剪切板
     */
    public static boolean copyStr(String copyStr, Context context) {
        // Any exception while reaching the clipboard, including a failed cast or a null manager,
        // is swallowed and reported as false instead of being thrown.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", copyStr));
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static void flashLogin(FragmentActivity mContext) {
        // Starts one-click phone login through ShanYanLoginUtil. Login or registration goes on
        // with the phone number only when the callback reports success and the number is not
        // empty.
        ShanYanLoginUtil.getInstance().shanYanLogin(mContext, new ShanYanLoginUtil.ShanYanCallBack() {
            @Override
            public void callback(boolean success, String phoneNum) {
                if (success && !TextUtils.isEmpty(phoneNum)) {
                    ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(mContext,phoneNum);
                } else {
                    // On failure or an empty number, the one-click auth screen is finished and the
                    // regular LoginActivity is started instead.
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }

    public static Drawable getDrawableBounds(Context mContext, int id) {
        Drawable drawable = mContext.getResources().getDrawable(id);
        // The bounds are set to the drawable's minimum size so it can be handed to APIs that draw
        // with the bounds already set, such as TextView.setCompoundDrawables.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * dp 转 px
     *
     * @param dpVal 输入dp
     * @return px
     */
    public static int dp2px(Context context, float dpVal) {
        // Uses the platform conversion and then truncates toward zero. For example, 1.7 dp at
        // density 2.0 gives 3.4, which becomes 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(final float dpValue) {
        // Reads the density through the application from Utils.getApp, so no Context argument is
        // needed.
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getProvinceCutString(String s) {
        // A non-empty string loses its last character when the contains check matches. Null or
        // empty input comes back as an empty string, so callers never get null.
        if (!TextUtils.isEmpty(s)) {
            if (s.contains("") || s.contains("")) {
                //去除最后的一个字
                s = s.substring(0, s.length() - 1);
            }
        } else {
            s = "";
        }
        return s;
    }

    public static List<String> getStringList() {
        // Default size of six entries.
        return getStringList(6);
    }

    /**
     * Returns a new list holding size identical entries. A size of zero or less gives an empty
     * list.
     */
    public static List<String> getStringList(int size) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add("");
        }
        return list;
    }


    public static String getSchoolTypeId(String name) {
        String typeName = "";
        // Switching on a String calls hashCode on it, so a null name throws NullPointerException.
        // Code "4" and any code outside 1 to 5 leave typeName at its initial value.
        switch (name) {
            case "1":
                typeName = "";
                break;
            case "2":
                typeName = "";
                break;
            case "3":
                typeName = "";
                break;
            case "4":
                break;
            case "5":
                typeName = "";
                break;
        }

        return typeName;
    }


    public static void setUserPic(Context context, ImageView imageDrawable, String URL) {

        RequestOptions options = new RequestOptions();

        // The image is centre-cropped first and then given 500 px corners. For a square view that
        // radius is larger than half of any usual avatar size, so the picture comes out as a
        // circle. The same placeholder image covers both the loading and the error case.
        options.placeholder(R.mipmap.icon_user_placeholder_zkb)
                .error(R.mipmap.icon_user_placeholder_zkb)
                .transforms(new CenterCrop(), new RoundedCorners(500));
        Glide.with(context).load(URL).apply(options).into(imageDrawable);
    }

    public static void setUserPicFor20(Context context, ImageView imageDrawable, String URL) {

        RequestOptions options = new RequestOptions();

        // Same load as setUserPic, but with a fixed 20 px corner radius, so the image stays a
        // rounded rectangle.
        options.placeholder(R.mipmap.icon_user_placeholder_zkb)
                .error(R.mipmap.icon_user_placeholder_zkb)
                .transforms(new CenterCrop(), new RoundedCorners(20));
        Glide.with(context).load(URL).apply(options).into(imageDrawable);
    }

    public static String getStringNoBlank(String str) {
        // Null and empty strings come back as they are. Anything else has every match of the
        // pattern removed, and the pattern is compiled again on each call.
        if (str != null && !"".equals(str)) {
            Pattern p = Pattern.compile("");
            Matcher m = p.matcher(str);
            String strNoBlank = m.replaceAll("");
            return strNoBlank;
        } else {
            return str;
        }
    }

    /*
     * 打开小程序
     * */
    public static void openApplet(Context context, String path) {
        // Shows a confirm dialog. The first callback only dismisses it. The second uses the shared
        // BaseApplication.mWxApi to launch the release build of the mini program at path.
        EduolGetUtil.EduAlertDialog(
                context,
                "", "即将跳转《自考报名网》小程序", "",
                "",
                dialog -> {
                    dialog.dismiss();
                },
                dialog -> {
                    // When the client is not installed, a toast is shown and the dialog stays
                    // open, because return skips the dismiss call.
                    if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.showShort("");
                        return;
                    }

                    WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                    req1.userName = "";
                    req1.path = path;
                    req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                    BaseApplication.mWxApi.sendReq(req1);
                    dialog.dismiss();
                }).show();
    }


    /*
     * 打开小程序
     * */
    public static void openCKApplet(Context context, String path) {

        // Follows the same confirm-then-launch flow as openApplet, including the install check on
        // the shared mWxApi.
        EduolGetUtil.EduAlertDialog(
                context,
                "", "即将跳转《自考报名网》小程序", "",
                "",
                dialog -> {
                    dialog.dismiss();
                },
                dialog -> {
                    if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.showShort("");
                        return;
                    }

                    WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                    req1.userName = "";
                    req1.path = path;
                    req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版

                    BaseApplication.mWxApi.sendReq(req1);
                    dialog.dismiss();
                }).show();
    }


    public static void chooseMajorPop(Context context, TextView tvMajorName, boolean comeToQuestion) {
        // isFastClick is the left operand, so it runs and updates lastClickTime on every call. The
        // throttle only blocks the call when comeToQuestion is true and the previous isFastClick
        // call came less than a second ago.
        if (!isFastClick() && comeToQuestion) {
            return;
        }
        // The cached default city's id decides which major list the server returns.
        int id = ACacheUtils.getInstance().getDefaultCity().getId();
        RetrofitHelper.getZKWService().getMajorListByMajorTypeList(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only status "1" caches the list and opens the popup. Any other status ends
                    // silently.
                    switch (data.getS()) {
                        case "1":
                            ACacheUtils.getInstance().setHomeMajorList(data.getV());
                            showMajorPop(context, tvMajorName, true);
                            break;
                    }
                }, e -> {
                    // On a request error the label is cleared, the trace is printed, and no popup
                    // appears.
                    tvMajorName.setText("");
                    e.printStackTrace();
                });
    }

    private static void showMajorPop(Context context, TextView tvMajorName, boolean isUpdate) {

        // Turns the picked entry into a MajorLocalBean. It is marked new when newVersionCount is
        // above 0 (for example 2 gives true, 0 gives false), and its level is stored as text.
        MajorSelectPop majorSelectPop = new MajorSelectPop(isUpdate, context, marjorList -> {
            MajorLocalBean bean = new MajorLocalBean();
            bean.setName(marjorList.getMajorName());
            bean.setId(marjorList.getMajorId());
            boolean aNew = marjorList.getNewVersionCount() > 0;
            bean.setNew(aNew);
            bean.setType(String.valueOf(marjorList.getMajorLevel()));
            if (tvMajorName != null) {
                tvMajorName.setText("" + marjorList.getMajorName());
            }
            // Saves the pick as the default major together with the update flag, resets the saved
            // question subject position to 0, sends UPDATE_MAJOR and removes the cached
            // "defaultSubject". After this no subject from the earlier major stays cached.
            ACacheUtils.getInstance().setDefaultMajor(bean);
            ACacheUtils.getInstance().setIsUpdateMajor(isUpdate);
            SPUtils.getInstance().put("QUESTION_SUBJECT_POSITION", 0);
            EventBusUtils.sendEvent(new MessageEvent("UPDATE_MAJOR"));
            ACacheUtils.getInstance().clear("defaultSubject");
        });
        majorSelectPop.showAsDropDown(tvMajorName);
    }

    /*
     *  展示 所有 专业的专业选择弹窗
     * */
    public static void chooseAllMajorPop(Context context, TextView tvMajorName) {

        // Same fetch as chooseMajorPop, but with no click throttle and no label reset on error.
        // The popup opens in non-update mode.
        int id = ACacheUtils.getInstance().getDefaultCity().getId();
        RetrofitHelper.getZKWService().getMajorListByMajorTypeList(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    switch (data.getS()) {
                        case "1":
                            ACacheUtils.getInstance().setHomeMajorList(data.getV());
                            showAllMajorPop(context, tvMajorName);
                            break;
                    }
                }, Throwable::printStackTrace);
    }

    private static void showAllMajorPop(Context context, TextView tvMajorName) {

        // Unlike the other showMajorPop, this one caches nothing. The chosen id travels only in
        // the UPDATE_MAJOR event's map under the key "marjorID", so listeners must read it from
        // the event.
        MajorSelectPop majorSelectPop = new MajorSelectPop(false, context, new MajorSelectPop.OnCourseSelectListener() {
            @Override
            public void onCourseSelect(MajorListByMajorTypeBean.VBean.MajorListBean marjorList) {
                if (tvMajorName != null) {
                    tvMajorName.setText("" + marjorList.getMajorName());
                }
                Map<String, String> map = new HashMap<>();
                map.put("marjorID", "" + marjorList.getMajorId());

                EventBusUtils.sendEvent(new MessageEvent("UPDATE_MAJOR", map));
            }
        });
        majorSelectPop.showAsDropDown(tvMajorName);
    }


    /**
     * 跳转当前专业的详情页
     */
    public static void toMajorDetails(Context mContext, boolean isScrollToMajorDetail) {
        // Reads the cached default major's id and fetches its full record from the server.
        int majorId = ACacheUtils.getInstance().getDefaultMajor().getId();
        RetrofitHelper.getZKBService().getMajorById(String.valueOf(majorId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            switch (data.getS()) {
                                case "1":
                                    // The throttle is checked when the response arrives, not when
                                    // the user taps. A response that lands within a second of
                                    // another isFastClick call is dropped without opening the
                                    // screen.
                                    if (isFastClick()) {
                                        // Copies only the fields the detail screen uses into a
                                        // SchoolByMajorBean.VBean, which is passed as the
                                        // "SchoolByMajorBean" extra.
                                        SchoolByMajorBean.VBean majorListBean = new SchoolByMajorBean.VBean();
                                        majorListBean.setId(data.getV().getId());
                                        majorListBean.setMajorName(data.getV().getMajorName());
                                        majorListBean.setMajorLevel(data.getV().getMajorLevel());
                                        majorListBean.setMajorCode(data.getV().getMajorCode());
                                        majorListBean.setDescription(data.getV().getDescription());
                                        majorListBean.setMajorType(data.getV().getMajorType());
                                        majorListBean.setLogoUrl(data.getV().getLogoUrl());

                                        Intent intent = new Intent(mContext, ZKBRecommendMajorDetailActivity.class);
                                        intent.putExtra("SchoolByMajorBean", majorListBean);
                                        // The receiving activity must read this extra under the
                                        // exact key "isScrollToMajorDetil".
                                        intent.putExtra("isScrollToMajorDetil", isScrollToMajorDetail);
                                        mContext.startActivity(intent);
                                    }
                                    break;
                            }
                        }
                        , e -> {
                            LogUtils.e("", "getCounselList:error" + e);
                            e.printStackTrace();
                        });
    }


    /**
     * 防止快速点击
     */
    public static boolean isFastClick() {
        // Returns true, meaning the click is allowed, when at least 1000 ms have passed since the
        // previous call. It records the current time even when it returns false, so rejected calls
        // restart the window. Example with a first call at T: T gives true, T+800 gives false,
        // T+1700 gives false (only 900 ms after T+800), and T+2800 gives true.
        long curClickTime = System.currentTimeMillis();
        boolean isAllowClick = (curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isAllowClick;
    }


    /**
     * 获取专业列表
     */
    private static void getMajorList(SimpleCallBack simpleCallBack) {
        // The request carries the course id from resources and the cached city's id as provinceId,
        // sent through CommonEncryptionUtils.getEncryptionMap.
        Log.d(TAG, "getMajorList: " + String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId()));
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", BaseApplication.getApplication().getString(R.string.xkw_id));
        map.put("provinceId", String.valueOf(ACacheUtils.getInstance().getDefaultCity().getId()));
        RetrofitFactory.getRetrofit().create(Api.class)
                .getCourseLevelNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<List<MajorLocalBean>>() {
                    @Override
                    protected void onSuccess(List<MajorLocalBean> majorLocalBeanList) {
                        // A null or empty list is neither cached nor reported, so the callback
                        // runs only after a non-empty list has been stored.
                        if (null == majorLocalBeanList || majorLocalBeanList.isEmpty()) {
                            return;
                        }
                        ACacheUtils.getInstance().setMajorList(majorLocalBeanList);
                        if (null != simpleCallBack) {
                            simpleCallBack.onCallBack();
                        }
                    }

                    // Failures are ignored, so the callback never fires in that case.
                    @Override
                    protected void onFail(String errorMsg, int status, boolean isNetError) {

                    }
                });
    }

    private static void showMajorPop(Context mContext, boolean isUpdate) {
        // Pressing back does not dismiss this ChoiceMajorPop.
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .asCustom(new ChoiceMajorPop(mContext, isUpdate)).show();
    }

    public static void showChoiceSubjectPop(Context context) {
        // Throttled by isFastClick. The subject panel slides in from the right, tapping outside
        // does not close it, and it does not request focus.
        if (isFastClick()) {
            new XPopup.Builder(context)
                    .isRequestFocus(false)
                    .dismissOnTouchOutside(false)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromRight)
                    .asCustom(new SubjectSelectPop(context, new SubjectSelectPop.OnCourseSelectListener() {
                        @Override
                        public void onCourseSelect(SchoolSubjectByMajorBean.VBean.SubCoursesBean subject) {
                            // Copies the picked subject into a SubjectLocalBean and caches it as
                            // the default subject. It then sets isUpdateMajor to false and sends
                            // UPDATE_SUBJECT, so listeners can read the new subject from the
                            // cache.
                            SubjectLocalBean mBean = new SubjectLocalBean();
                            mBean.setSubjectName(subject.getSubjectName());
                            mBean.setSubCourseName(subject.getSubCourseName());
                            mBean.setId(subject.getId());
                            mBean.setSubCourseId(subject.getSubCourseId());
                            mBean.setVersion(subject.getVersion());

                            ACacheUtils.getInstance().setDefaultSubject(mBean);
                            ACacheUtils.getInstance().setIsUpdateMajor(false);
                            EventBusUtils.sendEvent(new MessageEvent("UPDATE_SUBJECT"));
                        }
                    })).show();
        }
    }


    public static String delHTMLTag(String htmlStr) {
        // Script and style blocks are removed together with their content, ignoring case. The lazy
        // [\s\S]*? stops at the first closing tag, so "a<script>x</script>b<style>y</style>c"
        // becomes "abc" and the text between blocks is kept. The third pattern then runs and the
        // result is trimmed.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_rest = "";

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_rest = Pattern.compile(regEx_rest, Pattern.CASE_INSENSITIVE);
        Matcher m_rest = p_rest.matcher(htmlStr);
        htmlStr = m_rest.replaceAll("");

        return htmlStr.trim(); //返回文本字符串
    }


    public static View getView(Context mContext, int layoutId) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null parent means the root's layout_* attributes do not apply until the
        // view is added to a parent with its own layout params.
        return mLayoutInflater.inflate(layoutId, null);
    }


    public static void setRoundImage(Context context, ImageView imageDrawabl, String url) {
        // Default corner radius of 4, passed to GlideRoundTransform.
        setRoundImage(context, imageDrawabl, url, 4);
    }

    public static void setRoundImage(Context context, ImageView imageDrawable, String url, int round) {
        RequestOptions options = new RequestOptions();
        // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the cropped
        // image. app_bg covers both loading and failure.
        options.placeholder(R.drawable.app_bg)
                .error(R.drawable.app_bg)
                .transforms(new CenterCrop(), new GlideRoundTransform(round));
        Glide.with(context).load(url).apply(options).into(imageDrawable);
    }

    /*
     * 时间戳 -> 指定格式的时间
     * */
    public static String convertTimeChannelToFormat(long timeStamp) {
        // timeStamp is in milliseconds and is divided down to seconds before the subtraction, so
        // time is the age in whole seconds.
        long curTime = System.currentTimeMillis() / (long) 1000;

        long time = curTime - timeStamp / (long) 1000;

        // The age picks a bucket: under 60 s, under an hour (whole minutes), under a day, under 30
        // days (days), under 360 days (30-day months), and older (360-day years). For example, an
        // age of 90,000 s gives 90000/3600/24 = 1 day. A timestamp in the future makes time
        // negative and falls through to the last else.
        if (time < 60 && time >= 0) {
            return "刚刚";
        } else if (time >= 60 && time < 3600) {
            return time / 60 + "";
        } else if (time >= 3600 && time < 3600 * 24) {
            return "";
        } else if (time >= 3600 * 24 && time < 3600 * 24 * 30) {
            return time / 3600 / 24 + "";
        } else if (time >= 3600 * 24 * 30 && time < 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 + "";
        } else if (time >= 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 / 12 + "";
        } else {
            return "";
        }
    }

    /*
     * 判空
     * */
    public static String setCounselNoNullText(String userNickName) {

        // Null or empty input returns the fallback. Anything else, even whitespace only, is
        // returned unchanged.
        if (null == userNickName || userNickName.isEmpty()) {
            return "";
        } else {
            return userNickName;
        }

    }


    /**
     * 跳转小程序
     */
    public static void toCKApplet(Context mContext, String path) {

        // Sends the launch right away with no confirm dialog. It checks the client through
        // EduolGetUtil and creates a new IWXAPI for each call. When the client is unavailable
        // nothing happens.
        if (EduolGetUtil.isWeixinAvilible(mContext)) {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "");

            WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
            req1.userName = "";
            req1.path = path;                  //拉起的小程序页面的可带参路径，不填默认拉起小程序首页
            req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req1);

        }
    }


    private static boolean isHUAWEI() {

        // Compares Build.MANUFACTURER with a fixed value, ignoring case.
        return "".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static void toJoin(Context mContext, int isJoin) {
        // Opens the page from getAlreadyJoin in CommonWebViewActivity, passed under the "Url" and
        // "Title" extras.
        Intent toWeb = new Intent(mContext, CommonWebViewActivity.class);
        toWeb.putExtra("Url", getAlreadyJoin(isJoin)).putExtra("Title", "");
        mContext.startActivity(toWeb);
    }

    public static String getAlreadyJoin(int isJoin) {

        // Any value other than 1 becomes 0, so the page URL only ever carries isJoined=1 or
        // isJoined=0. For example, 2 becomes 0.
        if (isJoin != 1) {
            isJoin = 0;
        }
        return "https://www.h5-site.example/m/index.html#/index?isJoined=" + isJoin + "&&userId=" + CommonUtils.getUserId() + "&&identityType=2&&source=11";
    }

    public static String getInviteJoin() {
        // Builds the invite page URL from the user id in CommonUtils with the invite flag set.
        return "https://www.h5-site.example/m/index.html#/index?userId=" + CommonUtils.getUserId() + "&&identityType=2&&isInvite=1";
    }


    public static void onAttentionWeChatOfficial(Context mContext, View view) {
        // Shows PopGg in mode 1 below the given view, with the consult text.
        new PopGg(mContext, 1).showAsDropDown(view, "加老师微信,在线咨询");
    }

    public static void onAddWeChatTalk(Context mContext, int status) {
        // Status 1 adds isdraw=1 to the group page path. Both paths go through the confirm dialog
        // in toApplet.
        if (status == 1) {
            MyUtils.onAddWeChatTalk(mContext, "pages/exercise/singup/group/index?isdraw=1");
        } else {
            MyUtils.onAddWeChatTalk(mContext, "pages/exercise/singup/group/index");
        }
    }

    public static void addGroup(Context mContext) {
        // Opens the same group page path as onAddWeChatTalk with a status other than 1.
        MyUtils.toApplet(mContext, "pages/exercise/singup/group/index");
    }

    /*
     * 跳转小程序添加老师微信
     * */
    public static void onAddWeChatTalk(Context context, String appletPath) {
        toApplet(context, appletPath);
    }

    /*
     * 打开小程序
     * */
    public static void toApplet(Context context, String path) {
        // Confirm dialog first. On confirm it creates a new IWXAPI for that tap, sends the
        // release-build launch request for path and then dismisses the dialog. There is no install
        // check, unlike openApplet.
        EduolGetUtil.EduAlertDialog(
                context,
                "", "即将跳转《自考报名网》小程序", "",
                "",
                dialog -> {
                    dialog.dismiss();
                },
                dialog -> {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "");

                    WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                    req1.userName = "";
                    req1.path = path;                  //拉起的小程序页面的可带参路径，不填默认拉起小程序首页
                    req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req1);
                    dialog.dismiss();
                }).show();
    }

    public static void toRegisterSystem(Context mContext) {
        mContext.startActivity(new Intent(mContext, RegisterSystemActivity.class));
    }


    /**
     * 跳转小程序 砍价
     */
    public static void toBargainApplet(Context mContext, int id) {
        // Passes the id as the itemId query parameter of the bargain page.
        toApplet(mContext, "/pages/bargain/bargain/bargain?itemId=" + id);
    }


    public static void toMajorDetail(Context mContext) {
        // The path carries the cached default major's id and the cached city's id as provinceId.
        toApplet(mContext, "/pages/search/majorDetail/page?id="
                + ACacheUtils.getInstance().getDefaultMajor().getId()
                + "&provinceId=" + ACacheUtils.getInstance().getDefaultCity().getId()
        );
    }

    /**
     * 跳转小程序 砍价 续上 代码逻辑
     */
    public static void toBargainAppletContinue(Context mContext, int id) {
        // Same bargain page as toBargainApplet, but the id goes in as bargainid instead of itemId.
        toApplet(mContext, "/pages/bargain/bargain/bargain?bargainid=" + id);
    }

    public static void toVip(Context mContext) {
        // isLogin(Context) shows the login popup and returns false when no account is cached, so
        // only logged-in users reach the VIP screen.
        if (!MyUtils.isLogin(mContext)) return;
        mContext.startActivity(new Intent(mContext, OpenVipActivity.class));
    }

    /**
     * 岗位描述：城市 | 经验 | 学历 | 招聘人数
     */
    public static void setDescInfo(TextView textView, JobPositionInfo info) {
        // Joins city, experience, education and recruit text with " | ". A getter that returns
        // null appears as "null" through string concatenation.
        textView.setText(info.getCityName() + " | " + info.getExperienceValue() + " | " + info.getEducationValue() + " | " + info.getRecruitStr());
    }

    /**
     * 跳转至客服
     */
    public static void toServiceWeb(Context mContext) {
        // Opens the customer-service chat page inside CommonWebViewActivity.
        Intent toWeb = new Intent(mContext, CommonWebViewActivity.class);
        toWeb.putExtra("Url", "https://chat2445.talk99.cn/chat/chat/p.do?_server=0&encrypt=1&c=TALK99_C_ID&f=TALK99_F_ID&g=TALK99_G_ID&refer=zikaoapp")
                .putExtra("Title", "");
        mContext.startActivity(toWeb);
    }


    /**
     * 权限检查 弹窗公用
     */
    public static void showCheckPermissionPop(Context mContext, String desc, SimpleCallBack callBack) {
        // Neither an outside tap nor the back key dismisses it, so the choice made inside
        // RequestPermissionPop, passed on through callBack, closes it.
        new XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(new RequestPermissionPop(mContext, desc, callBack))
                .show();
    }


    /*
    * 时间戳 -> 指定格式的时间
    * */
    public static String convertTimeToFormatNoSend(long timeStamp) {

        // Same second-based buckets as convertTimeChannelToFormat, except that ages under a minute
        // and under an hour both return fixed text instead of a count.
        long curTime = System.currentTimeMillis() / (long) 1000;

        long time = curTime - timeStamp / (long) 1000;

        if (time < 60 && time >= 0) {
            return "";
        } else if (time >= 60 && time < 3600) {
            return "";
        } else if (time >= 3600 && time < 3600 * 24) {
            return "";
        } else if (time >= 3600 * 24 && time < 3600 * 24 * 30) {
            return time / 3600 / 24 + "";
        } else if (time >= 3600 * 24 * 30 && time < 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 + "";
        } else if (time >= 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 / 12 + "";
        } else {
            return "";
        }
    }

    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dipValue) {
        // Same rounding as dp2px(float), but it reads density from the given context. The variable
        // holds density, not the font scale.
        float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * fontScale + 0.5f);
    }


    public static Address getAddress(Context context, double mLat, double mLng) {
        // Looks up the address with the device locale and asks for at most one result. The call
        // blocks while the lookup runs.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> list = geocoder.getFromLocation(
                    mLat, mLng, 1);
            // Returns the first address. An empty list or an IOException gives null, so callers
            // must check for null.
            if (list.size() > 0) {
                Address address = list.get(0);//得到Address实例
                return address;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 打开VIP页面，并返回是否VIP
     * */
    public static boolean isVip(Context mContext) {
        // The VIP screen is started before the flag is read, so the result reflects the cached
        // account at call time, not anything the user does on that screen.
        mContext.startActivity(new Intent(mContext, OpenVipActivity.class));
        return ACacheUtils.getInstance().getAccount().getIfTikuVip() == 1;
    }

    /*
     * 是否VIP
     * */
    public static boolean isVip() {
        // No cached account means not VIP. Otherwise the user is VIP only when getIfTikuVip equals
        // 1.
        if (ACacheUtils.getInstance().getAccount() == null) {
            return false;
        } else {
            return ACacheUtils.getInstance().getAccount().getIfTikuVip() == 1;
        }
    }


    /**
     * Earth's equatorial radius in kilometres, so getDistance returns kilometres.
     */
    private final static double EARTH_RADIUS = 6378.137;   //地球半径

    /**
     * 获取两个经纬度的距离，单位：公里、千米，保留一位小数
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds first to four decimals, then to one decimal, since s*1000/100 is s*10. For
        // example, 12.34567 becomes 12.3457, then round(123.457) = 123, which gives 12.3.
        s = Math.round(s * 10000) / 10000.0;
        s = Math.round(s * 1000 / 100) / 10.0;
        return s;
    }

    /**
     * （私有方法）根据经纬度，获取弧度
     */
    private static double rad(double degree) {
        return degree * Math.PI / 180.0;
    }


    public static void initOppoData(Context mContext) {

        // Runs at most once successfully: state "1" is written only after a response with a body,
        // and once it is set this method returns at once.
        if (MMKVUtils.getInstance().getOppoState().equals("1")) {
            return;
        }

        String oaId = "";
        // The OAID is read only where DeviceID reports support. Otherwise the default value is
        // what gets encrypted and sent.
        if (DeviceID.supportedOAID(mContext)) {
            oaId = DeviceIdentifier.getOAID(mContext);
        }
        Log.d(TAG, "OPPOOAID111: "+oaId);
        String encode = encode(oaId.getBytes(), "");
        String currentTime = String.valueOf(System.currentTimeMillis());
        // 签名原文
        String json = "{\"appType\":1,\"dataType\":1,\"ascribeType\":0,\"channel\":1,\"ouId\":\"" + encode + "\",\"type\":0,\"pkg\":\"com.zikao.eduol\",\"timestamp\":" + currentTime + "}" + currentTime + "";
        String jsonAll = "{\"appType\":1,\"dataType\":1,\"ascribeType\":0,\"channel\":1,\"ouId\":\"" + encode + "\",\"type\":0,\"pkg\":\"com.zikao.eduol\",\"timestamp\":" + currentTime + "}";
        Log.d("TAG", jsonAll +
                "OPPOinitOppoData: " + System.currentTimeMillis());
        final String j = json;
        final String t = currentTime;
        // A new OkHttpClient is built for each call. Its interceptor adds the MD5 of the signing
        // text as "signature", plus the content type and timestamp headers, to each request.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                Request newRequest = oldRequest.newBuilder()
                        .addHeader("signature", Md5Utils.getMD5(j))
                        .addHeader("Content-Type", "application/json")
                        .addHeader("timestamp", t)
                        .build();
                return chain.proceed(newRequest);
            }
        });
        // A Retrofit instance built for this one call with Gson conversion. PostRoute.postFlyRoute
        // supplies the path.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.ads.heytapmobi.com/")
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create());
        PostRoute postRoute = builder.build().create(PostRoute.class);
        postRoute.postFlyRoute((RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonAll.trim())))
                .enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, retrofit2.Response<ResultBean> response) {

                        // Retrofit leaves body null for non-2xx replies, so an HTTP error leaves
                        // the state unset and a later call sends the report again.
                        if (response.body() == null) return;
                        Log.d("TAG", "" + response.body().getRet().toString() + "" + call.toString());
                        MMKVUtils.getInstance().setOppoState("1");

                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {
                        // Failures are only logged. The state stays unset, so the next call tries
                        // again.
                        Log.d("TAG", "" + t.toString() + "" + call.toString());
                    }

                });


    }

    /**
     * AES in ECB mode with PKCS5 padding, using the key after Base64 decoding. A key that does not
     * decode to 16, 24 or 32 bytes makes init throw. Any exception is printed and returns an empty
     * string.
     */
    public static String encode(byte[] data, String key) {
        try {
            byte[] raw = Base64Utils.decode(key);//把base 64字符串解码为字节数组
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);//使用加密模式初始化 密钥
            // Padding rounds up to whole 16-byte blocks. For example, 10 bytes become 16 and 16
            // bytes become 32, which Base64 turns into 24 and 44 characters.
            byte[] encrypted = cipher.doFinal(data);//按单部分操作加密或解密数据，或者结束一个多部分操作。
            // CR and LF are stripped so the Base64 text sits on one line inside the JSON string.
            return Base64Utils.encode(encrypted).replaceAll("\r", "").replaceAll("\n", "");//byte数组进行base64编码
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }




    public static String encrypt(String info,String key) {
        try {
            // Null or empty info or key returns null before any work is done.
            if (StringUtils.isEmpty(info) || StringUtils.isEmpty(key)) {
                return null;
            }
            char[] chs = info.toCharArray();
            char[] keys = key.toCharArray();
            byte[] mi = new byte[chs.length];
            for (int i = 0; i < chs.length; i++) {
                // Repeating-key XOR: character i is combined with key character i mod the key
                // length. For example, with a 3-character key, index 4 uses key[1]. Only the low 8
                // bits are kept, so characters above 0xFF lose their high bits.
                int j = chs[i] ^ keys[i % (keys.length)];
                mi[i] = (byte) (j & 0xff);
            }

            return Base64Utils.encode(mi);
        } catch (Exception e) {
            return null;
        }

    }


    public static String getMd5Digest(String pInput) {
        try {
            // Hashes the UTF-8 bytes with the algorithm named here. Any exception, including an
            // unknown algorithm name, gives an empty string.
            MessageDigest lDigest = MessageDigest.getInstance("");
            lDigest.update(pInput.getBytes("UTF-8"));
            // Signum 1 reads the digest as unsigned, so a first byte of 0x80 or more does not make
            // the number negative.
            BigInteger lHashInt = new BigInteger(1, lDigest.digest());
            return String.format("", lHashInt);
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * Builds info from the OAID, the current time in milliseconds and the Wi-Fi IP. It signs info,
     * appends the sign, XOR-encrypts the result with encrypt_key, and ends by logging the
     * assembled URL.
     */
    public static void sendMiData(Context mContext) throws UnsupportedEncodingException {

        String oaId = "";
        if (DeviceID.supportedOAID(mContext)) {
            oaId = DeviceIdentifier.getOAID(mContext);
        }

        String info = "oaid=" + oaId + "&conv_time=" + String.valueOf(System.currentTimeMillis()) + "&client_ip=" + getIPAddress();

        Log.d(TAG, "sendMiData000: " + URLEncoder.encode(info, "UTF-8"));

        // The MD5 covers sign_key, "&" and the URL-encoded info. The sign is then appended to the
        // unencoded info.
        String md5 = Md5Utils.getMD5(sign_key + "&" + URLEncoder.encode(info, "UTF-8"));

        Log.d(TAG, "sendMiData111: " + URLEncoder.encode(info, "UTF-8"));

        Log.d(TAG, "sendMiData222: " + md5);

        info = info + "&sign=" + md5;

        Log.d(TAG, "sendMiData333 " + info);

        String s = null;
        try {
            s = encrypt(info, encrypt_key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "sendMiData444: " + s);

        String s2 = "http://trail.e.mi.com/global/test?appId=" + URLEncoder.encode("", "UTF-8") + "&info=" + URLEncoder.encode(s, "UTF-8")+"&customer_id=" + URLEncoder.encode("", "UTF-8") + "&conv_type=" + URLEncoder.encode("APP_REGISTER", "UTF-8");
        Log.d(TAG, "sendMiData444: " + s2);



    }


    /**
     * Builds the same signed and encrypted info as sendMiData and returns the four URL-encoded
     * request fields in a map for the caller to send.
     */
    public static Map<String, Object> sendXiaoMi(Context mContext) {

        Map<String, Object> map = new HashMap<>();

        try {

            String oaId = "";
            if (DeviceID.supportedOAID(mContext)) {
                oaId = DeviceIdentifier.getOAID(mContext);
            }

            String info = "oaid=" + oaId + "&conv_time=" + String.valueOf(System.currentTimeMillis()) + "&client_ip=" + getIPAddress();

            // The sign covers the info as it was before the sign parameter was added to it.
            info = info + "&sign=" + Md5Utils.getMD5(sign_key + "&" + URLEncoder.encode(info, "UTF-8"));

            String s = null;
            try {
                s = encrypt(info, encrypt_key);
            } catch (Exception e) {
                e.printStackTrace();
            }


            map.put("appId", URLEncoder.encode("", "UTF-8"));
            map.put("info", URLEncoder.encode(s, "UTF-8"));
            map.put("customer_id", URLEncoder.encode("", "UTF-8"));
            map.put("conv_type", URLEncoder.encode("APP_REGISTER", "UTF-8"));

            Log.d(TAG, "sendXiaoMi: http://trail.e.mi.com/global/log?appId=" + URLEncoder.encode("", "UTF-8") + "&info=" + URLEncoder.encode(s, "UTF-8")+ "&customer_id=" + URLEncoder.encode("", "UTF-8") + "&conv_type=" + URLEncoder.encode("APP_REGISTER", "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            // An encoding exception is printed, and the map is returned with whatever entries were
            // added before it.
            e.printStackTrace();
        }

        return map;
    }


    /**
     * 拉起支付宝支付
     * @param mcontext
     * @param link
     */
    @JavascriptInterface
    public static void jumpAlipay(Context mcontext, String link) {
        //跳转支付宝
        Intent i = new Intent();
        // ACTION_VIEW hands the link to whichever app handles its scheme. If no app handles it,
        // startActivity throws ActivityNotFoundException.
        i.setAction(Intent.ACTION_VIEW);
        Uri u = Uri.parse(link);
        // NEW_TASK lets this start from a context that is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(u);
        mcontext.startActivity(i);
    }



    /**
     * 复制内容到剪切板
     * @param context
     */
    public static void copyContentToClipboard(String cardContent, Context context) {
        // Unlike copyStr, exceptions are not caught here, and a toast confirms the copy.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", cardContent);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.showShort("");
    }



    /**
     * 获取下单时间  距离可退款还有多久 天/小时
     */
    public static void refundTime(String createTime, TextView tvDataTime) {
        Date date = new Date();
        // Formatting now and parsing it back drops the milliseconds, so both dates have
        // whole-second precision before they are compared.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(date);
        Date dateUpdate = MyUtils.parseDate(dateString,"yyyy-MM-dd HH:mm:ss");
        // createTime is passed as the end date, so the difference is createTime minus now. The
        // counts are positive only while createTime lies ahead.
        String dayTimes = MyUtils.getDatePoor(MyUtils.parseDate(createTime, "yyyy-MM-dd HH:mm:ss"), dateUpdate);
        tvDataTime.setText("" + dayTimes);
    }

    /**
     *
     * @param date	string
     * @param fmt	string
     * @return date
     */
    public static Date parseDate(String date, String fmt){
        // A new SimpleDateFormat is built per call because instances are not thread-safe. It uses
        // the default locale and time zone. A ParseException is rethrown unchecked with a fixed
        // message.
        SimpleDateFormat f = new SimpleDateFormat(fmt);
        try {
            return f.parse(date);
        } catch (ParseException e) {
            throw new RuntimeException("日期转化错误");
        }
    }

    /**
     * 两个日期 时间差 剩下 x天
     * @param endDate
     * @param nowDate
     * @return
     */
    public static String getDatePoor(Date endDate, Date nowDate) {

        // Splits the millisecond difference into whole days (86,400,000 ms), the hours left over
        // (3,600,000 ms) and the minutes left over (60,000 ms). Seconds are dropped. For example,
        // 93,780,000 gives 1 day, the remaining 7,380,000 gives 2 hours, and the final 180,000
        // gives 3 minutes.
        long diff = endDate.getTime() - nowDate.getTime();
        Log.d("TAG", "getDatePoor: "+diff);
        long nub = diff / 86400000;
        long oppo = diff % 86400000;
        // % and / have equal precedence and apply left to right, so the minutes come from (oppo %
        // 3600000) / 60000. A negative diff makes every part negative.
        return nub + "" + (oppo / 3600000) + "" + oppo % 3600000/ 60000 + "";
    }
    public static int getPriceNub(String priceStr) {
        // The first matching string wins, giving 3 or 12. Anything else gives 1. A null priceStr
        // throws NullPointerException at the first equals.
        if (priceStr.equals("")) {
            return 3;
        }
        if (priceStr.equals("")) {
            return 12;
        }
        return 1;
    }

    /**
     * 跳转微信小程序
     */
    @JavascriptInterface
    public void jumpWxApplet(Context mcontext, String userName, String path, String link, int miniprogramType) {
        // An instance method, unlike the rest of the class. It returns silently when the client is
        // missing. miniprogramType is sent unchecked, so it must be one of the
        // WXLaunchMiniProgram.Req type constants.
        IWXAPI api = WXAPIFactory.createWXAPI(mcontext, "");
        if (!api.isWXAppInstalled()) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始id
        req.path = path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = miniprogramType;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 获取手机IP
     *
     * @return
     */
    public static String getIPAddress() {

        // Reads the Wi-Fi connection through the application context. Addresses on mobile data are
        // never seen here.
        WifiManager wifiManager = (WifiManager) BaseApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();

        String ip = Formatter.formatIpAddress(ipAddress);
        return ip;
    }

    public static boolean isContainChinese(String str) {

        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(str);
        // Uses find, so a match anywhere in str is enough. It does not require the whole string to
        // match.
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Starts two independent requests, and either may finish first.
     */
    public static void yzbUserLogin(){
        Map<String, Object> map = new HashMap<>();
        // The phone key is omitted when no account is cached. The second request below always
        // sends one.
        if (ACacheUtils.getInstance().getAccount() != null) {
            map.put("phone", ACacheUtils.getInstance().getAccount().getAccount());
        }
        map.put("type", "3");
        RetrofitHelper.getEmploymentService().yzbUserLogin(
                CommonEncryptionUtils.getEncryptionMap(map)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The token is saved through saveUserToken only when the response code equals
                    // YZB_NETWORK_YES. Errors are only printed.
                    if (response.getCode() == BaseConstant.YZB_NETWORK_YES) {
                        MyUtils.saveUserToken(response.getData().getToken());
                    }
                }, e -> e.printStackTrace());

        Map<String, Object> map1 = new HashMap<>();
        if (ACacheUtils.getInstance().getAccount() != null) {
            map1.put("phone", ACacheUtils.getInstance().getAccount().getAccount());
        }else {
            map1.put("phone", "");
        }
        map1.put("mainSn", "");
        HttpManager.getPersonalApi().getPhoneNumberAppLogin(CommonEncryptionUtils.getEncryptionMap(map1))
                .compose(YzbRxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<YZBGetPhoneNumberBean>() {
            @Override
            protected void onSuccess(YZBGetPhoneNumberBean response) {
                // Stores the phone-number token and the shopping sn in the default MMKV instance.
                // Failures leave the earlier values in place.
                MMKV.defaultMMKV().encode("MMKV_USER_PHONE_NUMBER_TOKEN", response.getToken());
                MMKV.defaultMMKV().encode("MMKV_APPLICATION_SN", response.getApplicationList().getShoppingmail().getSn());
            }

            @Override
            protected void onFail(String errorMsg, int status, boolean isNetError) {
            }
        });
    }

    public static void getNewerWelfare(User user){
        // A null user falls back to the cached account. If neither exists, no request is made.
        if (user == null) {
            if (ACacheUtils.getInstance().getAccount() == null) {
                return;
            } else {
                user = ACacheUtils.getInstance().getAccount();
                getUserOpenPack(user);
            }
        } else {
            getUserOpenPack(user);
        }
    }


    public static void getUserOpenPack(User user) {
        // Asks for the welfare status of the account with appTag 21. The parameters go through
        // CommonEncryptionUtils before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("account", user.getAccount());
        map.put("appTag", "21");
        User finalUser = user;
        RetrofitFactory.getRetrofit().create(Api.class).getUserOpenPackNoLogin(
                CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.e("getUserOpenPack", s);

                        // The raw status is stored under "NEWER_" plus the account before the
                        // switch, so every status is recorded, not only "2".
                        MMKV.defaultMMKV().encode("NEWER_"+finalUser.getAccount(),s);
                        Log.e("getUserOpenPack", s);
                        switch (s) {
                            // Only status "2" opens NewerWelfareActivity on the current activity,
                            // if there is one. It also shows the toast and posts
                            // EVENT_NEWER_WELFARE, and the toast and event go out even when no
                            // activity is found.
                            case "2":
                                //跳转新人福利页面
                                Activity activity = ActivityManager.getAppManager().currentActivity();
                                if (activity != null){
                                    activity.startActivity(new Intent(activity, NewerWelfareActivity.class));
                                }
                                ToastUtils.showShort("您已领取新人福利大礼包");
                                EventBus.getDefault().post(new MessageEvent("EVENT_NEWER_WELFARE",null));
                                break;
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int status, boolean isNetError) {
                        // Failures are only logged. The stored status from any earlier call stays
                        // as it was.
                        Log.e("getUserOpenPack",errorMsg+"==="+status);
                    }
                });
    }





    /**
     * 判断返回问题类型 string
     */
    public static String getQuestionType(int typeName){
        String typeString = "";
        // Codes 1 to 5 each have their own case. Every other code, zero and negatives included,
        // takes the default branch.
        switch (typeName) {
            case 1:
                typeString = "";
                break;
            case 2:
                typeString = "";
                break;
            case 3:
                typeString = "";
                break;
            case 4:
                typeString = "";
                break;
            case 5:
                typeString = "";
                break;
            default:
                typeString = "";
                break;
        }
        return typeString;
    }

    /**
     * 退款原因
     */
    public static String getRefundWhy(int why){
        String typeString = "";
        // Codes 1 to 5 each have a case. With no default branch, any other code returns the
        // initial value.
        switch (why) {
            case 1:
                typeString = "不喜欢/不想要";
                break;
            case 2:
                typeString = "";
                break;
            case 3:
                typeString = "";
                break;
            case 4:
                typeString = "未按约定时间发货";
                break;
            case 5:
                typeString = "";
                break;
        }
        return typeString;
    }
}
