/*
 * Serializable form of an enum's entries that stores only the enum class, taken from the entries
 * array's component type. On deserialization it rebuilds the entries from that class's current
 * constants.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntriesSerializer implements Serializable {

    private static final long serialVersionUID = 0;

    private final Class<Enum<?>> enumClass;

    static {
        new Companion(null);
    }

    public EnumEntriesSerializer(Enum[] entries) {
        KotlinSupport.checkNotNullParameter(entries, "entries");
        Class componentType = entries.getClass().getComponentType();
        KotlinSupport.checkNotNull(componentType);
        this.enumClass = componentType;
    }

    /**
     * Serialization calls readResolve in place of returning this holder, so readers get a freshly
     * built entries list.
     */
    private final Object readResolve() {
        Object[] enumConstants = this.enumClass.getEnumConstants();
        KotlinSupport.checkNotNullExpressionValue(enumConstants, "getEnumConstants(...)");
        return KotlinSupport.enumEntries((Enum[]) enumConstants);
    }
}
