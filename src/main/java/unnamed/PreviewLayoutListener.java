package unnamed;

import android.view.ViewTreeObserver;

/**
 * One-shot layout pass of a video analysis preview: once laid out, the pager's top on screen
 * becomes the fragment's titleBarHeight (what scroll targets are measured from). As
 * GlobalLayoutListener does for the web page preview.
 */
public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideoAnalysisPreviewFragment fragment;

    public PreviewLayoutListener(VideoAnalysisPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        VideoAnalysisPreviewFragment videoAnalysisPreviewFragment = this.fragment;
        if (videoAnalysisPreviewFragment.isAdded() && videoAnalysisPreviewFragment.viewPager != null) {
            int[] location = new int[2];
            videoAnalysisPreviewFragment.viewPager.getLocationOnScreen(location);
            videoAnalysisPreviewFragment.titleBarHeight = location[1];
        }
        videoAnalysisPreviewFragment.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
