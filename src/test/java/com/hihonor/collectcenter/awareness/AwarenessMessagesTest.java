/*
 * Exercises CollectCenterMsgReceiverService under Robolectric as the awareness service would use
 * it: a bind with the start action yields a Messenger, and each message sent through it is run by
 * draining the scheduler handler's looper and then the main looper. The express tests read
 * capsules back from the shadow NotificationManager by CapsuleNotificationManager.NOTIFY_TAG and
 * the ids held in AwFenceDataUtils.INSTANCE.notificationIds. That list is static and outlives a
 * test, so each express test clears it first. The start-message test instead inspects
 * AwarenessClient's pending request list.
 */
package com.hihonor.collectcenter.awareness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.awareness.client.serviceInterface.AwarenessFence;
import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.FenceState;
import com.hihonor.collectcenter.StartTasks;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AwFenceDataUtils;
import unnamed.AwarenessClient;
import unnamed.CapsuleNotificationManager;
import unnamed.Defaults;

/**
 * The awareness service binds the message service with its start action and gets the
 * scheduler's Messenger; any other bind gets nothing. Through that Messenger, message 1000 (start)
 * registers the ticket-page fence again, and message 1007 carries a triggered fence: an express
 * code page shows a capsule per code, and the page closing removes them.
 */
@RunWith(RobolectricTestRunner.class)
public class AwarenessMessagesTest {
    /**
     * Each test begins and ends with TaskExecutor's pool idle, so start tasks from one test's app
     * launch don't run into the next.
     */
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void onlyTheAwarenessStartActionGetsTheSchedulersMessenger() {
        CollectCenterMsgReceiverService service =
                Robolectric.buildService(CollectCenterMsgReceiverService.class).create().get();
        // assertSame checks identity: the bind must return the very binder of
        // Defaults.DEFAULT.messenger, not a new one.
        assertSame(Defaults.DEFAULT.messenger.getBinder(),
                service.onBind(new Intent("com.hihonor.collectcenter.action.BIND_AWARENESS_START")));
        // Any other action, and a null intent, both get null.
        assertNull(service.onBind(new Intent("com.hihonor.collectcenter.action.OTHER")));
        assertNull(service.onBind(null));
    }

    /**
     * A new service is built on each call; the Messenger wraps the scheduler's binder, so its
     * messages land on Defaults.DEFAULT.handler.
     */
    private static Messenger bindMessenger() {
        CollectCenterMsgReceiverService service =
                Robolectric.buildService(CollectCenterMsgReceiverService.class).create().get();
        return new Messenger(service.onBind(new Intent("com.hihonor.collectcenter.action.BIND_AWARENESS_START")));
    }

