/*
 * Binder interface callback: onEvent receives a FenceEvent and may throw RemoteException, as
 * cross-process calls do.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.awareness.client.serviceInterface.FenceEvent;

// Callback handler for fence events
public interface FenceEventListener extends IInterface {
    void onEvent(FenceEvent fenceEvent) throws RemoteException;
}
