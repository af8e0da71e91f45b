/*
 * Holds one shared TaggedHolder built from the keys nm, r and hd.
 */
package unnamed;

public abstract class ParamKeys {

    public static final TaggedHolder KEYS = TaggedHolderLibraryCopies.ofQuoted("nm", "r", "hd");
}
