package unnamed;

import android.view.View;

import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

/**
 * The posted steps of OriginalPreviewFragment, by kind: 5 loads the item and its cover off the main
 * thread, 2 then shows them; 3 loads the web page data off the main thread; 8 hides the page count
 * of the image pager (posted 5 s after a page change); 0 and 10 lay the image pager out again after
 * a configuration change (10 measures the image ratio again first); 1, 7 and 9 re-run the
 * height-dependent layout (after a height change, once the web page is shown, and once the page's
 * image info first arrives).
 */
public final class PreviewHideRunnable implements Runnable {
    public final OriginalPreviewFragment fragment;
    public final int kind;

    public PreviewHideRunnable(OriginalPreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        OriginalPreviewFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.applyImageLayout(fragment.minRatio);
                return;
            case 1:
                if (fragment.contentLayout != null) {
                    fragment.contentLayout.requestLayout();
                }
                return;
            case 2:
                fragment.showContent();
                fragment.loadCoverImage();
                return;
            case 3:
                fragment.initWebViewData();
                return;
            case 5:
                fragment.loadEntityAndCover();
                return;
            case 8:
                if (fragment.pageCountText != null) {
                    fragment.pageCountText.setVisibility(View.GONE);
                }
                return;
            case 10:
                // As TaskHolder does: a ratio that cannot be read keeps the stored one.
                try {
                    fragment.updateImageRatio(fragment.imageAttachments);
                } catch (Exception e) {
                    fragment.applyImageLayout(fragment.minRatio);
                }
                return;
            default:
                fragment.onHeightChanged();
                return;
        }
    }
}
