/*
 * Holds an EnumMap and a HashMap; the constructor's middle map is not kept.
 */
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;

public final class LookupTables {
    public final EnumMap enumTable;
    public final HashMap nameTable;

    public LookupTables(EnumMap enumTable, HashMap unused, HashMap nameTable){
        this.enumTable = enumTable;
        this.nameTable = nameTable;
    }
}
