package unnamed;

/**
 * The swipe-up effects; the ordinal picks the fragment shader: the narrow effect, then the wide
 * one for fold screens.
 */
public enum SwipeType {
    SWIPE_UP_NARROW,
    SWIPE_UP_WIDE
}
