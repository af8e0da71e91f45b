/*
 * Acts as the device-manager service provider for basic info. It reports the collect sync service
 * with a property that holds the sync switch value, and it shuts the process down on stop when no
 * activity is in the foreground. getDefaultServices holds the only real logic: start only logs,
 * getDefaultService returns its input unchanged, and onPropertySet ignores its input and returns
 * 0.
 */
package com.hihonor.collectcenter.device;

import android.content.Context;
import android.os.Process;

import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.Service;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleListener;
import unnamed.MessageFormats;
import unnamed.PermissionUtils;
import unnamed.Logger4;
import unnamed.DeviceServiceProviderStub;

public class BasicInfoServiceProvider extends DeviceServiceProviderStub {

    private static final String TAG = BasicInfoServiceProvider.class.getSimpleName();

    public BasicInfoServiceProvider(Context context) {
        super(context);
    }

    @Override
    public void start() {
        Logger4.info(TAG, "BasicInfoServiceProvider profile init");
    }

    @Override
    public void stop() {
        Logger4.info(TAG, "BasicInfoServiceProvider profile stop");
        // The process is killed only when nothing is in the foreground, so a visible UI stays
        // alive; otherwise the process ends right after this log.
        if (!ActivityLifecycleListener.getInstance().hasForegroundActivities()) {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public Service getDefaultService(Service service) {
        Logger4.info(TAG, "BasicInfoServiceProvider getDefaultService");
        return service;
    }

    @Override
    public List<Service> getDefaultServices(List<Service> serviceList) {
        Logger4.info(TAG, "BasicInfoServiceProvider getDefaultServices " + serviceList);
        List<Service> services = new ArrayList<>();
        for (Service service : serviceList) {
            String serviceName = service.getServiceId();
            Logger4.info(TAG, "service name: " + serviceName);
            int syncSwitchStatus;
            if ("hnCollectSync".equalsIgnoreCase(serviceName)) {
                // With permission, the stored switch status passes through getPropertyValue before
                // it is reported; without permission the value is forced to 1, which the log marks
                // as closed.
                if (PermissionUtils.hasSyncPermission(context)) {
                    int switchStatus = FeatureConfigSetting.getSwitchStatus();
                    syncSwitchStatus = FeatureConfigSetting.getPropertyValue(switchStatus);
                    MessageFormats.logInfoInt(syncSwitchStatus, "has sync permission, set syncSwitchStatus: ", TAG);
                } else {
                    syncSwitchStatus = 1;
                    Logger4.info(TAG, "not sync permission, set switchStatus close:" + syncSwitchStatus);
                }

                // The same Service object from the input list is changed in place and added to the
                // result, so callers holding the input list see the new property too.
                Property property = new Property(Integer.valueOf(syncSwitchStatus));
                service.setProperty(property);
                services.add(service);
                MessageFormats.logInfoAppended(TAG, syncSwitchStatus,
                        new StringBuilder("setProperty syncSwitchStatus : "));
            }
        }
        return services;
    }

    @Override
    public int onPropertySet(String serviceName, String propName, String category, Property property) {
        return 0;
    }
}