    /** Sends a message to the scheduler and runs it, and what it posts to the main thread, to the end. */
    private static void send(Messenger messenger, Message message) throws Exception {
        messenger.send(message);
        // The scheduler's looper is drained first because handling a message there posts work to
        // the main thread; draining the main looper second runs that work too.
        shadowOf(Defaults.DEFAULT.handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One code, "A1 2-3", at "Gate 3", with an empty service date.
     */
    private static Message expressPage(String packageName, int pageState) {
        return expressPage(packageName, pageState, "[{\"courierCompany\":\"Post\",\"pickupCode\":\"A1 2-3\","
                + "\"pickupLocation\":\"Gate 3\",\"serviceDate\":\"\"}]");
    }

    /**
     * pageState 1 is sent for a page that opens and 0 for one that closes; the page data rides in
     * the fence state's extras.
     */
    private static Message expressPage(String packageName, int pageState, String list) {
        Bundle extras = new Bundle();
        extras.putString("packageName", packageName);
        extras.putInt("pageState", pageState);
        extras.putString("transparentValue", "{\"platform\":\"shop\",\"serviceType\":\"pick\",\"status\":\"1\"}");
        extras.putString("list", list);
        AwarenessFence fence = AwarenessFence.create("Collect_Center_Express_Code_Page_Identify", "page", new Bundle());
        fence.state = new FenceState();
        fence.state.extras = extras;
        Message message = Message.obtain(null, 1007);
        // The fence travels in the message data under "awareness_fence".
        message.getData().putParcelable("awareness_fence", fence);
        return message;
    }

    @Test
    public void anExpressCodePageShowsItsCodeAsACapsuleUntilThePageCloses() throws Exception {
        Messenger messenger = bindMessenger();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Integer> ids = AwFenceDataUtils.INSTANCE.notificationIds;
        // Cleared so the size checks below count only this test's capsules.
        ids.clear();
        send(messenger, expressPage("com.example.express", 1));
        assertEquals(1, ids.size());
        Notification capsule = shadowOf(manager).getNotification(CapsuleNotificationManager.NOTIFY_TAG, ids.get(0));
        // The title is a fixed prefix, a space, then the code with its spaces removed: "A1 2-3"
        // becomes "A12-3"; the text is the pickup location.
        assertEquals("\u53d6\u4ef6\u7801 A12-3", capsule.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Gate 3", capsule.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The id is kept because closing the page empties the list.
        int id = ids.get(0);

        send(messenger, expressPage("com.example.express", 0));
        assertTrue(ids.isEmpty());
        assertNull(shadowOf(manager).getNotification(CapsuleNotificationManager.NOTIFY_TAG, id));
    }

    @Test
    public void aSecondCodeWithoutLocationOrCourierDoesNotTakeTheFirstOnes() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Integer> ids = AwFenceDataUtils.INSTANCE.notificationIds;
        ids.clear();
        send(bindMessenger(), expressPage("com.example.express", 1,
                "[{\"courierCompany\":\"Post\",\"pickupCode\":\"A1\",\"pickupLocation\":\"Gate 3\"},"
                        + "{\"pickupCode\":\"B2\"}]"));
        // Advances the main looper's clock by 700 ms so that work posted with a delay has run
        // before both capsules are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(2, ids.size());
        Notification second = shadowOf(manager).getNotification(CapsuleNotificationManager.NOTIFY_TAG, ids.get(1));
        // What tapping the capsule hands on to be remembered.
        Intent tap = shadowOf(second.contentIntent).getSavedIntent().getParcelableExtra("extra_intent", Intent.class);
        JSONObject memory = new JSONObject(tap.getBundleExtra("expressResult").getString("content"))
                .getJSONObject("informationExtraction");
        // B2 has neither location nor courier, so both keys must be absent rather than carried
        // over from A1.
        assertNull(memory.opt("\u53d6\u4ef6\u5730\u5740"));
        assertNull(memory.opt("\u5feb\u9012\u5e73\u53f0"));
    }

    @Test
    public void anExpressPageOfAnAppWhoseSwitchIsOffIsDropped() throws Exception {
        AwFenceDataUtils.INSTANCE.notificationIds.clear();
        // In a fresh app this package's switch is off, so no capsule is shown.
        send(bindMessenger(), expressPage("com.hihonor.vmall", 1));
        assertTrue(AwFenceDataUtils.INSTANCE.notificationIds.isEmpty());
    }

    @Test
    public void theStartMessageRegistersTheTicketPageFenceAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AwarenessClient client = AwarenessClient.getInstance(app);
        // Drains the requests queued at app start before clearing, so the list then holds only
        // those caused by message 1000.
        shadowOf(client.clientHandler.getLooper()).idle();
        client.pendingList.clear();
        send(bindMessenger(), Message.obtain(null, 1000));
        shadowOf(client.clientHandler.getLooper()).idle();
        List<String> ticketRequests = new ArrayList<>();
        for (Object object : client.pendingList) {
            AwarenessRequest request = (AwarenessRequest) object;
            // Only requests for the ticket-page fence are kept, by their "fence_id" parameter.
            if ("Collect_Center_Tickets_Page_Identify".equals(request.parameters.getString("fence_id"))) {
                ticketRequests.add(request.envelopeName);
            }
        }
        // The order matters: the old fence is unregistered before it is registered again.
        assertEquals(List.of("unregister_fence", "register_fence_by_intent"), ticketRequests);
    }
}
