package unnamed;

import android.view.ViewTreeObserver;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * One-shot layout pass. For a memory preview: once laid out, the pager's top on screen becomes
 * horizontalPadding, the offset that page heights and scroll targets are measured from. For a
 * CustomPopupMenu: once the text view is laid out, the popup is shown under the text range.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MemoryPreviewFragment fragment;
    public final CustomPopupMenu popup;
    public final HwTextView textView;
    public final int start;
    public final int end;

    public LayoutListener(MemoryPreviewFragment fragment) {
        this.fragment = fragment;
        this.popup = null;
        this.textView = null;
        this.start = 0;
        this.end = 0;
    }

    public LayoutListener(CustomPopupMenu popup, HwTextView textView, int start, int end) {
        this.fragment = null;
        this.popup = popup;
        this.textView = textView;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onGlobalLayout() {
        if (this.popup != null) {
            this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (this.textView.getLayout() != null) {
                this.popup.showAtText(this.textView, this.start, this.end);
            }
            return;
        }
        MemoryPreviewFragment memoryPreviewFragment = this.fragment;
        if (memoryPreviewFragment.isAdded() && memoryPreviewFragment.viewPager != null) {
            int[] location = new int[2];
            memoryPreviewFragment.viewPager.getLocationOnScreen(location);
            memoryPreviewFragment.horizontalPadding = location[1];
        }
        memoryPreviewFragment.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
