/*
 * Sends fence requests to the awareness service through AwarenessClient: regAwFence registers a
 * fence that should fire a bind intent, and the static unregisterFence removes one by the same
 * fence_id key. Both build an AwarenessSnapshotRequest, fill in its action and extras, convert it
 * with the application context, and only log the boolean dispatch result. The constructor runs a
 * dedicated handler thread whose EventHandler is exposed through a Messenger.
 */
package unnamed;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.hihonor.awareness.client.serviceInterface.AwarenessFence;
import com.hihonor.awareness.client.serviceInterface.AwarenessRequest;
import com.hihonor.awareness.client.serviceInterface.WorkingEvent;
import com.hihonor.collectcenter.CollectCenterApplication;

public class AwarenessScheduler {
    public volatile EventHandler handler;
    public final Messenger messenger;

    /**
     * Static, so it needs no scheduler instance; str must be the key that regAwFence stored under
     * fence_id.
     */
    public static void unregisterFence(String str) {
        AwarenessSnapshotRequest awarenessSnapshotRequest = new AwarenessSnapshotRequest();
        awarenessSnapshotRequest.action = "unregister_fence";
        awarenessSnapshotRequest.extras.putString("fence_id", str);
        AwarenessRequest request = awarenessSnapshotRequest.toRequest(CollectCenterApplication.baseInstance);
        Logger4.logFormat("CollectAwSched", "dispatch result %b", Boolean.valueOf(AwarenessClient.getInstance(CollectCenterApplication.baseInstance).dispatchRequest(request)));
    }

    public AwarenessScheduler(SchedulerParams schedulerParams) {
        Looper myLooper;
        HandlerThread handlerThread = new HandlerThread("CollectAwSched");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        // HandlerThread.getLooper returns null if the thread is no longer alive, so the main
        // looper is used as a fallback.
        if (looper == null) {
            myLooper = Looper.getMainLooper();
        } else {
            myLooper = looper;
        }
        this.handler = new EventHandler(this, myLooper, 1);
        this.messenger = new Messenger(this.handler);
    }

    public void regAwFence(AwarenessFence awarenessFence) {
        Intent intent = new Intent("com.hihonor.collectcenter.action.BIND_AWARENESS_START");
        AwarenessSnapshotRequest awarenessSnapshotRequest = new AwarenessSnapshotRequest();
        awarenessSnapshotRequest.action = "register_fence_by_intent";
        awarenessSnapshotRequest.extras.putParcelable("context_awareness_fence", awarenessFence);
        awarenessSnapshotRequest.extras.putParcelable("pending_operation", intent);
        awarenessSnapshotRequest.extras.putString("fence_id", awarenessFence.key);
        AwarenessRequest request = awarenessSnapshotRequest.toRequest(CollectCenterApplication.baseInstance);
        // The result callback only logs the event key and flags; nothing is retried or stored when
        // registration fails.
        request.setWorkingEventListener(new WorkingEventListener() {
            @Override
            public final IBinder asBinder() {
                return null;
            }

            @Override
            public void onResult(WorkingEvent workingEvent) {
                Logger4.logFormat("CollectAwSched", "regAwFence key:%s, code:%d", workingEvent.key, Integer.valueOf(workingEvent.eventFlags));
            }
        });
        Logger4.logFormat("CollectAwSched", "dispatch result %b", Boolean.valueOf(AwarenessClient.getInstance(CollectCenterApplication.baseInstance).dispatchRequest(request)));
    }
}
