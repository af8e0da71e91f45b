/*
 * Holds a log tag built once, at class load, from "ConstraintTracker", checked by
 * requireNonNullNamed before storing.
 */
package unnamed;

public abstract class ConstraintTrackerTag {

    public static final String TAG;

    static {
        String tag = CollectItemHelper.makeTag("ConstraintTracker");
        CommonUtils3.requireNonNullNamed(tag, "tagWithPrefix(\"ConstraintTracker\")");
        TAG = tag;
    }
}
