package com.hihonor.collectcenter.summary.summaryutils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.RequestManager2;

/**
 * The summary service runs in the foreground and sends the item's request with a timeout callback.
 * The sign-in stand-in gives no token, so the request ends in an error that clears the item's
 * callback and its registered service intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSummaryTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void summaryServiceRunsInTheForegroundAndEndsTheRefusedRequestOfTheItem() throws Exception {
        Intent intent = new Intent().putExtra("itemUuid", "summary-item").putExtra("itemText", "text")
                .putExtra("requestType", 1);
        ServiceController<VLMRequestService> controller =
                Robolectric.buildService(VLMRequestService.class, intent).create();
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        RequestManager2.setVqaServiceIntent(intent, "summary-item");
        controller.startCommand(0, 1);
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(RequestManager2.getVqaCallback("summary-item"));
        assertNull(RequestManager2.getVQAServiceIntent("summary-item"));
        controller.destroy();
    }
}
