/*
 * Immutable holder pairing an int start and end with an enabled flag and a text label.
 */
package unnamed;

public final class LabeledRange {
    public final boolean enabled;
    public final int end;
    public final String label;
    public final int start;

    public LabeledRange(int start, int end, boolean enabled, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
        this.enabled = enabled;
    }
}
