/*
 * Sends named events with parameter maps to the Beacon SDK, but only when that SDK is on the
 * classpath, using an app key fixed by the first init call. trackEvent is the entry point. Before
 * init it hands the event to a background task. After init it reports directly, and first queues a
 * dispatch task on the shared executor if an events file exists in the external cache directory.
 */
package unnamed;

import android.content.Context;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventType;

import java.io.File;
import java.util.Map;

public final class BeaconReporter extends BaseEventReporter {
    public String appKey;
    public Context context;

    /**
     * Probes by class name, so callers can skip SDK calls instead of failing when the Beacon
     * library is absent.
     */
    public static boolean isBeaconAvailable() {
        try {
            Class.forName("com.tencent.beacon.event.open.BeaconReport");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public final void trackEvent(String eventId, Map map) {
        // If appKey is still null, equals returns false and the background task is scheduled.
        if (!this.configured && !"YOUR_BEACON_APP_KEY".equals(this.appKey)) {
            ExecutorHolder.EXECUTOR.execute(new BackgroundTask6(this, eventId, map, 6));
        }
        if (!this.reportDisabled && this.configured && isBeaconAvailable()) {
            if (!"YOUR_BEACON_APP_KEY".equals(this.appKey)) {
                Context ctx = this.context;
                if (ctx == null ? false : new File(ctx.getExternalCacheDir() + File.separator + BeaconEventCachePaths.eventsFilePath).exists()) {
                    ExecutorHolder.EXECUTOR.execute(new DispatchRunnable7(this, 14));
                }
            }
            // Runs even when the key equals the literal, so that check only gates the cache
            // dispatch.
            reportToBeacon(eventId, map);
        }
    }

    @Override
    public final void disableLogging() {
        if (isBeaconAvailable()) {
            BeaconReport.getInstance().setLogAble(false);
        }
    }

    public final void reportToBeacon(String eventId, Map map) {
        BeaconEvent beaconEvent = BeaconEvent.builder().withAppKey(this.appKey).withCode(eventId).withType(EventType.NORMAL).withParams(map).build();
        BeaconReport.getInstance().report(beaconEvent);
    }

    public final void init(String appId) {
        // Only the first call takes effect, and later appIds are ignored; configured is inherited
        // from the base class.
        if (!this.configured) {
            this.configured = true;
            this.appKey = appId;
            if (isBeaconAvailable()) {
                BeaconReport.getInstance().setLogAble(false);
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
