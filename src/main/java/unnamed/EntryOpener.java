/*
 * Callback that opens a named entry as a PathBuilderBase, and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface EntryOpener {
    PathBuilderBase open(String name) throws IOException;
}
