/*
 * Answers incoming Binder calls for either a logout callback or a login callback, with the kind
 * fixed by the constructor used. onTransact switches first on kind and then on the transaction
 * code. Each handled code checks the interface token, reads its arguments in the order the caller
 * wrote them and writes an empty no-exception reply. For the login kind, code 1 is the result
 * path: it hands the result code and optional Bundle to the LoginTask held in callback, unless
 * that task is already marked cancelled, in which case only an event is reported.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

/**
 * One Binder serves the account callbacks, chosen by kind: 0 is the logout callback and any other
 * value the login callback.
 */
public final class CallbackStub extends Binder implements IInterface {
    /**
     * For the login kind this holds the LoginTask that code 1 casts it back to; the no-argument
     * constructor leaves it null.
     */
    public Object callback;
    /**
     * Fixed at construction and tested by onTransact before the transaction code: 0 comes from the
     * no-argument constructor and 2 from the LoginTask one, so kind 1 is never produced by these
     * constructors.
     */
    public final int kind;

    public CallbackStub() {
        this.kind = 0;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Registers this binder as the local implementation of the login callback descriptor, so a
     * same-process queryLocalInterface with that descriptor returns it; the no-argument
     * constructor registers nothing.
     */
    public CallbackStub(LoginTask loginTask) {
        this.kind = 2;
        this.callback = loginTask;
        attachInterface(this, "com.hihonor.cloudservice.IHnIDCallback");
    }

    /**
     * Every handled call code first runs enforceInterface, which throws SecurityException when the
     * caller's token is not the expected descriptor. It then ends with writeNoException so the
     * caller reads a normal reply. Unknown codes go to Binder.onTransact, which returns false for
     * them.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        AppInfoListResponse response;
        String statusString;
        String messageString;
        int i = code;
        Parcel parcel = data;
        Parcel parcel2 = reply;
        int i2 = flags;
        switch (this.kind) {
            case 0:
                switch (i) {
                    case 1:
                        parcel.enforceInterface("com.hihonor.devicemanager.callback.IAccountLogoutCallback");
                        // The logout call carries nothing beyond the interface token and only logs
                        // a warning before replying.
                        DmLog.warn("AccountLogoutCallbackImpl", "account callback from client is null.");
                        parcel2.writeNoException();
                        return true;
                    // The descriptor query is answered with the descriptor string and skips the
                    // token check.
                    case IBinder.INTERFACE_TRANSACTION:
                        parcel2.writeString("com.hihonor.devicemanager.callback.IAccountLogoutCallback");
                        return true;
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            case 1:
                // The query-result listener kind is built nowhere in the app.
                return super.onTransact(i, parcel, parcel2, i2);
            default:
                String tag = "LoginTask";
                switch (i) {
                    case 1:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        // The first int is the result code, kept in the reused variable i; a
                        // following presence int decides whether a Bundle comes next, and 0 means
                        // null.
                        i = parcel.readInt();
                        Bundle createFromParcel = parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null;
                        AppLogger2.infoIf(tag, "getCallback retCode:" + i, true);
                        LoginTask loginTask = (LoginTask) this.callback;
                        // A task already marked cancelled only reports event 4000 and drops this
                        // result, so onLoginResult does not run after the timeout has fired.
                        if (loginTask.cancelled.get()) {
                            AppLogger2.infoIf(tag, "has cancelled by timeout, return directly", true);
                            loginTask.reportEvent(loginTask.context, loginTask.apiCode, loginTask.params, 4000, "has cancelled by timeout, return directly", loginTask.packageName, loginTask.appId, "api_ret", "0");
                        } else {
                            // The timeout task is stopped before the result is handed over, so it
                            // cannot fire once the login has answered.
                            loginTask.cancelTimeoutTask();
                            loginTask.onLoginResult(i, createFromParcel);
                        }
                        parcel2.writeNoException();
                        return true;
                    // Codes 2 to 8 each read an int and then an optional Intent or Bundle, or a
                    // string, in the caller's order, and then only log or acknowledge.
                    case 2:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        int readInt = parcel.readInt();
                        Intent createFromParcel2 = parcel.readInt() != 0 ? (Intent) Intent.CREATOR.createFromParcel(parcel) : null;
                        AppLogger2.infoIf(tag, "getIntentResult", true);
                        parcel2.writeNoException();
                        return true;
                    case 3:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        readInt = parcel.readInt();
                        AppLogger2.infoIf(tag, "logoutResult", true);
                        parcel2.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        i = parcel.readInt();
                        Bundle createFromParcel3 = parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null;
                        AppLogger2.infoIf(tag, "getRealNameInfoResult", true);
                        parcel2.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        i = parcel.readInt();
                        String readString = parcel.readString();
                        AppLogger2.infoIf(tag, "getQrContentResult", true);
                        parcel2.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        i = parcel.readInt();
                        String readString2 = parcel.readString();
                        parcel2.writeNoException();
                        return true;
                    case 7:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        i = parcel.readInt();
                        Bundle createFromParcel4 = parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null;
                        parcel2.writeNoException();
                        return true;
                    case 8:
                        parcel.enforceInterface("com.hihonor.cloudservice.IHnIDCallback");
                        i = parcel.readInt();
                        String readString3 = parcel.readString();
                        parcel2.writeNoException();
                        return true;
                    case IBinder.INTERFACE_TRANSACTION:
                        parcel2.writeString("com.hihonor.cloudservice.IHnIDCallback");
                        return true;
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
        }
    }
}
