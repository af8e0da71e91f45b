/*
 * Binder object handed to the agent service as its result callback. onTransact accepts the
 * descriptor query and transaction 1 and passes anything else to Binder. For transaction 1 it
 * unpacks the arguments and forwards them to the wrapped listener, if there is one.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder that BrainAgentClient.ask sends to the agent service: the service's onResult call
 * (transaction 1: a nullable Bundle, then a string) is handed on to the caller's listener.
 */
public final class AbilityCallbackWrapper extends Binder implements AbilityCallback {
    private static final String DESCRIPTOR = "com.hihonor.library.agent.IAbilityCallback";

    /**
     * The only transaction code this binder handles itself.
     */
    private static final int TRANSACTION_ON_RESULT = 1;

    public final AbilityCallback listener;

    public AbilityCallbackWrapper(AbilityCallback listener) {
        this.listener = listener;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onResult(Bundle bundle, String str) {
        // A null listener makes the result silently dropped.
        if (listener != null) {
            listener.onResult(bundle, str);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code != TRANSACTION_ON_RESULT) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // A zero flag means the sender passed no Bundle. Otherwise the Bundle's parcel follows,
        // then the string.
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        String str = data.readString();
        onResult(bundle, str);
        // No reply is written, not even writeNoException, so the sender reads nothing back.
        return true;
    }
}
