/*
 * Runnable whose kind selects one of four jobs on a stored time and target. Kind 0 snapshots an
 * activity's RMS samples, reduces them to one 0 to 100 loudness level per second, and hands copies
 * to the UI thread. Kind 1 closes a session by the channel id held in time. Kind 2 feeds a byte
 * message and time to SessionManager and logs its return code. Any other kind reports time to a
 * TimeoutObserver. Both constructors fill the same fields.
 */
package unnamed;

import com.hihonor.collectcenter.business.aikeymemory.bean.RmsPoint;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

public final class RecordRunnable implements Runnable {
    public final int kind;
    public final long time;
    public final Object target;

    public RecordRunnable(long time, Object target, int kind) {
        this.kind = kind;
        this.time = time;
        this.target = target;
    }

    public RecordRunnable(Object target, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        Object target = this.target;
        switch (kind) {
            case 0:
                ArrayList recordsProcessed;
                MagicKeyCollectActivity.ActivityAccessor activityAccessor = (MagicKeyCollectActivity.ActivityAccessor) target;
                ArrayList points = activityAccessor.activity.rmsPoints;
                int index = 0;
                if (points == null || points.isEmpty()) {
                    recordsProcessed = new ArrayList();
                } else {
                    // Copies under the list's own monitor so that the loop below works on a
                    // snapshot; this holds only if writers lock the same list. Emptiness is
                    // checked again inside because the list can change before the lock is taken.
                    synchronized (points) {
                        if (points.isEmpty()) {
                            recordsProcessed = new ArrayList();
                        } else {
                            recordsProcessed = new ArrayList(points);
                        }
                    }
                    // The list may have been emptied before the copy was taken
                    if (!recordsProcessed.isEmpty()) {
                        BigDecimal duration = new BigDecimal(time);
                        // One bucket per started second of time: 2500 ms divides to 2.5 and rounds
                        // up to 3 buckets, while 0 ms gives none and so an empty result.
                        float[] maxRms = new float[duration.divide(new BigDecimal(1000), 0, RoundingMode.UP).intValue()];
                        long startTimeMs = ((RmsPoint) recordsProcessed.get(0)).getTimeMs();
                        Iterator iterator = recordsProcessed.iterator();
                        while (iterator.hasNext()) {
                            RmsPoint rmsPoint = (RmsPoint) iterator.next();
                            // Seconds count from the first sample, so a sample 1500 ms after it
                            // lands in bucket 1. Samples before it or past the last bucket are
                            // dropped, and each bucket keeps its loudest rms.
                            int second = (int) ((rmsPoint.getTimeMs() - startTimeMs) / 1000);
                            if (second >= 0 && second < maxRms.length && rmsPoint.getRms() > maxRms[second]) {
                                maxRms[second] = rmsPoint.getRms();
                            }
                        }
                        ArrayList levels = new ArrayList(maxRms.length);
                        for (float f : maxRms) {
                            float level = 0.0f;
                            // Amplitudes at or below 1e-4 (-80 dB) stay at level 0. For example,
                            // rms 0.1 gives -20 dB, which maps to (-20 + 60) / 60 × 100 = 66.67.
                            // rms 1 gives 100, and anything under -60 dB clamps to 0.
                            if (f > 1.0E-4f) {
                                float decibels = (float) (Math.log10(f) * 20.0d);
                                if (Float.isFinite(decibels)) {
                                    // Scales the -60..0 dB range to a 0..100 level
                                    level = BigDecimal.valueOf(decibels).add(new BigDecimal("60")).divide(new BigDecimal("0").subtract(new BigDecimal("-60")), 10, RoundingMode.HALF_UP).multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).floatValue();
                                }
                                level = Math.max(0.0f, Math.min(100.0f, level));
                            }
                            // Each point is stamped at the start of its second, startTimeMs +
                            // index × 1000, so seconds with no samples still yield a point at
                            // level 0.
                            levels.add(new RmsPoint((index * 1000L) + startTimeMs, level));
                            index++;
                        }
                        DebugLog.log("RecordHelper", "result: " + levels.toString());
                        recordsProcessed = levels;
                    }
                }
                // Deep copies go to the UI-thread runnable alongside the processed list itself,
                // under dispatch code 9.
                ArrayList copies = new ArrayList(recordsProcessed.size());
                Iterator copyIterator = recordsProcessed.iterator();
                while (copyIterator.hasNext()) {
                    copies.add(((RmsPoint) copyIterator.next()).deepCopy());
                }
                activityAccessor.activity.runOnUiThread(new DispatchRunnable2(this, copies, recordsProcessed, 9));
                return;
            case 1:
                ((NearbySessionListener) target).closeSessionByChannelId(time);
                return;
            case 2:
                String[] logArgs = new String[1];
                SessionManager sessionManager = SessionManager.getInstance();
                byte[] message = (byte[]) target;
                logArgs[0] = MiscUtils2.concatIntString(sessionManager.onMessageReceived(message, time), "onMessageReceived ret: ");
                Logger3.log("NearbyInterface", logArgs);
                return;
            default:
                ((TimeoutObserver) target).onTimeout(time);
                return;
        }
    }
}
