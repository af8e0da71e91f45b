/*
 * Checks the system-event receivers by sending real broadcasts through the application and idling
 * the main looper so the receivers run before each assertion. The screen receiver is live from the
 * start, while agreeAndRegister turns the switch on and runs syncSwitchStatus so the start task
 * registers the package, network and power-save receivers. The results are read from the shared
 * preference flag for the file-collect menu, ScreenManager.isEnabled and
 * SmallWindowManager.closeFloat. The network case calls the RequestHolder callback directly, since
 * no broadcast is involved.
 */
package com.hihonor.collectcenter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.StartTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RequestHolder;
import unnamed.ScreenManager;
import unnamed.SmallWindowManager;

/**
 * The system event receivers, registered the way the app registers them: the screen receiver by
 * onCreate, the package, network and power-save receivers by the start task that runs once the
 * collection permit is agreed to.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemEventsTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private final CollectCenterApplication app = (CollectCenterApplication) RuntimeEnvironment.getApplication();

    private void agreeAndRegister() throws InterruptedException {
        Settings.System.putInt(app.getContentResolver(), "collect_center_switch", 1);
        // syncSwitchStatus reads the setting just written; the registration it causes runs as a
        // queued start task, so the pool is awaited before the main looper is idled.
        app.syncSwitchStatus();
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery, and idling the main looper runs the registered
        // receivers before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fileManagerInstallTurnsTheFileCollectMenuOnAndOnlyFullRemovalTurnsItOff() throws Exception {
        agreeAndRegister();
        SharedPreferences prefs = app.getSharedPreferences("collectcenter", Context.MODE_PRIVATE);
        Uri fileManager = Uri.parse("package:com.hihonor.filemanager");
        // Starting with a full removal puts the flag at false whatever its default was.
        send(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, fileManager));
        assertFalse(prefs.getBoolean("preference_file_collect_menu_state", true));

        send(new Intent(Intent.ACTION_PACKAGE_ADDED, fileManager));
        assertTrue(prefs.getBoolean("preference_file_collect_menu_state", false));
        // The removal step of an update keeps it.
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, fileManager));
        assertTrue(prefs.getBoolean("preference_file_collect_menu_state", false));
        send(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, fileManager));
        assertFalse(prefs.getBoolean("preference_file_collect_menu_state", true));
    }

    @Test
    public void withoutTheAgreementNoPackageReceiverIsRegistered() throws Exception {
        Settings.System.putInt(app.getContentResolver(), "collect_center_switch", 0);
        app.syncSwitchStatus();
        StartTasks.awaitIdle();
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.hihonor.filemanager"));
        // With the switch at 0, no receiver matches ACTION_PACKAGE_ADDED, so the start task
        // registered nothing.
        assertTrue(shadowOf(app).getReceiversForIntent(added).isEmpty());
    }

    @Test
    public void screenOffDisablesTheSmallWindowAndUnlockingEnablesIt() {
        // No agreement step is needed here, because this receiver is registered in onCreate.
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(ScreenManager.getInstance().isEnabled);
        send(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(ScreenManager.getInstance().isEnabled);
    }

    /** The network callback's available and lost reach the listener on the main thread, once per change. */
    @Test
    public void networkChangesReachTheListenerOncePerChange() {
        java.util.List<Boolean> seen = new java.util.ArrayList<>();
        // Each change goes to the listener, seen::add. Two onAvailable calls followed by onLost
        // give [true, false], so the repeated available is reported once.
        RequestHolder holder = new RequestHolder(null, seen::add);
        holder.handler.onAvailable(null);
        holder.handler.onAvailable(null);
        holder.handler.onLost(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(true, false), seen);
    }

    @Test
    public void onlySuperPowerSaveModeClosesTheFloatWindow() throws Exception {
        agreeAndRegister();
        // Resets the singleton's flag so the first check does not see a value left by another
        // test.
        SmallWindowManager.INSTANCE.closeFloat = false;
        // Power mode state 1 leaves closeFloat false, and only state 4 sets it.
        send(new Intent("hihonor.intent.action.POWER_MODE_CHANGED_ACTION").putExtra("state", 1));
        assertFalse(SmallWindowManager.INSTANCE.closeFloat);
        send(new Intent("hihonor.intent.action.POWER_MODE_CHANGED_ACTION").putExtra("state", 4));
        assertTrue(SmallWindowManager.INSTANCE.closeFloat);
    }
}
