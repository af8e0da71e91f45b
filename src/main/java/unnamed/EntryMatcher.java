/*
 * Serializable test that decides whether a key string or a value object matches, given the same
 * three extra arguments.
 */
package unnamed;

import java.io.Serializable;

public interface EntryMatcher extends Serializable {
    boolean matchesKey(String str, SerializableMarker baseHttpStreamFactory, int i, BitArray environment);

    boolean matchesValue(Object obj, SerializableMarker baseHttpStreamFactory, int i, BitArray environment);
}
