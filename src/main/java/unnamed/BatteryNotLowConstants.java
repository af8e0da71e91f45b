/*
 * Holds the BatteryNotLowTracker log tag, built once by CollectItemHelper.makeTag and checked
 * non-null when the class initializes.
 */
package unnamed;

public abstract class BatteryNotLowConstants {
    public static final String TAG;

    static {
        String tagWithPrefix = CollectItemHelper.makeTag("BatteryNotLowTracker");
        CommonUtils3.requireNonNullNamed(tagWithPrefix, "tagWithPrefix(\"BatteryNotLowTracker\")");
        TAG = tagWithPrefix;
    }
}
