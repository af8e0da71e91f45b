/*
 * Abstract service-provider stub that attaches itself under the device-manager interface
 * descriptor and keeps the context for subclasses, which implement start and stop.
 */
package unnamed;

import android.content.Context;

public abstract class DeviceServiceProviderStub extends ServiceProviderStub {
    protected Context context;

    public abstract void stop();

    public abstract void start();

    public DeviceServiceProviderStub(Context context) {
        attachInterface(this, "com.hihonor.devicemanager.device.IServiceProvider");
        this.context = context;
    }
}
