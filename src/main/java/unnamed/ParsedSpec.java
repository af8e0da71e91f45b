/*
 * Immutable holder of a names array and a ChainNode array, with a height and a width. The
 * two-array constructor sets both sizes to 0. The SpecSource constructor copies all four fields,
 * storing the arrays by reference.
 */
package unnamed;

public final class ParsedSpec {
    public final int height;
    public final int width;

    public final String[] names;
    public final ChainNode[] items;

    public ParsedSpec(String[] names, ChainNode[] items) {
        this.names = names;
        this.items = items;
        width = 0;
        height = 0;
    }
    public ParsedSpec(SpecSource source) {
        this.height = source.height;
        this.width = source.width;
        this.names = source.names;
        this.items = source.items;
    }
}
