/*
 * Keeps a small lookup from Class to BaseSerializer in an array of at most 8 entries, matched by
 * reference equality. withConverter never changes this map; it returns a new map with a copied,
 * one-longer array and this map as parent. findConverter always checks the first three slots, then
 * the remaining slots from last down to the fourth through a fall-through switch.
 */
package unnamed;

import java.util.Arrays;

public final class ContextEntryMap extends ConverterFactory {
    public final ContextEntry[] entries;

    public ContextEntryMap(ConverterFactory parent, ContextEntry[] list) {
        super(parent);
        this.entries = list;
    }

    /**
     * When the map already holds 8 entries, it returns itself and the new pair is not stored. A
     * duplicate type is appended rather than replaced.
     */
    @Override
    public final ConverterFactory withConverter(Class<?> type, BaseSerializer converter) {
        ContextEntry[] list = entries;
        int index = list.length;
        if (index == 8) {
            return this;
        }
        ContextEntry[] newList = Arrays.copyOf(list, index + 1);
        newList[index] = new ContextEntry(type, converter);
        return new ContextEntryMap(this, newList);
    }

    /**
     * Needs at least three entries, or indexing slot 1 or 2 fails. Types are compared with ==, so
     * a subclass does not match its superclass's entry, and null is returned when nothing matches.
     * Example: with length 5, the switch enters case 5 and checks index 4, then index 3.
     */
    @Override
    public final BaseSerializer findConverter(Class<?> type) {
        ContextEntry entry = entries[0];
        ContextEntry entry1;
        if (entry.type == type) {
            return entry.converter;
        } else if ((entry1 = entries[1]).type == type) {
            return entry1.converter;
        } else if ((entry1 = entries[2]).type == type) {
            return entry1.converter;
        }
        switch (entries.length) {
            case 8:
                entry1 = entries[7];
                if (entry1.type == type) {
                    return entry1.converter;
                }
            // Fall through;
            case 7:
                entry1 = entries[6];
                if (entry1.type == type) {
                    return entry1.converter;
                }
            // Fall through;
            case 6:
                entry1 = entries[5];
                if (entry1.type == type) {
                    return entry1.converter;
                }
            // Fall through;
            case 5:
                entry1 = entries[4];
                if (entry1.type == type) {
                    return entry1.converter;
                }
            // Fall through;
            case 4:
                entry1 = entries[3];
                if (entry1.type == type) {
                    return entry1.converter;
                }
            // Fall through;
            default:
                return null;
        }
    }
}
