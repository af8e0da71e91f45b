/*
 * Binder interface to register or unregister a result callback and to pass on a message identified
 * by a uuid string.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface LlmService extends IInterface {
    void registerLLMResultCallback(LlmResultCallback cb) throws RemoteException;

    void unRegisterLLMResultCallback(LlmResultCallback cb) throws RemoteException;

    void handleMessage(String uuid) throws RemoteException;
}
