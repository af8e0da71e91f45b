/*
 * Updates a preview fragment's "n/total" page counter when the pager selects a page and restarts
 * the fragment's delayed hide runnable. Scroll callbacks are ignored.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public class PreviewPageChangeListener implements HwViewPager.OnPageChangeListener {

    public final OriginalPreviewFragment fragment;

    public PreviewPageChangeListener(OriginalPreviewFragment previewImageFragment) {
        this.fragment = previewImageFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        var fragment = this.fragment;
        View _pageCountText = fragment.pageCountText;
        // Nothing happens while the counter view is missing or GONE, so the hide timer is not
        // restarted in that state either.
        if (_pageCountText != null && _pageCountText.getVisibility() != View.GONE) {
            if (fragment.imagePager != null
                    && fragment.imagePager.getAdapter() != null) {
                // The page index is zero-based, so selecting i = 1 in a five-page adapter shows
                // "2/5".
                fragment.pageCountText.setText(
                        i + 1 + "/" + fragment.imagePager.getAdapter().getCount());
            }
            Handler mainHandler = fragment.mainHandler;
            PreviewHideRunnable updateRunnable = fragment.updateRunnable;
            // Removing pending posts first means the runnable fires 5 seconds after the latest
            // page change, not after the first one.
            mainHandler.removeCallbacks(updateRunnable);
            mainHandler.postDelayed(updateRunnable, 5000L);
        }
    }
}
