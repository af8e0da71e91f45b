package unnamed;

/**
 * Hears the vertical offset of a preview page's scroll view (CustomListenerScrollView).
 */
public interface OnScrollListener {
    void onScrollChanged(int scrollY);
}
