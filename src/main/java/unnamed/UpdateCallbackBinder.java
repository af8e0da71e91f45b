/*
 * Binder stub that takes update callbacks through onTransact. Code 1 carries a progress int that
 * is only logged, and code 2 carries an optional UpdateResultInfo handed to the abstract
 * updateResult. INTERFACE_TRANSACTION answers with the descriptor, and unknown codes go to the
 * Binder default.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.voiceengine.base.remote.UpdateResultInfo;

public abstract class UpdateCallbackBinder extends Binder implements UpdateResultListener {
    public UpdateCallbackBinder() {
    }

    @Override
    public abstract void updateResult(UpdateResultInfo result);

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.hihonor.voiceengine.base.interfaces.IUpdateCallBack");
                return true;
            case 1:
                // enforceInterface checks the caller's interface token and throws
                // SecurityException on mismatch, so the payload is read only after that check.
                data.enforceInterface("com.hihonor.voiceengine.base.interfaces.IUpdateCallBack");
                int progress = data.readInt();
                AiCapabilityLog.print("EventListenerAdapter", "onUpdateProgress progress" + progress);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.hihonor.voiceengine.base.interfaces.IUpdateCallBack");
                com.hihonor.voiceengine.base.remote.UpdateResultInfo _arg0;
                // A leading int marks presence: 0 means null, otherwise the parcelable follows and
                // is read with its CREATOR.
                _arg0 = (0 != data.readInt()) ? com.hihonor.voiceengine.base.remote.UpdateResultInfo.CREATOR.createFromParcel(data) : null;
                this.updateResult(_arg0);
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
