/*
 * Pairs a copy of the given strings with SelectOptions built from their encoded bytes.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;

public final class JsonOptions {
    public final String[] strings;
    public final SelectOptions options;

    public JsonOptions(String[] strings, SelectOptions options) {
        this.strings = strings;
        this.options = options;
    }

    public static JsonOptions of(String... strings) {
        try {
            CharsetHolder2[] encoded = new CharsetHolder2[strings.length];
            Buffer buffer2 = new Buffer();
            for (int i = 0; i < strings.length; i++) {
                // Each string is encoded into the shared buffer. The first encoded byte is
                // discarded and the rest read out, which empties the buffer for the next string.
                StringEncoder.encode(buffer2, strings[i]);
                buffer2.readByte();
                encoded[i] = buffer2.readByteString(buffer2.size());
            }
            return new JsonOptions((String[]) strings.clone(), SelectOptionsFactory.of(encoded));
        } catch (IOException e) {
            // The buffer lives in memory, so an IOException is not expected; it is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }
}
