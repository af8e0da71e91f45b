/*
 * Decodes calls arriving over binder for a batch volume attach. Interface queries get the
 * descriptor back, codes 1 and 2 are unparcelled and passed to callback, and every other code goes
 * to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.ddmp.file.FileLake;
import com.hihonor.ddmp.file.entity.ErrorCode;

/**
 * Receiving side of com.hihonor.ddmp.file.callback.IBatchVolumeCallback, handed to the file service
 * with an attach request: code 1 brings an attached FileLake, code 2 an ErrorCode with the volume
 * and node ids. Both go on to callback.
 */
public final class BatchVolumeCallback extends Binder implements IInterface {
    static final String DESCRIPTOR = "com.hihonor.ddmp.file.callback.IBatchVolumeCallback";

    public FileLakeCallback callback;
    public FileOceanClient client;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code != 1 && code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        // The caller must write the same interface token first; otherwise enforceInterface throws
        // before anything is read.
        data.enforceInterface(DESCRIPTOR);
        if (code == 1) {
            // A leading int of 0 means no FileLake was sent, so onSuccess receives null.
            FileLake fileLake = data.readInt() != 0 ? (FileLake) FileLake.CREATOR.createFromParcel(data) : null;
            // With no callback set, the data is still read and the reply written, so the call
            // still succeeds.
            if (this.callback != null) {
                this.callback.onSuccess(fileLake);
            }
        } else {
            // A missing ErrorCode becomes ErrorCode.FAIL. The volume id and node id follow in that
            // order.
            ErrorCode errorCode = data.readInt() != 0 ? ErrorCode.CREATOR.createFromParcel(data) : ErrorCode.FAIL;
            String volumeId = data.readString();
            String nodeId = data.readString();
            if (this.callback != null) {
                this.callback.onFailure(errorCode, volumeId, nodeId);
            }
        }
        reply.writeNoException();
        return true;
    }
}
