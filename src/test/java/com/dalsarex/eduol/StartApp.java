package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.ui.activity.home.NewerWelfarePop;
import com.dalsarex.eduol.ui.dialog.PrivateDialog;
import com.dalsarex.eduol.ui.dialog.SubjectSelectPop;
import com.dalsarex.eduol.util.ACacheUtils;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The start command: launches the manifest's launcher activity with the stand-in server up, accepts
 * the privacy dialog, waits out the countdown, picks a major and its first subject, visits
 * MainActivity's five tabs (closing the newcomer popup by its own button) and writes a screenshot
 * of each screen under target/, with no popup left open over it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** the activities a test built, destroyed after it */
    static final List<ActivityController<? extends Activity>> built = new ArrayList<>();

    static <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        built.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys the activities the test built, last first (they leave the event bus), and closes the windows it leaves
     * open: their pending traversals would run in the next test's set-up.
     */
    static void destroyBuilt() {
        for (int i = built.size() - 1; i >= 0; i--) {
            try {
                built.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen the test left half-open
            }
        }
        built.clear();
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (View root : new ArrayList<>(windows.getWindowViews())) windows.removeView(root, true);
    }

    @After
    public void destroyActivities() {
        destroyBuilt();
    }

    static Activity launch() throws Exception {
        StandInServer.start();
        // a first start: consent not given, no major chosen
        ACacheUtils.getInstance().setIsShowPrivate(null);
        ACacheUtils.getInstance().clear("defaultMajor");
        // frames only as the clock moves: the course tab's spring animation never ends
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = build(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        frame();
        return activity;
    }

    static void click(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        view.performClick();
        idle(0);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** lets the next frames lay out and attach what was shown */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void shot(Activity activity, String name) throws Exception {
        frame();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target"), "screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** MainActivity asks for a major while none is chosen: the first one in the popup is picked. */
    static void chooseMajor() throws Exception {
        PopupWindow pop = null;
        for (int t = 0; t < 100 && pop == null; t++) { // the majors come from the stand-in on an io thread
            Thread.sleep(50);
            frame();
            pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        RecyclerView majors = pop.getContentView().findViewById(R.id.rv_course_filter_right);
        majors.measure(0, 0);
        majors.layout(0, 0, 720, 1280);
        // a user taps more than a second after MainActivity's start, where chooseMajorPop stamped
        // MyUtils.isFastClick(): after a quicker tap the subject popup (showChoiceSubjectPop) is dropped
        Thread.sleep(1100);
        majors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_course_filter_right).performClick();
        frame();
    }

    /** The subject popup that follows the major: the first subject of the major is picked. */
    static void chooseSubject(Activity activity) throws Exception {
        RecyclerView subjects = null;
        for (int t = 0; t < 100 && (subjects == null || subjects.getAdapter() == null || subjects.getAdapter().getItemCount() < 2); t++) {
            Thread.sleep(50); // the subjects come from the stand-in on an io thread
            frame();
            SubjectSelectPop pop = popup(activity, SubjectSelectPop.class);
            subjects = pop == null ? null : pop.findViewById(R.id.rv_course_filter_right);
        }
        subjects.measure(0, 0);
        subjects.layout(0, 0, 720, 1280);
        View row = subjects.findViewHolderForAdapterPosition(1).itemView; // row 0 is the group's title
        TextView first = row.findViewById(R.id.tv_item_profession_filter_right);
        row.performClick();
        idle(1);
        assertEquals(first.getText().toString(), ACacheUtils.getInstance().getDefaultSubject().getSubjectName());
    }

    /** A popup shown over the activity's content, or null. */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    /** Nothing dims the screen: no popup over the content, no popup window, no dialog. */
    static void assertNoPopup(Activity activity) {
        assertNull(popup(activity, BasePopupView.class));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window == null || !window.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void startsThroughConsentToTheFiveTabs() throws Exception {
        Activity launch = launch();
        shot(launch, "0-privacy");
        popup(launch, PrivateDialog.class).findViewById(R.id.pop_tv_ok).performClick();
        // the countdown: RxJava's interval reschedules by the wall clock, so the clock moves a second at a time
        for (int t = 0; t < 10 && !launch.isFinishing(); t++) {
            idle(1);
        }
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        Activity main = build(MainActivity.class, next);
        chooseMajor();
        chooseSubject(main);
        ViewPager pager = main.findViewById(R.id.view_pager);
        int[] tabs = {R.id.rb_home, R.id.rb_course, R.id.rb_work, R.id.rb_study, R.id.rb_mine};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            idle(2);
            for (int t = 0; t < 10; t++) { // the tab's data come from the stand-in on io threads
                Thread.sleep(50);
                frame();
            }
            // the tab buttons show their checked state as their animations end (Robolectric leaves them at their first frame)
            main.findViewById(R.id.rg_index_bottom).jumpDrawablesToCurrentState();
            assertEquals(i, pager.getCurrentItem());
            if (i == 2) { // the newcomer popup that tab 2 shows the first time, closed by its own button
                NewerWelfarePop newcomer = popup(main, NewerWelfarePop.class);
                shot(main, "3-tab2-newcomer");
                newcomer.findViewById(R.id.iv_close).performClick();
                idle(1);
            }
            assertNoPopup(main);
            shot(main, (i + 1) + "-tab" + i);
        }
    }
}
