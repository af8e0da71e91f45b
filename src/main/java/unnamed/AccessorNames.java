/*
 * Holds two shared SymbolName constants, built from getFirst and getLast.
 */
package unnamed;

public abstract class AccessorNames {
    public static final SymbolName FIRST_GETTER = SymbolName.of("getFirst");
    public static final SymbolName LAST_GETTER = SymbolName.of("getLast");
}
