/*
 * Robolectric tests that drive the app's home, search, course, coupon, cart, article and video
 * screens end to end against an HTTP server started once for the class (StandInServer). They check
 * both what the screens show and what rows the server's tables hold afterwards. Each test starts
 * from the state the @Before method leaves, and tests that need a user call login, which goes
 * through the app's own LoginModel and stores the reply where the screens read it. Screens come
 * from StartApp.build: a tap's result is followed by reading the next started Intent off the
 * activity's shadow and building the target activity from it. All waiting goes through await,
 * which polls a condition while advancing the paused main looper, because the server's replies
 * arrive on io threads.
 */
package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarex.eduol.entity.app.AppNews;
import com.dalsarex.eduol.entity.home.MajorLocalBean;
import com.dalsarex.eduol.entity.home.MyCourseRsBean;
import com.dalsarex.eduol.entity.home.PostsLocalBean;
import com.dalsarex.eduol.entity.home.ShopCarRsBean;
import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.ui.activity.home.ArticleActivity;
import com.dalsarex.eduol.ui.activity.home.CitySelectActivity;
import com.dalsarex.eduol.ui.activity.home.CourseDetailsActivity;
import com.dalsarex.eduol.ui.activity.home.CourseEvaluateActivity;
import com.dalsarex.eduol.ui.activity.home.CourseSearchResultActivity;
import com.dalsarex.eduol.ui.activity.home.HomeIndexActivity;
import com.dalsarex.eduol.ui.activity.home.HomeWebActivity;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.home.MyCouponsActivity;
import com.dalsarex.eduol.ui.activity.home.MyCourseItemActivity;
import com.dalsarex.eduol.ui.activity.home.RegisterSystemActivity;
import com.dalsarex.eduol.ui.activity.home.SearchNewCouseAct;
import com.dalsarex.eduol.ui.activity.home.ShopCarActivity;
import com.dalsarex.eduol.ui.activity.home.search.CounselResultFragment;
import com.dalsarex.eduol.ui.activity.home.search.SearchResultActivity;
import com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.pass.CommonEncryptionUtils;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The home part's jobs, from MainActivity's home tab (or where the program joins them), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeJobsTest {

    /**
     * The server starts once, so table edits made by one test (deleted cart rows, new comments,
     * claimed coupons) are still there in later tests; the settlement test re-adds cart row 1501
     * for that reason.
     */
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
        // Robolectric's media player plays a source it is told about: every video is a minute long
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        SdkUtls.initSdk();
        // A previous test's login() stored its account in this cache, so the account is dropped
        // before each test to start logged out.
        ACacheUtils.getInstance().setAccount(null);
        // the cache outlives a test: no city or major chosen yet
        ACacheUtils.getInstance().clear("defaultCity");
        ACacheUtils.getInstance().clear("defaultMajor");
    }

    /**
     * Runs after every test, pass or fail, so screens built through StartApp.build do not carry
     * into the next test.
     */
    @After
    public void closeScreens() {
        StartApp.destroyBuilt();
    }

    @Test
    public void bottomTabsSwitchPagesAndBackWarnsBeforeExit() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The study radio button maps to pager page 3 and home to page 0; click idles one 20 ms
        // frame, which is enough for the pager to switch.
        click(main.findViewById(R.id.rb_study));
        assertEquals(3, pager.getCurrentItem());
        click(main.findViewById(R.id.rb_home));
        assertEquals(0, pager.getCurrentItem());
        // A single back press: the test expects the main_out toast and an activity that has not
        // begun finishing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> toastShows(main, main.getString(R.string.main_out)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeTabShowsTheRecommendedListAndPicksAMajor() {
        login();
        MainActivity main = main();
        // defaultCity was cleared in @Before, so this reads the province the home tab shows for
        // the logged-in user without a cached city.
        assertEquals("广东省", ((TextView) main.findViewById(R.id.tv_city_name)).getText().toString());
        shown(homeFragment(main).getView().findViewById(R.id.vp), "自考本科需要考哪些科目");
        TextView label = main.findViewById(R.id.tv_filter_course);
        click(label);
        // The major filter opens as a PopupWindow, which Robolectric records on the application
        // rather than among the activity's views, so it is looked up through the application's
        // shadow.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shown(pop.findViewById(R.id.rv_course_filter_right), "会计学");
        List<String> majors = texts(pop.findViewById(R.id.rv_course_filter_right));
        // The right column holds only this province's majors: 汉语言文学 must be listed while 计算机应用技术,
        // a major of another province, must not.
        assertTrue(majors.toString(), majors.contains("汉语言文学") && !majors.contains("计算机应用技术"));
        click(find(pop, "会计学"));
        // Picking 会计学 writes its id 102 to the cache, and the label shows the name with a level
        // suffix after a hyphen.
        assertEquals(102, ACacheUtils.getInstance().getDefaultMajorId());
        assertEquals("会计学-本", label.getText().toString());
    }

    /** In 北京, whose majors are all 专科, the left column holds 专科 alone; tapping it lists them. */
    @Test
    public void majorPopupOfAProvinceWithOneLevelListsItsMajors() {
        login();
        // Cached before MainActivity is built, so the home tab opens on this province instead of
        // the default one.
        ACacheUtils.getInstance().setDefaultCity(new com.dalsarex.eduol.entity.home.City("北京", "beijing", 1, 1));
        MainActivity main = main();
        click(main.findViewById(R.id.tv_filter_course));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shown(pop.findViewById(R.id.rv_course_filter_left), "专科");
        click(find(pop.findViewById(R.id.rv_course_filter_left), "专科"));
        // The popup keeps its left-column choice in SPUtils under LEFT_POSITION, which the ACache
        // clearing in @Before does not touch; removing it in finally keeps later popups from
        // opening on this column even when the check fails.
        try {
            shown(pop.findViewById(R.id.rv_course_filter_right), "计算机应用技术");
        } finally {
            com.blankj.utilcode.util.SPUtils.getInstance().remove("LEFT_POSITION");
        }
    }

    @Test
    public void newsFeedShowsTheProvincesPosts() {
        // Logged out with no city chosen: the feed must list this province's post and leave out a
        // post that belongs to 北京.
        RecyclerView rows = newsFeed(main());
        shown(rows, "自考成绩查询入口");
        assertFalse(texts(rows).toString(), texts(rows).contains("北京自考毕业申请须知"));
    }

    /** 考生必看: a page past the last one, empty or answered 2000, leaves the news already loaded on screen. */
    @Test
    public void candidatesNewsKeepsItsRowsAfterTheLastPage() {
        // Built directly with no intent, so the screen loads the first page for a logged-out user.
        HomeIndexActivity index = StartApp.build(HomeIndexActivity.class, null);
        // The first load must settle before the callbacks are called by hand, so its reply cannot
        // arrive after them and replace the row set below.
        await(() -> index.findViewById(R.id.loading_prompt_p).getVisibility() != View.VISIBLE);
        // The presenter callbacks are called in order: one page with a single row, then an empty
        // page, then a failure with code 2000; the row must survive both of the last two calls.
        index.getAppNewsListNoLoginSuc(List.of(StandInServer.GSON.fromJson("{\"id\":1,\"title\":\"2027年4月自考报名须知\",\"state\":1}", AppNews.class)));
        index.getAppNewsListNoLoginSuc(new ArrayList<>());
        index.getAppNewsListNoLoginFail("暂无数据", 2000);
        // load_view is the screen's empty or error view; GONE means it was not laid over the list
        // that still has a row.
        assertEquals(View.GONE, index.findViewById(R.id.load_view).getVisibility());
        shown(index.findViewById(R.id.index_list), "2027年4月自考报名须知");
    }

    @Test
    public void articleShowsTheServersText() {
        PostsLocalBean post = new PostsLocalBean();
        post.setId(812);
        post.setTitle("自考成绩查询入口");
        // ArticleActivity reads the post from the DATA extra; id 812 picks which article the
        // server returns.
        Activity article = StartApp.build(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("DATA", post));
        WebView web = article.findViewById(R.id.webView);
        // The article body arrives through loadDataWithBaseURL, so the shadow's last such call
        // holds the HTML once the request has answered.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("成绩于考后一个月公布"));
        assertEquals("自考成绩查询入口", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchFindsNewsAndKeepsTheWord() {
        MainActivity main = main();
        click(homeFragment(main).getView().findViewById(R.id.iv_search));
        // Robolectric only records the started intent, so the test checks its target and then
        // builds the search screen from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        SearchResultActivity search = StartApp.build(SearchResultActivity.class, next);
        // The tab layout's first child is its strip of tab views; child 1 is the tab whose page
        // lists news.
        click(((ViewGroup) ((ViewGroup) search.findViewById(R.id.tl_search_result)).getChildAt(0)).getChildAt(1));
        ViewPager pages = search.findViewById(R.id.vp_search_result);
        shown(pages, "2027年4月自考报名时间公布");
        ((TextView) search.findViewById(R.id.et_search)).setText("成绩");
        click(search.findViewById(R.id.tv_search));
        // The page keeps the previous word's rows until the new reply lands, so the test waits for
        // the old title to go before checking for the new one.
        await(() -> !texts(pages).contains("2027年4月自考报名时间公布"));
        assertTrue(texts(pages).contains("自考成绩查询入口"));
        // A non-blank search word is added to the stored search history.
        assertTrue(ACacheUtils.getInstance().getSearchHistoryList().contains("成绩"));
    }

    @Test
    public void cityPickerSetsTheProvinceOnTheHomeTab() {
        // Location permissions are granted before the city screen is built, so it can proceed
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = main();
        click(main.findViewById(R.id.tv_city_name));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), next.getComponent().getClassName());
        CitySelectActivity cities = StartApp.build(CitySelectActivity.class, next);
        RecyclerView rows = cities.findViewById(R.id.rv_choose_location);
        shown(rows, "北京");
        click(find(rows, "北京"));
        // Tapping a city stores it (北京 has id 1), finishes the picker, and the home tab's header
        // shows it once the looper has idled.
        assertEquals(1, ACacheUtils.getInstance().getDefaultCity().getId());
        assertTrue(cities.isFinishing());
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_city_name)).getText().toString());
    }

    @Test
    public void courseFoundBySearchOpensWithItsComments() {
        // The course search is filtered by the cached major; 102 is the major whose courses
        // include 会计专业课.
        chooseMajor(102);
        SearchResultActivity search = StartApp.build(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("TYPE", 0));
        ((TextView) search.findViewById(R.id.et_search)).setText("会计");
        click(search.findViewById(R.id.tv_search));
        // Child 3 of the tab strip is the course tab, the same index the tab helper uses for
        // courses.
        click(((ViewGroup) ((ViewGroup) search.findViewById(R.id.tl_search_result)).getChildAt(0)).getChildAt(3));
        ViewPager pages = search.findViewById(R.id.vp_search_result);
        shown(pages, "会计专业课");
        click(find(pages, "会计专业课"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = StartApp.build(CourseDetailsActivity.class, next);
        assertEquals("会计专业课", ((TextView) detail.findViewById(R.id.tv_course_details_title)).getText().toString());
        // Opens the course's comment tab, whose rows come from the server's comment table for this
        // course.
        click(detail.findViewById(R.id.rl_course_details_comment));
        ViewPager tabs = detail.findViewById(R.id.vp_course_details);
        // the header over the comments: how many rated it and the average of their scores
        shown(tabs, "有2人评价");
        // The average is shown as text separate from the header, hence the separate check.
        assertTrue(texts(tabs).contains("4.5"));
    }

    @Test
    public void searchedCourseShowsItsWholeCoinDiscount() {
        chooseMajor(102);
        // Gives course 492 a coin share of 0.29 in the server's table, before the search runs so
        // the reply carries it.
        StandInServer.find("courses", "id", "492").addProperty("xkwMoneyPercent", 0.29);
        ViewPager pages = tab(searchFromHome(main(), "会计"), 3);
        shown(pages, "会计专业课");
        // Removed before the check is made, so the course is back to its stored form whichever way
        // the assertion goes.
        StandInServer.find("courses", "id", "492").remove("xkwMoneyPercent");
        // 0.29 of the price may be paid in coins: 29, not the 28 of a double's 28.999...
        assertTrue(texts(pages).toString(), texts(pages).contains("学考币抵扣29"));
    }

    @Test
    public void myCouponsShowsTheUsersCoupons() {
        login();
        MainActivity main = main();
        // The mine tab must be selected first so its coupon row is on screen to receive the click.
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.ll_personal_my_coupons));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCouponsActivity.class.getName(), next.getComponent().getClassName());
        Activity coupons = StartApp.build(MyCouponsActivity.class, next);
        RecyclerView rows = coupons.findViewById(R.id.rv_my_coupons);
        shown(rows, "有效期至:2027-03-31");
        // A full-reduction coupon's label and its amount of 20 are both among the row texts.
        assertTrue(texts(rows).contains("【满减优惠券】") && texts(rows).contains("20"));
    }

    @Test
    public void onlyExpiredCouponsShowTheEmptyViewAndPastLink() {
        // The second account holds only expired coupons.
        login("13800000002", "pw200200");
        Activity coupons = StartApp.build(MyCouponsActivity.class, null);
        View more = coupons.findViewById(R.id.ll_my_coupons_more);
        // ll_my_coupons_more, the link to past coupons, turns visible once the load finishes with
        // no valid coupon to list.
        await(() -> more.getVisibility() == View.VISIBLE);
        // The expired coupon's validity line must not appear among the listed rows.
        assertTrue(!texts(coupons.findViewById(R.id.rv_my_coupons)).contains("有效期至:2027-01-31"));
    }

    @Test
    public void cartListsCoursesAndDeletesOne() {
        login();
        MainActivity main = main();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.rl_shop_car));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopCarActivity.class.getName(), next.getComponent().getClassName());
        Activity cart = StartApp.build(ShopCarActivity.class, next);
        RecyclerView rows = cart.findViewById(R.id.rv_shop_car);
        shown(rows, "会计专业课");
        // Deletes the first row, which holds 自考公共课 (cart row 1501); the later checks expect that
        // course gone and 会计专业课 still listed.
        click(rows.getChildAt(0).findViewById(R.id.iv_item_shop_car_delete));
        // Deleting asks for confirmation in a dialog, found as the latest one Robolectric
        // recorded.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> !texts(rows).contains("自考公共课"));
        // The server's cart table must no longer hold row 1501, so the delete reached the server
        // and not only the list.
        assertEquals(null, StandInServer.find("cart", "id", "1501"));
        assertTrue(texts(rows).contains("会计专业课"));
    }

    @Test
    public void settlementOrdersTheCheckedRowsCartEntry() {
        login();
        // An earlier test may have deleted row 1501, and the server's tables persist across tests,
        // so it is added back when missing.
        if (StandInServer.find("cart", "id", "1501") == null) {
            StandInServer.table("cart").add(StandInServer.GSON.fromJson("{\"id\":1501,\"userId\":1001,\"courseId\":491}",
                    JsonObject.class));
        }
        Activity cart = StartApp.build(ShopCarActivity.class, null);
        RecyclerView rows = cart.findViewById(R.id.rv_shop_car);
        // Two cart rows must be on screen before the second one can be tapped.
        await(() -> rows.getChildCount() >= 2);
        // Tapping a row checks it, so settlement orders that row alone.
        click(rows.getChildAt(1));
        click(cart.findViewById(R.id.rtv_shop_car_settlement));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(PersonalConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The adapter's item 1 is the row tapped; its id, turned into a string, must be what the
        // confirm screen receives as cartid.
        ShopCarRsBean.VBean second = (ShopCarRsBean.VBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(1);
        assertEquals(second.getId() + "", next.getStringExtra("cartid"));
    }

    @Test
    public void expiredTokenOnTheCartLogsInAgainAndLoads() {
        login("13800000002", "pw200200");
        // Overwrites the stored token with one the server does not accept, so the cart's first
        // request fails on the token.
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "expired");
        // A cart row owned by user 1002, the account logged in above, so the list has something to
        // show once it loads.
        StandInServer.table("cart").add(StandInServer.GSON.fromJson("{\"id\":1503,\"userId\":1002,\"courseId\":491}",
                JsonObject.class));
        Activity cart = StartApp.build(ShopCarActivity.class, null);
        RecyclerView rows = cart.findViewById(R.id.rv_shop_car);
        shown(rows, "自考公共课");
        // After logging in again the cache holds a new token in place of the rejected one.
        assertTrue(!"expired".equals(ACache.get(RuntimeEnvironment.getApplication()).getAsString("userToken")));
    }

    @Test
    public void applyFromAnArticleOpensTheRegisterSystemPage() {
        PostsLocalBean post = new PostsLocalBean();
        post.setId(811);
        post.setTitle("2027年4月自考报名时间公布");
        Activity article = StartApp.build(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("DATA", post));
        // The apply icon on an article opens the register system page.
        click(article.findViewById(R.id.iv_apply));
        Intent next = shadowOf(article).getNextStartedActivity();
        assertEquals(RegisterSystemActivity.class.getName(), next.getComponent().getClassName());
        Activity register = StartApp.build(RegisterSystemActivity.class, next);
        WebView web = register.findViewById(R.id.web_view);
        // The page loads a URL ending in the study route with type 1.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("#/study?type=1"));
        // onKeyDown is called directly rather than dispatched; the back key on this page must
        // finish it.
        register.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(register.isFinishing());
    }

    @Test
    public void myCourseRefreshesFromTheServer() {
        // as the course tab's my-course list starts it; the user pulls to refresh
        MyCourseItemActivity item = myCourseItem(0);
        assertEquals("自考公共课全程班", ((TextView) item.findViewById(R.id.main_top_title)).getText().toString());
        // Cleared first so that the wait below ends only when the refresh has stored a fresh list,
        // not on a list cached earlier.
        ACacheUtils.getInstance().clear("myCourses");
        item.onRefresh();
        await(() -> ACacheUtils.getInstance().getMyCourses() != null);
        // The refreshed first course carries items id 561, the same course the screen was opened
        // for.
        assertEquals(561, (int) ACacheUtils.getInstance().getMyCourses().get(0).getItemsId());
    }

    @Test
    public void myCourseRefreshAfterTheListShrankKeepsItsCourse() {
        // opened from the second row of a group on the course tab; the user's list has one course now
        MyCourseItemActivity item = myCourseItem(1);
        // Position 1 is past the end of the one-course list the server now returns; the refresh
        // must still show the course.
        item.onRefresh();
        shown(item.findViewById(R.id.mycourseitem_listview), "自考公共课");
    }

    @Test
    public void reviewNeedsFiveCharactersThenIsStoredWithItsStars() {
        // 王芳 bought 计算机专业课 (not a bargain course) and has not reviewed it
        login("13800000002", "pw200200");
        // 103 is the major whose search finds 计算机专业课; chooseMajor names every major 会计学 whatever
        // the id.
        chooseMajor(103);
        Activity detail = course("计算机", "计算机专业课");
        TextView buy = detail.findViewById(R.id.tv_course_details_buy);
        // The buy button turns to the review label only after the server reports the course as
        // bought, hence the wait.
        await(() -> "立即评价".equals(buy.getText().toString()));
        // the one button of a bought course: no buying or bargaining
        assertTrue(buy.isShown());
        assertFalse(detail.findViewById(R.id.ll_dan_buy).isShown() || detail.findViewById(R.id.ll_dan_bargain).isShown()
                || detail.findViewById(R.id.ll_money_buy_course).isShown());
        click(detail.findViewById(R.id.rtv_course_details_buy));
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The order id joins user 1002 and course 493, the account and course of this purchase.
        assertEquals("O-1002-493", next.getStringExtra("orderId"));
        Activity review = StartApp.build(CourseEvaluateActivity.class, next);
        int before = StandInServer.table("courseComments").size();
        // The third star sets a score of 3, checked on the stored comment below.
        click(review.findViewById(R.id.iv_course_evaluate_three));
        ((TextView) review.findViewById(R.id.et_course_evaluate)).setText("很好");
        click(review.findViewById(R.id.rtv_course_evaluate_commit));
        // Two characters are rejected with a toast, and the server's comment count must not
        // change.
        await(() -> toastShows(review, "不少于5个字！"));
        assertEquals(before, StandInServer.table("courseComments").size());
        ((TextView) review.findViewById(R.id.et_course_evaluate)).setText("讲解细致，习题有用");
        click(review.findViewById(R.id.rtv_course_evaluate_commit));
        await(review::isFinishing);
        JsonObject stored = StandInServer.find("courseComments", "content", "讲解细致，习题有用");
        assertEquals(3, stored.get("score").getAsInt());
        assertEquals(1002, stored.get("userId").getAsInt());
        assertEquals(493, stored.get("courseId").getAsInt());
        // The review screen finishes with result code 2 after a successful submit.
        assertEquals(2, shadowOf(review).getResultCode());
    }

    @Test
    public void blankSearchKeepsNoHistory() {
        SearchResultActivity search = StartApp.build(SearchResultActivity.class, null);
        List<String> before = ACacheUtils.getInstance().getSearchHistoryList();
        ((TextView) search.findViewById(R.id.et_search)).setText("   ");
        click(search.findViewById(R.id.tv_search));
        // A search of spaces alone must leave the history list exactly as it was.
        assertEquals(before, ACacheUtils.getInstance().getSearchHistoryList());
    }

    @Test
    public void theKeyboardsSearchKeySearchesTheCourses() {
        SearchNewCouseAct search = StartApp.build(SearchNewCouseAct.class, null);
        TextView field = search.findViewById(R.id.home_search_edit_text);
        field.setText("会计");
        // Simulates the keyboard's search key rather than a tap on a search button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The intent is printed in the failure message, so a null or wrong target shows what was
        // started instead.
        assertTrue(String.valueOf(next), next != null
                && CourseSearchResultActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("会计", next.getStringExtra("searchText"));
    }

    @Test
    public void aChatAppLinkWithNoAppToOpenItKeepsTheWebPage() {
        // With checkActivities on, Robolectric fails a start whose intent no activity resolves, as
        // a device with no app for the link would.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity web = StartApp.build(HomeWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeWebActivity.class)
                .putExtra("type", 8).putExtra("url", "https://mp.weixin.example/s/a1").putExtra("title", "自考本科需要考哪些科目"));
        WebView page = web.findViewById(R.id.wv_home_web);
        // The client must claim the app-scheme link (return true) instead of loading it, and the
        // web screen stays open.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/business/?t=abc"));
        assertFalse(web.isFinishing());
    }

    /** The guide's page calls decoObject; an article it links to elsewhere gets none, and back on the guide it is there again. */
    @Test
    public void onlyTheAppsOwnPagesReachTheWebBridge() {
        Activity web = StartApp.build(HomeWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeWebActivity.class).putExtra("type", 0));
        WebView page = web.findViewById(R.id.wv_home_web);
        // The shadow WebView records history only when told, so the guide's loaded URL is pushed
        // as the first history entry.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface("decoObject"));
        // Following a link to an outside page removes the decoObject bridge, so that page cannot
        // call it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://mp.weixin.example/s/a1");
        shadowOf(page).pushEntryToHistory("https://mp.weixin.example/s/a1");
        assertNull(shadowOf(page).getJavascriptInterface("decoObject"));
        // Going back to the guide restores the bridge.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(shadowOf(page).getJavascriptInterface("decoObject"));
    }

    @Test
    public void mineThenHomeShowsTheHomeTabsPagesAgain() {
        MainActivity main = main();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.rb_home));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        View home = homeFragment(main).getView();
        // Child 2 of the home tab's strip is its news page, the same index newsFeed taps.
        click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.stl)).getChildAt(0)).getChildAt(2));
        shown(home.findViewById(R.id.vp), "自考成绩查询入口");
    }

    /**
     * Logged in, not yet bought: the detail screen must offer plain buying without the single-buy
     * or bargain rows.
     */
    @Test
    public void loggedInCourseDetailShowsItsCatalogAndBuysThePickedOption() {
        login();
        chooseMajor(102);
        Activity detail = accountingCourse();
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.tv_course_details_buy)).getText().toString());
        assertFalse(detail.findViewById(R.id.ll_dan_buy).isShown() || detail.findViewById(R.id.ll_dan_bargain).isShown());
        // The course page shows the coupon offered for it.
        shown(detail.findViewById(R.id.vp_course_details), "满100减20");
        click(detail.findViewById(R.id.rv_get_coupons));
        // The coupon popup is added as a view in the activity's content, so popup finds it by its
        // class.
        shown(popup(detail, com.dalsarex.eduol.ui.dialog.GetCouponsPopup.class), "有效期2026.12.01-2027.03.31");
        click(detail.findViewById(R.id.rl_course_details_catalog));
        android.widget.ExpandableListView catalog = detail.findViewById(R.id.fgmt_course_group);
        shown(catalog, "第一章 总论");
        // The first chapter group opens already expanded.
        assertTrue(catalog.isGroupExpanded(0));
        // the video rows, as the screen lays them out
        assertTrue(texts(laidOut(catalog)).contains("会计要素"));
        // Buying opens the spec popup, where a time option must be picked before ordering.
        click(detail.findViewById(R.id.rtv_course_details_buy));
        View spec = popup(detail, com.dalsarex.eduol.ui.dialog.SelectSpecPop.class);
        shown(spec, "30天");
        click(find(spec, "30天"));
        // Picking the 30天 option puts its price of 79 into the buy button's label.
        assertEquals("立即购买（¥79）", ((TextView) spec.findViewById(R.id.tv_buy)).getText().toString());
        click(spec.findViewById(R.id.tv_buy));
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.dalsarex.eduol.ui.activity.personal.PersonalConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The picked option travels to the confirm screen as a serialized extra: id 1703 at price
        // 79.
        com.dalsarex.eduol.entity.course.DayPiceListBean day =
                (com.dalsarex.eduol.entity.course.DayPiceListBean) confirm.getSerializableExtra("day");
        assertEquals(1703, (int) day.getId());
        assertEquals(79, (int) day.getPirce());
    }

    @Test
    public void searchWordReachesEveryTabAndABookOpensItsDetail() {
        SearchResultActivity search = searchFromHome(main(), "鲁迅");
        // Tab 2 lists questions; the question matching only an unrelated text must not appear.
        ViewPager pages = tab(search, 2);
        shown(pages, "《呐喊》是鲁迅的第一部小说集");
        assertFalse(texts(pages).contains("《狂人日记》的作者是"));
        tab(search, 0);
        // Tab 1 lists articles about the word, and unrelated news must be filtered out.
        tab(search, 1);
        shown(pages, "鲁迅作品考点汇总");
        assertFalse(texts(pages).contains("自考成绩查询入口"));
        // Tab 4 lists videos about the word.
        tab(search, 4);
        shown(pages, "鲁迅《呐喊》导读");
        assertFalse(texts(pages).contains("三分钟看懂自考报名流程"));
        // Back on the first tab before searching again, so the new word reaches the tabs from
        // there.
        tab(search, 0);
        ((TextView) search.findViewById(R.id.et_search)).setText("真题");
        click(search.findViewById(R.id.tv_search));
        shown(pages, "英语(二)历年真题详解");
        assertFalse(texts(pages).contains("中国近现代史纲要串讲"));
        // slowClick, since a tap within a second of the previous one is dropped by
        // MyUtils.isFastClick.
        slowClick(find(pages, "英语(二)历年真题详解"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(com.dalsarex.eduol.ui.activity.shop.ui.ShopBooksDetailActivity.class.getName(), next.getComponent().getClassName());
        // The book row passes its id 2101 as BookID to the book detail screen.
        assertEquals(2101, next.getIntExtra("BookID", 0));
    }

    @Test
    public void aTabLoadedBeforeANewSearchShowsTheNewWordsResults() {
        chooseMajor(102);
        SearchResultActivity search = searchFromHome(main(), "鲁迅");
        tab(search, 3);
        // The course tab's fragment is found among the activity's fragments; its view stays the
        // same object across the later search.
        View courses = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalsarex.eduol.ui.activity.home.search.ChoiceCourseResultFragment) courses = f.getView();
        }
        // 鲁迅 matches no course, so the tab shows its empty message first.
        shown(courses, "暂无内容，看看其他的吧");
        tab(search, 0);
        ((TextView) search.findViewById(R.id.et_search)).setText("会计");
        click(search.findViewById(R.id.tv_search));
        tab(search, 3);
        // The same fragment view, loaded before the new search, must now list the new word's
        // course and drop the empty message.
        shown(courses, "会计专业课");
        assertFalse(texts(courses).contains("暂无内容，看看其他的吧"));
    }

    @Test
    public void questionSearchStopsAtTheLastPage() {
        SearchResultActivity search = searchFromHome(main(), "鲁迅");
        shown(tab(search, 2), "《呐喊》是鲁迅的第一部小说集");
        // The question fragment's list is looked up once its tab has loaded.
        View list = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalsarex.eduol.ui.activity.home.search.QuestionResultFragment) list = f.getView().findViewById(R.id.rv);
        }
        // Copied to a local assigned only once, because the lambda below cannot capture list,
        // which the loop assigns.
        View rows = list;
        // the list asks for the next page when its last row shows; past the last page its end row shows
        await(() -> rows.findViewById(R.id.load_more_load_end_view) != null
                && rows.findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void hidingAPostStoresTheMarkAndDropsTheRow() {
        login();
        MainActivity main = main();
        RecyclerView rows = newsFeed(main);
        shown(rows, "自考成绩查询入口");
        View row = find(rows, "自考成绩查询入口");
        while (row.getParent() != rows) row = (View) row.getParent();
        // The row shows the post's read count, 12.
        assertTrue(texts(row).toString(), texts(row).contains("12阅读"));
        click(row.findViewById(R.id.iv_delete));
        // The report menu is a view added to the activity's content.
        View report = popup(main, com.dalsarex.eduol.ui.activity.home.search.ReportPop.class);
        shown(report, "屏蔽此贴");
        click(find(report, "屏蔽此贴"));
        // Hiding the post stores a mark row for target 812 on the server, owned by user 1001, the
        // account logged in.
        await(() -> StandInServer.find("userMarks", "targetId", "812") != null);
        assertEquals(1001, StandInServer.find("userMarks", "targetId", "812").get("userId").getAsInt());
        // The hidden post then leaves the feed.
        await(() -> !texts(rows).contains("自考成绩查询入口"));
    }

    @Test
    public void aNewUserClaimsTheCouponsOnOffer() {
        // A fresh user with no coupons, so the screen shows its no-data view with the get button.
        StandInServer.table("users").add(StandInServer.GSON.fromJson(
                "{\"id\":1010,\"account\":\"13800000010\",\"password\":\"pw100100\",\"nickName\":\"学员0010\",\"xkwMoney\":0}", JsonObject.class));
        login("13800000010", "pw100100");
        MainActivity main = main();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.ll_personal_my_coupons));
        Activity coupons = StartApp.build(MyCouponsActivity.class, shadowOf(main).getNextStartedActivity());
        // The get button exists only once the empty coupon list has been loaded.
        await(() -> coupons.findViewById(R.id.rtv_my_coupons_no_data_get) != null);
        click(coupons.findViewById(R.id.rtv_my_coupons_no_data_get));
        View offer = popup(coupons, com.dalsarex.eduol.ui.dialog.CouponsPop.class);
        shown(offer, "满100减20");
        // One tap on the popup's get icon claims what is on offer.
        click(offer.findViewById(R.id.iv_pop_coupons_get));
        RecyclerView rows = coupons.findViewById(R.id.rv_my_coupons);
        shown(rows, "【无门槛优惠券】");
        assertTrue(texts(rows).contains("【满减优惠券】"));
        int held = 0;
        for (com.google.gson.JsonElement e : StandInServer.table("userCoupons")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == 1010) held++;
        }
        // Exactly two coupon rows on the server belong to the new user, one of each kind shown.
        assertEquals(2, held);
    }

    @Test
    public void aShortVideoFromTheFeedIsLikedAndItsReadCounted() {
        login();
        MainActivity main = main();
        RecyclerView rows = newsFeed(main);
        shown(rows, "三分钟看懂自考报名流程");
        slowClick(find(rows, "三分钟看懂自考报名流程"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.dalsarex.eduol.ui.activity.home.search.tiktok.TikTokAct.class.getName(), next.getComponent().getClassName());
        Activity video = StartApp.build(com.dalsarex.eduol.ui.activity.home.search.tiktok.TikTokAct.class, next);
        // Opening the video counts a read on the server, taking post 821 to 57 reads.
        await(() -> StandInServer.find("posts", "id", "821").get("readCount").getAsInt() == 57);
        View like = video.findViewById(R.id.item_ll_like);
        // The like button shows only once the video page has bound its data.
        await(() -> like != null && like.isShown());
        assertEquals("陈老师", ((TextView) video.findViewById(R.id.item_tv_tiktok_user_name)).getText().toString());
        slowClick(like);
        await(() -> StandInServer.find("postLikes", "postId", "821") != null);
        assertEquals(1001, StandInServer.find("postLikes", "postId", "821").get("userId").getAsInt());
        // The like is stored for user 1001 and the post's like count becomes 4.
        assertEquals(4, StandInServer.find("posts", "id", "821").get("likeCount").getAsInt());
    }

    @Test
    public void myCourseOpensItsOutlineAndThePlayerWithItsVideos() {
        login();
        chooseMajor(101);
        MainActivity main = main();
        click(main.findViewById(R.id.rb_course));
        View courseTab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalsarex.eduol.ui.activity.course.CourseFragment) courseTab = f.getView();
        }
        ViewGroup tabs = (ViewGroup) ((ViewGroup) courseTab.findViewById(R.id.stl)).getChildAt(0);
        // The course tab's strip gains its second tab only after its data loads, hence the wait
        // for two children.
        await(() -> tabs.getChildCount() == 2);
        // The second tab lists the user's own courses.
        click(tabs.getChildAt(1));
        View mine = courseTab.findViewById(R.id.vp);
        shown(mine, "自考公共课全程班");
        click(find(mine, "自考公共课全程班"));
        Activity outline = StartApp.build(MyCourseItemActivity.class, shadowOf(main).getNextStartedActivity());
        View list = outline.findViewById(R.id.mycourseitem_listview);
        // The outline groups the course's videos under a class type and its subject.
        shown(list, "精讲班");
        shown(list, "自考公共课");
        click(find(list, "自考公共课"));
        Intent next = shadowOf(outline).getNextStartedActivity();
        assertEquals(com.dalsarex.eduol.ui.activity.home.MyCourseVideoActivity.class.getName(), next.getComponent().getClassName());
        Activity player = StartApp.build(com.dalsarex.eduol.ui.activity.home.MyCourseVideoActivity.class, next);
        shown(player.findViewById(android.R.id.content), "课程导学");
        // the player binds the download service; the system starts it
        runStartedServices();
        // FileDownloader's service connection confirms the player bound the download service once
        // it was started.
        await(() -> com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected());
    }

    @Test
    public void cachedVideosListTheirFiles() {
        login();
        // Two finished downloads of the same subject are written to the app's local database
        // before any screen reads it.
        com.dalsarex.eduol.db.database.DBManager db = new com.dalsarex.eduol.db.database.DBManager(RuntimeEnvironment.getApplication());
        db.Open();
        db.InsertVideoCacheT(cached(9101, "第一章 课程导学"));
        db.InsertVideoCacheT(cached(9102, "第二章 鲁迅的小说"));
        db.Close();
        // the bought courses, as the course tab's 我的课程 keeps them
        ArrayList<MyCourseRsBean.VBean> bought = new ArrayList<>();
        // The bought course is read from the server's table and stored where the app caches the
        // user's courses.
        bought.add(StandInServer.GSON.fromJson(StandInServer.find("tkMyCourses", "userId", "1001"), MyCourseRsBean.VBean.class));
        ACacheUtils.getInstance().setMyCourses(bought);
        MainActivity main = main();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.tv_personal_my_cache));
        Activity centre = StartApp.build(com.dalsarex.eduol.ui.activity.personal.PersonalOfflineCenterActy.class, shadowOf(main).getNextStartedActivity());
        await(() -> centre.findViewById(R.id.rv_fg_personal_cache_course_over) != null);
        View over = centre.findViewById(R.id.rv_fg_personal_cache_course_over);
        // The cache list sits in a pager page not yet laid out, so it is laid out by hand before
        // its texts are read.
        await(() -> texts(laidOut(over)).contains("自考公共课全程班"));
        click(find(over, "自考公共课全程班"));
        Intent next = shadowOf(centre).getNextStartedActivity();
        Activity course = StartApp.build(com.dalsarex.eduol.ui.activity.personal.CacheCourseChildOverActivity.class, next);
        View subjects = course.findViewById(android.R.id.content);
        shown(subjects, "《自考公共课》 精讲视频");
        // slowClick, as the cache screens drop taps within a second of the previous one.
        slowClick(find(subjects, "《自考公共课》 精讲视频"));
        next = shadowOf(course).getNextStartedActivity();
        assertEquals(com.dalsarex.eduol.ui.activity.home.CacheCourseVideosAct.class.getName(), next.getComponent().getClassName());
        Activity player = StartApp.build(com.dalsarex.eduol.ui.activity.home.CacheCourseVideosAct.class, next);
        // The player's catalog lists both cached sections, the first checked after laying it out.
        await(() -> player.findViewById(R.id.phel_fg_video_course_catalog) != null
                && texts(laidOut(player.findViewById(R.id.phel_fg_video_course_catalog))).contains("第一章 课程导学"));
        assertTrue(texts(player.findViewById(R.id.phel_fg_video_course_catalog)).contains("第二章 鲁迅的小说"));
    }

    // ---- helpers

    /** The home tab's search for 会计, its 课程 tab, and the course 会计专业课 opened. */
    private static Activity accountingCourse() {
        // 会计 finds 会计专业课 only when the cached major is 102, so callers choose that major first.
        return course("会计", "会计专业课");
    }

    /** The home tab's search for word, its 课程 tab, and the course named name opened. */
    private static Activity course(String word, String name) {
        // Starts from the home tab so the search screen receives the intent the app itself builds.
        SearchResultActivity search = searchFromHome(main(), word);
        // Tab 3 of the result strip lists courses.
        ViewPager pages = tab(search, 3);
        shown(pages, name);
        // slowClick, since the result tab's tap just before would otherwise be treated as too
        // fast.
        slowClick(find(pages, name));
        return StartApp.build(CourseDetailsActivity.class, shadowOf(search).getNextStartedActivity());
    }

    /** From the home tab's search icon: the search screen with the word searched. */
    private static SearchResultActivity searchFromHome(MainActivity main, String word) {
        // Each call builds a new MainActivity tap path: the icon's intent is taken from main's
        // shadow.
        click(homeFragment(main).getView().findViewById(R.id.iv_search));
        SearchResultActivity search = StartApp.build(SearchResultActivity.class, shadowOf(main).getNextStartedActivity());
        ((TextView) search.findViewById(R.id.et_search)).setText(word);
        // The search is run through the screen's search button, as a user would.
        click(search.findViewById(R.id.tv_search));
        return search;
    }

    /** Taps a result tab; the pages. */
    private static ViewPager tab(SearchResultActivity search, int index) {
        // The tab layout's first child holds the tab views, indexed from 0.
        click(((ViewGroup) ((ViewGroup) search.findViewById(R.id.tl_search_result)).getChildAt(0)).getChildAt(index));
        return search.findViewById(R.id.vp_search_result);
    }

    /** A popup the activity shows, through its own view. */
    private static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Waits until a child of the content view is of the wanted type.
        await(() -> {
            for (int i = 0; i < content.getChildCount(); i++) if (type.isInstance(content.getChildAt(i))) return true;
            return false;
        });
        // Searched from the last child back, so the newest popup of that type is returned when
        // several are stacked.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap that MyUtils.isFastClick lets through: more than 1000 ms (wall clock) after the last one. */
    private static void slowClick(View view) {
        try {
            // Real time, not looper time: 1100 ms clears the 1000 ms gap by 100 ms.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(view);
    }

    /** A finished download of course 491's subject 201, as the download pop leaves it. */
    private static com.dalsarex.eduol.db.table.VideoCacheT cached(int sectionId, String name) {
        com.dalsarex.eduol.db.table.VideoCacheT v = new com.dalsarex.eduol.db.table.VideoCacheT();
        v.setCourse_id(491);
        v.setCourse_name("自考公共课");
        v.setSubject_id(201);
        v.setSubject_name("中国现代文学史");
        v.setSection_id(sectionId);
        v.setSection_name(name);
        // Section type "1" and download status "1" mark a finished video download.
        v.setSection_type("1");
        v.setSection_down_url("https://media.example/video/" + sectionId + ".mp4");
        v.setSection_down_status("1");
        // The finished file's path lies in the app's cache directory, named by the section id.
        v.setSection_down_over_url(RuntimeEnvironment.getApplication().getCacheDir() + "/" + sectionId + ".mp4");
        v.setSection_down_frame_id("0");
        // Item 561 is the bought course the cache screens list, so these sections appear under it.
        v.setItem_id(561);
        v.setKc_name("自考公共课全程班");
        return v;
    }

    /** The view measured and laid out on the screen's size (a list in a pager page the window has not laid out yet). */
    private static View laidOut(View view) {
        // 1080 by 1920 pixels, exactly, so the list lays out its rows even though no window has
        // measured it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Creates and starts the services the app started, as the system would (Robolectric only records them). */
    private static void runStartedServices() {
        Intent started;
        // Drains every recorded start; a service that starts another is picked up on the next
        // pass.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                // The service is created and its onStartCommand runs with flags 0 and start id 1,
                // as the system would do.
                Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class), started)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // One frame, so work the services posted to the main looper runs.
        idle();
    }

    /** A like the server refuses leaves the comment's count as it was. */
    @Test
    public void aRefusedLikeOfACommentKeepsItsCount() {
        login();
        chooseMajor(102);
        // the user liked 适合零基础 before, on an earlier visit
        java.util.Map<String, String> like = new java.util.HashMap<>();
        like.put("id", "1602");
        like.put("userId", String.valueOf(ACacheUtils.getInstance().getAcountId()));
        com.taltevan.base.http.RetrofitFactory.getRetrofit().create(com.dalsarex.eduol.mvp.Api.class)
                .submitDiggUp(CommonEncryptionUtils.getEncryptionMap(like)).blockingFirst();
        Activity detail = accountingCourse();
        click(detail.findViewById(R.id.rl_course_details_comment));
        ViewPager tabs = detail.findViewById(R.id.vp_course_details);
        shown(tabs, "适合零基础");
        View row = find(tabs, "适合零基础");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The comment row shows the one stored like.
        assertEquals("1", ((TextView) row.findViewById(R.id.ccommt_zannum)).getText().toString());
        RecyclerView list = (RecyclerView) row.getParent();
        // the server refuses a second like
        click(row.findViewById(R.id.like));
        await(() -> toastShows(detail, "点赞失败"));
        // the row is bound again (a changed row gets a new view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Every shown row holding the comment is checked, since the rebound row may not be the
        // view held in row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View shown = list.getChildAt(i);
            if (texts(shown).contains("适合零基础")) {
                assertEquals("1", ((TextView) shown.findViewById(R.id.ccommt_zannum)).getText().toString());
            }
        }
    }

    /** The course tab's my-course screen of 自考公共课全程班, logged in, opened from row position of its group. */
    private static MyCourseItemActivity myCourseItem(int position) {
        login();
        // The extra is built from JSON with an empty courses array; only its items id and name
        // identify the course.
        JsonObject listed = new JsonObject();
        listed.addProperty("itemsId", 561);
        listed.addProperty("kcname", "自考公共课全程班");
        listed.add("courses", new JsonArray());
        // position is the row index within its group the screen was opened from.
        return StartApp.build(MyCourseItemActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyCourseItemActivity.class).putExtra("data", StandInServer.GSON.fromJson(listed, MyCourseRsBean.VBean.class))
                .putExtra("position", position));
    }

    /** The home tab's 资讯 page, tapped open: its rows. */
    private static RecyclerView newsFeed(MainActivity main) {
        // Child 2 of the home tab's strip is the news page; tapping it makes its fragment load.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.stl)).getChildAt(0)).getChildAt(2));
        // The news page is a child fragment of the home tab, so it is looked up in the home
        // fragment's own manager.
        for (Fragment page : homeFragment(main).getChildFragmentManager().getFragments()) {
            if (page instanceof CounselResultFragment) return page.getView().findViewById(R.id.rv);
        }
        throw new AssertionError("no news page");
    }

    private static MainActivity main() {
        // Built without an intent, as a launch would start it.
        MainActivity main = StartApp.build(MainActivity.class, null);
        // One frame, so the tabs and their first pages are laid out before the caller reads them.
        idle();
        return main;
    }

    private static Fragment homeFragment(MainActivity main) {
        // The first HomeFragment among main's fragments; the home tab must have been created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dalsarex.eduol.ui.activity.home.fragment.HomeFragment) return f;
        }
        throw new AssertionError("no home tab");
    }

    private static void login() {
        // The default account, user 1001 in the server's tables.
        login("13800000001", "abc12345");
    }

    /** A password login through the app's login request; the reply kept as the login screen keeps it. */
    private static void login(String phone, String password) {
        // A TreeMap keeps the two fields in key order before they are encrypted.
        java.util.Map<String, String> form = new java.util.TreeMap<>();
        form.put("account", phone);
        form.put("password", password);
        // A one-element array, so the lambda can write the reply it receives.
        User[] reply = new User[1];
        // Errors are only printed, so a failed login shows as a timeout from await after 20
        // seconds.
        new com.dalsarex.eduol.mvp.model.LoginModel().login("password", CommonEncryptionUtils.getEncryptionMap(form))
                .subscribe(user -> reply[0] = user, Throwable::printStackTrace);
        await(() -> reply[0] != null);
        // The token and the account are stored where the app's login screen would leave them, so
        // later requests carry the token.
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", reply[0].getUserSignToken());
        ACacheUtils.getInstance().setAccount(reply[0]);
    }

    private static void chooseMajor(int id) {
        MajorLocalBean major = new MajorLocalBean();
        major.setId(id);
        major.setName("会计学");
        // Type "1" is stored with every major this helper sets.
        major.setType("1");
        ACacheUtils.getInstance().setDefaultMajor(major);
    }

    private static void click(View view) {
        view.performClick();
        // One frame after each tap, so its result is laid out before the next step.
        idle();
    }

    /** The texts the user sees under a view. */
    private static List<String> texts(View view) {
        // Depth first in child order, a parent's own text before its children's.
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
        // True when the latest system toast has the text, either as its text or inside its custom
        // view, or when the text is anywhere in the activity's window, where a toast drawn over
        // the activity ends up.
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || toast.getView() != null && texts(toast.getView()).contains(text))
                || texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Waits until the user sees text under root. */
    private static void shown(View root, String text) {
        try {
            // Fails after the 20 second wait; the message then lists every text that was found.
            await(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(root));
        }
    }

    /** The clickable view under root that a touch on text lands on. */
    private static View find(View root, String text) {
        ArrayList<View> hits = new ArrayList<>();
        // Matches any view whose text contains the text, so both 自考公共课 and 自考公共课全程班 are hits for
        // the first.
        root.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
        if (hits.isEmpty()) throw new AssertionError("not shown: " + text);
        View view = hits.get(0);
        // An exact match wins over a partial one; with several exact matches the last one is kept.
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
        // Measured in real time, as the replies come from threads that the looper clock does not
        // drive.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // Real sleep first, so io threads can post their results before the looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
