/*
 * Runs once after a layout pass of the preview fragment's content layout. It stores the view
 * pager's screen y plus the screen width as the fragment's top offset, then calls the fragment's
 * static scrollRecommendFragment, and then unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public class AnchorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImagePreviewFragment fragment;

    public AnchorLayoutListener(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final void onGlobalLayout() {
        ImagePreviewFragment imagePreviewFragment = this.fragment;
        // If the fragment is detached, or the title view, tab layout or view pager is still null,
        // the listener unregisters without measuring. It never fires again for this layout, and
        // the content layout itself must be non-null here.
        if (!imagePreviewFragment.isAdded() || imagePreviewFragment.mTitleView == null || imagePreviewFragment.mTabViewLayout == null || imagePreviewFragment.mViewPager == null) {
            imagePreviewFragment.mContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        int[] location = new int[2];
        View viewPager = imagePreviewFragment.mViewPager;
        viewPager.getLocationOnScreen(location);
        // Screen y plus the screen width: a y of 200 and a width of 1080 give 1280.
        imagePreviewFragment.topOffset = location[1] + imagePreviewFragment.screenWidth;
        imagePreviewFragment.mCollectCenterApplication.getResources().getDimensionPixelSize(DimenIds.custom_dp_24);
        imagePreviewFragment.mTabViewLayout.getHeight();
        ImagePreviewFragment.scrollRecommendFragment(imagePreviewFragment);
        // Removing the listener after the first full pass stops the offset from being recomputed
        // on every later layout.
        imagePreviewFragment.mContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
