/*
 * Rescales a GL surface's buffer on each layout change. It records the measured view size, scales
 * it by a factor capped at 1.0 and rounds each side up to an even number. It then sets that as the
 * surface holder's fixed size and makes the view fill its parent.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class SurfaceResolutionListener implements View.OnLayoutChangeListener {

    /**
     * Clamped to 1.0 on the first layout where it exceeds 1.0, and stays clamped afterwards.
     */
    public float resolutionScale;

    public int originalWidth;

    public int originalHeight;

    public final GLSurfaceView surfaceView;

    public SurfaceResolutionListener(float resolutionScale, GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.resolutionScale = resolutionScale;
        this.originalWidth = -1;
        this.originalHeight = -1;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentWidth = this.surfaceView.getMeasuredWidth();
        int currentHeight = this.surfaceView.getMeasuredHeight();

        StringBuilder builder = new StringBuilder("originalWidth = ");
        builder.append(this.originalWidth);
        builder.append(", originalHeight = ");
        StringHelpers.appendIntsAndStrings(this.originalHeight, currentWidth, ", currentWidth = ", ", currentHeight = ", builder);
        Log.i("ShaderUtils", builder.append(currentHeight).toString());

        // After this step the stored size always equals the measured size.
        if (currentWidth != this.originalWidth || currentHeight != this.originalHeight) {
            this.originalWidth = currentWidth;
            this.originalHeight = currentHeight;
        }
        if (this.resolutionScale > 1.0f) {
            this.resolutionScale = 1.0f;
            Log.e("ShaderUtils", "adjustResolution exception: invaild resolution");
        }
        // Casting truncates and odd results are bumped up, so width 1083 at scale 0.5 gives 541,
        // then 542.
        int newWidth = (int) (this.originalWidth * this.resolutionScale);
        int newHeight = (int) (this.originalHeight * this.resolutionScale);
        int effectiveWidth = (newWidth % 2 == 0) ? newWidth : newWidth + 1;
        int effectiveHeight = (newHeight % 2 == 0) ? newHeight : newHeight + 1;

        // A zero size falls back to a default portrait or landscape size
        if (effectiveHeight > effectiveWidth) {
            this.surfaceView.getHolder().setFixedSize(
                    effectiveWidth == 0 ? 602 : effectiveWidth,
                    effectiveWidth == 0 ? 1300 : effectiveHeight
            );
        } else {
            // Equal or landscape sizes, including both sides zero, go here, so an all-zero size
            // becomes 1300 by 602.
            this.surfaceView.getHolder().setFixedSize(
                    effectiveHeight == 0 ? 1300 : effectiveWidth,
                    effectiveHeight == 0 ? 602 : effectiveHeight
            );
        }

        // The view's layout params are then reset to match parent in both directions.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(params);
    }

}
