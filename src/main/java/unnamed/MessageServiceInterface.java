package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The YOYO assistant's message service (com.hihonor.magicvoice.IMessageService): takes a request
 * bundle and answers through the callback binder.
 */
public interface MessageServiceInterface extends IInterface {
    String DESCRIPTOR = "com.hihonor.magicvoice.IMessageService";
    int TRANSACTION_SEND_REQUEST = 1;

    void sendRequest(Bundle request, YoyoCallback callback) throws RemoteException;
}
