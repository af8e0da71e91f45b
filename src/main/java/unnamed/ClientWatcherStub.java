/*
 * Receives Binder calls for the client watcher interface and routes them to two abstract callbacks
 * that a subclass implements. Code 1 carries an optional ErrorCode to onErrorCode, and code 2 an
 * optional ServiceMessage to onMessage. The interface query is answered with the descriptor
 * string, and any other code goes to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.ddmp.file.entity.ErrorCode;
import com.hihonor.ddmp.file.entity.ServiceMessage;

public abstract class ClientWatcherStub extends Binder implements ClientWatcher {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public abstract void onErrorCode(ErrorCode errorCode);

    @Override
    public abstract void onMessage(ServiceMessage serviceMessage) throws RemoteException;

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        ServiceMessage serviceMessage = null;
        ErrorCode errorCode = null;
        if (code != 1) {
            if (code != 2) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.hihonor.ddmp.file.IClientWatcher");
                return true;
            }
            data.enforceInterface("com.hihonor.ddmp.file.IClientWatcher");
            // A zero int flag means the sender wrote no ServiceMessage, so onMessage gets null;
            // the flag has to be read before the parcelable.
            if (data.readInt() != 0) {
                serviceMessage = ServiceMessage.CREATOR.createFromParcel(data);
            }
            onMessage(serviceMessage);
            reply.writeNoException();
            return true;
        }
        data.enforceInterface("com.hihonor.ddmp.file.IClientWatcher");
        // Same flag rule as for messages: zero means onErrorCode is called with null.
        if (data.readInt() != 0) {
            errorCode = ErrorCode.CREATOR.createFromParcel(data);
        }
        onErrorCode(errorCode);
        reply.writeNoException();
        return true;
    }
}
