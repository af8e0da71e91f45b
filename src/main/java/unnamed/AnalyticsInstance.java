/*
 * Marker type that adds no members to the HiAnalyticsInstance interface it extends.
 */
package unnamed;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;

public interface AnalyticsInstance extends HiAnalyticsInstance {
}
