package unnamed;

/**
 * Told once when BaseWebView has finished loading its page (at once if it already has).
 */
public interface OnPageLoadListener {
    void onPageFinished();
}
