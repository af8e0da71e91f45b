package unnamed;

/**
 * The shared JsonEscaper that JsWebBridge.escapeJs uses.
 */
public final class JsonEscapers {
    public static final JsonEscaper instance = new JsonEscaper();

    private JsonEscapers() {
    }
}
