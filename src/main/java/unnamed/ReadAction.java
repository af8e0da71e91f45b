package unnamed;

import android.os.RemoteException;

/**
 * A call to the device manager service that returns a value, run by DeviceManagerClient under its
 * read lock.
 */
public interface ReadAction {
    Object get() throws RemoteException, DeviceServiceException;
}
