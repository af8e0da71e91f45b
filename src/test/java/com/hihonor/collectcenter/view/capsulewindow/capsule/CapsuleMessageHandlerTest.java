package com.hihonor.collectcenter.view.capsulewindow.capsule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A delete message removes the item at its position; the badge counts the items from two up.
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

        Message.obtain(capsule.handler, 0, 1, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, capsule.collectItems.size());
        assertEquals("c", capsule.collectItems.get(1).item_name);
        assertEquals(View.VISIBLE, capsule.unreadCountView.getVisibility());
        assertEquals("2", capsule.unreadCountView.getText().toString());

        Message.obtain(capsule.handler, 0, 0, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c", capsule.collectItems.get(0).item_name);
        assertEquals(View.GONE, capsule.unreadCountView.getVisibility());
    }
}
