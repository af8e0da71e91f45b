/*
 * Comparable wrapper around ArrayData that accepts only non-mutable data, so its ordering,
 * equality and hash are read from contents that are fixed at construction.
 */
package unnamed;

import java.util.Arrays;

public final class ImmutableArrayValue extends ClassOrderedComparable {
    public final ArrayData value;

    public ImmutableArrayValue(ArrayData value) {
        this.value = value;
        // Mutable data throws BaseException here, so no wrapper is ever built around it.
        if (value.mutable) {
            throw new BaseException("mutable instance", null);
        }
    }

    @Override
    public final int compareSameClass(ClassOrderedComparable classOrderedComparable) {
        // The argument must be another ImmutableArrayValue; the order comes from
        // ArrayData.compareWith.
        return this.value.compareWith(((ImmutableArrayValue) classOrderedComparable).value);
    }

    @Override
    public final boolean equals(Object obj) {
        return !(obj instanceof ImmutableArrayValue) ? false : this.value.equals(((ImmutableArrayValue) obj).value);
    }

    @Override
    public final String getLabel() {
        return "array";
    }

    @Override
    public final String getText() {
        return this.value.format("{", "}", true);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.value.items);
    }

    @Override
    public final String toString() {
        // Same formatting as getText but with the prefix array{ and the flag set to false.
        return this.value.format("array{", "}", false);
    }
}
