/*
 * Builds the prefixed log tag for the storage-not-low tracker once, when the class is initialized.
 * Initialization fails if makeTag returns null.
 */
package unnamed;

public abstract class StorageNotLowTrackerTags {
    public static final String TAG;

    static {
        String tag = CollectItemHelper.makeTag("StorageNotLowTracker");
        CommonUtils3.requireNonNullNamed(tag, "tagWithPrefix(\"StorageNotLowTracker\")");
        TAG = tag;
    }
}
