package unnamed;

/**
 * A preview tab page that can scroll its content by an offset. The preview fragments
 * (WebUrlPreviewFragment, VideoAnalysisPreviewFragment) ask the current page to scroll so that
 * its content sits offset pixels below the top, the page scrolling smoothly.
 */
public interface SmoothScrollableFragment {
    void scrollWithOffset(int offset);
}
