/*
 * Robolectric tests that drive the app's "Me" area and the screens reached from it, end to end,
 * against StandInServer. Each test builds activities through StartApp.build and taps their views.
 * It then runs the main looper with idle or await until replies from the io threads have landed,
 * and checks views, toasts and the server's JSON tables. The tests share static state: the
 * ACacheUtils caches (account, default major, subject, credential) and the server tables, which
 * persist across tests. Counts are therefore read before an action and compared after it, and
 * tests that add rows or empty tables put them back in finally blocks. Order per class:
 * startServer once; then, for each test, signedIn resets global flags and signs user 1001 in, and
 * closeScreens destroys what was built.
 */
package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsarex.eduol.db.database.DBManager;
import com.dalsarex.eduol.db.table.VideoCacheT;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarex.eduol.entity.SubjectLocalBean;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.entity.video.VideoTeach;
import com.dalsarex.eduol.ui.activity.course.CourseLiveMoreActivity;
import com.dalsarex.eduol.ui.activity.video.LiveReviewActivity;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.personal.FeedBackActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalAboutAct;
import com.dalsarex.eduol.ui.activity.personal.OpenVipActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalGetXkbAct;
import com.dalsarex.eduol.ui.activity.personal.PersonalMessageActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalOfflineCenterActy;
import com.dalsarex.eduol.ui.activity.personal.PersonalSettingActivity;
import com.dalsarex.eduol.ui.activity.personal.StudentProfileActivity;
import com.dalsarex.eduol.ui.activity.personal.xb.RecordsBean;
import com.dalsarex.eduol.ui.activity.personal.xb.XBCenterAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XbCourseDetailsAct;
import com.dalsarex.eduol.ui.activity.personal.xb.XbExchangeResultAct;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltevan.base.util.ACache;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The "Me" tab and the screens it opens (profile, feedback, coins, settings…), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * Runs once for the whole class, so every table change a test makes is seen by the tests after
     * it.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** A consented user 李明 (1001), signed in. */
    @Before
    public void signedIn() {
        // a fresh bus each test (no subscribers left from the last one); frames only when asked for:
        // the course tab's spring animation never settles
        try {
            // EventBus keeps its lazily created default bus in this private static field; nulling
            // it makes the next EventBus.getDefault() build an empty one.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // a click whose re-enabling was still queued when the last test ended leaves ButterKnife's clicks off
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            // The flag is static and shared by every ButterKnife click listener, so one stale
            // false would swallow the first tap of each later test.
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed library field surfaces as a failure here instead of tests running against
            // leftover subscribers or disabled clicks.
            throw new AssertionError(e);
        }
        // no WeChat payment pending: a flag or a paid state left by an earlier test makes the next
        // OpenVipActivity.onResume post OPEN_VIP_SUCCESS, whose re-login replaces (or on failure clears) the account
        com.dalsarex.eduol.base.BaseApplication.WECHAT_FLAG = false;
        com.dalsarex.eduol.base.BaseApplication.WECHAT_PAY_STATE = 0;
        // With frames paused, Choreographer callbacks run only when the looper clock moves, which
        // is why idle advances it by 100 ms instead of just draining what is due.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // every video the players open is a minute long and ready at once
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        // as blankj's own provider does on a device, before any io thread reaches SPUtils
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        ACacheUtils.getInstance().setIsShowPrivate("false");
        // SDK setup runs after the consent flag is stored and before any screen is built; signIn
        // comes last so the cached account exists when the first activity reads it.
        SdkUtls.initSdk();
        signIn("13800000001", "token-1001", "李明");
    }

    /** The feedback screen with its text typed and a video of that many bytes picked in the first cell. */
    private static FeedBackActivity feedbackWithVideo(String name, int bytes, String text) throws Exception {
        // The file holds `bytes` zero bytes in the app's cache directory; with 0 it is the empty
        // recording that refusedFeedbackVideoClosesTheUploadDialog sends.
        java.io.File mp4 = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(mp4.toPath(), new byte[bytes]);
        // Granted before the screen is built. pick then expects the cell tap to have started an
        // activity for result, which it answers in place of a real picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedBackActivity feedback = StartApp.build(FeedBackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText(text);
        // The first cell of the photo grid is the add tile; the grid is laid out by hand first,
        // since without a layout pass getChildAt(0) is null.
        layout((RecyclerView) feedback.findViewById(R.id.rv_select_photo)).getChildAt(0).findViewById(R.id.img_photo).performClick();
        idle();
        pick(feedback, mp4, com.luck.picture.lib.config.PictureMimeType.ofVideo());
        return feedback;
    }

    /** The user of that account, signed in with that token, as the login screen leaves him. */
    private static void signIn(String account, String token, String name) {
        // The rows find returns are the table's own objects (the balance test changes xkwMoney
        // through one), so these properties are written into the server's user row as well as into
        // the cached User.
        JsonObject row = StandInServer.find("users", "account", account);
        row.addProperty("userSignToken", token);
        row.addProperty("nickName", name);
        row.addProperty("phone", account);
        // Gson maps the whole row, token included, onto User; this cached account is what the
        // screens read as the signed-in user.
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(row, User.class));
        // The token is also kept under its own key; coinLogNeedsASignedInToken overwrites this key
        // alone while the cached account keeps its token.
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", token);
    }

    @After
    public void closeScreens() {
        // Tears down every activity StartApp.build made in the test, so later tests don't get
        // callbacks into screens left open.
        StartApp.destroyBuilt();
    }

    @Test
    public void meTabShowsNameCoinsAndVipState() {
        MainActivity main = meTab();
        // The balance label fills in only after the user request answers, hence await; the
        // expected text is rebuilt from the server's current xkwMoney, not a fixed number.
        await(() -> text(main, R.id.tv_personal_money).equals("学考币: " + coins()));
        assertEquals("李明", text(main, R.id.tv_personal_name));
        assertEquals("立即开通", text(main, R.id.rtv_personal_add_vip_days));
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        FeedBackActivity feedback = next(meTab(), R.id.tv_personal_feedback, FeedBackActivity.class);
        // The new feedback is appended, so its row is read back at this index whatever earlier
        // tests stored.
        int before = StandInServer.table("feedbacks").size();
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("视频播放时有杂音");
        click(feedback, R.id.tv_submit);
        // The screen finishes only after the server answered, which makes isFinishing a signal
        // that the row exists.
        await(feedback::isFinishing);
        assertEquals("谢谢提交，您的反馈我们会尽快修改！", toast());
        JsonObject row = StandInServer.table("feedbacks").get(before).getAsJsonObject();
        assertEquals("视频播放时有杂音", row.get("errorContent").getAsString());
        // The state "5" comes from what the screen or the server writes for a text-only
        // submission; the test only pins it.
        assertEquals("5", row.get("state").getAsString());
    }

    @Test
    public void feedbackNeedsFiveCharacters() {
        FeedBackActivity feedback = StartApp.build(FeedBackActivity.class, null);
        // An empty field is refused first with its own toast; the five-character rule is checked
        // only on a non-empty text.
        click(feedback, R.id.tv_submit);
        assertEquals("请填写您的意见!", toast());
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("太卡");
        click(feedback, R.id.tv_submit);
        // Two characters are refused locally: no await is needed because the check happens before
        // any request.
        assertEquals("请最少填写五个字", toast());
        assertTrue(!feedback.isFinishing());
    }

    @Test
    public void dailySignInEarnsCoinsOnce() {
        JsonArray signs = StandInServer.table("signIns");
        while (signs.size() > 0) signs.remove(0);
        int before = coins();
        XBCenterAct center = next(meTab(), R.id.tv_sign_course, XBCenterAct.class);
        // A sign-in adds 5 coins, e.g. a balance of 120 shows "125" once the reply lands.
        await(() -> text(center, R.id.tv_xb_num).equals(String.valueOf(before + 5)));
        assertEquals(before + 5, coins());
        // a second visit the same day earns nothing
        XBCenterAct again = StartApp.build(XBCenterAct.class, null);
        await(() -> text(again, R.id.tv_sign_day_nums).equals("1"));
        idle();
        assertEquals(before + 5, coins());
    }

    @Test
    public void profileNicknameIsSavedOnTheServer() {
        PersonalMessageActivity profile = next(meTab(), R.id.iv_personal_pic, PersonalMessageActivity.class);
        View[] shown = {null};
        // The condition both checks and acts: each failed poll taps the row again, so a tap
        // dropped by the debouncer is retried until a showing popup holds the edit field.
        await(() -> { // a tap that comes while ButterKnife still drops clicks is tapped again
            android.widget.PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (latest != null && latest.isShowing() && latest.getContentView().findViewById(R.id.error_etxt) != null) {
                // The popup's content view is kept in a one-slot array because the lambda cannot
                // assign a local variable.
                shown[0] = latest.getContentView();
                return true;
            }
            click(profile, R.id.personal_Update_name_re);
            return false;
        });
        View pop = shown[0];
        ((EditText) pop.findViewById(R.id.error_etxt)).setText("明明");
        pop.findViewById(R.id.error_post).performClick();
        await(() -> text(profile, R.id.personal_msg_update_name).equals("明明"));
        // The new nickname must reach both the server row and the cached account; the header label
        // alone could be updated without either.
        assertEquals("明明", StandInServer.find("users", "id", "1001").get("nickName").getAsString());
        assertEquals("明明", ACacheUtils.getInstance().getAccount().getNickName());
    }

    @Test
    public void nicknameOfTwentyCharactersIsRefused() {
        PersonalMessageActivity profile = StartApp.build(PersonalMessageActivity.class, null);
        click(profile, R.id.personal_Update_name_re);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.error_etxt)).setText("一二三四五六七八九十一二三四五六七八九十");
        pop.findViewById(R.id.error_post).performClick();
        idle();
        assertEquals("昵称过长", toast());
        assertEquals("李明", StandInServer.find("users", "id", "1001").get("nickName").getAsString());
    }

    @Test
    public void logoutFromSettingsShowsLoggedOutHeader() {
        MainActivity main = meTab();
        PersonalSettingActivity settings = next(main, R.id.tv_personal_setup, PersonalSettingActivity.class);
        click(settings, R.id.personl_setting_exit);
        // The dialog's buttons have no ids, so the confirm button is found by its label in the
        // dialog's decor view.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Logout completes synchronously on the tap: the account is null and the Me header is
        // redrawn without any await.
        assertTrue(settings.isFinishing());
        assertNull(ACacheUtils.getInstance().getAccount());
        assertEquals("未登录", text(main, R.id.tv_personal_name));
        assertEquals("签到", text(main, R.id.tv_sign_course));
    }

    @Test
    public void aboutPageShowsTheVersion() {
        PersonalSettingActivity settings = next(meTab(), R.id.tv_personal_setup, PersonalSettingActivity.class);
        PersonalAboutAct about = next(settings, R.id.personal_setting_about, PersonalAboutAct.class);
        // The version label is the string resource followed by "1.0".
        assertEquals(about.getString(R.string.about_version_number) + "1.0", text(about, R.id.copyright_number));
    }

    @Test
    public void vipPlansAreListedAndOrderedByWechat() {
        OpenVipActivity vip = next(meTab(), R.id.tv_personal_vip, OpenVipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.rv_vip_list);
        // The plan list holds the two vipGroups rows of the seed; vipPayWithoutPlansOrdersNothing
        // empties that table to test the other case.
        await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2);
        int orders = StandInServer.table("vipOrders").size();
        click(vip, R.id.rtv_pay);
        // Ordering goes through the server, so the order row is awaited; its index is the table
        // size read before the tap.
        await(() -> StandInServer.table("vipOrders").size() == orders + 1);
        // WeChat is not installed here: the order stays unpaid and the user is no VIP
        JsonObject order = StandInServer.table("vipOrders").get(orders).getAsJsonObject();
        // The order carries the group of the plan selected when the screen opens, since no plan is
        // tapped.
        assertEquals(31, order.get("groupId").getAsInt());
        assertEquals("unpaid", order.get("state").getAsString());
        // With no payment completed the cached account keeps its non-VIP value 0.
        assertEquals(0, (int) ACacheUtils.getInstance().getAccount().getIfTikuVip());
    }

    @Test
    public void studentProfileShowsTheRegistration() {
        StudentProfileActivity profile = next(meTab(), R.id.tv_user_files, StudentProfileActivity.class);
        await(() -> text(profile, R.id.tv_user_name).equals("李明"));
        assertEquals("440101199001011234", text(profile, R.id.tv_user_idcard));
        // One course row, as registered for user 1001 in the seed.
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rv_course_list)).getAdapter().getItemCount());
    }

    @Test
    public void coinPageListsSourcesAndTheUsersLog() {
        PersonalGetXkbAct page = next(meTab(), R.id.ll_personal_get_money, PersonalGetXkbAct.class);
        assertEquals(String.valueOf(coins()), text(page, R.id.currency_xkbnum));
        ListView sources = page.findViewById(R.id.mylistview);
        // Two coin sources are listed; waiting for them also shows the page's requests have
        // answered.
        await(() -> sources.getAdapter() != null && sources.getAdapter().getCount() == 2);
        click(page, R.id.currency_xkbdetail);
        ListView log = page.findViewById(R.id.waterdrop_mylistview_o);
        await(() -> log.getAdapter() != null);
        // logOf(1001) counts the user's log rows but caps at 10, the number of rows the detail
        // list loads at once.
        assertEquals(logOf(1001), log.getAdapter().getCount());
    }

    @Test
    public void coinLogNeedsASignedInToken() {
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "expired");
        PersonalGetXkbAct page = StartApp.build(PersonalGetXkbAct.class, null);
        ListView sources = page.findViewById(R.id.mylistview);
        // Waiting for the sources list proves the page's requests ran; the extra idle gives the
        // log request time to answer before its list is checked.
        await(() -> sources.getAdapter() != null);
        idle();
        // With a token the server does not know, the log list never gets an adapter, while the
        // sources list, loaded without the token, still appears.
        assertNull(((ListView) page.findViewById(R.id.waterdrop_mylistview_o)).getAdapter());
    }

    @Test
    public void coinsAreExchangedForACourse() {
        // the coin shop is the welfare tab (the coin centre's "shop" button switches to it too)
        MainActivity main = meTab();
        // The welfare tab holds the coin shop; its grid is created only when the pager lays that
        // page out, so it is looked up inside the await.
        click(main, R.id.rb_work);
        await(() -> {
            RecyclerView shown = main.findViewById(R.id.rv_xb_details); // the page is made once the pager lays out
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0;
        });
        RecyclerView grid = main.findViewById(R.id.rv_xb_details);
        int before = coins();
        // Tapping the first shop card starts the course details screen with that item.
        layout(grid).getChildAt(0).performClick();
        XbCourseDetailsAct details = started(main, XbCourseDetailsAct.class);
        assertEquals("基础会计学入门", text(details, R.id.tv_course_title));
        assertEquals("立即兑换", text(details, R.id.tv_submit));
        click(details, R.id.tv_submit);
        // The screen finishes after the exchange is confirmed by the server, and then asks for the
        // result screen.
        await(details::isFinishing);
        started(details, XbExchangeResultAct.class);
        // Item 703 costs 80 coins, e.g. 500 before leaves 420.
        assertEquals(before - 80, coins());
        // The server's stock count for item 703 after this exchange is 6.
        assertEquals(6, StandInServer.find("xbItems", "itemId", "703").get("count").getAsInt());
    }

    /** The cached balance says enough, the server's says not: the server refuses. */
    @Test
    public void exchangeBeyondTheBalanceIsRefused() {
        User account = ACacheUtils.getInstance().getAccount();
        // The cached balance is raised only locally, so the screen's own check passes and the
        // request reaches the server.
        account.setXkwMoney(100000);
        ACacheUtils.getInstance().setAccount(account);
        int before = coins();
        RecordsBean item = StandInServer.GSON.fromJson(StandInServer.find("xbItems", "itemId", "702"), RecordsBean.class);
        XbCourseDetailsAct details = StartApp.build(XbCourseDetailsAct.class,
                XbCourseDetailsAct.getIntent(RuntimeEnvironment.getApplication(), 0, item));
        // Lowered after the screen is built, so the server's balance (499) is below what the
        // screen read.
        StandInServer.find("users", "id", "1001").addProperty("xkwMoney", 499);
        click(details, R.id.tv_submit);
        await(() -> "学币不足".equals(toast()));
        assertTrue(!details.isFinishing());
        assertEquals(499, coins());
        // Puts the balance back for the tests that follow.
        StandInServer.find("users", "id", "1001").addProperty("xkwMoney", before);
    }

    @Test
    public void offlineCentreListsFinishedDownloads() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        // One finished row and one still downloading; only the finished one counts.
        db.InsertVideoCacheT(video(9001, "1"));
        db.InsertVideoCacheT(video(9002, "0"));
        db.Close();
        MainActivity main = meTab();
        // The Me tab's cache badge counts finished downloads: two rows inserted, one shown.
        assertEquals("1", text(main, R.id.rtv_personal_cache_num));
        PersonalOfflineCenterActy centre = next(main, R.id.tv_personal_my_cache, PersonalOfflineCenterActy.class);
        RecyclerView over = centre.findViewById(R.id.rv_fg_personal_cache_course_over);
        await(() -> over.getAdapter() != null && over.getAdapter().getItemCount() == 1);
        // The finished list shows the row's course name (kc_name), not its subject or section
        // name.
        assertEquals("自考公共课精讲", ((TextView) layout(over).getChildAt(0).findViewById(R.id.tv_item_cache_course_over_name)).getText().toString());
    }

    @Test
    public void boughtMaterialsAreListedAndAViewIsRecorded() {
        com.dalsarex.eduol.ui.activity.personal.MyDataListActivity data =
                next(meTab(), R.id.tv_my_profile, com.dalsarex.eduol.ui.activity.personal.MyDataListActivity.class);
        RecyclerView rows = data.findViewById(R.id.rv);
        // Two bought materials from the seed; the first row's name and its "not yet studied" time
        // label are checked after a layout pass.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("中国现代文学史考点笔记", ((TextView) layout(rows).getChildAt(0).findViewById(R.id.tv_data_name)).getText().toString());
        assertEquals("未开始学习", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_data_time)).getText().toString());
        // Opening a material both starts the viewer with the file's URL and records a view row on
        // the server; the row index is the size read before the tap.
        int watches = StandInServer.table("materialWatches").size();
        rows.getChildAt(0).performClick();
        await(() -> shadowOf(data).peekNextStartedActivity() != null);
        Intent material = shadowOf(data).getNextStartedActivity();
        assertEquals("https://files.example/data/601.pdf", material.getStringExtra("url"));
        assertEquals(601, StandInServer.table("materialWatches").get(watches).getAsJsonObject().get("dataId").getAsInt());
    }

    @Test
    public void feedbackWithAnImageStoresTheImage() throws Exception {
        java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        // Ten bytes, the size the upload row must report.
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions( // granted on an earlier visit
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedBackActivity feedback = next(meTab(), R.id.tv_personal_feedback, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("课程页面加载很慢");
        layout((RecyclerView) feedback.findViewById(R.id.rv_select_photo)).getChildAt(0).findViewById(R.id.img_photo).performClick();
        idle();
        // The picker result holds one image path, handed back as if chosen in the gallery.
        pick(feedback, png, com.luck.picture.lib.config.PictureMimeType.ofImage());
        int before = StandInServer.table("feedbacks").size();
        click(feedback, R.id.tv_submit);
        await(feedback::isFinishing);
        // The newest upload row is the image just sent; the feedback row must carry that upload's
        // URL.
        JsonObject upload = StandInServer.table("uploads").get(StandInServer.table("uploads").size() - 1).getAsJsonObject();
        assertEquals("screen.png", upload.get("name").getAsString());
        assertEquals(10, upload.get("size").getAsInt());
        JsonObject row = StandInServer.table("feedbacks").get(before).getAsJsonObject();
        assertEquals(upload.get("url").getAsString(), row.get("errorIconUrl").getAsString());
    }

    /** A photo's delete tapped twice before the grid redraws takes away that photo only. */
    @Test
    public void photoDeleteTappedTwiceRemovesOnePhoto() {
        FeedBackActivity feedback = StartApp.build(FeedBackActivity.class, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = feedback.findViewById(R.id.rv_select_photo);
        layout(photos).getChildAt(0).findViewById(R.id.img_photo).performClick();
        idle();
        // Two LocalMedia entries whose files are never written; only their paths are shown in the
        // grid.
        java.util.List<com.luck.picture.lib.entity.LocalMedia> two = new ArrayList<>(); // two photos picked at once
        for (String name : new String[]{"a.png", "b.png"}) {
            com.luck.picture.lib.entity.LocalMedia photo = new com.luck.picture.lib.entity.LocalMedia();
            photo.setPath(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name).getAbsolutePath());
            photo.setChooseModel(com.luck.picture.lib.config.PictureMimeType.ofImage());
            two.add(photo);
        }
        // The intent the add tile started is answered with RESULT_OK and the two entries, as the
        // picker library packs them.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(two));
        idle();
        // The same delete view, tapped twice before the grid redraws. Afterwards the grid must
        // hold one photo plus the add tile, i.e. two items, not one.
        View delete = layout(photos).getChildAt(0).findViewById(R.id.img_delect);
        delete.performClick();
        delete.performClick();
        idle();
        assertEquals(2, photos.getAdapter().getItemCount()); // one photo and the add tile
    }

    /** A video (the picker hands it back the same way) goes to the upload address fixed in the code. */
    @Test
    public void feedbackWithAVideoStoresTheVideo() throws Exception {
        FeedBackActivity feedback = feedbackWithVideo("lag.mp4", 2048, "播放视频时画面卡住");
        // A picked video shows the video panel in place of a photo.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.rl_video).getVisibility());
        int before = StandInServer.table("feedbacks").size();
        click(feedback, R.id.tv_submit);
        await(feedback::isFinishing);
        JsonObject upload = StandInServer.table("uploads").get(StandInServer.table("uploads").size() - 1).getAsJsonObject();
        assertEquals(2048, upload.get("size").getAsInt());
        // The upload goes to an address fixed in the app, not the API base the other requests use.
        assertTrue(upload.get("url").getAsString().startsWith("https://203.0.113.10/"));
        // The feedback row stores the upload URL under ErrorVideoUrl, spelled as the server table
        // has it.
        assertEquals(upload.get("url").getAsString(), StandInServer.table("feedbacks").get(before).getAsJsonObject().get("ErrorVideoUrl").getAsString());
    }

    /** A video the server refuses (an empty recording): the upload dialog closes and the user is told. */
    @Test
    public void refusedFeedbackVideoClosesTheUploadDialog() throws Exception {
        // A zero-byte file, refused by the server.
        FeedBackActivity feedback = feedbackWithVideo("empty.mp4", 0, "录屏后提交没有反应");
        int before = StandInServer.table("feedbacks").size();
        click(feedback, R.id.tv_submit);
        // The failure is reported by toast; the upload dialog must be closed, the screen stays,
        // and no feedback row is added.
        await(() -> "上传失败,请重试".equals(toast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!feedback.isFinishing());
        assertEquals(before, StandInServer.table("feedbacks").size());
    }

    /** No plan listed (the server offers none): tapping pay orders nothing and the screen stays. */
    @Test
    public void vipPayWithoutPlansOrdersNothing() {
        JsonArray groups = StandInServer.table("vipGroups");
        // A deep copy is kept so the finally block can refill the very table object the server
        // uses.
        JsonArray kept = groups.deepCopy();
        while (groups.size() > 0) groups.remove(0);
        try {
            OpenVipActivity vip = StartApp.build(OpenVipActivity.class, null);
            RecyclerView plans = vip.findViewById(R.id.rv_vip_list);
            await(() -> plans.getAdapter() != null);
            int orders = StandInServer.table("vipOrders").size();
            // Each pay way is tried with the empty plan list; neither may add an order or close
            // the screen.
            click(vip, R.id.rtv_pay); // WeChat
            click(vip, R.id.comfigpay_type_zfb);
            click(vip, R.id.rtv_pay); // Alipay
            assertEquals(orders, StandInServer.table("vipOrders").size());
            assertTrue(!vip.isFinishing());
        } finally {
            // Restored even when an assertion fails, so later VIP tests still see their two plans.
            groups.addAll(kept);
        }
    }

    /** The coin shop's grid after a change of major: the next page is added below the first, not put in its place. */
    @Test
    public void coinShopPageLoadedAfterAMajorChangeIsAdded() {
        JsonArray items = StandInServer.table("xbItems");
        ArrayList<JsonObject> added = new ArrayList<>();
        // Ten copies each of items 701 and 703, with ids 7900 to 7919 and the model's course, so
        // each of the two courses gets a second page of items.
        for (JsonObject model : new JsonObject[]{StandInServer.find("xbItems", "itemId", "701"), StandInServer.find("xbItems", "itemId", "703")}) {
            for (int i = 0; i < 10; i++) { // each course now has a second page
                JsonObject item = model.deepCopy();
                item.addProperty("itemId", 7900 + added.size());
                items.add(item);
                added.add(item);
            }
        }
        try {
            subject();
            MainActivity main = meTab();
            click(main, R.id.rb_work);
            await(() -> {
                RecyclerView shown = main.findViewById(R.id.rv_xb_details);
                return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0;
            });
            RecyclerView grid = main.findViewById(R.id.rv_xb_details);
            BaseQuickAdapter shop = (BaseQuickAdapter) grid.getAdapter();
            // The first page holds ten items.
            await(() -> shop.getData().size() == 10);
            int course = ((RecordsBean) shop.getData().get(0)).getCourseId();
            // The first page's list object is kept so the reload after the major change can be
            // detected by identity.
            java.util.List<?> shown = shop.getData();
            java.util.Map<String, String> major = new java.util.HashMap<>();
            major.put("marjorID", "101");
            // A major change is announced as an UPDATE_MAJOR event with the major id under this
            // key, as the shop's subscriber reads it.
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.taltevan.base.util.MessageEvent("UPDATE_MAJOR", major));
            // A new list object means the first page was fetched again for the new major.
            await(() -> shop.getData() != shown); // the first page again
            ((com.dalsarex.eduol.ui.activity.personal.xb.XbShopFragment) androidx.fragment.app.FragmentManager.findFragment(grid)).getData(true);
            await(() -> shop.getData().size() != 10);
            int all = 0;
            // The expected size is every item of the shown course in the table, seed and copies
            // together. Only page two added below page one reaches that count; a page put in the
            // first page's place would stay at ten.
            for (com.google.gson.JsonElement e : items) if (e.getAsJsonObject().get("courseId").getAsInt() == course) all++;
            assertEquals(all, shop.getData().size());
        } finally {
            for (JsonObject item : added) items.remove(item);
        }
    }

    /** 王芳's practice of 中国现代文学史 lies in the other advice range than 李明's: each sees his own score and advice. */
    @Test
    public void passRateScoreAndAdviceFollowTheUsersRecords() {
        subject();
        double mine = correctRate("1001"); // the seed's practice and any a test handed in
        // Chooses a score on the other side of 60 from user 1001's mean, e.g. a mean of 72 gives
        // 30 and a mean of 45 gives 80.
        double hers = mine < 60 ? 80 : 30;
        JsonObject practice = new JsonObject(); // 王芳's practice, as the answer sheet stores it
        practice.addProperty("userId", "1002");
        practice.addProperty("subcourseId", "201");
        practice.addProperty("correctRate", hers);
        // Added as the answer sheet stores a practice: user, subject 201 and correct rate.
        StandInServer.table("tkRecords").add(practice);
        try {
            View first = passRatePage();
            // The advice text starts with an arrow once the analysis has loaded.
            await(() -> ((TextView) first.findViewById(R.id.itl_advice)).getText().toString().startsWith("→"));
            // The score is the mean as a Java double string, so a mean of 72 shows "72.0分".
            assertEquals(mine + "分", ((TextView) first.findViewById(R.id.predictionscore)).getText().toString());
            String advice = ((TextView) first.findViewById(R.id.itl_advice)).getText().toString();
            // Signing in as user 1002 changes only the cached account and token; the analysis page
            // is opened anew for that user.
            signIn("13800000002", "token-1002", "王芳");
            View second = passRatePage();
            await(() -> ((TextView) second.findViewById(R.id.itl_advice)).getText().toString().startsWith("→"));
            assertEquals(hers + "分", ((TextView) second.findViewById(R.id.predictionscore)).getText().toString());
            // With scores on opposite sides of 60, the two users must get different advice.
            assertTrue(!advice.equals(((TextView) second.findViewById(R.id.itl_advice)).getText().toString()));
        } finally {
            // The added practice is removed even when an assertion fails, so correctRate sees only
            // the seed's practices in later tests.
            StandInServer.table("tkRecords").remove(practice);
        }
    }

    @Test
    public void vipOrderedByAlipayStaysUnpaid() {
        OpenVipActivity vip = next(meTab(), R.id.tv_personal_vip, OpenVipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.rv_vip_list);
        await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2);
        int orders = StandInServer.table("vipOrders").size();
        // Switching to Alipay before paying; the order row must record that pay way and the plan's
        // price of 30.0.
        click(vip, R.id.comfigpay_type_zfb);
        click(vip, R.id.rtv_pay);
        await(() -> StandInServer.table("vipOrders").size() == orders + 1);
        JsonObject order = StandInServer.table("vipOrders").get(orders).getAsJsonObject();
        assertEquals("alipay", order.get("payWay").getAsString());
        assertEquals(30.0, order.get("price").getAsDouble(), 0);
        assertEquals("unpaid", order.get("state").getAsString());
        // An unpaid order does not change the cached account's VIP value.
        assertEquals(0, (int) ACacheUtils.getInstance().getAccount().getIfTikuVip());
    }

    @Test
    public void courseOrderedFromTheCartByAlipayStaysUnpaid() {
        subject();
        MainActivity main = meTab();
        Activity cart = next(main, R.id.rl_shop_car, com.dalsarex.eduol.ui.activity.home.ShopCarActivity.class);
        RecyclerView rows = cart.findViewById(R.id.rv_shop_car);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Tapping the first cart row selects it, so settlement has something to order.
        layout(rows).getChildAt(0).performClick();
        idle();
        com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity confirm = next(cart, R.id.rtv_shop_car_settlement,
                com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity.class);
        int orders = StandInServer.table("cartOrders").size();
        // The default pay way needs its client app installed; the toast shows the tap is refused
        // before any order is made.
        click(confirm, R.id.comfigpay_bubtn); // WeChat, the default, is not installed here
        assertEquals("请先安装微信客户端", toast());
        click(confirm, R.id.comfigpay_type_zfb);
        click(confirm, R.id.comfigpay_bubtn);
        // The Alipay order is written to cartOrders and stays unpaid.
        await(() -> StandInServer.table("cartOrders").size() == orders + 1);
        JsonObject order = StandInServer.table("cartOrders").get(orders).getAsJsonObject();
        assertEquals("alipay", order.get("payWay").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
    }

    @Test
    public void coinDetailsListIncomeThenSpending() {
        MainActivity main = meTab();
        XBCenterAct center = next(main, R.id.tv_sign_course, XBCenterAct.class);
        // The centre signs in when it opens, which adds a coin log row; waiting for the sign-in
        // row makes the log counts below include it.
        await(() -> signedToday(1001)); // the centre signs in on opening
        idle();
        Activity details = next(center, R.id.tv_xb_details_list, com.dalsarex.eduol.ui.activity.personal.xb.XbDetailsListAct.class);
        RecyclerView rows = details.findViewById(R.id.rv_xb_details);
        // The income tab shows the user's log rows with a positive amount; the first row is the
        // 100-coin welcome gift.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == logOf(1001, true));
        assertEquals("+100学币", ((TextView) layout(rows).getChildAt(0).findViewById(R.id.item_tv_xb_num)).getText().toString());
        assertEquals("新人礼包", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_title)).getText().toString());
        com.google.android.material.tabs.TabLayout tabs = details.findViewById(R.id.tl_xb_details);
        // The second tab lists spending: rows whose amount is zero or less, as logOf counts with
        // income false.
        tabs.getTabAt(1).select();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == logOf(1001, false));
    }

    /** A chapter practice handed in: its result page reports the questions done; the coin centre counts them. */
    @Test
    public void questionsDoneAreReportedAndCountedInTheCoinCentre() {
        subject();
        MainActivity main = StartApp.build(MainActivity.class, null);
        // The study tab leads to the chapter list of the chosen subject.
        click(main, R.id.rb_study);
        Activity chapters = next(main, R.id.ll_section, com.dalsarex.eduol.ui.activity.question.QuestionSectionListActivity.class);
        RecyclerView rows = chapters.findViewById(R.id.rv_section);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        layout(rows).getChildAt(1).performClick(); // 第二章 鲁迅: the judge question 713
        await(() -> shadowOf(chapters).peekNextStartedActivity() != null); // once its questions load
        // The exam screen is started only after the chapter's questions have loaded.
        Activity exam = started(chapters, com.dalsarex.eduol.ui.activity.question.ExaminationActivity.class);
        await(() -> exam.findViewById(R.id.check_a) != null);
        // Answering the one question and handing in; the confirm dialog's button is found by its
        // label.
        click(exam, R.id.check_a);
        click(exam, R.id.tv_examination_submit);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷");
        // The record count is read at once after the hand-in; the report row is awaited below and
        // read at this index.
        int records = StandInServer.table("taskRecords").size();
        await(() -> shadowOf(exam).peekNextStartedActivity() != null);
        Activity result = started(exam, com.dalsarex.eduol.ui.activity.personal.PersonalIntelligenteActivity.class);
        assertEquals("1", text(result, R.id.evaluation_done));
        await(() -> StandInServer.table("taskRecords").size() > records);
        JsonObject record = StandInServer.table("taskRecords").get(records).getAsJsonObject();
        // The report carries user id 5001, which is what the server gives for this session.
        assertEquals(5001, record.get("userId").getAsInt());
        assertEquals(1, record.get("count").getAsInt());
        // Sums every count of subtype 10 for that user on the server, so the expected title holds
        // the day's total, e.g. 3 earlier plus 1 gives "(4/100)".
        int today = 0; // the day's questions, this report included
        for (com.google.gson.JsonElement e : StandInServer.table("taskRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsInt() == 5001 && r.get("subtype").getAsInt() == 10) today += r.get("count").getAsInt();
        }
        String title = "每日做题 (" + today + "/100)";
        XBCenterAct center = next(meTab(), R.id.tv_sign_course, XBCenterAct.class);
        RecyclerView tasks = center.findViewById(R.id.rv_task);
        await(() -> tasks.getAdapter() != null && findText(layout(tasks), title) != null);
        // The task row below 100 questions offers "去学习"; the button is found beside the title in
        // the same row.
        assertEquals("去学习", ((TextView) ((View) findText(tasks, title).getParent()).findViewById(R.id.item_tv_task_go_operating)).getText().toString());
    }

    /** The result page opened without a hand-in shows the subject's score from the report summary. */
    @Test
    public void resultPageWithoutAHandInShowsTheSubjectsScore() {
        subject();
        // With no stored hand-in message, the result page loads the subject's score from the
        // report summary instead.
        com.dalsarex.eduol.util.DataHelper.getInstance().setMessage(null);
        Activity result = StartApp.build(com.dalsarex.eduol.ui.activity.personal.PersonalIntelligenteActivity.class,
                new Intent().putExtra("SubId", 201));
        // The rate label is empty until the summary request answers.
        await(() -> !text(result, R.id.evaluation_correct_rate).isEmpty());
        // The expected score is user 1001's mean correct rate for subject 201, as a Java double
        // string.
        assertEquals("" + correctRate("1001"), text(result, R.id.evaluation_correct_rate));
    }

    /** The live list (the course tab's "more" entry): a live lesson bought and entered, a replay bought and played. */
    @Test
    public void liveLessonIsBoughtEnteredAndReplayed() {
        // Major 101 has six live lessons on the server.
        major(101);
        CourseLiveMoreActivity live = next(courseTab(), R.id.iv_live_ore, CourseLiveMoreActivity.class);
        RecyclerView list = live.findViewById(R.id.rv_live_child);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 6);
        int before = coins();
        while (shadowOf(live).getNextStartedActivityForResult() != null) ; // the screens started so far
        lesson(live, list, 804); // 直播中, 10 学币
        // A lesson not yet bought opens a confirm popup; its check button buys and enters.
        popupView(live).findViewById(R.id.rtv_check).performClick();
        await(() -> shadowOf(live).peekNextStartedActivityForResult() != null);
        Intent room = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(com.dalsarex.eduol.talkfun.activity.LiveNativeActivity.class.getName(), room.getComponent().getClassName());
        // The room token is built by the server from the lesson id and the account, e.g. lesson
        // 804 and account 13800000001 give the value checked.
        assertEquals("live-R804-13800000001", room.getStringExtra("token"));
        // Lesson 804 costs 10 coins.
        assertEquals(before - 10, coins());
        while (shadowOf(live).getNextStartedActivity() != null) ;
        lesson(live, list, 805); // 回放, 10 学币
        popupView(live).findViewById(R.id.rtv_check).performClick();
        await(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent replay = shadowOf(live).getNextStartedActivity();
        assertEquals(com.dalsarex.eduol.ui.activity.video.VideoPlayBlackAct.class.getName(), replay.getComponent().getClassName());
        assertEquals("http://video.example/live/805.mp4", replay.getStringExtra("VideoUrl"));
        // The replay's charge is awaited because it can land after the player starts; two 10-coin
        // lessons leave the balance 20 lower.
        await(() -> coins() == before - 20);
    }

    /** A live lesson the user has bought is entered again without a charge. */
    @Test
    public void boughtLiveLessonIsEnteredWithoutACharge() {
        JsonObject buy = new JsonObject();
        buy.addProperty("userId", 1001);
        buy.addProperty("videoTeachId", 804);
        // A purchase row makes lesson 804 count as bought for user 1001, so the tap enters the
        // room without the popup or a charge.
        StandInServer.table("liveBuys").add(buy);
        major(101);
        CourseLiveMoreActivity live = StartApp.build(CourseLiveMoreActivity.class, null);
        RecyclerView list = live.findViewById(R.id.rv_live_child);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 6);
        int before = coins();
        lesson(live, list, 804);
        await(() -> shadowOf(live).peekNextStartedActivityForResult() != null);
        assertEquals(before, coins());
        // Removed only after the assertions; the purchase stays if one of them fails.
        StandInServer.table("liveBuys").remove(buy);
    }

    @Test
    public void replaysShowTheFreeVideoAndLockTheOthers() {
        subject();
        CourseLiveMoreActivity live = next(courseTab(), R.id.iv_live_ore, CourseLiveMoreActivity.class);
        LiveReviewActivity review = next(live, R.id.iv_live_child_review, LiveReviewActivity.class);
        // The title waits for the replay list of the chosen subject.
        await(() -> text(review, R.id.tv_live_review_title).equals("中国现代文学史回放"));
        RecyclerView rows = layout((RecyclerView) review.findViewById(R.id.rv_live_review));
        assertEquals("第二讲 鲁迅", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_item_live_review_title)).getText().toString());
        // The second replay is tapped; state 1 and not bought opens the unlock dialog.
        rows.getChildAt(1).performClick(); // state 1 and not bought: the unlock dialog, not the player
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The selection stays on the first video, so the locked one is not marked selected.
        assertTrue(((com.dalsarex.eduol.entity.video.Video) ((BaseQuickAdapter) rows.getAdapter()).getData().get(0)).isSelect());
        assertTrue(!((com.dalsarex.eduol.entity.video.Video) ((BaseQuickAdapter) rows.getAdapter()).getData().get(1)).isSelect());
    }

    @Test
    public void liveClassVideosOpenFromTheListsFooter() {
        subject();
        CourseLiveMoreActivity live = next(courseTab(), R.id.iv_live_ore, CourseLiveMoreActivity.class);
        RecyclerView list = live.findViewById(R.id.rv_live_child);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 6);
        View label = findText(layout(list), "查看直播课视频");
        // The footer label must be shown with real height after layout, i.e. visible on the
        // phone-sized screen.
        assertTrue(label.isShown() && label.getHeight() > 0);
        ((View) label.getParent()).performClick(); // the footer takes the tap
        idle();
        Activity videos = started(live, com.dalsarex.eduol.ui.activity.video.VideoCourseLiveHguAct.class);
        ListView rows = videos.findViewById(R.id.live_hgu_course_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }

    /** The cache button over the live class videos opens their download list; download-all there records each bought
     *  video (第一讲, state 4) as downloading, once. */
    @Test
    public void downloadAllRecordsTheBoughtVideosOnce() {
        Activity videos = liveClassVideos();
        // The cache button opens the download popup listing the bought videos.
        click(videos, R.id.vidos_listcahe);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(findText(pop, "第一讲 文学革命") != null);
        TextView count = pop.findViewById(R.id.video_cahesnum_pop);
        // Download-all is tapped twice; each time the loading dialog closes and the queued count
        // shows "1", not "2".
        for (int i = 0; i < 2; i++) {
            pop.findViewById(R.id.video_all_pop).performClick();
            await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog, closed once all are queued
            assertEquals(View.VISIBLE, count.getVisibility());
            assertEquals("1", count.getText().toString());
        }
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        java.util.List<VideoCacheT> downloading = db.SelectAllByDownLoad();
        db.Close();
        // The database holds one downloading row, the bought video with section id 9101, despite
        // two taps.
        assertEquals(1, downloading.size());
        assertEquals(9101, (int) downloading.get(0).getSection_id());
    }

    /** Download-all in a bought course's player records its videos under the course, as the offline centre lists them. */
    @Test
    public void downloadAllInMyCourseRecordsTheCourse() {
        // A copy of the user's row, so the order details added here reach the cached account and
        // not the server.
        JsonObject row = StandInServer.find("users", "account", "13800000001").deepCopy();
        JsonObject bought = new JsonObject(); // 自考公共课 (491), its first chapter (301)
        bought.addProperty("config", "491,301,1");
        row.add("orderDetails", bought);
        // Caching this account makes course 491 count as bought by the player screen.
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(row, User.class));
        ACacheUtils.getInstance().setDefaultCredential(new com.dalsarex.eduol.entity.home.Credential(491, "自考公共课"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.dalsarex.eduol.entity.home.OrderDetails order = new com.dalsarex.eduol.entity.home.OrderDetails();
        order.setItemsId(561);
        order.setKcname("自考公共课全程班");
        order.setPicUrl("course/561.png");
        Activity player = StartApp.build(com.dalsarex.eduol.ui.activity.home.MyCourseVideoActivity.class,
                new Intent().putExtra("orderDetails", order).putExtra("vCredential", new com.dalsarex.eduol.entity.home.Credential(491, "自考公共课"))
                        .putExtra("type", 1).putExtra("itemId", 561).putExtra("from", 1));
        // The player has loaded its chapter list once the first video's title shows.
        await(() -> findText(player.findViewById(android.R.id.content), "课程导学") != null);
        click(player, R.id.vidos_listcahe);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.video_all_pop).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        // Rows are looked up by the order's item id 561; two videos are recorded, both under the
        // order's course name.
        java.util.List<VideoCacheT> course = db.selectByItemIds(java.util.Collections.singletonList("561"));
        db.Close();
        assertEquals(2, course.size()); // 课程导学 and 文学革命
        assertEquals("自考公共课全程班", course.get(0).getKc_name());
    }

    @Test
    public void liveTimetableOpensTheDocument() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = courseTab();
        Activity timetable = next(main, R.id.tv_live_course_list, com.dalsarex.eduol.ui.activity.video.OpenFragmentAct.class);
        assertEquals("直播课表", text(timetable, R.id.main_top_title));
        // The document view is added to its layout only after the attachment request answers.
        await(() -> timetable.findViewById(R.id.mSuperFileViewLay) != null
                && ((android.view.ViewGroup) timetable.findViewById(R.id.mSuperFileViewLay)).getChildCount() > 0);
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) ((android.view.ViewGroup) timetable.findViewById(R.id.mSuperFileViewLay)).getChildAt(0);
        // The file is shown through an online office viewer with the attachment's address as its
        // src parameter.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=https://files.example/attachment/live-schedule.xlsx", web.getUrl());
    }

    @Test
    public void majorWithoutLiveLessonsShowsTheEmptyPicture() {
        // Major 103 has no live lessons on the server.
        major(103);
        CourseLiveMoreActivity live = StartApp.build(CourseLiveMoreActivity.class, null);
        // The empty picture shows and the list is gone.
        await(() -> live.findViewById(R.id.iv_live_child_without_data).getVisibility() == View.VISIBLE
                && live.findViewById(R.id.rv_live_child).getVisibility() == View.GONE);
    }

    /** The chosen major 汉语言文学 (101) and subject 中国现代文学史 (201), as the question bank keeps them; the default course's subjects follow them. */
    private static void subject() {
        // Major 101 is stored first, then subject 201, both in the caches the screens read.
        major(101);
        SubjectLocalBean subject = new SubjectLocalBean();
        subject.setSubCourseId(201);
        subject.setSubjectName("中国现代文学史");
        ACacheUtils.getInstance().setDefaultSubject(subject);
    }

    /** The picker hands back one file of the given kind to the screen that opened it. */
    private static void pick(Activity screen, java.io.File file, int kind) {
        // The picker intent is consumed here, so a screen can answer one pick per started
        // activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
        picked.setPath(file.getAbsolutePath());
        picked.setChooseModel(kind);
        java.util.List<com.luck.picture.lib.entity.LocalMedia> list = new ArrayList<>();
        list.add(picked);
        // The result is packed as the picker library packs it and delivered to the screen's
        // onActivityResult; idle lets the grid redraw.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(list));
        idle();
    }

    /** The mean correct rate of a user's practices of 中国现代文学史 (201). */
    private static double correctRate(String userId) {
        double sum = 0;
        int n = 0;
        for (com.google.gson.JsonElement e : StandInServer.table("tkRecords")) {
            JsonObject rec = e.getAsJsonObject();
            // Only rows of that user with both a correct rate and subject 201 count; records of
            // other kinds in the same table are skipped.
            if (rec.get("userId").getAsString().equals(userId) && rec.has("correctRate")
                    && rec.has("subcourseId") && rec.get("subcourseId").getAsString().equals("201")) {
                sum += rec.get("correctRate").getAsDouble();
                n++;
            }
        }
        // No matching practice gives 0 rather than a division by zero (NaN), e.g. rates 60 and 80
        // give 70.0.
        return n == 0 ? 0 : sum / n;
    }

    /** The Me tab's pass-rate analysis: its page, once the pager has made it. */
    private static View passRatePage() {
        com.dalsarex.eduol.ui.activity.personal.PersonalMineIntelligenteActivity analysis = next(meTab(), R.id.tv_personal_my_analyze,
                com.dalsarex.eduol.ui.activity.personal.PersonalMineIntelligenteActivity.class);
        // The pager creates its first fragment's view some frames after the screen starts.
        await(() -> analysis.getSupportFragmentManager().getFragments().size() > 0
                && analysis.getSupportFragmentManager().getFragments().get(0).getView() != null);
        return analysis.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Taps the row of a live lesson. */
    private static void lesson(Activity live, RecyclerView list, int id) {
        // Searches the adapter's data for the lesson id; the row index equals the data index, as
        // the list has no header.
        java.util.List<?> data = ((BaseQuickAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((VideoTeach) data.get(i)).getId() == id) {
                layout(list).getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Fails loudly if the server did not list the lesson.
        throw new AssertionError("no lesson " + id);
    }

    /** The popup shown last over the activity. */
    private static View popupView(Activity a) {
        android.view.ViewGroup content = a.findViewById(android.R.id.content);
        // XPopup adds its popup as the last child of the content view, so the newest child is
        // awaited until it is a popup view.
        await(() -> content.getChildAt(content.getChildCount() - 1) instanceof com.lxj.xpopup.core.BasePopupView);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static View findText(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the label; the first match is returned, or null when
        // none.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean signedToday(int userId) {
        // True when the server holds any sign-in row for the user; the table is not filtered by
        // date.
        return StandInServer.find("signIns", "userId", String.valueOf(userId)) != null;
    }

    private static int logOf(int userId, boolean income) {
        int n = 0;
        for (com.google.gson.JsonElement e : StandInServer.table("moneyLogs")) {
            JsonObject log = e.getAsJsonObject();
            // Counts log rows of the user with a positive amount as income and the rest as
            // spending.
            if (log.get("userId").getAsInt() == userId && (log.get("xkwMoney").getAsInt() > 0) == income) n++;
        }
        return n;
    }

    private static void major(int id) {
        MajorLocalBean major = new MajorLocalBean();
        major.setId(id);
        // Type "1" is stored with every major set here.
        major.setType("1");
        ACacheUtils.getInstance().setDefaultMajor(major);
    }

    /** A video row as the downloader writes it: status "1" finished, "0" downloading. */
    private static VideoCacheT video(int sectionId, String status) {
        VideoCacheT v = new VideoCacheT();
        v.setCourse_id(491);
        v.setCourse_name("自考公共课");
        v.setSubject_id(201);
        v.setSubject_name("中国现代文学史");
        v.setSection_id(sectionId);
        v.setSection_name("第" + sectionId + "节");
        // Status "1" rows count as finished downloads and "0" rows as still downloading, as
        // offlineCentreListsFinishedDownloads relies on.
        v.setSection_type("1"); // materiaProper of the video, as VideosDownPop writes it
        v.setSection_down_url("http://video.example/" + sectionId + ".mp4");
        v.setSection_down_status(status);
        v.setSection_down_over_url("/sdcard/eduol/" + sectionId + ".mp4");
        v.setSection_down_frame_id("0");
        // Item 701 and its name are what the offline centre shows as the course of the row.
        v.setItem_id(701);
        v.setKc_name("自考公共课精讲");
        return v;
    }

    private static int logOf(int userId) {
        int n = 0;
        for (com.google.gson.JsonElement e : StandInServer.table("moneyLogs")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) n++;
        }
        // Capped at ten, e.g. 14 rows give 10 and 3 give 3.
        return Math.min(n, 10);
    }

    private static int coins() {
        // Reads the server's balance, not the cached account's, so tests see what exchanges and
        // purchases really charged.
        return StandInServer.find("users", "id", "1001").get("xkwMoney").getAsInt();
    }

    /** Opens MainActivity and taps the course tab; waits for its recommend page. */
    private static MainActivity courseTab() {
        MainActivity main = StartApp.build(MainActivity.class, null);
        click(main, R.id.rb_course);
        // The course page's live entry appears only once its fragment view exists.
        await(() -> main.findViewById(R.id.iv_live_ore) != null);
        return main;
    }

    /** Opens MainActivity and taps the "Me" tab. */
    private static MainActivity meTab() {
        MainActivity main = StartApp.build(MainActivity.class, null);
        // Only taps the tab; tests await whatever data they check.
        click(main, R.id.rb_mine);
        return main;
    }

    /** Taps a view and starts the screen it asked for. */
    private static <T extends Activity> T next(Activity from, int id, Class<T> screen) {
        click(from, id);
        return started(from, screen);
    }

    /** Starts the screen an activity asked for last. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        // Consumes the last started intent, so each call moves to the next screen started; the
        // class name must match the expected screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The intent is handed to the new activity so it sees the extras its opener set.
        T activity = StartApp.build(screen, intent);
        idle();
        return activity;
    }

    /** Taps the view showing a label (dialog buttons have no ids). */
    private static void tap(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The last match is tapped because the title, found earlier, can contain the same word.
        found.get(found.size() - 1).performClick(); // the button comes after a title that may hold the same word
        idle();
    }

    /** Lays a list out on a phone-sized screen so its rows exist. */
    private static <V extends View> V layout(V list) {
        // An exact 1080 by 1920 pass creates the rows that fit; rows further down stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The latest toast's text (blankj's ToastUtils shows it in the toast's own view). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Robolectric returns the text for toasts made with text; ToastUtils sets its own view, so
        // then the text is read from that view's message field.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(Activity a, int id) {
        // Every click is followed by a short idle so the handler's posted work runs.
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The course tab's live classes → 查看直播课视频: the live class videos, once both rows are laid out. */
    private Activity liveClassVideos() {
        // Subject 201 is needed for the live list to show its footer.
        subject();
        CourseLiveMoreActivity live = next(courseTab(), R.id.iv_live_ore, CourseLiveMoreActivity.class);
        RecyclerView list = live.findViewById(R.id.rv_live_child);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 6);
        ((View) findText(layout(list), "查看直播课视频").getParent()).performClick();
        idle();
        Activity videos = started(live, com.dalsarex.eduol.ui.activity.video.VideoCourseLiveHguAct.class);
        ListView rows = videos.findViewById(R.id.live_hgu_course_list);
        // Waits until both rows are laid out, since the tests tap or read a row right after.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 && rows.getChildCount() == 2);
        return videos;
    }

    /** Runs what is due in the next moments, frames included. */
    private static void idle() {
        // Moves the main looper's clock by 100 ms, running tasks and paused frames due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Lets the main looper run until the condition holds (requests answer on io threads). */
    private static void await(BooleanSupplier condition) {
        // A real-time limit of 20 seconds; replies come on io threads, so the loop must wait in
        // real time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                // The short sleep gives io threads time to post their replies to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }


    /** Guards VideoCourseLiveHguAct.StartPlayer (start position after release). Without: starts at 0, assertTrue fails. */
    @Test
    public void liveClassVideoResumesWhereItWasLeft() {
        Activity videos = liveClassVideos();
        ListView rows = videos.findViewById(R.id.live_hgu_course_list);
        com.dalsarex.eduol.entity.video.Video first = (com.dalsarex.eduol.entity.video.Video) rows.getAdapter().getItem(0);
        com.dalsarex.eduol.entity.video.VideoDown watched = new com.dalsarex.eduol.entity.video.VideoDown();
        watched.setPlaytime(30_000);
        // Stores 30 seconds as the video's play time, keyed by the video's id, before the row is
        // tapped.
        ACacheUtils.getInstance().setVideodown(first.getId(), watched);
        rows.getChildAt(0).performClick();
        xyz.doikki.videoplayer.player.VideoView player = videos.findViewById(R.id.video_liveback_super_player);
        await(() -> player.isPlaying());
        // The shadow media player gives every video a one-minute length, so 30 seconds lies within
        // it.
        assertTrue(player.getCurrentPosition() >= 30_000);
    }

    /** Guards LiveChildFragment.getLiveList (no major yet; offline). Without: NullPointerException on the first pull;
     *  with only the major check, the offline pull stays Refreshing. */
    @Test
    public void liveListPulledWithoutAMajorOrOfflineEndsTheSpinner() {
        // Clearing the default major makes the first list's pull run without one.
        ACacheUtils.getInstance().clear("defaultMajor"); // a first start: the major popup is still to be answered
        CourseLiveMoreActivity first = StartApp.build(CourseLiveMoreActivity.class, null);
        pullToTheEnd(first.findViewById(R.id.srl_live_child));

        major(101);
        CourseLiveMoreActivity live = StartApp.build(CourseLiveMoreActivity.class, null);
        RecyclerView list = live.findViewById(R.id.rv_live_child);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 6);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The active network is saved and set back in finally so the tests after this one are
        // online.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            pullToTheEnd(live.findViewById(R.id.srl_live_child));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /** Pulls a list to refresh and waits until its spinner has gone. */
    private static void pullToTheEnd(com.scwang.smartrefresh.layout.SmartRefreshLayout pull) {
        // autoRefresh starts the pull animation and returns true when the refresh was started.
        assertTrue(pull.autoRefresh());
        long end = System.currentTimeMillis() + 3000; // the pull's animations, the refresh and its end
        // Waits three real seconds for the pull, its refresh and its end animation, idling the
        // looper meanwhile.
        await(() -> System.currentTimeMillis() > end);
        // A spinner still showing would leave the state at Refreshing instead of None.
        assertEquals(com.scwang.smart.refresh.layout.constant.RefreshState.None, pull.getState());
    }
}
