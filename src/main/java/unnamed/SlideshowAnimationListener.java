package unnamed;

/**
 * Hears an ImageSlideshow's progress. Every method does nothing unless overridden: the end
 * notice (sent once, 1800 ms after start), the last frame of a pass, and the count of frames
 * left near the end.
 */
public interface SlideshowAnimationListener {
    default void onAnimationEnd() {
    }

    default void onLastFrame() {
    }

    default void onFramesLeft(int count) {
    }
}
