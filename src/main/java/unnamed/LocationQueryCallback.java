package unnamed;

import android.os.Bundle;

import com.hihonor.awareness.client.serviceInterface.SnapshotResponse;

import java.util.concurrent.CountDownLatch;

/**
 * Receives the answer of a "queryLocation" snapshot: the answer's data goes into the one-slot array
 * and the waiting thread is released through the latch.
 */
public final class LocationQueryCallback extends SnapshotRspListenerStub {
    public final Bundle[] result;
    public final CountDownLatch latch;

    public LocationQueryCallback(Bundle[] result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onReceive(SnapshotResponse snapshotResponse) {
        // A null answer leaves the slot empty, so the caller reads no location.
        if (snapshotResponse != null) {
            this.result[0] = snapshotResponse.data;
        }
        this.latch.countDown();
    }
}
