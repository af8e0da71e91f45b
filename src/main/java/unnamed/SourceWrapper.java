/*
 * Opens entries from an EntrySource. It ignores the requested name and returns the entry at index
 * 0.
 */
package unnamed;

import java.io.EOFException;

public class SourceWrapper implements EntryOpener {
    public final EntrySource buffer;

    private SourceWrapper(EntrySource buffer) {
        this.buffer = buffer;
    }

    /**
     * The int argument is discarded.
     */
    public SourceWrapper(EntrySource buffer, int ignored) {
        this(buffer);
    }

    @Override
    public final PathBuilderBase open(String str) throws EOFException {
        return this.buffer.entryAt(0);
    }
}
