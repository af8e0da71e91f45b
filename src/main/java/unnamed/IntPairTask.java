/*
 * Builds a RangeFetcher over startIndex to endIndex of a parser.
 */
package unnamed;

public final class IntPairTask extends RangeFetcher {
    public IntPairTask(final int startIndex, final int endIndex, final ObjectStreamParser streamReader) {
        super(startIndex, endIndex, streamReader);
    }
}
