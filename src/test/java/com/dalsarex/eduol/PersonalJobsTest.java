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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The "Me" tab and the screens it opens (profile, feedback, coins, settings…), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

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
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // a click whose re-enabling was still queued when the last test ended leaves ButterKnife's clicks off
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // as blankj's own provider does on a device, before any io thread reaches SPUtils
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        ACacheUtils.getInstance().setIsShowPrivate("false");
        SdkUtls.initSdk();
        JsonObject row = StandInServer.find("users", "account", "13800000001");
        row.addProperty("userSignToken", "token-1001");
        row.addProperty("nickName", "李明");
        row.addProperty("phone", "13800000001");
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(row, User.class));
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "token-1001");
        // the push SDK binds its service on start; the system answers with a messenger
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), "accs"),
                new android.os.Messenger(new android.os.Handler(Looper.getMainLooper())).getBinder());
    }

    @Test
    public void meTabShowsNameCoinsAndVipState() {
        MainActivity main = meTab();
        await(() -> text(main, R.id.tv_personal_money).equals("学考币: " + coins()));
        assertEquals("李明", text(main, R.id.tv_personal_name));
        assertEquals("立即开通", text(main, R.id.rtv_personal_add_vip_days));
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        FeedBackActivity feedback = next(meTab(), R.id.tv_personal_feedback, FeedBackActivity.class);
        int before = StandInServer.table("feedbacks").size();
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("视频播放时有杂音");
        click(feedback, R.id.tv_submit);
        await(feedback::isFinishing);
        assertEquals("谢谢提交，您的反馈我们会尽快修改！", toast());
        JsonObject row = StandInServer.table("feedbacks").get(before).getAsJsonObject();
        assertEquals("视频播放时有杂音", row.get("errorContent").getAsString());
        assertEquals("5", row.get("state").getAsString());
    }

    @Test
    public void feedbackNeedsFiveCharacters() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(feedback, R.id.tv_submit);
        assertEquals("请填写您的意见!", toast());
        ((EditText) feedback.findViewById(R.id.et_feed_back)).setText("太卡");
        click(feedback, R.id.tv_submit);
        assertEquals("请最少填写五个字", toast());
        assertTrue(!feedback.isFinishing());
    }

    @Test
    public void dailySignInEarnsCoinsOnce() {
        JsonArray signs = StandInServer.table("signIns");
        while (signs.size() > 0) signs.remove(0);
        int before = coins();
        XBCenterAct center = next(meTab(), R.id.tv_sign_course, XBCenterAct.class);
        await(() -> text(center, R.id.tv_xb_num).equals(String.valueOf(before + 5)));
        assertEquals(before + 5, coins());
        // a second visit the same day earns nothing
        XBCenterAct again = Robolectric.buildActivity(XBCenterAct.class).setup().get();
        await(() -> text(again, R.id.tv_sign_day_nums).equals("1"));
        idle();
        assertEquals(before + 5, coins());
    }

    @Test
    public void profileNicknameIsSavedOnTheServer() {
        PersonalMessageActivity profile = next(meTab(), R.id.iv_personal_pic, PersonalMessageActivity.class);
        View[] shown = {null};
        await(() -> { // a tap that comes while ButterKnife still drops clicks is tapped again
            android.widget.PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (latest != null && latest.isShowing() && latest.getContentView().findViewById(R.id.error_etxt) != null) {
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
        assertEquals("明明", StandInServer.find("users", "id", "1001").get("nickName").getAsString());
        assertEquals("明明", ACacheUtils.getInstance().getAccount().getNickName());
    }

    @Test
    public void nicknameOfTwentyCharactersIsRefused() {
        PersonalMessageActivity profile = Robolectric.buildActivity(PersonalMessageActivity.class).setup().get();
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
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(settings.isFinishing());
        assertNull(ACacheUtils.getInstance().getAccount());
        assertEquals("未登录", text(main, R.id.tv_personal_name));
        assertEquals("签到", text(main, R.id.tv_sign_course));
    }

    @Test
    public void aboutPageShowsTheVersion() {
        PersonalSettingActivity settings = next(meTab(), R.id.tv_personal_setup, PersonalSettingActivity.class);
        PersonalAboutAct about = next(settings, R.id.personal_setting_about, PersonalAboutAct.class);
        assertEquals(about.getString(R.string.about_version_number) + "1.0", text(about, R.id.copyright_number));
    }

    @Test
    public void vipPlansAreListedAndOrderedByWechat() {
        OpenVipActivity vip = next(meTab(), R.id.tv_personal_vip, OpenVipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.rv_vip_list);
        await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2);
        int orders = StandInServer.table("vipOrders").size();
        click(vip, R.id.rtv_pay);
        await(() -> StandInServer.table("vipOrders").size() == orders + 1);
        // WeChat is not installed here: the order stays unpaid and the user is no VIP
        JsonObject order = StandInServer.table("vipOrders").get(orders).getAsJsonObject();
        assertEquals(31, (int) order.get("groupId").getAsInt());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(0, (int) ACacheUtils.getInstance().getAccount().getIfTikuVip());
    }

    @Test
    public void studentProfileShowsTheRegistration() {
        StudentProfileActivity profile = next(meTab(), R.id.tv_user_files, StudentProfileActivity.class);
        await(() -> text(profile, R.id.tv_user_name).equals("李明"));
        assertEquals("440101199001011234", text(profile, R.id.tv_user_idcard));
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rv_course_list)).getAdapter().getItemCount());
    }

    @Test
    public void coinPageListsSourcesAndTheUsersLog() {
        PersonalGetXkbAct page = next(meTab(), R.id.ll_personal_get_money, PersonalGetXkbAct.class);
        assertEquals(String.valueOf(coins()), text(page, R.id.currency_xkbnum));
        ListView sources = page.findViewById(R.id.mylistview);
        await(() -> sources.getAdapter() != null && sources.getAdapter().getCount() == 2);
        click(page, R.id.currency_xkbdetail);
        ListView log = page.findViewById(R.id.waterdrop_mylistview_o);
        await(() -> log.getAdapter() != null);
        assertEquals(logOf(1001), log.getAdapter().getCount());
    }

    @Test
    public void coinLogNeedsASignedInToken() {
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "expired");
        PersonalGetXkbAct page = Robolectric.buildActivity(PersonalGetXkbAct.class).setup().get();
        ListView sources = page.findViewById(R.id.mylistview);
        await(() -> sources.getAdapter() != null);
        idle();
        assertNull(((ListView) page.findViewById(R.id.waterdrop_mylistview_o)).getAdapter());
    }

    @Test
    public void coinsAreExchangedForACourse() {
        // the coin shop is the welfare tab (the coin centre's "shop" button switches to it too)
        MainActivity main = meTab();
        click(main, R.id.rb_work);
        await(() -> {
            RecyclerView shown = main.findViewById(R.id.rv_xb_details); // the page is made once the pager lays out
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0;
        });
        RecyclerView grid = main.findViewById(R.id.rv_xb_details);
        int before = coins();
        layout(grid).getChildAt(0).performClick();
        XbCourseDetailsAct details = started(main, XbCourseDetailsAct.class);
        assertEquals("基础会计学入门", text(details, R.id.tv_course_title));
        assertEquals("立即兑换", text(details, R.id.tv_submit));
        click(details, R.id.tv_submit);
        await(details::isFinishing);
        started(details, XbExchangeResultAct.class);
        assertEquals(before - 80, coins());
        assertEquals(6, StandInServer.find("xbItems", "itemId", "703").get("count").getAsInt());
    }

    /** The cached balance says enough, the server's says not: the server refuses. */
    @Test
    public void exchangeBeyondTheBalanceIsRefused() {
        User account = ACacheUtils.getInstance().getAccount();
        account.setXkwMoney(100000);
        ACacheUtils.getInstance().setAccount(account);
        int before = coins();
        RecordsBean item = StandInServer.GSON.fromJson(StandInServer.find("xbItems", "itemId", "702"), RecordsBean.class);
        XbCourseDetailsAct details = Robolectric.buildActivity(XbCourseDetailsAct.class,
                XbCourseDetailsAct.getIntent(RuntimeEnvironment.getApplication(), 0, item)).setup().get();
        StandInServer.find("users", "id", "1001").addProperty("xkwMoney", 499);
        click(details, R.id.tv_submit);
        await(() -> "学币不足".equals(toast()));
        assertTrue(!details.isFinishing());
        assertEquals(499, coins());
        StandInServer.find("users", "id", "1001").addProperty("xkwMoney", before);
    }

    @Test
    public void offlineCentreListsFinishedDownloads() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        db.InsertVideoCacheT(video(9001, "1"));
        db.InsertVideoCacheT(video(9002, "0"));
        db.Close();
        MainActivity main = meTab();
        assertEquals("1", text(main, R.id.rtv_personal_cache_num));
        PersonalOfflineCenterActy centre = next(main, R.id.tv_personal_my_cache, PersonalOfflineCenterActy.class);
        RecyclerView over = centre.findViewById(R.id.rv_fg_personal_cache_course_over);
        await(() -> over.getAdapter() != null && over.getAdapter().getItemCount() == 1);
        assertEquals("自考公共课精讲", ((TextView) layout(over).getChildAt(0).findViewById(R.id.tv_item_cache_course_over_name)).getText().toString());
    }

    /** The live list (opened from the course tab's "more live" entry) and its replays. */
    @Test
    public void liveListShowsTheMajorsLessonsAndItsReplays() {
        major(101);
        SubjectLocalBean subject = new SubjectLocalBean();
        subject.setSubCourseId(201);
        ACacheUtils.getInstance().setDefaultSubject(subject);
        CourseLiveMoreActivity live = Robolectric.buildActivity(CourseLiveMoreActivity.class).setup().get();
        RecyclerView list = live.findViewById(R.id.rv_live_child);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        assertEquals("现代文学史串讲", ((VideoTeach) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getTitle());
        LiveReviewActivity review = next(live, R.id.iv_live_child_review, LiveReviewActivity.class);
        await(() -> text(review, R.id.tv_live_review_title).equals("中国现代文学史回放"));
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.rv_live_review)).getAdapter().getItemCount());
    }

    @Test
    public void majorWithoutLiveLessonsShowsTheEmptyPicture() {
        major(103);
        CourseLiveMoreActivity live = Robolectric.buildActivity(CourseLiveMoreActivity.class).setup().get();
        await(() -> live.findViewById(R.id.iv_live_child_without_data).getVisibility() == View.VISIBLE
                && live.findViewById(R.id.rv_live_child).getVisibility() == View.GONE);
    }

    private static void major(int id) {
        MajorLocalBean major = new MajorLocalBean();
        major.setId(id);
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
        v.setSection_type("video");
        v.setSection_down_url("http://video.example/" + sectionId + ".mp4");
        v.setSection_down_status(status);
        v.setSection_down_over_url("/sdcard/eduol/" + sectionId + ".mp4");
        v.setSection_down_frame_id("0");
        v.setItem_id(701);
        v.setKc_name("自考公共课精讲");
        return v;
    }

    private static int logOf(int userId) {
        int n = 0;
        for (com.google.gson.JsonElement e : StandInServer.table("moneyLogs")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) n++;
        }
        return Math.min(n, 10);
    }

    private static int coins() {
        return StandInServer.find("users", "id", "1001").get("xkwMoney").getAsInt();
    }

    /** Opens MainActivity and taps the "Me" tab. */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the view showing a label (dialog buttons have no ids). */
    private static void tap(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick(); // the button comes after a title that may hold the same word
        idle();
    }

    /** Lays a list out on a phone-sized screen so its rows exist. */
    private static <V extends View> V layout(V list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The latest toast's text (blankj's ToastUtils shows it in the toast's own view). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs what is due in the next moments, frames included. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Lets the main looper run until the condition holds (requests answer on io threads). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
