package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dalsarex.eduol.entity.personal.User;
import com.dalsarex.eduol.ui.activity.login.LoginActivity;
import com.dalsarex.eduol.ui.activity.login.LoginByPwdFragment;
import com.dalsarex.eduol.util.ACacheUtils;
import com.dalsarex.eduol.util.MMKVUtils;
import com.dalsarex.eduol.util.MyUtils;
import com.dalsarex.eduol.util.SdkUtls;
import com.taltevan.base.util.ACache;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Password login on the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** A user who accepted the privacy dialog earlier (the SDKs start, as on such a launch), logged out. */
    @Before
    public void consentedAndLoggedOut() {
        ACacheUtils.getInstance().setIsShowPrivate("false");
        SdkUtls.initSdk();
        // With the account cleared, a non-null getAccount() in a test can only come from that
        // test's own login.
        ACacheUtils.getInstance().setAccount(null);
    }

    @After
    public void destroyActivities() {
        StartApp.destroyBuilt();
    }

    @Test
    public void rightPasswordLogsInAndKeepsTheServersUser() {
        LoginActivity activity = loginWith("13800000001", "abc12345");
        await(() -> ACacheUtils.getInstance().getAccount() != null);

        User user = ACacheUtils.getInstance().getAccount();
        assertEquals(1001, (int) user.getId());
        assertEquals("李明", user.getNickName());
        // The expected token is read from the server's users row for the account, so the assertion
        // follows whatever the server seeds.
        String token = StandInServer.find("users", "account", "13800000001").get("userSignToken").getAsString();
        assertEquals(token, ACache.get(activity).getAsString("userToken"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        loginWith("13800000001", "wrong-password");
        // The toast carries the server's refusal text; await polls because the reply is handled
        // after a network round trip.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ACacheUtils.getInstance().getAccount());
    }

    /** The ad host has no route, so its report is answered 404: the login goes on and the report stays unsent. */
    @Test
    public void unansweredAdReportDoesNotStopTheLogin() {
        // MyUtils.isOppoOrXiaoMi is a static field, so it is saved here and restored in finally;
        // otherwise the value 1 would leak into later tests.
        int channel = MyUtils.isOppoOrXiaoMi;
        MyUtils.isOppoOrXiaoMi = 1;
        try {
            LoginActivity activity = loginWith("13800000001", "abc12345");
            await(() -> ACacheUtils.getInstance().getAccount() != null && activity.isFinishing());
            // Any value other than "1" means the ad report was never recorded as sent.
            assertNotEquals("1", MMKVUtils.getInstance().getOppoState());
        } finally {
            MyUtils.isOppoOrXiaoMi = channel;
        }
    }

    /** Opens the login screen, taps the password tab, types, ticks the agreement and taps login. */
    private static LoginActivity loginWith(String phone, String password) {
        LoginActivity activity = StartApp.build(LoginActivity.class, null);
        // the screen asks for the SMS token when it opens
        await(() -> ACacheUtils.getInstance().aCache.getAsString("encryptToken") != null);
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tl_login_copy);
        tabs.getTabAt(1).view.performClick();
        // Idling runs the tab switch's fragment transaction, so the password fragment is in the
        // manager before the search below.
        idle();
        View page = null;
        // If no LoginByPwdFragment is found, page stays null and the next line throws
        // NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginByPwdFragment) page = f.getView();
        }
        ((EditText) page.findViewById(R.id.et_fg_login_by_pwd_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_fg_login_by_pwd_pwd)).setText(password);
        ((CheckBox) page.findViewById(R.id.ck_private)).setChecked(true);
        page.findViewById(R.id.tv_fg_login_by_pwd_login).performClick();
        // This runs only the click's main-thread work; the login reply is awaited by the caller.
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task that is due on the paused main looper, including posted clicks and
        // replies delivered back from io threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (requests answer on io threads). */
    private static void await(BooleanSupplier condition) {
        // The deadline is 20,000 ms with a 20 ms sleep between checks, so there are about 1,000
        // rounds at most. A condition that already holds returns after a single idle pass.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt during the sleep is turned into a test failure instead of being
                // swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
