package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of LlmService: a call from another process is read from the parcel and handed to
 * the service's methods. The subclass attaches itself under the interface descriptor.
 */
public abstract class LlmStubBase extends Binder implements LlmService {
    public static final int TRANSACTION_REGISTER = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_UNREGISTER = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_HANDLE_MESSAGE = IBinder.FIRST_CALL_TRANSACTION + 2;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < TRANSACTION_REGISTER || code > TRANSACTION_HANDLE_MESSAGE) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        if (code == TRANSACTION_REGISTER) {
            registerLLMResultCallback(LlmResultCallback.asInterface(data.readStrongBinder()));
        } else if (code == TRANSACTION_UNREGISTER) {
            unRegisterLLMResultCallback(LlmResultCallback.asInterface(data.readStrongBinder()));
        } else {
            handleMessage(data.readString());
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
