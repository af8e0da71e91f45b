/*
 * Holds one log tag, made at class load from "WorkConstraintsTracker" and checked for null before
 * it is stored.
 */
package unnamed;

public abstract class ConstraintsTrackerTags {
    public static final String TAG;

    static {
        String tagWithPrefix = CollectItemHelper.makeTag("WorkConstraintsTracker");
        CommonUtils3.requireNonNullNamed(tagWithPrefix, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tagWithPrefix;
    }
}
