/*
 * A device profile service whose provider lookup logs the call and returns a new
 * BasicInfoServiceProvider bound to the application context on every request.
 */
package com.hihonor.collectcenter.device;

import com.hihonor.devicemanager.DeviceProfileService;

import unnamed.Logger4;
import unnamed.DeviceServiceProviderStub;

public class DeviceInfoService extends DeviceProfileService {
    private static final String TAG = "DeviceInfoService";

    @Override
    public DeviceServiceProviderStub getServiceProvider() {
        Logger4.logInfo("DeviceInfoService", "getServiceProvider");
        return new BasicInfoServiceProvider(getApplicationContext());
    }
}
