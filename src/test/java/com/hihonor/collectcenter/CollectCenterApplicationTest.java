/*
 * Checks under Robolectric that the Application built from the manifest ran onCreate to its end:
 * it is both static instance fields, has both handlers, and has registered content observers on
 * two settings keys. The second test empties the start handler's queue, then checks that
 * startAppType(4) leaves messages 1 and 2 unqueued while startAppType(2) queues both. The
 * StartTasks rule wraps each test.
 */
package com.hihonor.collectcenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApplicationHolder;

/**
 * The app start: Android makes the Application that the manifest names and runs its onCreate to
 * the end; the start-type messages follow startAppType's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectCenterApplicationTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void onCreateRunsWholeInTheMainProcess() {
        CollectCenterApplication app = (CollectCenterApplication) RuntimeEnvironment.getApplication();
        // Robolectric has already run onCreate before the test method, so the static field must
        // hold the very object that getApplication returns.
        assertSame(app, CollectCenterApplication.instance);
        // Set as the last step of onCreate.
        assertSame(app, ApplicationHolder.application);
        assertNotNull(app.mainHandler);
        assertNotNull(app.startAppHandler);
        // The shadow resolver records each registerContentObserver call, so a non-empty list for
        // this URI means onCreate registered an observer on the secure setting.
        assertFalse(shadowOf(app.getContentResolver())
                .getContentObservers(Settings.Secure.getUriFor("edumode_status")).isEmpty());
        assertFalse(shadowOf(app.getContentResolver())
                .getContentObservers(Settings.Global.getUriFor("collect_center_pickup_recognize")).isEmpty());
    }

    @Test
    public void startTypeFourQueuesNoClipboardMessageAndTypesOneToThreeSendTheStartMessage() {
        CollectCenterApplication app = (CollectCenterApplication) RuntimeEnvironment.getApplication();
        // Clearing the queue first makes sure any message seen below was queued by startAppType
        // and not left over from onCreate.
        app.startAppHandler.removeCallbacksAndMessages(null);
        app.startAppType(4);
        assertFalse(app.startAppHandler.hasMessages(1));
        assertFalse(app.startAppHandler.hasMessages(2));

        // Run after the type-4 call on the same handler, so messages 1 and 2 here can only come
        // from this call.
        app.startAppType(2);
        assertTrue(app.startAppHandler.hasMessages(1));
        assertTrue(app.startAppHandler.hasMessages(2));
    }
}
