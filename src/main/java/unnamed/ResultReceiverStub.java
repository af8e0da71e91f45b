/*
 * Binder endpoint that checks the interface token on ordinary transaction codes, answers the
 * descriptor query and consumes the arguments of transaction 1.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements ResultReceiverInterface {
    public static final int NO_FLAG = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String str = DESCRIPTOR;
        // Codes 1 to 16777215 are the range Binder reserves for user transactions, so system codes
        // such as the descriptor query skip the token check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(str);
        }
        // 1598968902 equals IBinder.INTERFACE_TRANSACTION, which is answered by writing DESCRIPTOR
        // into the reply.
        if (code != 1598968902) {
            Bundle bundle;
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // the result code and bundle are read but not delivered
            data.readInt();
            if (data.readInt() != 0) {
                bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
            } else {
                bundle = null;
            }
            return true;
        }
        reply.writeString(str);
        return true;
    }
}
