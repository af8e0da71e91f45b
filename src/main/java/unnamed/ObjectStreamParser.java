package unnamed;

import java.util.Map;

/**
 * Result of an analytics report POST: the HTTP status code, or one of the negative codes the
 * client uses for failures before any answer (see HttpClientUtil), the response body and the
 * response headers (null when none were read).
 */
public final class ObjectStreamParser {
    public final int code;
    public final String content;
    public final Map headers;

    public ObjectStreamParser(int code, String content, Map headers) {
        this.code = code;
        this.content = content;
        this.headers = headers;
    }
}
