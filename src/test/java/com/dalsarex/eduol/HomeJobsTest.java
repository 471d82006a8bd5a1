package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.ui.activity.home.ArticleActivity;
import com.dalsarex.eduol.ui.activity.home.CitySelectActivity;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.home.CourseEvaluateActivity;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.home.MyCouponsActivity;
import com.dalsarex.eduol.ui.activity.home.MyCourseItemActivity;
import com.dalsarex.eduol.ui.activity.home.RegisterSystemActivity;
import com.dalsarex.eduol.ui.activity.home.ShopCarActivity;
import com.dalsarex.eduol.ui.activity.home.search.CounselResultFragment;
import com.dalsarex.eduol.ui.activity.home.search.SearchResultActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltevan.base.util.ACache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The home part's jobs, from MainActivity's home tab (or where the program joins them), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeJobsTest {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** A consented launch, logged out, no city or major chosen yet. */
    @Before
    public void consented() {
        // as blankj's UtilsFileProvider does on the merged manifest
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        ACacheUtils.getInstance().setIsShowPrivate("false");
        // frames come by the clock, so an endless animation (the course tab's spring) doesn't hold idle()
        ShadowChoreographer.setPaused(true);
        SdkUtls.initSdk();
        ACacheUtils.getInstance().setAccount(null);
        // the cache outlives a test: no city or major chosen yet
        ACacheUtils.getInstance().clear("defaultCity");
        ACacheUtils.getInstance().clear("defaultMajor");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (IllegalStateException e) {
                // a screen the test left half-open
            }
        }
        OPENED.clear();
    }

    @Test
    public void bottomTabsSwitchPagesAndBackWarnsBeforeExit() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.view_pager);
        click(main.findViewById(R.id.rb_study));
        assertEquals(3, pager.getCurrentItem());
        click(main.findViewById(R.id.rb_home));
        assertEquals(0, pager.getCurrentItem());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> toastShows(main, main.getString(R.string.main_out)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeTabShowsTheRecommendedListAndPicksAMajor() {
        login();
        MainActivity main = main();
        assertEquals("广东省", ((TextView) main.findViewById(R.id.tv_city_name)).getText().toString());
        shown(homeFragment(main).getView().findViewById(R.id.vp), "自考本科需要考哪些科目");
        TextView label = main.findViewById(R.id.tv_filter_course);
        click(label);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shown(pop.findViewById(R.id.rv_course_filter_right), "会计学");
        List<String> majors = texts(pop.findViewById(R.id.rv_course_filter_right));
        assertTrue(majors.toString(), majors.contains("汉语言文学") && !majors.contains("计算机应用技术"));
        click(find(pop, "会计学"));
        assertEquals(102, ACacheUtils.getInstance().getDefaultMajorId());
        assertEquals("会计学-本", label.getText().toString());
    }

    @Test
    public void newsFeedShowsTheProvincesPosts() {
        MainActivity main = main();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.stl)).getChildAt(0);
        click(tabs.getChildAt(2));
        RecyclerView rows = null;
        for (Fragment page : homeFragment(main).getChildFragmentManager().getFragments()) {
            if (page instanceof CounselResultFragment) rows = page.getView().findViewById(R.id.rv);
        }
        shown(rows, "自考成绩查询入口");
        assertFalse(texts(rows).toString(), texts(rows).contains("北京自考毕业申请须知"));
    }

    @Test
    public void articleShowsTheServersText() {
        PostsLocalBean post = new PostsLocalBean();
        post.setId(812);
        post.setTitle("自考成绩查询入口");
        Activity article = open(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("DATA", post));
        WebView web = article.findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("成绩于考后一个月公布"));
        assertEquals("自考成绩查询入口", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchFindsNewsAndKeepsTheWord() {
        MainActivity main = main();
        click(homeFragment(main).getView().findViewById(R.id.iv_search));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity search = open(SearchResultActivity.class, next);
        click(((ViewGroup) ((ViewGroup) search.findViewById(R.id.tl_search_result)).getChildAt(0)).getChildAt(1));
        ViewPager pages = search.findViewById(R.id.vp_search_result);
        shown(pages, "2027年4月自考报名时间公布");
        ((TextView) search.findViewById(R.id.et_search)).setText("成绩");
        click(search.findViewById(R.id.tv_search));
        await(() -> !texts(pages).contains("2027年4月自考报名时间公布"));
        assertTrue(texts(pages).contains("自考成绩查询入口"));
        assertTrue(ACacheUtils.getInstance().getSearchHistoryList().contains("成绩"));
    }

    @Test
    public void cityPickerSetsTheProvinceOnTheHomeTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = main();
        click(main.findViewById(R.id.tv_city_name));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), next.getComponent().getClassName());
        CitySelectActivity cities = open(CitySelectActivity.class, next);
        RecyclerView rows = cities.findViewById(R.id.rv_choose_location);
        shown(rows, "北京");
        click(find(rows, "北京"));
        assertEquals(1, ACacheUtils.getInstance().getDefaultCity().getId());
        assertTrue(cities.isFinishing());
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_city_name)).getText().toString());
    }

    @Test
    public void courseFoundBySearchOpensWithItsComments() {
        chooseMajor(102);
        SearchResultActivity search = open(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("TYPE", 0));
        ((TextView) search.findViewById(R.id.et_search)).setText("会计");
        click(search.findViewById(R.id.tv_search));
        click(((ViewGroup) ((ViewGroup) search.findViewById(R.id.tl_search_result)).getChildAt(0)).getChildAt(3));
        ViewPager pages = search.findViewById(R.id.vp_search_result);
        shown(pages, "会计专业课");
        click(find(pages, "会计专业课"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = open(CourseDetailsActivity.class, next);
        assertEquals("会计专业课", ((TextView) detail.findViewById(R.id.tv_course_details_title)).getText().toString());
        click(detail.findViewById(R.id.rl_course_details_comment));
        ViewPager tabs = detail.findViewById(R.id.vp_course_details);
        // the header over the comments: how many rated it and the average of their scores
        shown(tabs, "有2人评价");
        assertTrue(texts(tabs).contains("4.5"));
    }

    @Test
    public void myCouponsShowsTheUsersCoupons() {
        login("13800000001");
        MainActivity main = main();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.ll_personal_my_coupons));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCouponsActivity.class.getName(), next.getComponent().getClassName());
        Activity coupons = open(MyCouponsActivity.class, next);
        RecyclerView rows = coupons.findViewById(R.id.rv_my_coupons);
        shown(rows, "有效期至:2027-03-31");
        assertTrue(texts(rows).contains("【满减优惠券】") && texts(rows).contains("20"));
    }

    @Test
    public void onlyExpiredCouponsShowTheEmptyViewAndPastLink() {
        login("13800000002");
        Activity coupons = open(MyCouponsActivity.class, null);
        View more = coupons.findViewById(R.id.ll_my_coupons_more);
        await(() -> more.getVisibility() == View.VISIBLE);
        assertTrue(!texts(coupons.findViewById(R.id.rv_my_coupons)).contains("有效期至:2027-01-31"));
    }

    @Test
    public void cartListsCoursesAndDeletesOne() {
        login("13800000001");
        MainActivity main = main();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.rl_shop_car));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopCarActivity.class.getName(), next.getComponent().getClassName());
        Activity cart = open(ShopCarActivity.class, next);
        RecyclerView rows = cart.findViewById(R.id.rv_shop_car);
        shown(rows, "会计专业课");
        click(rows.getChildAt(0).findViewById(R.id.iv_item_shop_car_delete));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> !texts(rows).contains("自考公共课"));
        assertEquals(null, StandInServer.find("cart", "id", "1501"));
        assertTrue(texts(rows).contains("会计专业课"));
    }

    @Test
    public void expiredTokenOnTheCartLogsInAgainAndLoads() {
        login("13800000002");
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "expired");
        StandInServer.table("cart").add(StandInServer.GSON.fromJson("{\"id\":1503,\"userId\":1002,\"courseId\":491}",
                JsonObject.class));
        Activity cart = open(ShopCarActivity.class, null);
        RecyclerView rows = cart.findViewById(R.id.rv_shop_car);
        shown(rows, "自考公共课");
        assertTrue(!"expired".equals(ACache.get(RuntimeEnvironment.getApplication()).getAsString("userToken")));
    }

    @Test
    public void applyFromAnArticleOpensTheRegisterSystemPage() {
        PostsLocalBean post = new PostsLocalBean();
        post.setId(811);
        post.setTitle("2027年4月自考报名时间公布");
        Activity article = open(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("DATA", post));
        click(article.findViewById(R.id.iv_apply));
        Intent next = shadowOf(article).getNextStartedActivity();
        assertEquals(RegisterSystemActivity.class.getName(), next.getComponent().getClassName());
        Activity register = open(RegisterSystemActivity.class, next);
        WebView web = register.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("#/study?type=1"));
        register.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(register.isFinishing());
    }

    @Test
    public void myCourseRefreshesFromTheServer() {
        login("13800000001");
        JsonObject listed = new JsonObject();
        listed.addProperty("itemsId", 561);
        listed.addProperty("kcname", "自考公共课全程班");
        listed.add("courses", new JsonArray());
        // as the course tab's my-course list starts it; the user pulls to refresh
        MyCourseItemActivity item = open(MyCourseItemActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyCourseItemActivity.class).putExtra("data", StandInServer.GSON.fromJson(listed, MyCourseRsBean.VBean.class)));
        assertEquals("自考公共课全程班", ((TextView) item.findViewById(R.id.main_top_title)).getText().toString());
        ACacheUtils.getInstance().clear("myCourses");
        item.onRefresh();
        await(() -> ACacheUtils.getInstance().getMyCourses() != null);
        assertEquals(561, (int) ACacheUtils.getInstance().getMyCourses().get(0).getItemsId());
    }

    @Test
    public void reviewNeedsFiveCharactersThenIsStoredWithItsStars() {
        login("13800000002");
        // as the course detail starts it for a bought course
        Activity review = open(CourseEvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseEvaluateActivity.class)
                .putExtra("itemId", 491).putExtra("courseId", 491).putExtra("orderId", "O-1"));
        int before = StandInServer.table("courseComments").size();
        click(review.findViewById(R.id.iv_course_evaluate_three));
        ((TextView) review.findViewById(R.id.et_course_evaluate)).setText("很好");
        click(review.findViewById(R.id.rtv_course_evaluate_commit));
        await(() -> toastShows(review, "不少于5个字！"));
        assertEquals(before, StandInServer.table("courseComments").size());
        ((TextView) review.findViewById(R.id.et_course_evaluate)).setText("讲解细致，习题有用");
        click(review.findViewById(R.id.rtv_course_evaluate_commit));
        await(review::isFinishing);
        JsonObject stored = StandInServer.find("courseComments", "content", "讲解细致，习题有用");
        assertEquals(3, stored.get("score").getAsInt());
        assertEquals(1002, stored.get("userId").getAsInt());
        assertEquals(2, shadowOf(review).getResultCode());
    }

    @Test
    public void blankSearchKeepsNoHistory() {
        SearchResultActivity search = open(SearchResultActivity.class, null);
        List<String> before = ACacheUtils.getInstance().getSearchHistoryList();
        ((TextView) search.findViewById(R.id.et_search)).setText("   ");
        click(search.findViewById(R.id.tv_search));
        assertEquals(before, ACacheUtils.getInstance().getSearchHistoryList());
    }

    // ---- helpers

    /** Starts an activity as the system would; @After ends it (stale screens would keep their event subscriptions). */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    private static MainActivity main() {
        MainActivity main = open(MainActivity.class, null);
        idle();
        return main;
    }

    private static Fragment homeFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalsarex.eduol.ui.activity.home.fragment.HomeFragment) return f;
        }
        throw new AssertionError("no home tab");
    }

    private static void login() {
        login("13800000001");
    }

    /** A stand-in user as a login leaves it: the account kept and a fresh token issued. */
    private static void login(String phone) {
        JsonObject user = StandInServer.find("users", "account", phone);
        user.addProperty("userSignToken", "home-" + phone);
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(user, User.class));
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "home-" + phone);
    }

    private static void chooseMajor(int id) {
        MajorLocalBean major = new MajorLocalBean();
        major.setId(id);
        major.setName("会计学");
        major.setType("1");
        ACacheUtils.getInstance().setDefaultMajor(major);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The texts the user sees under a view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** A toast (the system's, or blankj's view over the activity) shows text. */
    private static boolean toastShows(Activity activity, String text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || toast.getView() != null && texts(toast.getView()).contains(text))
                || texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Waits until the user sees text under root. */
    private static void shown(View root, String text) {
        try {
            await(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(root));
        }
    }

    /** The clickable view under root that a touch on text lands on. */
    private static View find(View root, String text) {
        ArrayList<View> hits = new ArrayList<>();
        root.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        if (hits.isEmpty()) throw new AssertionError("not shown: " + text);
        View view = hits.get(0);
        for (View hit : hits) {
            if (((TextView) hit).getText().toString().equals(text)) view = hit;
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    private static void idle() {
        // a frame's time, so views lay out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the main looper run until the condition holds (requests answer on io threads). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
