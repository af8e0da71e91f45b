package unnamed;

import java.util.Arrays;

/**
 * Collects elements in a growable array before building the final collection.
 */
public abstract class ArrayBuilder {
    public Object[] elements;
    public int size;

    public ArrayBuilder(ArrayBuilder other) {
        // The array is copied so the builders do not share storage. The elements themselves are
        // shared.
        this.elements = Arrays.copyOf(other.elements, other.elements.length);
        this.size = other.size;
    }

    public abstract BuiltCollection build();

    public ArrayBuilder identity() {
        return this;
    }

    public abstract ArrayBuilder append(Object value);

    public final void add(Object value) {
        // At Integer.MAX_VALUE this wraps negative, and newCapacity rejects it.
        int requiredCapacity = this.size + 1; // Calculate needed capacity before checking

        // Expand array if needed
        if (requiredCapacity > this.elements.length) {
            final int currentFilledSize = this.size;

            int newCapacity = newCapacity(requiredCapacity, currentFilledSize, this.elements.length);

            Object[] newElements = Arrays.copyOf(this.elements, newCapacity);

            this.elements = newElements;
        }

        // Add the element
        this.elements[this.size++] = value; // Increment size *after* adding
    }

    private static int newCapacity(int requiredCapacity, int currentSize, int currentLength) {
        final int MAX_CAPACITY = Integer.MAX_VALUE;

        // Overflow of requiredCapacity itself
        if (requiredCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }

        // Grow the current array by 50%, plus one.
        int newCapacity = currentLength + (currentLength >> 1) + 1;

        // Not enough: double the highest set bit of the current size.
        if (newCapacity < requiredCapacity) {
            // Reached when the 50% growth overflows. Example: size 1,500,000,000 gives 2^30 << 1,
            // which overflows and becomes MAX_VALUE below.
            newCapacity = Integer.highestOneBit(currentSize) << 1;
        }

        // Overflow
        if (newCapacity < 0) {
            newCapacity = MAX_CAPACITY;
        }

        return newCapacity;
    }

    public ArrayBuilder() {}
}
