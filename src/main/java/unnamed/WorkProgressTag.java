/*
 * Its static initializer builds a tag named WorkProgressUpdater through CollectItemHelper when the
 * class loads, and keeps no reference to the result.
 */
package unnamed;

public final class WorkProgressTag {
    static {
        CollectItemHelper.makeTag("WorkProgressUpdater");
    }
}
