/*
 * Wraps a CancellationSource and builds a debug string from the class name, the hex hash code and
 * the source's current cancellation flag.
 */
package unnamed;

public class CancellationHolder {
    public final CancellationSource source;

    public CancellationHolder(CancellationSource source) {
        this.source = source;
    }

    @Override
    public final String toString() {
        // The flag is read anew on each call, so the text follows the source's live state.
        return getClass().getName()
                + "@"
                + Integer.toHexString(hashCode())
                + "[cancellationRequested="
                + Boolean.toString(source.isCancellationRequested())
                + "]";
    }
}
