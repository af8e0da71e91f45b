/*
 * Holds a log tag that CollectItemHelper.makeTag builds once from "ConstraintTrkngWrkr" and that
 * is checked for null at class load.
 */
package unnamed;

public abstract class ConstraintTrackingTag {
    public static final String TAG;

    static {
        String tag = CollectItemHelper.makeTag("ConstraintTrkngWrkr");
        CommonUtils3.requireNonNullNamed(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
