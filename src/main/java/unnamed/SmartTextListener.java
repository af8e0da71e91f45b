package unnamed;

/**
 * The listener a SmartTextView holds for its recognized links.
 */
public interface SmartTextListener {
}
