/*
 * Checks the session service that another device binds for sync. Creating it reads the
 * collect_sync_data system setting into FeatureConfigSetting, where 0 turns sync off and a missing
 * value leaves it on. Binding returns a binder, and unbinding makes the service stop itself. Each
 * test waits on StartTasks at the end so work the service queued finishes inside that test.
 */
package com.hihonor.collectcenter.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The session service that another device binds for sync: it takes the sync switch from the
 * system setting when created, hands out a binder and stops itself once unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossDeviceSyncTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    @Test
    public void sessionServiceAppliesTheSyncSettingAndStopsOnceUnbound() throws Exception {
        // A setting of 0 must come out as sync disabled once the service is created.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "collect_sync_data", 0);
        ServiceController<CollectCenterSessionService> controller =
                Robolectric.buildService(CollectCenterSessionService.class).create();
        assertFalse(FeatureConfigSetting.getSyncDataEnable());
        Intent intent = new Intent();
        // The same intent is used for bind and unbind; onUnbind then leads the service to call
        // stopSelf.
        assertNotNull(controller.get().onBind(intent));
        controller.get().onUnbind(intent);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Waits for work the service queued, so it does not spill into the next test.
        StartTasks.awaitIdle();
    }

    @Test
    public void withoutTheSettingSyncIsOn() throws Exception {
        // Storing null leaves no number for the setting, and creating the service then reports
        // sync as enabled.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "collect_sync_data", null);
        Robolectric.buildService(CollectCenterSessionService.class).create();
        assertTrue(FeatureConfigSetting.getSyncDataEnable());
        StartTasks.awaitIdle();
    }
}
