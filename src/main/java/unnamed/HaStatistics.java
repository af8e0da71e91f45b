/*
 * Holds a statistics value fixed at 0, logged once when the class initializes.
 */
package unnamed;

public abstract class HaStatistics {
    public static final int statisticsValue;

    static {
        statisticsValue = 0;
        StatisticsLogger.d("HaStatisticsUtils", "init statisticsValue=false");
    }
}
