/*
 * Receives binder calls on the IBaseEventListener interface and forwards them to a
 * CapabilityResultCallback. Transaction 1 reads a string and passes it to onSuccess. Transaction 2
 * reads an int and a string, logs, and passes them to onError. The descriptor-query code is
 * answered with the interface name, and any other code goes to the Binder default.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseEventListenerStub extends Binder implements CapabilityStatusCallback {
    public final CapabilityResultCallback listener;

    public BaseEventListenerStub(CapabilityResultCallback resultCallback4) {
        attachInterface(this, "com.hihonor.voiceengine.base.interfaces.IBaseEventListener");
        // Calling getClass() on a null callback throws NullPointerException, so listener is
        // non-null once construction succeeds.
        resultCallback4.getClass();
        this.listener = resultCallback4;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        CapabilityResultCallback resultCallback4 = this.listener;
        if (i == 1) {
            parcel.enforceInterface("com.hihonor.voiceengine.base.interfaces.IBaseEventListener");
            String string = parcel.readString();
            if (resultCallback4 != null) {
                resultCallback4.onSuccess(string);
            }
            parcel2.writeNoException();
            return true;
        }
        if (i != 2) {
            // This code only writes the descriptor string back and never touches the listener.
            if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString("com.hihonor.voiceengine.base.interfaces.IBaseEventListener");
            return true;
        }
        // The int is read before the string, and this order must match the layout the caller wrote
        // into the parcel.
        parcel.enforceInterface("com.hihonor.voiceengine.base.interfaces.IBaseEventListener");
        int i3 = parcel.readInt();
        String string2 = parcel.readString();
        if (resultCallback4 != null) {
            EventLog.log("BaseEventListenerAdapter", "onError ");
            resultCallback4.onError(i3, string2);
        }
        parcel2.writeNoException();
        return true;
    }
}
