package unnamed;

import android.view.ViewTreeObserver;

/**
 * One-shot layout pass of a web or link preview: once laid out, the pager's top on screen becomes
 * the fragment's content offset (what page heights and scroll targets are measured from).
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WebUrlPreviewFragment fragment;

    public GlobalLayoutListener(WebUrlPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        WebUrlPreviewFragment webUrlPreviewFragment = this.fragment;
        if (webUrlPreviewFragment.isAdded() && webUrlPreviewFragment.viewPager != null) {
            int[] location = new int[2];
            webUrlPreviewFragment.viewPager.getLocationOnScreen(location);
            webUrlPreviewFragment.contentOffset = location[1];
        }
        webUrlPreviewFragment.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
