/*
 * Turns incoming binder calls into calls on four abstract methods that a subclass implements.
 * onTransact checks the interface token, reads each method's arguments from the parcel in the
 * order the caller wrote them, calls the method, and writes the no-exception header plus any
 * return value to the reply. Uri and Bundle arguments are built only when their presence flag is
 * non-zero, so they may be null. Callback binders are wrapped through their proxies' asInterface.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local side of com.hihonor.contentextract.IContentExtract, the binder that ContentExtractServices
 * returns: other apps trigger a collect, request content, release what a request left behind and
 * ask for the rule version. Transaction codes follow that order, from 1.
 */
public abstract class ContentExtractStubBase extends Binder implements CollectService {
    /**
     * The token every parcel in the checked range must carry; enforceInterface throws
     * SecurityException when the caller wrote a different one.
     */
    public static final String DESCRIPTOR = "com.hihonor.contentextract.IContentExtract";
    static final int TRANSACTION_TRIGGER_COLLECT = 1;
    static final int TRANSACTION_REQUEST_CONTENT = 2;
    static final int TRANSACTION_RELEASE = 3;
    static final int TRANSACTION_GET_VERSION = 4;

    /**
     * Runs on the binder thread that handled the call. The uri and args arrive null when the
     * caller sent a zero presence flag.
     */
    public abstract void triggerCollect(String packageName, String className, Uri externalContentUri, Bundle args,
                                        ResultCallbackInterface triggerCollectCallback);

    public abstract void requestContent(Bundle args, ContentRequestCallback contentRequestCallback) throws RemoteException;

    public abstract void release(Bundle args);

    /**
     * The result is written after the no-exception header, so a null version reaches the caller as
     * a null string.
     */
    public abstract String getVersion();

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Calls in the user transaction range must start with this interface token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        // A caller asking for the interface name gets the descriptor without a token check,
        // because this code lies outside the checked range.
        if (code == 1598968902) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Parcelables are preceded by a presence flag; callbacks travel as binders.
        switch (code) {
            case TRANSACTION_TRIGGER_COLLECT: {
                String packageName = data.readString();
                String className = data.readString();
                Uri uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                Bundle args = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                ResultCallbackInterface callback = ResultCallbackInterfaceProxy.asInterface(data.readStrongBinder());
                triggerCollect(packageName, className, uri, args, callback);
                // The header must come before any result so the caller can read it first. An
                // exception thrown by the method skips this and leaves onTransact.
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_REQUEST_CONTENT: {
                Bundle args = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                ContentRequestCallback callback = ContentRequestCallbackProxy.asInterface(data.readStrongBinder());
                requestContent(args, callback);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_RELEASE: {
                Bundle args = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                release(args);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_GET_VERSION: {
                String version = getVersion();
                reply.writeNoException();
                reply.writeString(version);
                return true;
            }
            default:
                // Codes other than 1 to 4 get Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
