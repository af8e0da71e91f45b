/*
 * Binder interface that delivers a result as an integer code plus a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallbackInterface extends IInterface {

    void onResult(int i, Bundle bundle) throws RemoteException;
}
