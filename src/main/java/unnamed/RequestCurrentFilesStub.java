/*
 * Binder stub for the current-files request interface. asInterface hands back the local
 * implementation when the binder lives in this process, else wraps the binder in a proxy.
 * onTransact checks the descriptor, then for call 1 reads a flag, an optional Bundle and a
 * callback binder in that order, and passes them to requestCurrentFiles. The order of these reads
 * has to match the order the proxy writes them.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class RequestCurrentFilesStub extends Binder implements IRequestCurrentFiles {
    /**
     * Transaction code that onTransact sends to requestCurrentFiles.
     */
    static final int TRANSACTION_requestCurrentFiles = 1;

    public static IRequestCurrentFiles asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A non-null local interface of the right type means caller and stub share a process, so
        // calls skip parceling.
        IInterface iInterface = iBinder.queryLocalInterface("com.hihonor.android.app.IRequestCurrentFiles");
        if (iInterface != null && iInterface instanceof IRequestCurrentFiles) {
            return (IRequestCurrentFiles) iInterface;
        }
        RequestCurrentFilesProxy proxy = new RequestCurrentFilesProxy();
        proxy.remote = iBinder;
        return proxy;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes from 1 to 0xFFFFFF carry the interface token; enforceInterface throws
        // SecurityException when the token differs.
        if (code >= 1 && code <= 0xFFFFFF) {
            data.enforceInterface("com.hihonor.android.app.IRequestCurrentFiles");
        }
        // 1598968902 is the interface descriptor query
        if (code != 1598968902) {
            if (code != TRANSACTION_requestCurrentFiles) {
                return super.onTransact(code, data, reply, flags);
            }
            Parcelable.Creator creator = Bundle.CREATOR;
            // A non-zero int means a Bundle follows in the parcel; 0 passes null.
            int hasBundle = data.readInt();
            IFilesRequestCallback callback = null;
            Bundle bundle = (Bundle) (hasBundle != 0 ? creator.createFromParcel(data) : null);
            // A null binder leaves callback null; otherwise it becomes the local callback or a
            // proxy over the remote one.
            IBinder iBinder = data.readStrongBinder();
            if (iBinder != null) {
                IInterface iInterface = iBinder.queryLocalInterface("com.hihonor.android.app.IFilesRequestCallback");
                if (iInterface != null && iInterface instanceof IFilesRequestCallback) {
                    callback = (IFilesRequestCallback) iInterface;
                } else {
                    IFilesRequestCallbackProxy callbackProxy = new IFilesRequestCallbackProxy();
                    callback = callbackProxy;
                    callbackProxy.remote = iBinder;
                }
            }
            this.requestCurrentFiles(bundle, callback);
            // The reply only carries the no-exception marker; the outcome goes back through the
            // callback.
            reply.writeNoException();
            return true;
        }
        // Answers the descriptor query with the interface name so a client can check which
        // interface it reached.
        reply.writeString("com.hihonor.android.app.IRequestCurrentFiles");
        return true;
    }
}
