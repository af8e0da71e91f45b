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
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // User call codes (1 to 0xFFFFFF) must carry the interface token; codes outside that range
        // skip the check.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.hihonor.collectcenter.IPreviewActivityManager");
        }
        // This code only asks for the descriptor, so it answers without reading any arguments.
        if (i == 1598968902) {
            parcel2.writeString("com.hihonor.collectcenter.IPreviewActivityManager");
            return true;
        }
        switch (i) {
            case 1:
                String readString = parcel.readString();
                int taskId = queryStatus(readString);
                // The no-exception header goes before the result because the caller reads the
                // header first.
                parcel2.writeNoException();
                parcel2.writeInt(taskId);
                return true;
            case 2:
                int currentTaskId = getSessionCount();
                parcel2.writeNoException();
                parcel2.writeInt(currentTaskId);
                return true;
            case 3:
                int readInt = parcel.readInt();
                String readString2 = parcel.readString();
                int updated = addToList(readInt, readString2);
                parcel2.writeNoException();
                parcel2.writeInt(updated);
                return true;
            case 4:
                // Arguments are read in the order the caller wrote them; changing the order breaks
                // every existing caller.
                IBinder readStrongBinder = parcel.readStrongBinder();
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                String readString3 = parcel.readString();
                attachSession(readStrongBinder, readInt2, readInt3, readString3);
                parcel2.writeNoException();
                return true;
            case 5:
                int readInt4 = parcel.readInt();
                boolean active = isEnabled(readInt4);
                parcel2.writeNoException();
                // A boolean travels as an int: 1 for true, 0 for false.
                parcel2.writeInt(active ? 1 : 0);
                return true;
            case 6:
                int readInt5 = parcel.readInt();
                String readString4 = parcel.readString();
                removeFromList(readInt5, readString4);
                parcel2.writeNoException();
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
