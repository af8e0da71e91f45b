package unnamed;

import android.content.Context;
import android.os.IBinder;

/**
 * The device manager client's binding to the device service: what to bind (package, action and
 * the extras sent with it), the connection that reports the binder, and under lock the binder and
 * the task waiting for it.
 */
public final class ServiceConnectionHolder {
    public final Context context;
    public final int envFlag;
    public final String packageName;
    public final String action = "com.hihonor.devicemanager.device.IDeviceManager";
    public final String countryCode = "";
    public final Object lock = new Object();
    public final RemoteServiceConnection connection = new RemoteServiceConnection(this);
    public IBinder binder;
    public DeviceConnectTask streamReader;

    public ServiceConnectionHolder(Context context, int envFlag, String packageName) {
        this.context = context;
        this.envFlag = envFlag;
        this.packageName = packageName;
    }
}
