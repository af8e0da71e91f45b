package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;

/**
 * The awareness service's binder interface
 * (com.hihonor.awareness.client.serviceInterface.IAwarenessService), as AwarenessClient uses it:
 * one request at a time is sent to the service.
 */
public interface AwarenessServiceInterface extends IInterface {
    void sendRequest(AwarenessRequest request) throws RemoteException;
}
