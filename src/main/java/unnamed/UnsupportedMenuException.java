package unnamed;

/**
 * Thrown by the collect menus (CollectActionMenu, CollectMenuItem) for the Menu and MenuItem
 * operations they do not support.
 */
public final class UnsupportedMenuException extends UnsupportedOperationException {
    public UnsupportedMenuException(String message) {
        super(message);
    }
}
