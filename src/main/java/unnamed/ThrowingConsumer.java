/*
 * Callback taking one object that may throw RemoteException or FileNotFoundException.
 */
package unnamed;

import android.os.RemoteException;

import java.io.FileNotFoundException;

public interface ThrowingConsumer {
    void accept(Object obj) throws RemoteException, FileNotFoundException;
}
