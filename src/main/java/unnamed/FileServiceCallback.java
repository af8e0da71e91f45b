/*
 * Base callback whose error-code and message notifications do nothing, so subclasses override only
 * the events they handle.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.ddmp.file.entity.ErrorCode;
import com.hihonor.ddmp.file.entity.ServiceMessage;

public abstract class FileServiceCallback extends ClientWatcherStub {
    @Override
    public void onErrorCode(ErrorCode errorCode) {
    }

    @Override
    public void onMessage(ServiceMessage serviceMessage) throws RemoteException {
    }
}
