/*
 * Builds a get_snapshot awareness request in two steps: forSnapshot fills extras with the snapshot
 * parcelable, the binder of the listener stub and the fence id, and toRequest then adds the
 * calling app's package name and wraps this object in an AwarenessRequest.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.AwarenessSnapshot;

public final class AwarenessSnapshotRequest {
    public String action = null;
    public final Bundle extras = new Bundle();

    public static AwarenessSnapshotRequest forSnapshot(AwarenessSnapshot snapshot, SnapshotRspListenerStub stub) {
        AwarenessSnapshotRequest snapshotRequest = new AwarenessSnapshotRequest();
        snapshotRequest.action = "get_snapshot";

        snapshotRequest.extras.putParcelable("context_awareness_snapshot", snapshot);
        snapshotRequest.extras.putBinder("on_envelope_receiver", stub.asBinder());
        // The fence id is read from snapshot.key.
        snapshotRequest.extras.putString("fence_id", snapshot.key);
        return snapshotRequest;
    }

    /**
     * Needs forSnapshot to have filled extras first; it writes package_name into the same Bundle
     * that it then wraps.
     */
    public final AwarenessRequest toRequest(Context applicationContext) {
        String packageName = applicationContext.getPackageName();
        extras.putString("package_name", packageName);
        return new AwarenessRequest(this, 0);
    }
}
