package unnamed;

/**
 * Told by SmallWindowManager when the home key is pressed while the side window is shown, so a
 * dialog opened from it can close.
 */
public interface OnHomeKeyListener {
    void onHomeKeyPressed();
}
