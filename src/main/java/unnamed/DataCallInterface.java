/*
 * Binder interface with one call that sends a DataBuffer and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;

public interface DataCallInterface extends IInterface {
    void call(DataBuffer data) throws RemoteException;
}
