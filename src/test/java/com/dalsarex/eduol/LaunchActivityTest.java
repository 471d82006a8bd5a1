/*
 * Robolectric test of the first-start privacy dialog: it launches the start screen, taps the
 * dialog's cancel button, lets the queued work run, then checks that the launch activity is
 * finishing and started no other screen; the activities the test built are destroyed after each
 * test.
 */
package com.dalsarex.eduol;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalsarex.eduol.ui.dialog.PrivateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @After
    public void destroyActivities() {
        StartApp.destroyBuilt();
    }

    /** Declining ends the app (AppExit finishes every activity) and the main screen never opens. */
    @Test
    public void decliningThePrivacyDialogExits() throws Exception {
        Activity launch = StartApp.launch();
        StartApp.popup(launch, PrivateDialog.class).findViewById(R.id.pop_tv_cancle).performClick();
        StartApp.idle(4);
        assertTrue(launch.isFinishing());
        // A null next started intent means nothing was launched from this activity, so the main
        // screen never opened.
        assertNull(shadowOf(launch).getNextStartedActivity());
    }
}
