/*
 * Measures elapsed time in milliseconds from a starting reading of
 * SystemClock.elapsedRealtimeNanos.
 */
package unnamed;

import android.os.SystemClock;

public abstract class TimeUtils {
    public static final int ZERO = 0;
    public static final double NANOS_TO_MS = 1.0d / Math.pow(10.0d, 6.0d);

    public static double elapsedMillisSince(long startNanos) {
        // startNanos must come from elapsedRealtimeNanos; for example, 2,500,000 nanoseconds
        // elapsed gives 2.5.
        return (SystemClock.elapsedRealtimeNanos() - startNanos) * NANOS_TO_MS;
    }
}
