/*
 * Outline provider that clips a view to a rounded rectangle covering its full width and height.
 * The corner radius comes from a dimension resource read through the fragment's application
 * resources.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundCornerOutlineProvider extends ViewOutlineProvider {
    public final VideoCapturePreviewFragment fragment;

    public RoundCornerOutlineProvider(VideoCapturePreviewFragment videoCapturePreviewFragment) {
        this.fragment = videoCapturePreviewFragment;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // The dimension is looked up again on every outline request, so the radius follows the
        // current resource values rather than one cached at construction.
        int dimensionPixelSize = this.fragment.application.getResources().getDimensionPixelSize(DimenIds.custom_dp_12);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dimensionPixelSize);
    }
}
