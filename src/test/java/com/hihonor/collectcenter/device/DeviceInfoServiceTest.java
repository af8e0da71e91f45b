package com.hihonor.collectcenter.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.IBinder;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.devicemanager.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import unnamed.PermissionUtils;
import unnamed.ServiceProviderProxy;

/**
 * The device manager binds DeviceInfoService and asks its provider, over the binder, which of the
 * offered services this device supports: only hnCollectSync, carrying the sync switch as its
 * property, and the switch counts only when the app holds the sync permission (else 1, closed).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoServiceTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    private static Object reportedSwitch(IBinder binder) {
        ServiceProviderProxy deviceManagerSide = new ServiceProviderProxy();
        deviceManagerSide.remote = binder;
        List<Service> services = deviceManagerSide.getDefaultServices(
                Arrays.asList(new Service("hnCollectSync"), new Service("otherService")));
        assertEquals(1, services.size());
        assertEquals("hnCollectSync", services.get(0).getServiceId());
        return services.get(0).getProperties().get("switch").getPropertyValue();
    }

    @Test
    public void onlyTheCollectSyncServiceIsReportedAndItsSwitchNeedsTheSyncPermission() {
        IBinder binder = Robolectric.buildService(DeviceInfoService.class).create().get().onBind(null);
        FeatureConfigSetting.setSyncDataEnable(1);
        try {
            assertEquals(FeatureConfigSetting.SUPPORT_SYNC_CLOSE, reportedSwitch(binder));
            Application application = RuntimeEnvironment.getApplication();
            shadowOf(application).grantPermissions(PermissionUtils.SYNC_PERMISSION);
            assertEquals(FeatureConfigSetting.SUPPORT_SYNC_OPEN, reportedSwitch(binder));
        } finally {
            FeatureConfigSetting.setSyncDataEnable(0);
        }
    }
}
