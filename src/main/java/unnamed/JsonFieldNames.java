/*
 * Holds one shared TaggedHolder of five short quoted names, built once when the class loads.
 */
package unnamed;

public abstract class JsonFieldNames {
    public static final TaggedHolder NAMES = TaggedHolderLibraryCopies.ofQuoted("nm", "p", "s", "hd", "d");
}
