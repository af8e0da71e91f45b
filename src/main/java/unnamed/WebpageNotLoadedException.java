package unnamed;

/**
 * Thrown when a collected web page is still loading and cannot be previewed yet.
 */
public class WebpageNotLoadedException extends RuntimeException {
    private static final long serialVersionUID = -2278470733524061637L;

    public WebpageNotLoadedException(String message) {
        super(message);
    }
}
