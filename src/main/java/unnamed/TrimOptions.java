/*
 * Holds two flags and rewrites attribute names through Entities2.normalize unless trimDisabled is
 * set. NONE has both flags false, so it normalizes names, while ALL has trimDisabled true and
 * leaves names alone.
 */
package unnamed;

public final class TrimOptions {
    public static final TrimOptions NONE = new TrimOptions(false, false);
    public static final TrimOptions ALL = new TrimOptions(true, true);

    public TrimOptions(boolean lenient, boolean trimDisabled) {
        this.lenient = lenient;
        this.trimDisabled = trimDisabled;
    }

    public void trimStrings(final Attributes attributes) {
        if (attributes == null || this.trimDisabled) {
            return;
        }
        // Only the first size entries of names are rewritten.
        for (int i = 0; i < attributes.size; ++i) {
            attributes.names[i] = Entities2.normalize(attributes.names[i]);
        }
    }

    public TrimOptions() {}

    public boolean lenient;

    public boolean trimDisabled;
}
