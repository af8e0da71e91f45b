package unnamed;

import android.os.IInterface;

import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;

/**
 * The binder interface "com.hihonor.awareness.client.serviceInterface.SnapshotRspListener" through
 * which the awareness service answers a snapshot request.
 */
public interface ISnapshotRspListener extends IInterface {
    void onReceive(SnapshotResponse snapshotResponse);
}
