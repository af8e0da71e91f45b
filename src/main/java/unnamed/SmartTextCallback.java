package unnamed;

/**
 * Marks a view whose text is scanned for links (SmartTextView).
 */
public interface SmartTextCallback {
}
