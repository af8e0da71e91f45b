package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder callback through which a caller of IRequestCurrentFiles receives the current
 * card's files: a result code and, on success, the bundle describing them.
 */
public interface IFilesRequestCallback extends IInterface {
    void onResult(int code, Bundle bundle) throws RemoteException;
}
