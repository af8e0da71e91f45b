package unnamed;

/**
 * Thrown when an item has no preview that can open it.
 */
public class UnsupportedPreviewException extends RuntimeException {
    private static final long serialVersionUID = 3415046472339823517L;

    public UnsupportedPreviewException(String message) {
        super(message);
    }
}
