package unnamed;

import android.os.Handler;
import android.view.View;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

/**
 * The image pager of VideoCapturePreviewFragment: a page change shows "page/total" on the count
 * text, fades it in, and restarts the 5 s timer after which the fragment's layoutRunnable fades
 * it out again. As PreviewPageChangeListener does for the original preview.
 */
public class ViewPagerPageChangeListener implements HwViewPager.OnPageChangeListener {
    public final VideoCapturePreviewFragment fragment;

    public ViewPagerPageChangeListener(VideoCapturePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Position is zero-based, so page 0 shows "1/total". Nothing changes while the counter is
     * missing or GONE (one attachment).
     */
    @Override
    public final void onPageSelected(int i) {
        VideoCapturePreviewFragment fragment = this.fragment;
        View countText = fragment.countTextView;
        if (countText != null && countText.getVisibility() != View.GONE) {
            if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null) {
                fragment.countTextView.setText(i + 1 + "/" + fragment.viewPager.getAdapter().getCount());
            }
            VideoCapturePreviewFragment.fadeInCountText(fragment);
            Handler mainHandler = fragment.mainHandler;
            mainHandler.removeCallbacks(fragment.layoutRunnable);
            mainHandler.postDelayed(fragment.layoutRunnable, 5000L);
        }
    }
}
