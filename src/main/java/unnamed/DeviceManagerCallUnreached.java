/*
 * Asks the connected device manager service for its version through a bundle exchange, stores the
 * answer in the client's serviceVersion and returns it.
 */
package unnamed;

// Kind 2 of DeviceManagerCall.get (the service version exchange), which only BackgroundTask6Unreached
// builds. The body was moved here unchanged.

import android.os.Bundle;

import com.hihonor.devicemanager.ErrorCode;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class DeviceManagerCallUnreached {
    // (cases of DeviceManagerCall.get)
    public final Object get(int kind, DeviceManagerClient deviceManagerClient) throws Exception {
        switch (kind) {
            case 2:
                // Without a bound service, this throws SERVICE_NOT_CONNECT and skips the exchange.
                if (deviceManagerClient.service != null) {
                    Bundle bundle = new Bundle();
                    Bundle bundle2 = new Bundle();
                    // The request nests SDK version 1 and the client id under serviceVersionKey.
                    // The exchange writes its reply into the same outer bundle.
                    bundle2.putInt("sdkVersionValue", 1);
                    bundle2.putString("clientId", deviceManagerClient.clientId);
                    bundle.putBundle("serviceVersionKey", bundle2);
                    ((DeviceManagerProxy) deviceManagerClient.service).exchangeBundle(bundle);
                    Bundle bundle3 = bundle.getBundle("serviceVersionKey");
                    // If the reply has no serviceVersionKey bundle, the previous serviceVersion is
                    // logged and returned. A reply lacking serviceVersionValue yields Bundle's
                    // default of 0.
                    if (bundle3 != null) {
                        deviceManagerClient.serviceVersion = bundle3.getInt("serviceVersionValue");
                    }
                    DmLog.info("DevMgr", "service version is: " + deviceManagerClient.serviceVersion);
                    return Integer.valueOf(deviceManagerClient.serviceVersion);
                }
                throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
            // Every other kind returns null.
            default:
                return null;
        }
    }
}
