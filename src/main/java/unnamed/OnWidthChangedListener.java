package unnamed;

/**
 * Told how many bars a level meter shows once it has grown, so its container can follow.
 */
public interface OnWidthChangedListener {
    void update(int barCount);
}
