/*
 * Checks that App measures time in the background from an activity's stop to its next start, and
 * reads zero again once another activity is created.
 */
package com.valderex.tenuous;

import com.valderex.tenuous.index.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void backTimeRunsFromLastStopToNextStart() throws InterruptedException {
        App app = App.getInstance();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        assertEquals(0, app.getBackTimeMillis());

        controller.stop();
        // Sleeping past a full second makes the second count nonzero; 1100 ms gives 1100 / 1000 =
        // 1.
        Thread.sleep(1100);
        controller.start();
        long millis = app.getBackTimeMillis();
        assertTrue(millis >= 1100);
        // The second count is the millisecond count divided by 1000, rounded down.
        assertEquals(millis / 1000, app.getBackTimeSecond());

        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(0, app.getBackTimeMillis());
        assertEquals(0, app.getBackTimeSecond());
    }
}
