package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder through which the YOYO message service answers a "supportFeature" request: the answer
 * tells whether the auto-memory feature is supported, and goes to the waiting screen's callback
 * (none when the request was sent at start).
 */
public final class YoyoCallback extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.hihonor.magicvoice.IMessageCallback";
    static final int TRANSACTION_ON_RESULT = 1;

    public final MessageResultCallback resultCallback;

    public YoyoCallback(MessageResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public final void onResult(Bundle result) {
        boolean supported = result != null && result.getBoolean("result", false);
        Logger4.info("BinderYOYOServiceUtil", "onResult supportFeature " + supported);
        if (this.resultCallback != null) {
            this.resultCallback.onMessageResult(supported);
        }
    }

    @Override
    protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        if (code == 1598968902) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code != TRANSACTION_ON_RESULT) {
            return super.onTransact(code, data, reply, flags);
        }
        onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
    }
}
