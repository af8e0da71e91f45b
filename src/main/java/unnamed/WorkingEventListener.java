package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.awareness.client.serviceInterface.WorkingEvent;

/**
 * Binder interface through which the awareness service reports the result of a request.
 */
public interface WorkingEventListener extends IInterface {
    void onResult(WorkingEvent workingEvent) throws RemoteException;
}
