package unnamed;

/**
 * Where a link label stands in the shown text; isEnabled marks the label that is only emphasised.
 */
public final class LinkRange {
    public final int start;
    public final int end;
    public final boolean isEnabled;

    public LinkRange(int start, int end, boolean isEnabled) {
        this.start = start;
        this.end = end;
        this.isEnabled = isEnabled;
    }
}
