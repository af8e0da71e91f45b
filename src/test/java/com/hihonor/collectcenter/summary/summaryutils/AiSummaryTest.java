package com.hihonor.collectcenter.summary.summaryutils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.RequestManager2;

/**
 * The summary service runs in the foreground and, for an item without a stored callback, keeps a
 * timeout callback for it while its request is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSummaryTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void summaryServiceRunsInTheForegroundAndKeepsACallbackForTheItem() throws Exception {
        Intent intent = new Intent().putExtra("itemUuid", "summary-item").putExtra("itemText", "text")
                .putExtra("requestType", 1);
        ServiceController<VLMRequestService> controller =
                Robolectric.buildService(VLMRequestService.class, intent).create();
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertNull(RequestManager2.getVqaCallback("summary-item"));
        controller.startCommand(0, 1);
        StartTasks.awaitIdle();
        assertNotNull(RequestManager2.getVqaCallback("summary-item"));
        controller.destroy();
    }
}
