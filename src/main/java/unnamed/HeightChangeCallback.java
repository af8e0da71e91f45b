package unnamed;

/**
 * Told the measured height of the page at a position of a preview's tab pager, so the pager can
 * take the height of the page shown.
 */
public interface HeightChangeCallback {
    void onHeightChanged(int position, int height);
}
