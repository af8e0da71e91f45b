/*
 * Holds the length of one day in milliseconds, 86,400,000.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Time constant
 */
public abstract class TimeConstants {
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);
}
