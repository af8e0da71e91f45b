/*
 * Shared TaggedHolder built from four quoted short key names.
 */
package unnamed;

public abstract class JsonKeys {
    public static final TaggedHolder NAMES = TaggedHolderLibraryCopies.ofQuoted("nm", "ind", "ks", "hd");
}
