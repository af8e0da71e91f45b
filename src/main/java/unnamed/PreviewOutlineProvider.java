package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

/**
 * Rounds the corners of OriginalPreviewFragment's image pager, as RoundCornerOutlineProvider does
 * for the video capture preview's pager.
 */
public class PreviewOutlineProvider extends ViewOutlineProvider {
    public final OriginalPreviewFragment fragment;

    public PreviewOutlineProvider(OriginalPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // The outline spans the full view bounds.
        int radius = view.getResources().getDimensionPixelSize(DimenIds.custom_dp_12);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
