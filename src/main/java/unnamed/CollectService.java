/*
 * Binder interface for a collection service: it reports a version, releases resources, answers
 * content requests through a callback, and starts collection with a result callback.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CollectService extends IInterface {

    String getVersion();

    void release(Bundle bundle);

    void requestContent(Bundle bundle, ContentRequestCallback contentCallback) throws RemoteException;

    void triggerCollect(String name, String value, Uri uri, Bundle bundle, ResultCallbackInterface resultCallbackInterface);
}
