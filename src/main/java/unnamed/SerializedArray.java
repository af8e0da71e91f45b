/*
 * Holds an element array for Java serialization, and readResolve turns it back into an immutable
 * list. An empty array gives the shared EMPTY list, one element gives a SingleElementList, and
 * longer arrays give a cloned, null-checked array wrapped by ImmutableIterator.fromArray.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedArray
implements Serializable {
    private static final long serialVersionUID = 0L;
    final Object[] elements;

    public SerializedArray(Object[] objectArray) {
        this.elements = objectArray;
    }

    public Object readResolve() {
        Object[] objectArray = this.elements;
        int n = ImmutableIterator.flags;
        int n2 = objectArray.length;
        if (n2 == 0) {
            return ArrayBackedList.EMPTY;
        }
        if (n2 != 1) {
            // Cloning keeps the returned list from sharing the deserialized array.
            objectArray = objectArray.clone();
            n2 = objectArray.length;
            for (int i = 0; i < n2; ++i) {
                // A null element throws NullPointerException naming its index; the single-element
                // path skips this check.
                if (objectArray[i] != null) continue;
                throw new NullPointerException(CollectPreferenceLogger.concat(20, i, "at index "));
            }
            return ImmutableIterator.fromArray(objectArray.length, objectArray);
        }
        return new SingleElementList(objectArray[0]);
    }
}
