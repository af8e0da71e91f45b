/*
 * Holds a start and an end pair entry and reports the start entry's title as its own. The
 * superclass is built with null.
 */
package unnamed;

public final class NamedPairSource extends TitledPair {
    public final PairModel.Entry endPair;
    public final PairModel.Entry startPair;

    @Override
    public final String getTitle() {
        return this.startPair.title;
    }

    public NamedPairSource(PairModel.Entry startPair, PairModel.Entry endPair) {
        super(null);
        this.startPair = startPair;
        this.endPair = endPair;
    }
}
