/*
 * Checks the floating capsule's message handler and the success notification under Robolectric.
 * The first test fills the capsule's item list directly, then sends message what 0 with the
 * position in arg1 and drains the main looper, where the handler runs. The second test posts the
 * notification and sends its content intent. It then follows each launch in turn through
 * nextStarted, which idles the looper and takes the next activity the application started.
 */
package com.hihonor.collectcenter.view.capsulewindow.capsule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CapsuleNotificationManager;

/**
 * A delete message removes the item at its position; the badge counts the items from two up. The
 * "Saved" notification's tap opens the memory list.
 */
@RunWith(RobolectricTestRunner.class)
public class CapsuleMessageHandlerTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void deleteAtPositionUpdatesBadge() {
        CollectFloatingCapsule capsule = new CollectFloatingCapsule(RuntimeEnvironment.getApplication());
        for (String name : new String[] {"a", "b", "c"}) {
            WorkSpaceItemEntity item = new WorkSpaceItemEntity();
            item.item_name = name;
            capsule.collectItems.add(item);
        }

        // Here what is 0 and arg1 is 1, so index 1 ("b") of a, b, c is deleted; a and c remain,
        // and the badge shows "2".
        Message.obtain(capsule.handler, 0, 1, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, capsule.collectItems.size());
        assertEquals("c", capsule.collectItems.get(1).item_name);
        assertEquals(View.VISIBLE, capsule.unreadCountView.getVisibility());
        assertEquals("2", capsule.unreadCountView.getText().toString());

        // Deleting index 0 leaves only "c"; a single item is below the badge's threshold of two,
        // so the badge is hidden.
        Message.obtain(capsule.handler, 0, 0, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c", capsule.collectItems.get(0).item_name);
        assertEquals(View.GONE, capsule.unreadCountView.getVisibility());
    }

    @Test
    public void savedNotificationTapOpensTheListAtItsTop() throws Exception {
        // Waits for the queued start-up work before the notification manager singleton is used.
        StartTasks.awaitIdle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.hihonor.permission.DISTRIBUTED_DATASYNC");
        CapsuleNotificationManager manager = CapsuleNotificationManager.getInstance();
        manager.showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(null));
        Notification saved = shadowOf(manager.notificationManager)
                .getNotification(CapsuleNotificationManager.NOTIFY_TAG, CapsuleNotificationManager.NORMAL_CAPSULE_ID);
        assertEquals("Saved to Collect Center", shadowOf(saved).getContentTitle().toString());

        // Sending the content intent stands in for the user's tap; it starts
        // CapsuleOperationActivity, whose intent nextStarted returns.
        saved.contentIntent.send();
        // create() runs CapsuleOperationActivity's onCreate with the tap's intent, and that is
        // what starts the next activity picked up below.
        Robolectric.buildActivity(CapsuleOperationActivity.class, nextStarted()).create();
        Intent open = nextStarted();
        // The forwarded intent asks for the list to scroll to its top, and the page built from it
        // is checked below to sit at offset 0.
        assertTrue(open.getBooleanExtra("is_scroll_to_full_window_top", false));
        // The list is not open yet: the launcher starts with the tap's intent.
        FullScreenWindowActivity list = Robolectric.buildActivity(FullScreenWindowActivity.class, open).setup().get();
        // Idling lets layout and scroll work posted during setup run before visibility and offset
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isFinishing());
        assertTrue(list.mainPageFragment.recyclerView.isShown());
        assertEquals(0, list.mainPageFragment.recyclerView.computeVerticalScrollOffset());
    }

    /**
     * Idles first so launches posted to the main looper get recorded, then returns the next one,
     * or null if nothing was started.
     */
    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
