package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.fragment.app.Fragment;

import com.dalsarex.eduol.base.BaseApplication;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.greendao.dao.DaoManager;
import com.dalsarex.eduol.greendao.entity.LearnRecord;
import com.dalsarex.eduol.greendao.dao.LearnRecordDao;
import com.dalsarex.eduol.ui.dialog.PrivateDialog;
import com.dalsarex.eduol.util.storage.OffLineQuestionDataUtil;
import com.dalsarex.eduol.util.update.CheckUpdatePop;
import com.dalsarex.eduol.util.update.UpdateApkPop;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.login.BoundPhoneActivity;
import com.dalsarex.eduol.ui.activity.login.ForgetActivity;
import com.dalsarex.eduol.ui.activity.login.LoginActivity;
import com.dalsarex.eduol.ui.activity.login.LoginBySMSFragment;
import com.dalsarex.eduol.ui.activity.login.UserDeleteAct;
import com.dalsarex.eduol.ui.activity.personal.PersonalSettingActivity;
import com.dalsarex.eduol.ui.activity.web.AgreementWebView;
import com.dalsarex.eduol.ui.activity.web.CommonWebViewActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.wxapi.WXEntryActivity;
import com.dalsarex.eduol.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.taltevan.base.util.ACache;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import standin.LoginRoutes;
import standin.StandInServer;

