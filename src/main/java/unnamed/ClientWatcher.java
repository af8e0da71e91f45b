package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.ddmp.file.entity.ErrorCode;
import com.hihonor.ddmp.file.entity.ServiceMessage;

/**
 * The com.hihonor.ddmp.file.IClientWatcher binder interface: the file service reports errors and
 * messages to its client through it. ClientWatcherStub is the receiving side.
 */
public interface ClientWatcher extends IInterface {
    void onErrorCode(ErrorCode errorCode);

    void onMessage(ServiceMessage serviceMessage) throws RemoteException;
}
