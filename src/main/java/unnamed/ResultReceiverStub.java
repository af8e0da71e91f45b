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
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = DESCRIPTOR;
        // The descriptor is enforced only for user codes FIRST_CALL_TRANSACTION to
        // LAST_CALL_TRANSACTION. 1598968902 is INTERFACE_TRANSACTION, which returns the descriptor
        // unchecked.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(str);
        }
        if (i != 1598968902) {
            Bundle bundle;
            if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            // the result code and bundle are read but not delivered
            parcel.readInt();
            // The int flag says whether a Bundle follows; reading it keeps the parcel position
            // consistent.
            if (parcel.readInt() != 0) {
                bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
            } else {
                bundle = null;
            }
            return true;
        }
        parcel2.writeString(str);
        return true;
    }
}
