/*
 * Binder IInterface exposing one syncCall method that takes a DataBuffer.
 */
package unnamed;

import android.os.IInterface;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;

public interface ISyncCall extends IInterface {
    void syncCall(DataBuffer dataBuffer);
}
