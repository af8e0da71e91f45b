/*
 * Builds a table that maps each ItemType position to a switch case number from 1 to 6. Each slot
 * is filled in its own try block, so a NoSuchFieldError leaves only that slot at 0.
 */
package unnamed;

public abstract class ItemTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ItemType;

    static {
        // Sized from ItemType.values(), so any position not assigned below keeps the value 0.
        int[] is = new int[ItemType.values().length];
        try {
            ItemTypeCompanion companion = ItemType.Companion;
            // For example, position 2 maps to case 1 and position 0 maps to case 5.
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ItemTypeCompanion companion = ItemType.Companion;
            is[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ItemTypeCompanion companion = ItemType.Companion;
            is[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ItemTypeCompanion companion = ItemType.Companion;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ItemTypeCompanion companion = ItemType.Companion;
            is[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ItemTypeCompanion companion = ItemType.Companion;
            is[1] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ItemType = is;
    }
}
