/*
 * Holds a single TaskRecycler built from the given long value.
 */
package unnamed;

public class IdHolder {
    public final TaskRecycler ref;

    public IdHolder(long string) {
        ref = new TaskRecycler(string);
    }
}
