/*
 * Exposes a fixed array of enum constants as a read-only list and uses each constant's ordinal as
 * its index, so lookups need no scan.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntriesList extends ListBase implements EnumEntriesView, Serializable {
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        CommonUtils3.requireNonNullParameter(entries, "entries");
        this.entries = entries;
    }

    /**
     * Java serialization hook: the list is written as an EnumEntriesSerializer in its place.
     */
    private final Object writeReplace() {
        return new EnumEntriesSerializer(this.entries);
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        Enum element = obj instanceof Enum ? (Enum) obj : null;
        if (element == null) {
            return false;
        }
        CommonUtils3.requireNonNullParameter(element, "element");
        // Identity check at the constant's ordinal position, so a constant from another enum with
        // the same ordinal does not count as contained.
        Object found = ArrayHelpers.getOrNull(element.ordinal(), this.entries);
        return found == element;
    }

    @Override
    public final Object get(int i) {
        Enum[] enumArr = this.entries;
        ListBase.companion.getClass();
        // The index is checked against the array length before the array is read.
        ListIndexChecks.checkElementIndex(i, enumArr.length);
        return this.entries[i];
    }

    @Override
    public final int indexOf(Object obj) {
        Enum element = obj instanceof Enum ? (Enum) obj : null;
        if (element == null) {
            return -1;
        }
        CommonUtils3.requireNonNullParameter(element, "element");
        int ordinal = element.ordinal();
        Object found = ArrayHelpers.getOrNull(ordinal, this.entries);
        if (found == element) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        Enum element = obj instanceof Enum ? (Enum) obj : null;
        if (element == null) {
            return -1;
        }
        CommonUtils3.requireNonNullParameter(element, "element");
        // Enum constants are distinct, so the only match is also the last one.
        return indexOf(element);
    }
}
