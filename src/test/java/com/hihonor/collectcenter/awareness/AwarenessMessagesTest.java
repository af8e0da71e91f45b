package com.hihonor.collectcenter.awareness;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Defaults;

/**
 * The awareness service binds the message service with its start action and gets the
 * scheduler's Messenger; any other bind gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AwarenessMessagesTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void onlyTheAwarenessStartActionGetsTheSchedulersMessenger() {
        CollectCenterMsgReceiverService service =
                Robolectric.buildService(CollectCenterMsgReceiverService.class).create().get();
        assertSame(Defaults.DEFAULT.messenger.getBinder(),
                service.onBind(new Intent("com.hihonor.collectcenter.action.BIND_AWARENESS_START")));
        assertNull(service.onBind(new Intent("com.hihonor.collectcenter.action.OTHER")));
        assertNull(service.onBind(null));
    }
}
