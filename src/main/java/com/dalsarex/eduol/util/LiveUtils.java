/*
 * Drives the paid flow for live and replay lessons. It checks the cached account's coin balance
 * against the lesson price and shows a confirmation popup. It then charges or records the purchase
 * through the server, updates the cached account, posts EventBus refresh messages and opens the
 * matching screen. Live entry goes toLiveClass → gotoLive → parseJson, which opens the native live
 * screen with the returned access token; replays go through getVideoMsg to a web view or the video
 * player. The loading dialog sits in a static field shared by toLiveClass and parseJson, so only
 * the dialog from the most recent toLiveClass call is kept.
 */
package com.dalsarex.eduol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.MessageEvent;
import com.taltevan.base.util.pass.CommonEncryptionUtils;
import com.taltevan.base.widget.SpotsDialog;
import com.ruffian.library.RTextView;
import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.mvp.Api;
import com.dalsarex.eduol.talkfun.activity.LiveNativeActivity;
import com.dalsarex.eduol.talkfun.consts.MainConsts;
import com.dalsarex.eduol.talkfun.net.HttpRequest;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.activity.video.VideoPlayBlackAct;
import com.dalsarex.eduol.ui.activity.webview.AgentWebviewAct;
import com.dalsarex.eduol.ui.dialog.LiveBuyCoursePop;
import com.dalsarex.eduol.util.base.EduolGetUtil;
import com.dalsarex.eduol.widget.SimpleCallBack;
import com.dalsarex.eduol.widget.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LiveUtils {
    /**
     * Set in toLiveClass, then either dismissed and cleared in parseJson after the native live
     * screen starts, or cleared in toLiveClass when a web lesson opens.
     */
    private static SpotsDialog spotsDialog;
    private static SweetAlertDialog.OnSweetClickListener confirmListener;
    private static SweetAlertDialog.OnSweetClickListener canclListener;

    /**
     * Does nothing when no account is cached. A lesson priced 0 or less goes straight to
     * toLiveClass; a priced one shows a confirmation popup when the cached balance covers the
     * price, and otherwise the get-more-coins popup.
     */
    public static void toBuy(Activity activity, View view, int adapterPosition, RTextView fuction, VideoTeach videoTeach) {
        User user = ACacheUtils.getInstance().getAccount();
        if (user != null) {
            if (videoTeach.getXkwMoney() > 0) {
                if (user.getXkwMoney() >= videoTeach.getXkwMoney()) {
                    String content = null;
                    // The message depends on the lesson state: 1 means booking and 2 means
                    // entering the room; any other state leaves content null.
                    switch (videoTeach.getState()) {
                        case 1://预约
                            content = "预约直播消耗" + "<font color=\"#ec5468\"> " + videoTeach.getXkwMoney() + " 学考币</font>";
                            break;

                        case 2://进入直播间
                            content = "消耗" + "<font color=\"#ec5468\"> " + videoTeach.getXkwMoney() + "</font>学币开启本场直播学习";
                            break;
                    }
                    LiveBuyCoursePop buyCoursePop = new LiveBuyCoursePop(activity, "直播", "确定", content, new SimpleCallBack() {
                        @Override
                        public void onCallBack() {
                            // The login check runs again when the user confirms, so the charge
                            // request is skipped for a user who is not logged in.
                            if(!MyUtils.isLogin(activity)){
                                return;
                            }
                            EduolGetUtil.PostLive(activity, videoTeach.getId(), videoTeach.getXkwMoney(), user.getId(), new CommonSubscriber<String>() {
                                @Override
                                protected void onFail(String msg, int code, boolean isNetWorkError) {
                                    ToastUtils.showShort( "预约失败");
                                }

                                @Override
                                protected void onSuccess(String data) {

                                    // The server has charged the lesson, so the local balance is
                                    // lowered by the same price and saved back to the cache; for
                                    // example, a balance of 50 and a price of 20 leave 30 in the
                                    // cached account.
                                    user.setXkwMoney(user.getXkwMoney() - videoTeach.getXkwMoney());
                                    ACacheUtils.getInstance().setAccount(user);
                                    // 个人中心刷新学币
                                    EventBus.getDefault().post(new MessageEvent("REFRESH_PERSONAL_INFO", null));
                                    ToastUtils.showShort( "预约成功");
                                    toLiveClass(activity, videoTeach);
                                    // 刷新直播列表预约状态
                                    EventBus.getDefault().post(new MessageEvent("UPDATE_LIVELIST", null));
                                }
                            });
                        }
                    });
                    new XPopup.Builder(activity).asCustom(buyCoursePop).show();
                } else {
                    getMoreXkb(activity, videoTeach);
                }
            } else {
                toLiveClass(activity, videoTeach);
            }
        }
    }

    /**
     * Shows a popup saying the user does not have enough coins; confirming opens the coin center,
     * but only when the user is logged in.
     */
    public static void getMoreXkb(Context activity, VideoTeach videoTeach) {
        activity.getString(R.string.video_live_video_get_xkb);
        LiveBuyCoursePop buyCoursePop = new LiveBuyCoursePop(activity, "直播", "去获取", "学币不足，请获取更多学币", new SimpleCallBack() {
            @Override
            public void onCallBack() {
                if(!MyUtils.isLogin(activity)){
                    return;
                }
                activity.startActivity(new Intent(activity, XBCenterAct.class));
            }
        });
        new XPopup.Builder(activity).asCustom(buyCoursePop).show();

    }

    /**
     * Only shows a toast saying the replay is still uploading; no popup is built.
     */
    public static void showOverPop(Context activity) {
        ToastUtils.showShort("直播回放上传中");
    }



    /**
     * is_buy 是否购买  true 代表已购买，false代表未购买
     *
     * @param videoTeach
     * @param is_buy
     */
    public static void toReview(Activity activity, final VideoTeach videoTeach, boolean is_buy) {
        // Returns silently when no account is cached. Replays that are bought, or cost 0 or less,
        // open at once through getVideoMsg; otherwise the user either confirms a charge or, when
        // the balance is short, is sent to getMoreXkb.
        User user = ACacheUtils.getInstance().getAccount();
        if (user == null) {
            return;
        }
        if (!is_buy && videoTeach.getXkwMoney() > 0) {//没购买，则弹出购买框
            if (videoTeach != null && videoTeach.getXkwMoney() <= user.getXkwMoney()) {
                String string = "回放直播消耗" + "<font color=\"#ec5468\"> " + videoTeach.getXkwMoney() + " 学考币</font>";
                LiveBuyCoursePop buyCoursePop = new LiveBuyCoursePop(activity, "直播", "确定", string, new SimpleCallBack() {
                    @Override
                    public void onCallBack() {
                        if(!MyUtils.isLogin(activity)){
                            return;
                        }
                        // The local balance is lowered before DeleteXkb reports back, and
                        // getVideoMsg starts without waiting for it, so the screen opens whatever
                        // the server charge returns.
                        user.setXkwMoney(user.getXkwMoney() - videoTeach.getXkwMoney());
                        ACacheUtils.getInstance().setAccount(user);
                        // 个人中心刷新学币
                        EventBus.getDefault().post(new MessageEvent("REFRESH_PERSONAL_INFO", null));
                        DeleteXkb(user, String.valueOf(videoTeach.getId()));
                        getVideoMsg(activity, user, videoTeach);
                    }
                });
                new XPopup.Builder(activity).asCustom(buyCoursePop).show();
            } else {
                getMoreXkb(activity, videoTeach);
            }
        } else {
            getVideoMsg(activity, user, videoTeach);
        }
    }

    /**
     * 购买直播视频扣除学币
     */
    private static void DeleteXkb(User user, String videoTeachId) {

        // Asks the server to charge for the replay; the parameters pass through
        // CommonEncryptionUtils.getEncryptionMap before sending. Only a non-empty success body
        // records the lesson id as bought for this account in the cache; a failure is just logged,
        // and the local deduction the caller already made stays.
        Map<String, Object> params = new HashMap<>();
        params.put("videoTeachId", videoTeachId);
        RetrofitFactory.getRetrofit().create(Api.class)
                .watchVideoTeachAndDeductXkwMoney(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RxSchedulerHepler.handleStringResult())
                .subscribeWith(new CommonSubscriber<String>() {

                    @Override
                    protected void onFail(String msg, int code, boolean isNetWorkError) {
                        Log.d("TAG", code + "onSuccess: " + msg);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        Log.d("TAG", "onSuccess: " + data);
                        if (data != null && !data.equals("")) {
                            if (user != null) {
                                if (videoTeachId != null) {
                                    ACacheUtils.getInstance().addIsBuyVideoTeachId(user.getAccount(), videoTeachId);
                                }
                            }

                        }
                    }
                });

    }

    /**
     * Logs the visit with flag 0 (the live path uses 1) and opens the lesson only after that call
     * succeeds; on failure nothing opens. Live type "2" opens the web view with the whole lesson;
     * any other type opens the video player with the lesson id as section id, plus its title and
     * video URL.
     */
    private static void getVideoMsg(Activity activity, User user, VideoTeach videoTeach) {
        //访问记录
        EduolGetUtil.LookLive(activity, videoTeach.getId() + "", user.getAccount(), "user", 0, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {

            }

            @Override
            protected void onSuccess(String data) {
                if (videoTeach.getLiveType().equals("2")) {//网页课程
                    activity.startActivity(new Intent(activity, AgentWebviewAct.class).putExtra("videoTeach", videoTeach));
                } else {//回放视频
                    activity.startActivity(new Intent(activity, VideoPlayBlackAct.class).putExtra("Itemsid", "0").putExtra("sectionid", videoTeach.getId() + "").putExtra("Videotitle", videoTeach.getTitle()).putExtra("VideoUrl", videoTeach.getVideoUrl()));
                }
            }
        });
    }


    /**
     * Asks the server for room access by room id and hands the raw response to parseJson; a
     * failure is only logged, and the loading dialog is not dismissed.
     */
    private static void gotoLive(Activity activity, VideoTeach videoTeach) {
        EduolGetUtil.PostLive(activity, videoTeach.getRoomId(), new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                Log.d("TAG", "onFail: " + msg);
            }

            @Override
            protected void onSuccess(String data) {
                Log.d("TAG", "onSuccess: " + data);
                parseJson(activity, data, videoTeach);
            }
        });
    }


    /**
     * @param activity  当前activity
     * @param videoTeach 视频数据
     */
    public static void toLiveClass(Activity activity, final VideoTeach videoTeach) {
        // The dialog is created here and stored in the shared field so that parseJson can dismiss
        // it later.
        spotsDialog = new SpotsDialog(activity, activity.getString(R.string.live_watch_loading));
        User user = ACacheUtils.getInstance().getAccount();
        //访问记录
        EduolGetUtil.LookLive(activity, videoTeach.getId() + "", user.getAccount(), "user", 1, new CommonSubscriber<String>() {
            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {

            }

            @Override
            protected void onSuccess(String data) {
                if (data != null && !data.equals("")) {
                    User user = ACacheUtils.getInstance().getAccount();
                    if (user == null) {
                        return;
                    }
                    user.getNickName();
                    // Live type 1 is a native room reached through gotoLive; every other type
                    // opens the web view, so the pending dialog is dropped here instead of in
                    // parseJson.
                    if (Integer.valueOf(videoTeach.getLiveType()) == 1) {//Talkfun课程
                        gotoLive(activity, videoTeach);
                    } else {//网页课程
                        spotsDialog = null;
                        activity.startActivity(new Intent(activity, AgentWebviewAct.class).putExtra("videoTeach", videoTeach));
                    }
                }
            }
        });

    }

    private static void getLiveVideo(Activity activity, String liveId, String toName, final VideoTeach videoTeach) {
        // The login URL is built by MainConsts from the live id, a fixed value, the display name
        // and 1.
        final String url = MainConsts.getLiveLogInUrl(liveId, "123456", toName, 1);

        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setRequestListener(new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String strResult) {
                // The GET response goes through the same parseJson as gotoLive; an IO error is
                // ignored.
                parseJson(activity, strResult, videoTeach);//解析数据
            }

            @Override
            public void onIOError(String strResult) {

            }
        });
        httpRequest.sendRequestWithGET(url);
    }

    /**
     * Expects JSON with code 0 and data.access_token. In that case it starts the native live
     * screen for a result with request code 1, passing the token and the lesson, and then
     * dismisses and clears the shared dialog. Any other code does nothing, and any exception along
     * the way is only logged.
     */
    private static void parseJson(Activity activity, String strResult, VideoTeach videoTeach) {
        try {
            JSONObject jObj = new JSONObject(strResult);
            int errCode = jObj.getInt("code");
            if (errCode == 0) {
                JSONObject dataJObj = jObj.optJSONObject("data");
                String token = dataJObj.optString("access_token");
                if (token != null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, LiveNativeActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("videoTeach", videoTeach);
                    activity.startActivityForResult(intent, 1);
                    spotsDialog.dismiss();
                    spotsDialog = null;
                }
            }

        } catch (Exception exception) {
            Log.i("startForLiveNative", exception.toString());
        }
    }
}
