package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import com.hihonor.devicemanager.Device;
import com.hihonor.devicemanager.DeviceFilter;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.device.AccountLogoutRequest;
import com.hihonor.devicemanager.device.DeviceNameUpdateRequest;
import com.hihonor.devicemanager.device.DeviceUpdateRequest;
import com.hihonor.devicemanager.device.PropertyGetRequest;
import com.hihonor.devicemanager.device.PropertyUnsubRequest;
import com.hihonor.devicemanager.ota.OtaControlRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

// Not in the build: members of DeviceManagerClient that copy the device manager library's client
// and that nothing in the app calls (logout with a callback, product model observers, the
// disconnect guard), moved aside unchanged.
final class DeviceManagerClientLibraryCopies {
    public final DisconnectGuard disconnectGuard;

    // set in DeviceManagerClient(Context, int):
    //     this.disconnectGuard = new DisconnectGuard(1);

    public void accountLogout(LogoutCallback logoutCallback) throws DeviceServiceException {
        runWithReadLock(new DeviceManagerCall(this, 0));
    }

    public void registerProductModelObserver(ProductModelObserver productModelObserver) throws DeviceServiceException {
        // Only validates the argument; nothing is registered.
        if (productModelObserver == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
        }
    }

    public void unregisterProductModelObserver(ProductModelObserver productModelObserver) throws DeviceServiceException {
        // Only validates the argument; nothing is removed.
        if (productModelObserver == null) {
            throw new DeviceServiceException(ErrorCode.INVALID_ARGUMENT, "observer is null");
        }
    }
}
