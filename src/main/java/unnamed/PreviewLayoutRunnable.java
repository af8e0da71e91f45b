package unnamed;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The posted steps of VideoCapturePreviewFragment, by kind: 0 fades the page count of the image
 * pager out (posted 5 s after a page change, as the fragment's layoutRunnable); 1 lays the content
 * out again after a height change.
 */
public final class PreviewLayoutRunnable implements Runnable {
    public final VideoCapturePreviewFragment fragment;
    public final int kind;

    public PreviewLayoutRunnable(VideoCapturePreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoCapturePreviewFragment fragment = this.fragment;
        if (kind == 0) {
            HwTextView countText = fragment.countTextView;
            if (countText != null) {
                countText.animate().alpha(0.0f).setDuration(50L).start();
            }
            return;
        }
        if (fragment.contentLayout != null) {
            fragment.contentLayout.requestLayout();
        }
    }
}
