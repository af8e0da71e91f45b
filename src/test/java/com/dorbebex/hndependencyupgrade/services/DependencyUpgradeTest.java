/*
 * Robolectric tests of the first action on the pending-download notification. Each test posts the
 * notification through NotifyManager and fires the action's PendingIntent. It then takes the
 * service start that this recorded and drives NotifyService through onCreate and onStartCommand
 * itself, because Robolectric records service starts instead of running them. Finally it checks
 * how many notifications remain active and that the service stopped itself.
 */
package com.dorbebex.hndependencyupgrade.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotifyManager;

/**
 * The pending-download notification's "not now" action starts NotifyService, which takes the
 * notification away and stops itself; a start without the main package does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DependencyUpgradeTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final Context app = RuntimeEnvironment.getApplication();

    private Intent showNotificationAndPressNotNow() throws Exception {
        NotifyManager.showPendingDownloadNotify(app, "com.example.main", 1024L, new Activity());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Exactly one notification must be active first, so a later count of zero proves the
        // action removed it.
        assertEquals(1, shadowOf(nm).getActiveNotifications().length);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        // Under Robolectric, sending a service PendingIntent records a service start, which the
        // next line collects.
        notification.actions[0].actionIntent.send();
        // This returns the oldest start intent not yet taken, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void notNowActionCancelsTheNotificationAndStopsTheService() throws Exception {
        Intent started = showNotificationAndPressNotNow();
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        NotifyService service = Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1).get();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(nm).getActiveNotifications().length);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void withoutTheMainPackageTheNotificationStays() throws Exception {
        Intent started = showNotificationAndPressNotNow();
        // With the extra removed, the service still stops itself, but the notification must stay
        // active.
        started.removeExtra("mainPackageName");
        NotifyService service = Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1).get();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getActiveNotifications().length);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
