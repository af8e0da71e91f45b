/*
 * Builds lookup tables for switches over StateKind and EntryKind. Each table is indexed by the
 * enum's ordinal, holds the case number starting at 1, and is sized to the enum's value count.
 * Slots that are never written stay 0, which matches no case.
 */
package unnamed;

public abstract class SwitchMaps {

    public static final int[] $SwitchMap$unnamed$StateKind;
    public static final int[] $SwitchMap$unnamed$EntryKind;

    static {
        int[] stateKindMap = new int[StateKind.values().length];
        try {
            stateKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$StateKind = stateKindMap;
        int[] ordinalMap = new int[EnumOrdinals.values(4).length];
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] entryKindMap = new int[EntryKind.values().length];
        try {
            entryKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // EntryKind case numbers do not follow ordinal order: ordinal 4 maps to 3, ordinals 2 and
        // 3 map to 4 and 5, and ordinal 5 maps to 6.
        try {
            entryKindMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            entryKindMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EntryKind = entryKindMap;
    }

}
