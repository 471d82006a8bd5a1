/*
 * Robolectric tests that drive the app's shop screens: book orders, refunds, the welfare tab's
 * courses, the mall and its orders, and the address book. Every test starts from a signed-in
 * account whose tokens match a row in StandInServer's "users" table, opens screens through
 * MainActivity or StartApp.build, taps views, and then checks both the screen and the server's
 * tables. The main looper's clock is paused, so nothing posted to it runs until idle() advances it
 * one 16 ms frame. The await and settle loops also sleep on the wall clock so that replies on io
 * threads can land. The server's tables are shared across tests, so a test that edits a row either
 * restores it in a finally block or edits rows no other assertion depends on.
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
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsarex.eduol.entity.personal.User;
import com.google.android.material.tabs.TabLayout;
import com.dalsarex.eduol.ui.activity.course.WelfareCenterFragment;
import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.shop.bean.ShopPaymentInfo;
import com.dalsarex.eduol.ui.activity.shop.ui.ApplyRefundActivity;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopOrderCommentFragment;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopOrderListFragment;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopOrderUnpaidFragment;
import com.dalsarex.eduol.ui.activity.shop.ui.RevokeRefundActivity;
import com.dalsarex.eduol.ui.activity.shop.ui.ShopPayConfirmActivity;
import com.dalsarex.eduol.ui.dialog.AlertLoginPop;
import com.dalsarex.eduol.ui.dialog.BuyPayPop;
import com.dalsarex.eduol.ui.distribution.fragment.ZkShoppingMallTypeFragment;
import com.dalsarex.eduol.ui.distribution.order.activity.AmendAddGoodsAddressActivity;
import com.dalsarex.eduol.ui.distribution.order.dailog.AddressManagerPop;
import com.dalsarex.eduol.ui.distribution.pop.ShopDetailsPayTypePop;
import com.dalsarex.eduol.ui.distribution.pop.ZkShopingMallTypePop;
import com.dalsarex.eduol.ui.activity.shop.pop.DisLikePop;
import com.dalsarex.eduol.ui.activity.shop.pop.EnterAddressPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.dalsarex.eduol.widget.group.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltevan.base.util.ACache;
import com.taltevan.base.util.MessageEvent;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The book shop, its orders and refunds, the mall, its orders and the address book, from the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopWorkJobsTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; every test reads and edits the same tables.
        StandInServer.start();
    }

    /** 李明 signed in on a consented launch, with the mall's shop number fetched as after a login. */
    @Before
    public void signedIn() {
        ACacheUtils.getInstance().setIsShowPrivate("false");
        // The SDKs start after the launch flag is set and before any screen is built.
        SdkUtls.initSdk();
        // frames run as the clock moves (the course tab's spring animation never settles)
        ShadowChoreographer.setPaused(true);
        // The account comes from the server's own users row, with a sign token added, so the
        // requests the app signs match what the server holds for that user.
        JsonObject user = StandInServer.find("users", "account", "13800000001");
        user.addProperty("userSignToken", "tsw-token");
        ACacheUtils.getInstance().setAccount(StandInServer.GSON.fromJson(user, User.class));
        // The same token is also put in ACache under "userToken", so the two caches the app reads
        // agree on who is signed in.
        ACache.get(RuntimeEnvironment.getApplication()).put("userToken", "tsw-token");
        // This login fetches the mall's shop number asynchronously into MMKV; mall screens need
        // that key, so the wait below blocks until it is stored.
        MyUtils.yzbUserLogin();
        await(() -> MMKV.defaultMMKV().decodeString("MMKV_APPLICATION_SN") != null);
    }

    // ---- book orders (personal tab → 我的订单)

    @After
    public void closeScreens() {
        // Tears down the activities StartApp built in this test, so the next test's MainActivity
        // starts with no leftover screens.
        StartApp.destroyBuilt();
    }

    @Test
    public void bookOrdersAreListedAndSearched() {
        // The five-row wait lets the first page land before the search; a page that arrived later
        // would overwrite the two search results.
        Activity orders = fromPersonalTab(R.id.tv_my_order);
        RecyclerView list = page(orders, ShopOrderListFragment.class).findViewById(R.id.shop_order_rv);
        await(() -> list.getAdapter().getItemCount() >= 5);
        ((EditText) orders.findViewById(R.id.shop_order_search_ed)).setText("马克思");
        click(orders.findViewById(R.id.shop_order_search_button));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("马克思主义基本原理概论教材", text(row(list, 0), R.id.tv_order_title));
        assertEquals("马克思主义基本原理概论教材", text(row(list, 1), R.id.tv_order_title));
    }

    @Test
    public void unpaidBookOrderIsCancelledThenDeleted() {
        // searchBookOrders leaves exactly one row, whose order number ends with the keyword.
        RecyclerView list = searchBookOrders("BK2026120101");
        assertEquals("待付款", text(row(list, 0), R.id.tv_order_type));
        // The first row button and its confirm dialog close the order; the row is re-read on each
        // poll because the adapter may rebind it.
        click(row(list, 0).findViewById(R.id.tv_order_qxdd));
        confirmDialog();
        await(() -> "已关闭".equals(text(row(list, 0), R.id.tv_order_type)));
        click(row(list, 0).findViewById(R.id.tv_order_scdd));
        confirmDialog();
        // After the second button and its dialog, the list empties, but the server keeps the row
        // and only marks it with a "deleted" property.
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(StandInServer.find("shopBookOrders", "orderId", "BK2026120101").has("deleted"));
    }

    @Test
    public void recommendedBookIsOrderedAndStaysUnpaid() {
        Activity orders = fromPersonalTab(R.id.tv_my_order);
        // Tab 1 is the page backed by ShopOrderUnpaidFragment, whose suggestion list is looked up
        // next.
        click(((TabLayout) orders.findViewById(R.id.shop_order_tabLayout)).getTabAt(1).view);
        RecyclerView mayLike = page(orders, ShopOrderUnpaidFragment.class).findViewById(R.id.rv_may_like);
        await(() -> mayLike.getAdapter().getItemCount() == 3);
        click(row(mayLike, 0));
        Activity detail = next(orders);
        // The comment count arrives last, so waiting for it means the detail's name and score are
        // bound too.
        await(() -> "有2人评价".equals(text(detail, R.id.shop_comment_count)));
        assertEquals("英语(二)历年真题详解", text(detail, R.id.shop_detail_name));
        assertEquals("4.5", text(detail, R.id.shop_comment_score));
        // the five rating bars are thin, so the comment rows sit just under them
        assertTrue(detail.findViewById(R.id.shop_comment_spv_a).getHeight() < detail.findViewById(R.id.shop_comment_score).getHeight());
        // the 评论 tab scrolls the page to the comments
        click(((TabLayout) detail.findViewById(R.id.shop_detail_tabs)).getTabAt(1).view);
        // After the tab tap, the scroll view's offset equals the comment block's top, so that
        // block sits at the top of the viewport.
        assertEquals(detail.findViewById(R.id.shop_detail_comment_layout).getTop(), detail.findViewById(R.id.shop_detail_scroll).getScrollY());
        // onScreen scrolls to the buy button and asserts it is fully visible before tapping, as a
        // user would see it.
        click(onScreen(detail.findViewById(R.id.shop_detail_buy)));
        Activity pay = next(detail);
        assertEquals("41", text(pay, R.id.pay_confirm_last_price));  // 45 less the 10% coin rebate
        ((EditText) pay.findViewById(R.id.et_consignee)).setText("李明");
        ((EditText) pay.findViewById(R.id.et_contact_information)).setText("13800000001");
        ((EditText) pay.findViewById(R.id.et_shipping_address)).setText("广州市天河区五山路1号");
        click(onScreen(pay.findViewById(R.id.pay_confirm_paying)));
        // The new order's id is not known to the test, so the order is found by the payMoney
        // stored for it, which reads "41.0" against the "41" shown.
        await(() -> StandInServer.find("shopBookOrders", "payMoney", "41.0") != null);
        JsonObject order = StandInServer.find("shopBookOrders", "payMoney", "41.0");
        // State 0 is the unpaid state: the order is stored but nothing is paid.
        assertEquals(0, order.get("state").getAsInt());
        assertEquals("李明", order.get("recipientName").getAsString());
    }

    @Test
    public void parcelIsTrackedThenReceiptConfirmed() {
        RecyclerView list = searchBookOrders("BK2026120303");
        click(row(list, 0).findViewById(R.id.tv_order_check_address));
        // The tracking button opens a dialog; its adapter may still be null until the tracking
        // reply arrives, which is why the wait checks for null first.
        Dialog express = ShadowDialog.getLatestDialog();
        RecyclerView steps = express.findViewById(R.id.shop_express_rv);
        await(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);
        assertEquals("快件已到达广州天河营业点", text(row(steps, 0), R.id.item_express_content));
        express.dismiss();
        // Confirming receipt needs no dialog here; the row's state text changes once the server
        // answers.
        click(row(list, 0).findViewById(R.id.tv_order_confirm));
        await(() -> "已收货".equals(text(row(list, 0), R.id.tv_order_type)));
    }

    @Test
    public void receivedBookIsCommented() {
        RecyclerView list = searchBookOrders("BK2026120606");
        click(row(list, 0).findViewById(R.id.tv_order_connect_comment));
        // The comment screen is started from the orders activity that hosts the list, so the
        // list's context is where the started intent is recorded.
        Activity comment = next((Activity) list.getContext());
        // The fourth star icon sets the score that the server later stores as 4.
        click(comment.findViewById(R.id.iv_course_evaluate_four));
        // spaces around two characters don't make the five the comment needs
        ((EditText) comment.findViewById(R.id.et_course_evaluate)).setText("  好书  ");
        click(comment.findViewById(R.id.rtv_course_evaluate_commit));
        await(() -> "不少于5个字！".equals(toast()));
        // A refused comment sends nothing, so the order's commentState stays 0; it becomes 1 only
        // after a comment is accepted.
        assertEquals(0, StandInServer.find("shopBookOrders", "orderId", "BK2026120606").get("commentState").getAsInt());
        ((EditText) comment.findViewById(R.id.et_course_evaluate)).setText("真题全,解析也清楚");
        click(comment.findViewById(R.id.rtv_course_evaluate_commit));
        await(() -> "评价成功".equals(toast()));
        JsonObject added = StandInServer.find("shopBookComments", "content", "真题全,解析也清楚");
        assertEquals(4, added.get("score").getAsInt());
        // The stored comment is tied to product 2102, the product behind this order.
        assertEquals(2102, added.get("productId").getAsInt());
        assertEquals(1, StandInServer.find("shopBookOrders", "orderId", "BK2026120606").get("commentState").getAsInt());
    }

    @Test
    public void pendingRefundIsRevoked() {
        RecyclerView list = searchBookOrders("BK2026120404");
        assertEquals("退款中", text(row(list, 0), R.id.tv_order_type));
        click(row(list, 0).findViewById(R.id.tv_order_connect_revoke));
        Activity orders = (Activity) list.getContext();
        // The revoke button shows an EnterAddressPop over the content view; its enter button
        // confirms the revoke.
        click(popup(orders, EnterAddressPop.class).findViewById(R.id.rtv_enter));
        // Advances the paused main clock 300 ms at once, so main-thread work delayed up to that
        // long runs before the started screen is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent status = awaitStarted(orders);
        assertEquals(RevokeRefundActivity.class.getName(), status.getComponent().getClassName());
        // The status screen is opened with refundType "8", the same number the server now stores
        // as the order's state.
        assertEquals("8", status.getStringExtra("refundType"));
        assertEquals(8, StandInServer.find("shopBookOrders", "orderId", "BK2026120404").get("state").getAsInt());
    }

    /**
     * A refund is applied for from the awaiting-shipment page: refused without a payment screenshot,
     * then sent with one (uploaded first), and its status page shows the stored refund.
     */
    @Test
    public void refundIsAppliedForWithAScreenshot() throws Exception {
        RecyclerView list = searchBookOrders("BK2026120202");
        click(row(list, 0));
        // Tapping the row opens a detail screen for this order, from which the refund form is
        // reached.
        Activity forwarding = next((Activity) list.getContext());
        click(forwarding.findViewById(R.id.rtv_apply_refund));
        Activity apply = next(forwarding);
        click(apply.findViewById(R.id.rl_reson));
        RecyclerView reasons = popup(apply, DisLikePop.class).findViewById(R.id.rv_dis_like_shop);
        // The label of row 3 is read before the tap, so the check below compares against whatever
        // that row says instead of a fixed string.
        String reason = text(row(reasons, 3), R.id.tv_dislike_question);
        click(row(reasons, 3));
        assertEquals(reason, text(apply, R.id.tv_refund_question));
        click(apply.findViewById(R.id.rtv_post_refund));
        await(() -> "请提供支付截图".equals(toast()));
        // A refused application leaves the order in state 1; a sent one moves it to 5, the same
        // value carried as refundType.
        assertEquals(1, StandInServer.find("shopBookOrders", "orderId", "BK2026120202").get("state").getAsInt());
        // the add tile opens the gallery; it answers with one screenshot
        pickScreenshot(apply, "pay-shot.png");
        ((EditText) apply.findViewById(R.id.et_instruction)).setText("一直没有发货");
        click(apply.findViewById(R.id.rtv_post_refund));
        Intent toStatus = awaitStarted(apply);
        assertEquals("5", toStatus.getStringExtra("refundType"));
        JsonObject refund = StandInServer.find("shopBookRefunds", "orderId", "BK2026120202");
        // The uploaded image is found by its size: pickScreenshot writes exactly 8 bytes.
        JsonObject image = StandInServer.find("uploadedImages", "size", "8");
        assertTrue(image.get("linkimageUrl").getAsString().endsWith("-pay-shot.png"));
        // The refund stores the upload host's prefix joined to the stored image name, which shows
        // the form sends the address the upload returned.
        assertEquals("https://upload.example/" + image.get("linkimageUrl").getAsString(), refund.get("refundImgUrls").getAsString());
        assertEquals("一直没有发货", refund.get("refundExplain").getAsString());
        assertEquals(5, StandInServer.find("shopBookOrders", "orderId", "BK2026120202").get("state").getAsInt());
        // The status screen is built from the intent the form started, so it reads the refund the
        // server just stored.
        Activity status = StartApp.build(RevokeRefundActivity.class, toStatus);
        await(() -> refund.get("refundNumber").getAsString().equals(text(status, R.id.tv_refund_nmb)));
        assertEquals("未按约定时间发货", text(status, R.id.tv_refund_question));
        assertEquals("请等待处理", text(status, R.id.tv_refund_progress));
    }

    /** A pending refund opened at three in the afternoon: the time left to its deadline, 3 days 5 hours, is shown as such. */
    @Test
    public void pendingRefundShowsTheTimeLeftInTheAfternoon() {
        // The default zone is saved here and restored in finally, because later tests in the same
        // JVM read it.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Picks the zone offset that makes local time 3 pm now: at UTC hour 7, floorMod(15 − 7,
        // 24) = 8 gives GMT+08:00; at UTC hour 20, floorMod(−5, 24) = 19, which is over 12, so 19
        // − 24 = −5 gives GMT−05:00.
        int offset = Math.floorMod(15 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour(), 24);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        JsonObject refund = StandInServer.find("shopBookRefunds", "orderId", "BK2026120404");
        // The row is shared with pendingRefundIsRevoked, so its old endTime is kept and put back
        // in finally.
        String endTime = refund.get("endTime").getAsString();
        // The deadline is set (3 × 24 + 5) = 77 hours ahead, plus 30 s of slack, so the few
        // seconds the screen takes to load cannot round the time left down to 3 days 4 hours 59
        // minutes.
        refund.addProperty("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + (3 * 24 + 5) * 3_600_000L + 30_000L)));
        try {
            Activity status = StartApp.build(RevokeRefundActivity.class, new Intent().putExtra("refundType", "5").putExtra("orderId", "BK2026120404"));
            await(() -> "RF2026120401".equals(text(status, R.id.tv_refund_nmb)));
            assertEquals("350", text(status, R.id.tv_refund_time)); // 3 days, 5 hours, 0 minutes
        } finally {
            refund.addProperty("endTime", endTime);
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The refund form: the reason sheet's close icon closes it, a picked screenshot shows in the grid, the note stops at 200 characters. */
    @Test
    public void refundFormShowsThePickedScreenshotAndStopsTheNoteAt200() throws Exception {
        // Built straight from the extras the form reads, skipping the order screens, so only the
        // form's own behaviour is under test.
        Activity apply = StartApp.build(ApplyRefundActivity.class, new Intent().putExtra("orderId", "BK2026120202")
                .putExtra("bookMoney", "38.0").putExtra("bookName", "马克思主义基本原理概论教材"));
        idle();
        click(apply.findViewById(R.id.rl_reson));
        DisLikePop reasons = popup(apply, DisLikePop.class);
        click(reasons.findViewById(R.id.iv_check_question));
        // The close icon hides the sheet without picking a reason.
        assertFalse(reasons.isShow());
        RecyclerView grid = apply.findViewById(R.id.rv_pic);
        pickScreenshot(apply, "form-shot.png");
        idle();
        assertTrue(grid.isShown());
        assertEquals(2, grid.getAdapter().getItemCount());  // the screenshot, then the add tile
        EditText note = apply.findViewById(R.id.et_instruction);
        StringBuilder full = new StringBuilder();
        // Exactly 200 characters, the limit; the 201st is appended separately below.
        for (int i = 0; i < 200; i++) full.append('很');
        note.setText(full);
        note.setSelection(200);
        // The character goes into the Editable rather than through setText, so the form's limit
        // has to act on an edit made at the cursor.
        note.getText().append("多");  // the 201st character, typed at the end
        idle();
        assertEquals(full.toString(), note.getText().toString());
        assertEquals(200, note.getSelectionStart());  // the cursor stays at the end
    }

    /** A search that finds no order hides the suggested books; a later one that finds orders shows them again, on all three order tabs. */
    @Test
    public void suggestionsComeBackWhenASearchFindsOrdersAgain() {
        Activity orders = fromPersonalTab(R.id.tv_my_order);
        // The three order tabs each keep their own list, empty view and suggestion list, so each
        // is checked separately.
        View[] pages = {page(orders, ShopOrderListFragment.class), page(orders, ShopOrderUnpaidFragment.class), page(orders, ShopOrderCommentFragment.class)};
        for (View p : pages) await(() -> ((RecyclerView) p.findViewById(R.id.shop_order_rv)).getAdapter().getItemCount() > 0);
        settle();  // the first pages' second requests (on resume) answer before the search
        EditText word = orders.findViewById(R.id.shop_order_search_ed);
        word.setText("无此订单");
        click(orders.findViewById(R.id.shop_order_search_button));
        // The empty view is awaited on each page in turn; all three pages answer the same search.
        for (View p : pages) await(() -> p.findViewById(R.id.view_no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pages[0].findViewById(R.id.rv_may_like).getVisibility());
        // This keyword is a prefix shared by all five of the first page's orders, so they all come
        // back.
        word.setText("BK2026");
        click(orders.findViewById(R.id.shop_order_search_button));
        for (View p : pages) await(() -> p.findViewById(R.id.view_no_data_layout).getVisibility() == View.GONE);
        for (View p : pages) assertEquals(View.VISIBLE, p.findViewById(R.id.rv_may_like).getVisibility());
        assertEquals(5, ((RecyclerView) pages[0].findViewById(R.id.shop_order_rv)).getAdapter().getItemCount());
    }

    @Test
    public void bookPaymentNeedsTheRecipient() {
        // The payment info is built by hand with only id, name and price, as the detail screen
        // would pass it.
        ShopPaymentInfo info = new ShopPaymentInfo();
        info.setId(2102);
        info.setName("马克思主义基本原理概论教材");
        info.setPrice(38);
        Activity pay = StartApp.build(ShopPayConfirmActivity.class, new Intent().putExtra("PaymentInfo", info));
        // The table size is read before the tap; an unchanged size afterward shows that no order
        // was created.
        int orders = StandInServer.table("shopBookOrders").size();
        ((EditText) pay.findViewById(R.id.et_consignee)).setText("李明");
        click(pay.findViewById(R.id.pay_confirm_paying));
        await(() -> "请填写收货信息，否则不予寄出".equals(toast()));
        assertEquals(orders, StandInServer.table("shopBookOrders").size());
    }

    /** Order entries of the personal tab ask a signed-out user to log in first. */
    @Test
    public void signedOutOrderEntryAsksToLogIn() {
        // Clears the account that @Before stored, so the personal tab sees a signed-out user.
        ACacheUtils.getInstance().setAccount(null);
        MainActivity main = StartApp.build(MainActivity.class, null);
        idle();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.tv_my_order));
        assertNotNull(popup(main, AlertLoginPop.class));
        // The login popup replaces the navigation: no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- the welfare tab's coin shop (MainActivity → 福利)

    /** A login reloads the courses: a course tab picked while they come opens, and the tabs stay. */
    @Test
    public void aCourseTabPickedWhileALoginReloadsTheCoursesOpens() {
        MainActivity main = welfareTab();
        View welfare = page(main, WelfareCenterFragment.class);
        SlidingTabLayout courses = welfare.findViewById(R.id.tablayout);
        await(() -> courses.getTabCount() == 2);
        // The login event starts a course reload; the tab is tapped while that reload is still
        // under way.
        EventBus.getDefault().post(new MessageEvent("LOGIN_STATE"));
        // The tab view is the title's parent, and that view holds the click handler.
        click((View) courses.getTitleView(1).getParent());
        assertEquals(1, ((ViewPager) welfare.findViewById(R.id.viewPager)).getCurrentItem());
        settle();
        assertEquals("公共课", courses.getTitleView(1).getText().toString());
    }

    /** With no course on offer, a pull for more on the welfare tab has no page to load for and leaves the tab as it is. */
    @Test
    public void aPullForMoreWithNoCourseOnOfferLeavesTheTab() throws Exception {
        JsonArray courses = StandInServer.table("xbCourses");
        // The table is emptied in place so the server answers with no courses; the deep copy
        // restores them in finally.
        JsonArray all = courses.deepCopy();
        while (courses.size() > 0) courses.remove(0);
        try {
            View welfare = page(welfareTab(), WelfareCenterFragment.class);
            await(() -> ((ViewPager) welfare.findViewById(R.id.viewPager)).getAdapter() != null);
            SmartRefreshLayout pull = welfare.findViewById(R.id.smart_refresh);
            // a pull up ends in the layout's loading state, which calls the page's listener (no footer here to pull)
            Method loading = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredMethod("setStateLoading", boolean.class);
            loading.setAccessible(true);
            loading.invoke(pull, true);
            settle();
            // The tab strip still has no tabs after the load call, so the empty course list did
            // not add pages.
            assertEquals(0, ((SlidingTabLayout) welfare.findViewById(R.id.tablayout)).getTabCount());
        } finally {
            courses.addAll(all);
        }
    }

    // ---- mall (personal tab → 商城)

    @Test
    public void mallProductIsBoughtAndStaysUnpaid() {
        FragmentActivity mall = (FragmentActivity) fromPersonalTab(R.id.tv_zk_shopping);
        ViewPager tabs = mall.findViewById(R.id.vp);
        // The mall's pager is ready once it has five class tabs.
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 5);
        assertEquals("笔记本", tabs.getAdapter().getPageTitle(3).toString());
        // The first ZkShoppingMallTypeFragment found is the "all products" tab, which lists all
        // three products.
        View all = page(mall, ZkShoppingMallTypeFragment.class);
        RecyclerView grid = all.findViewById(R.id.rv_zk_shopping_mall);
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("考前串讲讲义电子版", text(row(grid, 0), R.id.iv_title_name));  // newest first
        ViewGroup chips = all.findViewById(R.id.shop_filter_content);
        // The filter chips are found by their label, so their order in the layout does not matter.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if ("销量最好".equals(((TextView) chips.getChildAt(i)).getText().toString())) click(chips.getChildAt(i));
        }
        // The count stays at 3; only the order changes, which is why the first row's title is part
        // of the wait.
        await(() -> grid.getAdapter().getItemCount() == 3 && "公共课教材三本套".equals(text(row(grid, 0), R.id.iv_title_name)));
        click(row(grid, 1));
        Activity detail = next(mall);
        await(() -> "自考专用笔记本".equals(text(detail, R.id.tv_details_title)));
        assertEquals("29", text(detail, R.id.tv_money_price));  // the lowest spec price
        assertEquals("A5", text(detail, R.id.tv_specifications_model));
        // the spec sheet: B5 costs 35
        click(detail.findViewById(R.id.rtv_buy_now));
        ShopDetailsPayTypePop specs = popup(detail, ShopDetailsPayTypePop.class);
        // The first row of the spec sheet holds a flow of tags for one kind of spec; tag 1 is the
        // second option, B5.
        ViewGroup tags = row(specs.findViewById(R.id.rv_type), 0).findViewById(R.id.fl_content);
        click(tags.getChildAt(1));
        assertEquals("35.0", text(specs, R.id.tv_money_price));
        assertFalse("one spec of a kind is picked", tags.getChildAt(0).isSelected());
        click(specs.findViewById(R.id.comfigpay_bubtn));
        Activity write = next(detail);
        await(() -> "李明".equals(text(write, R.id.tv_name)));
        assertEquals("B5", text(write, R.id.tv_guige));
        // The plus button raises the quantity to 2, so the total is 2 × 35 = 70.0.
        click(write.findViewById(R.id.rtv_add));
        assertEquals("70.0", text(write, R.id.tv_price_all));
        click(write.findViewById(R.id.tv_goshop));
        // BuyPayPop's confirm button sends the order.
        click(popup(write, BuyPayPop.class).findViewById(R.id.comfigpay_bubtn));
        // the order is priced by the spec chosen: 2 × 35
        await(() -> StandInServer.find("mallOrders", "orderPrice", "7000") != null);
        JsonObject order = StandInServer.find("mallOrders", "orderPrice", "7000");
        // The stored spec id and name come from the tag picked in the sheet, not from the
        // product's default spec.
        assertEquals(41012, order.get("specificationId").getAsInt());
        assertEquals("B5", order.get("specifications").getAsString());
        assertEquals(2, order.get("number").getAsInt());
        assertEquals(0, order.get("orderState").getAsInt());
        assertEquals("广东省广州市天河区五山街道五山路1号", order.get("address").getAsString());
    }

    /** A turn of the phone rebuilds the mall's class tabs, each with its products. */
    @Test
    public void mallTabsComeBackAfterTheScreenTurns() {
        Activity before = fromPersonalTab(R.id.tv_zk_shopping);
        await(() -> ((ViewPager) before.findViewById(R.id.vp)).getAdapter().getCount() == 5);
        Bundle state = new Bundle();
        // The last controller StartApp built is the mall's; saving its state and destroying it
        // reproduces what Android does to an activity when the screen turns.
        StartApp.built.get(StartApp.built.size() - 1).saveInstanceState(state).pause().stop().destroy();
        // The new controller is set up from the saved bundle, so the fragments are restored
        // instead of created fresh.
        ActivityController<? extends Activity> turned = Robolectric.buildActivity(before.getClass(), before.getIntent()).setup(state);
        // Added to StartApp's list so closeScreens tears it down as well.
        StartApp.built.add(turned);
        Activity mall = turned.get();
        idle();
        ViewPager tabs = mall.findViewById(R.id.vp);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 5);
        // Tab 3 is the notebook class, which holds a single product.
        tabs.setCurrentItem(3, false);
        await(() -> {
            // shownTab is looked up again on each poll, since restored tab fragments may be
            // swapped out while the adapter rebuilds.
            RecyclerView grid = shownTab(mall).findViewById(R.id.rv_zk_shopping_mall);
            return grid.getAdapter().getItemCount() == 1 && "自考专用笔记本".equals(text(row(grid, 0), R.id.iv_title_name));
        });
    }

    /** A product's detail strikes through its original (market) price beside the selling price. */
    @Test
    public void mallProductDetailShowsItsOriginalPrice() {
        Activity mall = fromPersonalTab(R.id.tv_zk_shopping);
        ViewPager tabs = mall.findViewById(R.id.vp);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 5);
        RecyclerView grid = page(mall, ZkShoppingMallTypeFragment.class).findViewById(R.id.rv_zk_shopping_mall);
        await(() -> grid.getAdapter().getItemCount() == 3);
        // Row 2 is the last row in the default newest-first order.
        click(row(grid, 2));  // the oldest, 公共课教材三本套
        Activity detail = next(mall);
        await(() -> "公共课教材三本套".equals(text(detail, R.id.tv_details_title)));
        assertEquals("99", text(detail, R.id.tv_money_price));
        assertEquals("原价￥128.0", text(detail, R.id.tv_original_cost));
    }

    /** A product tag with an empty second part, "教材,", shows its first part. */
    @Test
    public void aMallTagWithAnEmptySecondPartShows() {
        // The tag is changed on the server before the mall opens, so the grid's first load already
        // carries it.
        StandInServer.find("mallProducts", "name", "公共课教材三本套").addProperty("productTag", "教材,");
        Activity mall = fromPersonalTab(R.id.tv_zk_shopping);
        ViewPager tabs = mall.findViewById(R.id.vp);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 5);
        RecyclerView grid = page(mall, ZkShoppingMallTypeFragment.class).findViewById(R.id.rv_zk_shopping_mall);
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("公共课教材三本套", text(row(grid, 2), R.id.iv_title_name));  // the oldest
        // Only the part before the comma reaches the red tag view.
        assertEquals("教材", text(row(grid, 2), R.id.rt_tag_red));
    }

    /** The full-screen category picker opens the tab of the class picked. */
    @Test
    public void mallCategoryPickerOpensThatTab() {
        Activity mall = fromPersonalTab(R.id.tv_zk_shopping);
        ViewPager tabs = mall.findViewById(R.id.vp);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 5);
        // the class list loads beside the tabs: a tap before it has come is ignored, so the user taps again
        await(() -> {
            click(mall.findViewById(R.id.iv_shoping_type_more));
            return popup(mall, ZkShopingMallTypePop.class) != null;
        });
        RecyclerView classes = popup(mall, ZkShopingMallTypePop.class).findViewById(R.id.rv_course_filter_right);
        // The right-hand list is searched by label, and its text view is tapped because that view
        // holds the handler.
        for (int i = 0; i < classes.getAdapter().getItemCount(); i++) {
            if ("笔记本".equals(text(row(classes, i), R.id.tv_item_course_filter_right))) {
                click(row(classes, i).findViewById(R.id.tv_item_course_filter_right));
                break;
            }
        }
        // The pager is already on tab 3 right after the tap; the grid's products are awaited
        // separately.
        assertEquals(3, tabs.getCurrentItem());
        await(() -> {
            RecyclerView grid = shownTab(mall).findViewById(R.id.rv_zk_shopping_mall);
            return grid.getAdapter().getItemCount() == 1 && "自考专用笔记本".equals(text(row(grid, 0), R.id.iv_title_name));
        });
    }

    @Test
    public void anEmptyMallClassSaysSo() {
        Activity mall = fromPersonalTab(R.id.tv_zk_shopping);
        ViewPager tabs = mall.findViewById(R.id.vp);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 5);
        // Tab 4 is a class with no products, so its tab shows the empty layout.
        assertEquals("文件袋", tabs.getAdapter().getPageTitle(4).toString());
        tabs.setCurrentItem(4, false);
        await(() -> shownTab(mall).findViewById(R.id.custom_loading_empty_layout).isShown());
        assertEquals("暂无数据", text(shownTab(mall), R.id.custom_loading_empty_layout));
    }

    @Test
    public void mallOrderIsCancelled() {
        RecyclerView list = mallOrders();
        // mallOrderRow picks the row by the order number's suffix, because rows load in the
        // server's order.
        View row = mallOrderRow(list, "M2026120101");
        assertEquals("待付款", text(row, R.id.tv_order_state));
        click(row.findViewById(R.id.tv_cancel_order));
        // The row is looked up again after the tap, since cancelling rebinds the list.
        await(() -> "已取消".equals(text(mallOrderRow(list, "M2026120101"), R.id.tv_order_state)));
        // Stored state 4 matches the cancelled label; the order row stays on the server.
        assertEquals(4, StandInServer.find("mallOrders", "orderId", "M2026120101").get("orderState").getAsInt());
    }

    @Test
    public void shippedMallOrderIsReceivedFromItsDetail() {
        RecyclerView list = mallOrders();
        click(mallOrderRow(list, "M2026120303"));
        Activity detail = next((Activity) list.getContext());
        // The right-hand action reads as receipt confirmation only once the detail has loaded this
        // shipped order.
        await(() -> "确认收货".equals(text(detail, R.id.tv_action_right)));
        assertFalse(detail.findViewById(R.id.tv_wraite_pay).isShown());  // only an unpaid order owes
        click(detail.findViewById(R.id.tv_action_right));
        // After receipt the action button is hidden and the stored state becomes 3.
        await(() -> detail.findViewById(R.id.tv_action_right).getVisibility() == View.GONE);
        assertEquals(3, StandInServer.find("mallOrders", "orderId", "M2026120303").get("orderState").getAsInt());
    }

    /** An unpaid order's detail shows what is due and when the order closes; 去支付 asks that sum. */
    @Test
    public void unpaidMallOrderDetailShowsWhatIsDue() {
        RecyclerView list = mallOrders();
        click(mallOrderRow(list, "M2026120404"));
        Activity detail = next((Activity) list.getContext());
        // The amount due is awaited as the signal that the detail has loaded.
        await(() -> "需付款 35.0 元".equals(text(detail, R.id.tv_wraite_pay)));
        assertTrue(detail.findViewById(R.id.tv_wraite_pay).isShown());
        assertEquals("订单于 2026-12-04 10:30:00 关闭", text(detail, R.id.tv_wraite_time));
        click(detail.findViewById(R.id.tv_action_right));
        // The same button on an unpaid order opens BuyPayPop with the amount due.
        assertEquals("35.0", text(popup(detail, BuyPayPop.class), R.id.tv_money));
    }

    /** An order of two notebooks: its detail says 2. */
    @Test
    public void mallOrderDetailShowsItsQuantity() {
        // The row is edited before the list loads, so the list and detail both read the new
        // quantity; 5800 is 2 × 29 in hundredths.
        JsonObject two = StandInServer.find("mallOrders", "orderId", "M2026120303");
        two.addProperty("number", 2);
        two.addProperty("orderPrice", 5800);
        RecyclerView list = mallOrders();
        click(mallOrderRow(list, "M2026120303"));
        Activity detail = next((Activity) list.getContext());
        await(() -> "M2026120303".equals(text(detail, R.id.tv_order_num)));
        assertEquals("数量  2    A5", text(detail, R.id.tv_goods_content));
    }

    // ---- address book (personal tab → 收货地址)

    @Test
    public void addressIsAddedAndDeleted() {
        Activity book = fromPersonalTab(R.id.ll_address_manage);
        RecyclerView list = book.findViewById(R.id.rv_manage);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(book.findViewById(R.id.tv_add_address));
        // The form's intent is taken as started and built by hand through StartApp.
        Intent toForm = shadowOf(book).getNextStartedActivity();
        Activity form = StartApp.build(AmendAddGoodsAddressActivity.class, toForm);
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_account)).setText("13900000003");
        click(form.findViewById(R.id.tv_address));
        AddressManagerPop region = popup(form, AddressManagerPop.class);
        // Each pick makes the next level's list appear, so the names must be tapped from province
        // down.
        for (String place : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) pick(region, place);
        assertEquals("广东省深圳市南山区粤海街道", text(form, R.id.tv_address));
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("科技园1栋");
        click(form.findViewById(R.id.tv_save));
        await(form::isFinishing);
        // The form closes with RESULT_OK; Robolectric does not pass that back, so the result is
        // handed to the address book below.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(book).receiveResult(toForm, Activity.RESULT_OK, null);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张三", text(row(list, 1), R.id.tv_user_name));
        // The previous tap was less than a second ago, so the delete tap would be dropped without
        // this wait.
        pastFastClick();
        click(row(list, 1).findViewById(R.id.iv_delete));
        await(() -> list.getAdapter().getItemCount() == 1);
        // A deleted address stays on the server with "deleted" set to 1.
        assertEquals(1, StandInServer.find("receiveAddresses", "name", "张三").get("deleted").getAsInt());
    }

    /** Going back to pick another province drops the area and village tabs of the first. */
    @Test
    public void anotherProvinceDropsTheOldAreaTabs() {
        Activity book = fromPersonalTab(R.id.ll_address_manage);
        click(book.findViewById(R.id.tv_add_address));
        Activity form = StartApp.build(AmendAddGoodsAddressActivity.class, shadowOf(book).getNextStartedActivity());
        click(form.findViewById(R.id.tv_address));
        AddressManagerPop region = popup(form, AddressManagerPop.class);
        for (String place : new String[]{"广东省", "深圳市", "南山区"}) pick(region, place);
        ViewPager pages = region.findViewById(R.id.vp);
        // Going back to page 0 and picking another province should replace the deeper tabs.
        pages.setCurrentItem(0, false);
        pick(region, "北京市");
        // Two pages remain: the province list and the new province's next list.
        assertEquals(2, pages.getAdapter().getCount());
    }

    /** The address form takes Chinese names only and an 11-digit mobile number. */
    @Test
    public void addressFormRefusesLatinNamesAndBadPhones() {
        // Built with no intent, as a new address with no existing one to edit.
        Activity form = StartApp.build(AmendAddGoodsAddressActivity.class, null);
        EditText name = form.findViewById(R.id.et_name);
        name.setText("Tom");
        // The Latin name is cleared as it is set, so the field is already empty before the toast
        // is checked.
        assertEquals("", name.getText().toString());
        await(() -> "只能输入汉字".equals(toast()));
        name.setText("赵六");
        ((EditText) form.findViewById(R.id.et_account)).setText("12345");
        click(form.findViewById(R.id.tv_save));
        await(() -> "请输入正确的手机号".equals(toast()));
        // A refused save leaves the form open.
        assertFalse(form.isFinishing());
    }

    // ---- helpers

    /** The refund form's add tile opens the gallery; it answers with one screenshot of that name. */
    private static void pickScreenshot(Activity apply, String name) throws Exception {
        // Granting storage access lets the add tile open the gallery instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With no picture yet, position 0 is the add tile.
        click(onScreen(((RecyclerView) apply.findViewById(R.id.rv_pic)).getLayoutManager().findViewByPosition(0)));
        Intent gallery = awaitStarted(apply);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes eight bytes, the size the refund test looks the upload up by, into the app's
        // cache dir so the path the form reads exists.
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getPath());
        media.setMimeType("image/png");
        // The gallery's reply is delivered by hand, as the list of picked media that
        // PictureSelector packs into a result intent.
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** MainActivity → the personal tab → an entry; answers the screen it opens. */
    private static Activity fromPersonalTab(int entry) {
        // The main screen is idled once so its tabs are bound before the personal tab is tapped.
        MainActivity main = StartApp.build(MainActivity.class, null);
        idle();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(entry));
        // next builds whatever activity the entry started, so the caller gets that screen already
        // created.
        return next(main);
    }

    /** MainActivity's welfare tab. */
    private static MainActivity welfareTab() {
        MainActivity main = StartApp.build(MainActivity.class, null);
        idle();
        // rb_work is the bottom tab that shows WelfareCenterFragment.
        click(main.findViewById(R.id.rb_work));
        return main;
    }

    /** The mall orders' first tab (all orders). */
    private static RecyclerView mallOrders() {
        Activity orders = fromPersonalTab(R.id.ll_order_manage);
        RecyclerView list = orders.findViewById(R.id.rv_order);
        // Waits for at least one row, so mallOrderRow has rows to search.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View mallOrderRow(RecyclerView list, String orderId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The number view holds more text than the id, so rows are matched by suffix;
            // row(list, i) relays out the list on each call.
            if (text(row(list, i), R.id.tv_order_number).endsWith(orderId)) return row(list, i);
        }
        // An order that is not on the list fails the test here, instead of later with a null row.
        throw new AssertionError("no " + orderId);
    }

    /** The book orders' list after typing a search. */
    private static RecyclerView searchBookOrders(String keyword) {
        Activity orders = fromPersonalTab(R.id.tv_my_order);
        RecyclerView list = page(orders, ShopOrderListFragment.class).findViewById(R.id.shop_order_rv);
        // the first page first: arriving after the search, it would replace the results
        await(() -> list.getAdapter().getItemCount() > 1);
        ((EditText) orders.findViewById(R.id.shop_order_search_ed)).setText(keyword);
        click(orders.findViewById(R.id.shop_order_search_button));
        // Waits until the one row left is the searched order, not any single leftover row from the
        // first page.
        await(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.tv_order_number).endsWith(keyword));
        return list;
    }

    /** Lets requests still under way answer (the main looper runs meanwhile). */
    private static void settle() {
        // Always runs the full second, even when nothing is pending, so replies to requests made
        // on resume have time to land.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits out the 1000 ms wall clock with which the app drops a tap that follows another. */
    private static void pastFastClick() {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A control as the user finds it before tapping: scrolled to, wholly on the screen, laid out with a width and a height. */
    private static View onScreen(View view) {
        assertNotNull("the control is not laid out", view);
        // Passing true scrolls the parents at once, with no animation to wait for.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect seen = new Rect();
        // The visible height must equal the full height, so a control cut off at the screen's edge
        // fails as well.
        assertTrue(view + " is not on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
        return view;
    }

    private static Activity next(Activity from) {
        // The started intent names the class; building it through StartApp puts it in the same
        // teardown list.
        Intent intent = awaitStarted(from);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = StartApp.build(type, intent);
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent awaitStarted(Activity from) {
        // A one-element array lets the lambda keep the intent it took: getNextStartedActivity
        // removes the intent it returns, so a second call would not find it.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    private static View page(Activity activity, Class<? extends Fragment> type) {
        // Only top-level fragments and their direct children are searched, and the first of the
        // type wins; the view returned can be null if that fragment has none.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return child.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The mall tab on the screen. */
    private static View shownTab(Activity mall) {
        // The mall's first top-level fragment holds the tab pager, so its child fragments are the
        // class tabs.
        for (Fragment f : ((FragmentActivity) mall).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            // ViewPager's adapter marks only the current page as user-visible, so this is the tab
            // on screen.
            if (f.isVisible() && f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("no mall tab shown");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T popup(Activity activity, Class<T> type) {
        // Idling first lets a popup that was just posted attach to the content view.
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Scanning from the last child finds the popup added most recently when more than one of a
        // type is attached.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return (T) content.getChildAt(i);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the region of that name in the picker's lists. */
    private static void pick(AddressManagerPop region, String place) {
        ViewPager pages = region.findViewById(R.id.vp);
        // The pages are laid out at phone size so that each list binds its rows before they are
        // searched.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1500);
        // Every page is searched, so the same call works for any level of the picker.
        for (int p = 0; p < pages.getChildCount(); p++) {
            RecyclerView list = pages.getChildAt(p).findViewById(R.id.rv_address);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (place.equals(text(row(list, i), R.id.tv_address))) {
                    click(row(list, i));
                    return;
                }
            }
        }
        throw new AssertionError("no " + place);
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Plain toasts keep their text in the shadow; that text, or null when no toast was shown,
        // is returned as it is.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // A toast with only a custom view keeps its text in the view's message TextView.
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirmDialog() {
        // Taps the right-hand button of the newest dialog, the one just shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_right_btn));
    }

    /** The row at a position, laid out as on a phone screen. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only laid-out rows; a 6000 px tall layout puts far more rows on
        // screen than a phone would, and a row past that height still has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Idling after the click lets the work the click posted run before the caller checks the
        // result.
        view.performClick();
        idle();
    }

    private static void idle() {
        // With the main looper paused, each call moves its clock one 16 ms frame and runs the work
        // and animation frames that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Lets the main looper run until the condition holds (requests answer on io threads). */
    private static void await(BooleanSupplier condition) {
        // 20 s on the wall clock is the limit, since replies come on io threads that the looper's
        // clock does not drive.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            try {
                // Failures inside the condition count as "not yet", so a check that needs rows can
                // run before they exist.
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException | AssertionError notYet) {
                // rows not bound yet
            }
            // The deadline is checked only after a failed poll, so a condition that holds on the
            // last try still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // Sleeping hands the io threads time to answer before the next frame.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
