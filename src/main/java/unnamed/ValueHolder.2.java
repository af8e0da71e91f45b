package unnamed;

import java.io.Serializable;

/**
 * Holds one value fixed at construction.
 */
public final class ValueHolder implements ValueSource, Serializable {
    private final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final String toString() {
        // A null value prints as "null".
        return String.valueOf(value);
    }
}
