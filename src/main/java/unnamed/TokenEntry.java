/*
 * Immutable record pairing a character with a TypefaceSpec, a position index and ScaledBounds.
 */
package unnamed;

public final class TokenEntry {
    public final char symbol;
    public final TypefaceSpec origin;
    public final ScaledBounds descriptor;
    public final int index;

    /**
     * The parameter order (symbol, origin, index, descriptor) differs from the field order, so
     * callers must pass index before descriptor.
     */
    public TokenEntry(char symbol, TypefaceSpec origin, int index, ScaledBounds descriptor) {
        this.origin = origin;
        this.index = index;
        this.symbol = symbol;
        this.descriptor = descriptor;
    }
}
