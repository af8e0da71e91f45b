package unnamed;

/**
 * The extended analytics instance; no instance of it is ever built (HiAnalyticsManager.getInstanceEx
 * returns null).
 */
public interface InstanceEx {
}
