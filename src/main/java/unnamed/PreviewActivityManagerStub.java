/*
 * Binder stub that decodes incoming transactions and dispatches each one to an abstract
 * RemoteService method. For every call code, it reads the arguments in the order the client wrote
 * them and calls the method. It then writes a no-exception marker, followed by the result if there
 * is one.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of the IPreviewActivityManager Binder interface; every call goes to the RemoteService
 * method of the same transaction code, which PreviewActivityManagerService's binder implements.
 */
public abstract class PreviewActivityManagerStub extends Binder implements RemoteService {
    public static final int ID_NONE = 0;

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user call codes from 1 up to LAST_CALL_TRANSACTION must carry the interface token.
        // System transaction codes skip this check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.hihonor.collectcenter.IPreviewActivityManager");
        }
        // INTERFACE_TRANSACTION asks for the descriptor, which is written back without a
        // no-exception marker.
        if (code == 1598968902) {
            reply.writeString("com.hihonor.collectcenter.IPreviewActivityManager");
            return true;
        }
        switch (code) {
            case 1:
                // The arguments must be read in exactly the client's write order. For example,
                // code 3 expects an int followed by a string.
                String readString = data.readString();
                int taskId = queryStatus(readString);
                reply.writeNoException();
                reply.writeInt(taskId);
                return true;
            case 2:
                int currentTaskId = getSessionCount();
                reply.writeNoException();
                reply.writeInt(currentTaskId);
                return true;
            case 3:
                int readInt = data.readInt();
                String readString2 = data.readString();
                int updated = addToList(readInt, readString2);
                reply.writeNoException();
                reply.writeInt(updated);
                return true;
            case 4:
                // Reads a strong binder, two ints and a string. After the marker, no result is
                // written.
                IBinder readStrongBinder = data.readStrongBinder();
                int readInt2 = data.readInt();
                int readInt3 = data.readInt();
                String readString3 = data.readString();
                attachSession(readStrongBinder, readInt2, readInt3, readString3);
                reply.writeNoException();
                return true;
            case 5:
                int readInt4 = data.readInt();
                boolean active = isEnabled(readInt4);
                reply.writeNoException();
                // Booleans travel as ints: 1 for true and 0 for false.
                reply.writeInt(active ? 1 : 0);
                return true;
            case 6:
                int readInt5 = data.readInt();
                String readString4 = data.readString();
                removeFromList(readInt5, readString4);
                reply.writeNoException();
                return true;
            default:
                // Unrecognised codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
