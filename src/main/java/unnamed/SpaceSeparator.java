/*
 * Separator that writes exactly one raw space between values and reports itself as inline; one
 * shared instance is enough.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class SpaceSeparator extends Separator {
    public static final SpaceSeparator instance;

    static {
        instance = new SpaceSeparator();
    }

    @Override
    public final boolean isInline() {
        return true;
    }

    @Override
    public final void appendSeparator(JsonGenerator writer, int index) {
        try {
            writer.writeRaw(' ');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
