package unnamed;

/**
 * Told once when a swipe effect's animation has run its course.
 */
public interface AnimEndListener {
    void onAnimEnd();
}