/** The login, account, WeChat, push, update and web-page jobs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebJobsTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** A user who accepted the privacy dialog earlier (the SDKs start, as on such a launch), logged out. */
    @Before
    public void consentedAndLoggedOut() {
        Application app = RuntimeEnvironment.getApplication();
        // as blankj's UtilsFileProvider does on the merged manifest
        com.blankj.utilcode.util.Utils.init(app);
        // the push SDK's own service answers its bind (declared by its library manifest on a phone)
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "com.taobao.accs.ChannelService"), null);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // as on a phone
        ACacheUtils.getInstance().setIsShowPrivate("false");
        SdkUtls.initSdk();
        ACacheUtils.getInstance().setAccount(null);
    }

    /**
     * Destroys the activities a test built (they leave the event bus) and closes the windows it leaves open: their
     * pending traversals would run in the next test's set-up.
     */
    @After
    public void closeWindows() throws InterruptedException {
        for (int t = 0; t < 10; t++) { // replies still on their way (a login's follow-up requests) land in this test, not the next
            Thread.sleep(30);
            idle();
        }
        StartApp.destroyBuilt();
    }

    /** SMS tab: a new number is registered by its first login. */
    @Test
    public void smsCodeLogsIn() {
        View page = smsPage(openLogin());
        requestCode(page, "13800000006");
        type(page, R.id.et_fg_login_by_sms_code, LoginRoutes.lastSmsCode("13800000006")); // six digits submit by themselves
        await(() -> ACacheUtils.getInstance().getAccount() != null);
        assertEquals("学员0006", ACacheUtils.getInstance().getAccount().getNickName());
        assertNotNull(StandInServer.find("users", "account", "13800000006"));
    }

    @Test
    public void smsLoginRefusesWrongCodeTooEarlyResendAndDeletedAccount() {
        View page = smsPage(openLogin());
        requestCode(page, "13800000005");
        String code = LoginRoutes.lastSmsCode("13800000005");
        type(page, R.id.et_fg_login_by_sms_code, code.equals("000000") ? "111111" : "000000");
        awaitToast("登录失败，验证码错误");
        click(page.findViewById(R.id.rtv_fg_login_by_sms_get_code)); // 1004: again within 60 s
        awaitToast("验证码发送失败");
        assertEquals(code, LoginRoutes.lastSmsCode("13800000005"));

        requestCode(page, "13800000009"); // 1005: the account was deleted
        type(page, R.id.et_fg_login_by_sms_code, LoginRoutes.lastSmsCode("13800000009"));
        awaitToast(BaseApplication.getApplication().getString(R.string.lg_failure_user_delete));
        assertNull(ACacheUtils.getInstance().getAccount());
    }

    /** One-tap login from the personal tab; no carrier service here, so the account login opens. */
    @Test
    public void oneTapLoginFallsBackToAccountLogin() {
        MainActivity main = tab(R.id.rb_mine);
        click(main.findViewById(R.id.tv_personal_name));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** WeChat hands back its code; the account isn't bound, so the user binds a phone by SMS code. */
    @Test
    public void weChatLoginBindsPhoneAndLogsIn() {
        openLogin();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-0001";
        resp.state = "zkw_wx_login";
        StartApp.build(WXEntryActivity.class, fromWeChat(resp));
        Intent bind = awaitValue(LoginWebJobsTest::nextStarted);
        assertEquals("uWx0001", bind.getStringExtra("unionid"));

        BoundPhoneActivity activity = StartApp.build(BoundPhoneActivity.class, bind);
        type(activity.getWindow().getDecorView(), R.id.et_bound_phone_number, "13800000001");
        click(activity.findViewById(R.id.tv_bound_phone_next));
        click(activity.findViewById(R.id.rtv_bound_phone_get_code));
        await(() -> LoginRoutes.lastSmsCode("13800000001") != null);
        type(activity.getWindow().getDecorView(), R.id.et_bound_phone_number, LoginRoutes.lastSmsCode("13800000001"));
        click(activity.findViewById(R.id.tv_bound_phone_next));
        await(() -> ACacheUtils.getInstance().getAccount() != null);

        assertEquals(1001, (int) ACacheUtils.getInstance().getAccount().getId());
        assertEquals("uWx0001", StandInServer.find("users", "account", "13800000001").get("unionid").getAsString());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A WeChat account already bound to a user logs that user in at once. */
    @Test
    public void weChatLoginOfBoundAccount() {
        openLogin();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-0002";
        resp.state = "zkw_wx_login";
        Activity wx = StartApp.build(WXEntryActivity.class, fromWeChat(resp));
        await(wx::isFinishing);
        assertEquals(1002, (int) ACacheUtils.getInstance().getAccount().getId());
        assertEquals(StandInServer.find("users", "id", "1002").get("userSignToken").getAsString(),
                ACache.get(RuntimeEnvironment.getApplication()).getAsString("userToken"));
        for (Intent next; (next = nextStarted()) != null; ) { // no phone to bind
            assertFalse(next.getComponent().getClassName().equals(BoundPhoneActivity.class.getName()));
        }
    }

    /** WeChat login of a deleted account is refused with 该账号已注销; nobody is logged in. */
    @Test
    public void weChatLoginOfDeletedAccountIsRefused() {
        openLogin();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-0019";
        resp.state = "zkw_wx_login";
        Activity wx = StartApp.build(WXEntryActivity.class, fromWeChat(resp));
        awaitToast(BaseApplication.getApplication().getString(R.string.lg_failure_user_delete));
        assertTrue(wx.isFinishing());
        assertNull(ACacheUtils.getInstance().getAccount());
    }

    /** Login → password tab → forgot password; the new password is the one the server keeps. */
    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = openLogin();
        ((com.google.android.material.tabs.TabLayout) login.findViewById(R.id.tl_login_copy)).getTabAt(1).view.performClick();
        idle();
        click(login.findViewById(R.id.tv_fg_login_by_pwd_forget));
        ForgetActivity forget = StartApp.build(ForgetActivity.class, nextStarted());
        View screen = forget.getWindow().getDecorView();
        type(screen, R.id.et_forget_phone, "13800000002");
        click(forget.findViewById(R.id.rtv_forget_get_code));
        await(() -> LoginRoutes.lastSmsCode("13800000002") != null);
        type(screen, R.id.et_forget_code, LoginRoutes.lastSmsCode("13800000002"));
        type(screen, R.id.et_forget_pwd, "newpw2024");
        ((CheckBox) forget.findViewById(R.id.ck_private)).setChecked(true);
        click(forget.findViewById(R.id.tv_forget_reset));
        await(forget::isFinishing);
        assertEquals("newpw2024", StandInServer.find("users", "account", "13800000002").get("password").getAsString());
    }

    /** Settings → delete account → confirm. */
    @Test
    public void accountIsDeletedFromSettings() {
        signedIn("13800000008", "李四");
        UserDeleteAct delete = confirmDeletion();
        await(delete::isFinishing);
        assertNull(ACacheUtils.getInstance().getAccount());
        assertTrue(StandInServer.find("users", "account", "13800000008").get("deleted").getAsBoolean());
    }

    /** An expired session (1001) asks the user to log in again and deletes nothing. */
    @Test
    public void expiredLoginCannotDeleteTheAccount() {
        signedIn("13800000007", "赵六");
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "expired-token");
        UserDeleteAct delete = confirmDeletion();
        awaitToast("登录状态已失效,请重新登陆后操作");
        assertFalse(delete.isFinishing());
        assertFalse(StandInServer.find("users", "account", "13800000007").has("deleted"));
    }

    /** WeChat reports a paid VIP order. */
    @Test
    public void weChatPayResultIsKept() {
        BaseApplication.WECHAT_PAY_STATE = 0;
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.extData = "vippay";
        Activity pay = StartApp.build(WXPayEntryActivity.class, fromWeChat(resp));
        awaitToast("支付成功");
        assertEquals(1, BaseApplication.WECHAT_PAY_STATE);
        assertTrue(pay.isFinishing());
    }

    /** An opened push of type 1 shows its (encoded) link in the web page. */
    @Test
    public void openedPushShowsItsLink() {
        RuntimeEnvironment.getApplication().sendBroadcast(push(1, "https%3A%2F%2Fnews.study.example%2Fn%2F801.html"));
        idle();
        Intent web = nextStarted();
        if (web.getComponent().getClassName().equals(MainActivity.class.getName())) web = nextStarted(); // the stack under it
        AgreementWebView page = StartApp.build(AgreementWebView.class, web);
        WebView view = page.findViewById(R.id.wv1);
        assertEquals("https://news.study.example/n/801.html", shadowOf(view).getLastLoadedUrl());
    }

    /** A push of type 3 logs the user out and opens the login. */
    @Test
    public void logoutPushOpensLogin() {
        signedIn("13800000001", "李明");
        RuntimeEnvironment.getApplication().sendBroadcast(push(3, null));
        idle();
        assertNull(ACacheUtils.getInstance().getAccount());
        // MainActivity under the login screen
        assertEquals(java.util.Set.of(MainActivity.class.getName(), LoginActivity.class.getName()),
                java.util.Set.of(nextStarted().getComponent().getClassName(), nextStarted().getComponent().getClassName()));
    }

    /** An opened push of a type the app doesn't know: in the background the app opens; in the foreground nothing. */
    @Test
    public void openedPushOfUnknownTypeOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        android.app.ActivityManager am = (android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(am).setProcesses(java.util.List.of(process));
        app.sendBroadcast(push(9, null));
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());

        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        app.sendBroadcast(push(9, null));
        idle();
        assertNull(nextStarted());
    }

    /** The keyboard's Done key on the password runs the login button's checks: no login before the agreement is ticked. */
    @Test
    public void doneKeyOnPasswordNeedsTheAgreement() {
        LoginActivity login = openLogin();
        View page = pwdPage(login);
        type(page, R.id.et_fg_login_by_pwd_phone, "13800000001");
        type(page, R.id.et_fg_login_by_pwd_pwd, "abc12345");
        ((EditText) page.findViewById(R.id.et_fg_login_by_pwd_pwd)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        awaitToast("请确认勾选我已阅读条款");
        for (int t = 0; t < 20; t++) { // a login request would answer within this
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertNull(ACacheUtils.getInstance().getAccount());

        ((CheckBox) page.findViewById(R.id.ck_private)).setChecked(true);
        ((EditText) page.findViewById(R.id.et_fg_login_by_pwd_pwd)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        await(() -> ACacheUtils.getInstance().getAccount() != null);
    }

    /** A page's file input (opened through the page's bridge) opens the picker; a second one answers the first. */
    @Test
    public void detailsPageFileInputOpensThePicker() {
        Activity page = StartApp.build(com.dalsarex.eduol.ui.activity.web.DetailsHd.class, new Intent()
                .putExtra("Url", "https://news.study.example/n/801.html").putExtra("Title", "活动"));
        WebView view = page.findViewById(R.id.hd_details_wv1);
        android.webkit.WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        android.net.Uri[][] first = new android.net.Uri[1][];
        android.net.Uri[][] second = new android.net.Uri[1][];
        boolean[] firstAnswered = new boolean[1];
        chrome.onShowFileChooser(view, uris -> { firstAnswered[0] = true; first[0] = uris; }, null);
        Intent picker = nextStarted();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        chrome.onShowFileChooser(view, uris -> second[0] = uris, null);
        assertTrue(firstAnswered[0]);
        assertNull(first[0]);
        Intent again = nextStarted();
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(again, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        assertNotNull(second[0]);
        assertEquals(picked, second[0][0]);
    }

    /** A web course (live type 2) turned with the phone: the page comes back once, not twice. */
    @Test
    public void webCourseTurnedKeepsOnePage() {
        com.dalsarex.eduol.entity.video.VideoTeach course = StandInServer.GSON.fromJson(
                "{\"id\":7,\"title\":\"网页课程\",\"liveType\":\"2\",\"videoUrl\":\"https://news.study.example/n/801.html\"}",
                com.dalsarex.eduol.entity.video.VideoTeach.class);
        StartApp.build(com.dalsarex.eduol.ui.activity.webview.AgentWebviewAct.class, new Intent().putExtra("videoTeach", course));
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = StartApp.built.get(StartApp.built.size() - 1);
        controller.recreate();
        idle();
        long pages = ((androidx.fragment.app.FragmentActivity) controller.get()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.dalsarex.eduol.ui.activity.webview.AgentWebviewFragment).count();
        assertEquals(1, pages);
    }

    /** The user agreement link on the login screen. */
    @Test
    public void agreementLinkOpensThePage() {
        click(smsPage(openLogin()).findViewById(R.id.tv_login_by_sms_agreement));
        AgreementWebView page = StartApp.build(AgreementWebView.class, nextStarted());
        assertEquals("https://www.edu-app.example/apphtml/userxy.html", shadowOf((WebView) page.findViewById(R.id.wv1)).getLastLoadedUrl());
    }

    /** Personal tab → online service opens the chat page (fetched as the web view would). */
    @Test
    public void onlineServiceOpensChatPage() throws Exception {
        click(tab(R.id.rb_mine).findViewById(R.id.tv_personal_service));
        Intent intent = nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = StartApp.build(CommonWebViewActivity.class, intent);
        assertEquals("详情页", ((TextView) page.findViewById(R.id.hd_details_title)).getText().toString()); // opened with an empty title
        String url = shadowOf((WebView) page.findViewById(R.id.hd_details_wv1)).getLastLoadedUrl();
        java.net.HttpURLConnection chat = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertTrue(chat.getContentType().startsWith("text/html"));
        String html = new String(chat.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>在线客服</title>") && html.contains("zikaoapp"));
    }

    /** A member taps the AI paper perk on the VIP screen; the X5 page opens for the account. */
    @Test
    public void aiPaperPageOpensForMembers() {
        signedIn("13800000002", "王芳");
        Activity vip = StartApp.build(com.dalsarex.eduol.ui.activity.personal.OpenVipActivity.class, null);
        click(vip.findViewById(R.id.ll_vip_ai));
        Activity page = StartApp.build(com.dalsarex.eduol.ui.activity.web.CommonX5WebActivity.class, nextStarted());
        String url = ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.hd_details_x5web)).getUrl(); // no X5 core: the system one
        assertTrue(url, url.startsWith("https://ai.aiwriter.example/AppAiWriting/#/?module=zk&numbers=MTM4MDAwMDAwMDI"));
    }

    /** Settings → check for updates: same version says so; a newer one on the server offers it. */
    @Test
    public void updateCheckFromSettings() {
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setErr(new java.io.PrintStream(log, true));
        PersonalSettingActivity settings;
        try {
            settings = openSettings();
        } finally {
            System.setErr(err);
        }
        // Bugly is started: its upgrade check reads its own store, and logs no NPE
        assertFalse(log.toString(), log.toString().contains("NullPointerException"));
        click(settings.findViewById(R.id.rl_check_update));
        awaitToast("已经是最新版本了");
        JsonObject app = StandInServer.seed("app");
        app.addProperty("versionCode", "115");
        app.addProperty("versionName", "1.1.5");
        try {
            click(settings.findViewById(R.id.rl_check_update));
            CheckUpdatePop offer = awaitValue(() -> popup(settings, CheckUpdatePop.class));
            assertEquals("最新版本号:V 1.1.5", ((TextView) offer.findViewById(R.id.tv_check_update_version)).getText().toString());
            click(offer.findViewById(R.id.rtv_check_update_confirm));
            // the package at the reply's address is downloaded to its end; the progress popup closes
            java.io.File apk = new java.io.File(settings.getExternalCacheDir(), "download/eduol.apk");
            await(() -> popup(settings, UpdateApkPop.class) == null);
            assertTrue(apk.length() > 0);
        } finally {
            app.addProperty("versionCode", "114");
        }
    }

    /** A package the server doesn't have: the progress popup closes and the user is told. */
    @Test
    public void failedUpdateDownloadClosesItsPopup() {
        JsonObject app = StandInServer.seed("app");
        String url = app.get("updateUrl").getAsString();
        app.addProperty("versionCode", "115");
        app.addProperty("updateUrl", url.replace("eduol.apk", "none.apk"));
        try {
            PersonalSettingActivity settings = openSettings();
            click(settings.findViewById(R.id.rl_check_update));
            click(awaitValue(() -> popup(settings, CheckUpdatePop.class)).findViewById(R.id.rtv_check_update_confirm));
            awaitToast("未检测到SD卡,检查更新失败");
            await(() -> popup(settings, UpdateApkPop.class) == null);
        } finally {
            app.addProperty("versionCode", "114");
            app.addProperty("updateUrl", url);
        }
    }

    /** The privacy dialog of a first start links both agreements to their pages. */
    @Test
    public void privacyDialogLinksOpenTheirPages() {
        ACacheUtils.getInstance().setIsShowPrivate(null);
        Activity launch = StartApp.build(com.dalsarex.eduol.ui.activity.LaunchActivity.class, null);
        TextView text = awaitValue(() -> popup(launch, PrivateDialog.class)).findViewById(R.id.tv_content);
        Spanned words = (Spanned) text.getText();
        java.util.Map<String, String> pages = new java.util.HashMap<>();
        for (ClickableSpan link : words.getSpans(0, words.length(), ClickableSpan.class)) {
            link.onClick(text);
            AgreementWebView page = StartApp.build(AgreementWebView.class, nextStarted());
            pages.put(words.subSequence(words.getSpanStart(link), words.getSpanEnd(link)).toString(),
                    shadowOf((WebView) page.findViewById(R.id.wv1)).getLastLoadedUrl());
        }
        assertEquals(java.util.Map.of("《自考网隐私政策》", "https://www.study-portal.example/apphtml/zkwyszc.html",
                "《用户协议》", "https://www.study-portal.example/apphtml/userxy.html"), pages);
    }

    /** An Umeng push of action 1 (signed in elsewhere) logs the user out and opens MainActivity. */
    @Test
    public void forcedLogoutPushOpensMainLoggedOut() throws Exception {
        signedIn("13800000001", "李明");
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field handler = PushAgent.class.getDeclaredField("messageHandler"); // the handler PushHelper gave the push SDK
        handler.setAccessible(true);
        ((UmengMessageHandler) handler.get(PushAgent.getInstance(app))).dealWithCustomMessage(app,
                new UMessage(new JSONObject("{\"body\":{\"title\":\"下线通知\"},\"extra\":{\"actionState\":\"1\"}}")));
        assertNull(ACacheUtils.getInstance().getAccount());
        MainActivity main = tab(nextStarted(), R.id.rb_mine);
        assertEquals(BaseApplication.getApplication().getString(R.string.login_state_no),
                ((TextView) main.findViewById(R.id.tv_personal_name)).getText().toString());
    }

    /** A push without an action (a live lesson's notice) shows its title in MainActivity's popup. */
    @Test
    public void livePushShowsItsTitle() throws Exception {
        MainActivity main = tab(R.id.rb_mine);
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field handler = PushAgent.class.getDeclaredField("messageHandler");
        handler.setAccessible(true);
        ((UmengMessageHandler) handler.get(PushAgent.getInstance(app))).dealWithCustomMessage(app,
                new UMessage(new JSONObject("{\"body\":{\"title\":\"今晚八点直播\"}}")));
        View live = awaitValue(() -> popup(main, com.dalsarex.eduol.ui.dialog.LiveBuyCoursePop.class));
        assertEquals("今晚八点直播立即前往", ((TextView) live.findViewById(R.id.tv_content)).getText().toString());
    }

    /** A login syncs the question bank: the server's records come down, the phone's new ones go up. */
    @Test
    public void learningRecordsSyncAfterLogin() throws Exception {
        // a sync an earlier test cut short left its dialog "showing" in the singleton, which then skips new syncs
        java.lang.reflect.Field dialog = OffLineQuestionDataUtil.class.getDeclaredField("downLoadSpdialog");
        dialog.setAccessible(true);
        dialog.set(OffLineQuestionDataUtil.getInstance(), null);
        tab(R.id.rb_study);
        ACacheUtils.getInstance().setValueForApplication("LAST_DOWN_LOAD_TIME1001491", "2026-01-01"); // an earlier sync on this phone
        LearnRecordDao records = DaoManager.getDaoSession().getLearnRecordDao();
        records.insert(new LearnRecord(null, 1001, 491, "2026-11-20", 10, 10, 0.9f, 0.8f, 600, 0, null, null));
        records.insert(new LearnRecord(null, 1001, 491, "2026-11-20", 10, 10, 0.9f, 0.8f, 600, 0, 201, 1));
        LoginActivity login = openLogin();
        View page = pwdPage(login);
        ((CheckBox) page.findViewById(R.id.ck_private)).setChecked(true);
        type(page, R.id.et_fg_login_by_pwd_phone, "13800000001");
        type(page, R.id.et_fg_login_by_pwd_pwd, "abc12345");
        tap(page.findViewById(R.id.tv_fg_login_by_pwd_login));
        await(() -> StandInServer.find("learnRecords", "recordDate", "2026-11-20") != null);
        JsonObject up = StandInServer.find("learnRecords", "recordDate", "2026-11-20");
        assertEquals(1001, up.get("userId").getAsInt());
        records.detachAll();
        assertEquals(1, records.queryBuilder().where(LearnRecordDao.Properties.RecordDate.eq("2026-03-02")).list().size());
    }

    /** The day chart merges a day's records of two courses: their hours summed, their rates averaged. */
    @Test
    public void dayChartMergesTheCoursesOfADay() throws Exception {
        signedIn("13800000001", "李明");
        Integer user = ACacheUtils.getInstance().getAccount().getId();
        LearnRecordDao records = DaoManager.getDaoSession().getLearnRecordDao();
        records.insert(new LearnRecord(null, user, 491, "2026-05-10", 10, 1, 80f, 80f, 1800, 0, null, null));
        records.insert(new LearnRecord(null, user, 492, "2026-05-10", 10, 1, 90f, 90f, 3600, 0, null, null));
        JSONObject chart = new com.dalsarex.eduol.greendao.util.LearnRecordDaoUtils().queryByDates(java.util.List.of("2026.05.10"));
        assertEquals(85f, ((java.util.List<?>) chart.get("crList")).get(0));
        assertEquals(1.5f, ((java.util.List<?>) chart.get("timeList")).get(0));
    }

    // ---- the user's steps ----

    /** A popup shown over the activity's content, or null. */
    private static <T extends View> T popup(Activity activity, Class<T> type) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    private static LoginActivity openLogin() {
        LoginActivity activity = StartApp.build(LoginActivity.class, null);
        // the screen asks for the SMS token when it opens
        await(() -> ACacheUtils.getInstance().aCache.getAsString("encryptToken") != null);
        return activity;
    }

    private static View smsPage(LoginActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginBySMSFragment) {
                ((CheckBox) f.getView().findViewById(R.id.ck_private)).setChecked(true);
                return f.getView();
            }
        }
        throw new AssertionError("no SMS tab");
    }

    /** The password tab, opened. */
    private static View pwdPage(LoginActivity activity) {
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tl_login_copy)).getTabAt(1).view.performClick();
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalsarex.eduol.ui.activity.login.LoginByPwdFragment) return f.getView();
        }
        throw new AssertionError("no password tab");
    }

    private static void requestCode(View page, String phone) {
        type(page, R.id.et_fg_login_by_sms_phone, phone);
        click(page.findViewById(R.id.rtv_fg_login_by_sms_get_code));
        await(() -> LoginRoutes.lastSmsCode(phone) != null);
    }

    private static MainActivity tab(int id) {
        return tab((Intent) null, id);
    }

    private static MainActivity tab(Intent intent, int id) {
        // the course tab's icon springs forever: frames run only as the clock moves, as on a phone
        ShadowChoreographer.setPaused(true);
        MainActivity main = StartApp.build(MainActivity.class, intent);
        click(main.findViewById(id));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return main;
    }

    /** The personal tab's settings screen (the tab's own tests open it from MainActivity). */
    private static PersonalSettingActivity openSettings() {
        return StartApp.build(PersonalSettingActivity.class, null);
    }

    private static UserDeleteAct confirmDeletion() {
        click(openSettings().findViewById(R.id.personal_setting_user_delete));
        UserDeleteAct delete = StartApp.build(UserDeleteAct.class, nextStarted());
        tap(delete.findViewById(R.id.cv_submit));
        tap(delete.findViewById(R.id.common_btn_tv));
        return delete;
    }

    /** What an earlier login left: a session on the server and the account on the phone. */
    private static void signedIn(String phone, String name) {
        JsonObject user = StandInServer.find("users", "account", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", 1000 + Integer.parseInt(phone.substring(9)) * 10);
            user.addProperty("account", phone);
            user.addProperty("nickName", name);
            StandInServer.table("users").add(user);
        }
        user.addProperty("userSignToken", "token-" + phone);
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "token-" + phone);
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(user, User.class));
    }

    /** The intent WeChat sends back to the app's wxapi activity, made by WeChat's own SDK. */
    private static Intent fromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.dalsarex.eduol";
        args.targetClassName = resp instanceof PayResp ? WXPayEntryActivity.class.getName() : WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return nextStarted();
    }

    private static Intent push(int type, String url) {
        JsonObject extra = new JsonObject();
        extra.addProperty("type", type);
        if (url != null) extra.addProperty("url", url);
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.dalsarex.eduol")
                .setPackage("com.dalsarex.eduol").putExtra("cn.jpush.android.EXTRA", extra.toString());
    }

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** A tap more than a second after the last one: the screen drops quicker taps (MyUtils.isFastClick). */
    private static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(view);
    }

    private static void idle() {
        // with frames paused (MainActivity) a frame must pass to lift the views' traversal barrier
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ShadowChoreographer.isPaused() ? 20 : 0));
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** The latest toast's words (blankj's ToastUtils puts them in its own view). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void await(BooleanSupplier condition) {
        awaitValue(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Lets the main looper run until the supplier gives something (requests answer on io threads). */
    private static <T> T awaitValue(java.util.function.Supplier<T> value) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            T v = value.get();
            if (v != null) return v;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
