/*
 * A label/value pair that sorts ascending by priority, with subPriority breaking ties.
 */
package unnamed;

public final class PrioritizedEntry implements Comparable {
    public final int priority;
    public final int subPriority;
    public final String label;
    public final String value;

    /**
     * The secondary priority is the last argument, after both strings.
     */
    public PrioritizedEntry(int primary, String label, String value, int secondary) {
        this.priority = primary;
        this.subPriority = secondary;
        this.label = label;
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        PrioritizedEntry other = (PrioritizedEntry) o;
        CommonUtils3.requireNonNullParameter(other, "other");
        // For example, priorities 3 and 5 give -2, so this entry sorts first. With equal
        // priorities, subPriorities 7 and 2 give 5.
        int diff = this.priority - other.priority;
        return diff == 0 ? this.subPriority - other.subPriority : diff;
    }
}
