package com.dalsarex.eduol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsarex.eduol.ui.activity.home.MainActivity;
import com.dalsarex.eduol.util.ACacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInServer;

/**
 * The start command: launches the manifest's launcher activity with the stand-in server up, accepts
 * the privacy dialog, waits out the countdown, visits MainActivity's five tabs and writes a
 * screenshot of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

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
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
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
        majors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_course_filter_right).performClick();
        frame();
    }

    @Test
    public void startsThroughConsentToTheFiveTabs() throws Exception {
        Activity launch = launch();
        shot(launch, "0-privacy");
        click(launch, R.id.pop_tv_ok);
        // the countdown: RxJava's interval reschedules by the wall clock, so the clock moves a second at a time
        for (int t = 0; t < 10 && !launch.isFinishing(); t++) {
            idle(1);
        }
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        chooseMajor();
        // the subject popup that follows the major is closed, the default subject kept
        android.view.ViewGroup content = main.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_subject_name).performClick();
        idle(1);
        ViewPager pager = main.findViewById(R.id.view_pager);
        int[] tabs = {R.id.rb_home, R.id.rb_course, R.id.rb_work, R.id.rb_study, R.id.rb_mine};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            idle(2);
            assertEquals(i, pager.getCurrentItem());
            shot(main, (i + 1) + "-tab" + i);
            if (i == 2) {
                click(main, R.id.iv_close); // the newcomer popup that tab 2 shows the first time
            }
        }
    }
}
