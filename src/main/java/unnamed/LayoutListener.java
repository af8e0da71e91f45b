package unnamed;

import android.view.ViewTreeObserver;

/**
 * One-shot layout pass of a memory preview: once laid out, the pager's top on screen becomes
 * horizontalPadding, the offset that page heights and scroll targets are measured from.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MemoryPreviewFragment fragment;

    public LayoutListener(MemoryPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        MemoryPreviewFragment memoryPreviewFragment = this.fragment;
        if (memoryPreviewFragment.isAdded() && memoryPreviewFragment.viewPager != null) {
            int[] location = new int[2];
            memoryPreviewFragment.viewPager.getLocationOnScreen(location);
            memoryPreviewFragment.horizontalPadding = location[1];
        }
        memoryPreviewFragment.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
