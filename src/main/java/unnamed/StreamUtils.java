/*
 * Static helpers for closing streams and connections, plus a shared basic-alphabet Base64 encoder
 * and decoder from java.util.Base64.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Base64;

public abstract class StreamUtils {
    public static final Base64.Encoder BASE64_ENCODER;
    public static final Base64.Decoder BASE64_DECODER;

    static {
        BASE64_ENCODER = Base64.getEncoder();
        BASE64_DECODER = Base64.getDecoder();
    }

    /**
     * A null stream is skipped. An IOException from close is logged, not thrown, while other
     * runtime exceptions still propagate.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                RxSource.logError("IOException: " + e);
            }
        }
    }

    /**
     * A null connection is ignored.
     */
    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
