package unnamed;

/**
 * Set on CustomAppBarBehavior by the list screen whose package filter folds up when the header
 * scrolls out of view; the behavior reaches the screen through it (see ContextHolder).
 */
public interface ScrollHideListener {
}
