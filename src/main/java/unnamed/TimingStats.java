/*
 * Holds timestamps for a call and its five phases, and snapshot turns them into durations in a new
 * TimingInfo, stored in timing before a CallMetrics over this object is returned. A timestamp of 0
 * means unset, so any duration touching one is 0.
 */
package unnamed;

public final class TimingStats {
    public TimingInfo timing;
    public String name;
    public String label;
    public String category;
    public String detail;
    public int count;


    public long startTime;
    public long endTime;
    public long phaseOneStart;
    public long phaseOneEnd;
    public long phaseTwoStart;
    public long phaseTwoEnd;
    public long phaseThreeStart;
    public long phaseThreeEnd;
    public long phaseFourStart;
    public long phaseFourEnd;
    public long phaseFiveStart;
    public long phaseFiveEnd;

    /**
     * Returns the first value above 0 in argument order, or 0 if none; e.g. (0, 120, 90) gives
     * 120.
     */
    public static long firstPositive(long... values) {
        for (long value : values) {
            if (value > 0) {
                return value;
            }
        }
        return 0L;
    }

    /**
     * Negative gaps clamp to 0: start 100, end 250 give 150; start 300, end 250 give 0.
     */
    public static long durationBetween(long start, long end) {
        if (start == 0L || end == 0L) {
            return 0L;
        }
        return Math.max(end - start, 0L);
    }

    public final CallMetrics snapshot() {
        TimingInfo metrics = new TimingInfo();

        metrics.totalDuration = durationBetween(startTime, endTime);
        // Lead time ends at the first started phase in the order two, one, three, four, not
        // necessarily the earliest timestamp.
        metrics.leadDuration = durationBetween(startTime, firstPositive(phaseTwoStart, phaseOneStart, phaseThreeStart, phaseFourStart));

        metrics.phaseTwoDuration = durationBetween(phaseTwoStart, phaseTwoEnd);

        metrics.phaseOneLeadDuration = durationBetween(phaseOneStart, firstPositive(phaseThreeStart, phaseOneEnd));
        metrics.phaseThreeDuration = durationBetween(phaseThreeStart, phaseThreeEnd);

        metrics.phaseOneDuration = durationBetween(phaseOneStart, phaseOneEnd);
        // Starts at phaseOneEnd when set; otherwise both ends are phaseFourStart and the result is
        // 0. E.g. 400 and 450 give 50.
        metrics.phaseFourWaitDuration = durationBetween(firstPositive(phaseOneEnd, phaseFourStart), phaseFourStart);

        metrics.phaseFourDuration = durationBetween(phaseFourStart, phaseFourEnd);
        metrics.phaseFiveWaitDuration = durationBetween(phaseFourEnd, phaseFiveStart);
        metrics.phaseFiveDuration = durationBetween(phaseFiveStart, phaseFiveEnd);
        metrics.tailDuration = durationBetween(phaseFiveEnd, endTime);

        this.timing = metrics;
        return new CallMetrics(this, 0);
    }
}
