// Stand-in for the search service kit's IndexChangeCallback (outside code, no registry serves it): wraps the app's
// index change listener for the search service.
package com.hihonor.searchservice.kit.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.searchservice.basic.kit.listener.IIndexChangeListener;

// The binder the search service calls (transaction 1, the index name) when an index changes.
public class IndexChangeCallback extends Binder {
    private static final String DESCRIPTOR = "com.hihonor.searchservice.kit.callback.IndexChangeCallback";

    private final IIndexChangeListener listener;

    public IndexChangeCallback(IIndexChangeListener listener) {
        this.listener = listener;
        attachInterface(null, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        listener.onIndexChanged(data.readString());
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
