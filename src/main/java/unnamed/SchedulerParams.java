package unnamed;

/**
 * The settings an AwarenessScheduler is made with. The app's one scheduler (Defaults.DEFAULT) is
 * made without any, and the scheduler reads none.
 */
public final class SchedulerParams {
}
