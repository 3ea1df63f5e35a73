/*
 * Checks that starting LaunchActivity under Robolectric makes the application context an
 * ApplicationLoader, and that the static isResumed flag follows the activity through pause and
 * resume.
 */
package org.telegram.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startsAndFollowsResumeAndPause() {
        // setup() runs create, start and resume, so the flag must already be true.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(ApplicationLoader.applicationContext instanceof ApplicationLoader);
        assertTrue(LaunchActivity.isResumed.get());
        controller.pause();
        assertFalse(LaunchActivity.isResumed.get());
        controller.resume();
        assertTrue(LaunchActivity.isResumed.get());
    }
}
