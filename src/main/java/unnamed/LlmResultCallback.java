package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hears the summary results of LLMService: the attachment uuid and the final result JSON. A client
 * in another process is reached through Proxy; one in this process is called directly.
 */
public interface LlmResultCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.collectcenter.ILlmResultCallback";
    int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;

    void onResult(String uuid, String result) throws RemoteException;

    static LlmResultCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof LlmResultCallback ? (LlmResultCallback) local : new Proxy(binder);
    }

    /** A callback in the client's process; two proxies of one binder are the same callback. */
    final class Proxy implements LlmResultCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onResult(String uuid, String result) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(uuid);
                data.writeString(result);
                remote.transact(TRANSACTION_ON_RESULT, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Proxy && ((Proxy) other).remote.equals(remote);
        }

        @Override
        public int hashCode() {
            return remote.hashCode();
        }
    }
}
