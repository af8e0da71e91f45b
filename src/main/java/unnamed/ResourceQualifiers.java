/*
 * Holds two shared TaggedHolder constants built by ofQuoted, one from a single key and one from
 * four.
 */
package unnamed;

public abstract class ResourceQualifiers {
    public static final TaggedHolder DEFAULT_KEYS = TaggedHolderLibraryCopies.ofQuoted("a");
    public static final TaggedHolder SIZE_KEYS = TaggedHolderLibraryCopies.ofQuoted("fc", "sc", "sw", "t");
}
