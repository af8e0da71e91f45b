/*
 * Holds one ViewSource, possibly null, and prints it with String.valueOf, so an empty holder
 * prints null.
 */
package unnamed;

import java.io.Serializable;

public class ValueHolder implements Serializable {
    public final ViewSource value;

    /** A holder of nothing. */
    public ValueHolder() {
        this(null);
    }

    public ValueHolder(ViewSource viewSource) {
        this.value = viewSource;
    }

    public final Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
