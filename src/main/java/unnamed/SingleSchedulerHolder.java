/*
 * Holds one shared SingleScheduler, created when this class initializes.
 */
package unnamed;

public abstract class SingleSchedulerHolder {
    public static final SingleScheduler defaultInstance = new SingleScheduler(SingleScheduler.SINGLE_SCHEDULER);
}
