/*
 * Drag shadow that shows a view, or a bitmap set on it, scaled down so each side fits within 200
 * dp, with the aspect ratio kept. onProvideShadowMetrics picks a source size, computes the scaled
 * size and a centred touch point, and stores that size in shadowSize. onDrawShadow reads
 * shadowSize to scale the canvas before drawing, so it depends on the metrics call having run
 * first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.scale.FileViewerImageView;

public final class ImageDragShadowBuilder extends View.DragShadowBuilder {
    /**
     * Optional; when set, it is drawn instead of the view, and it sizes the shadow for views that
     * are not a FileViewerImageView.
     */
    public Bitmap bitmap;
    public Point shadowSize;

    public ImageDragShadowBuilder(View imageView){
        super(imageView);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        int width;
        int height;
        // A FileViewerImageView is measured by its image size rather than its view size.
        if (getView() instanceof FileViewerImageView) {
            PointF size = ((FileViewerImageView) getView()).getImageSize();
            width = (int) size.x;
            height = (int) size.y;
        } else {
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            } else {
                width = getView().getWidth();
                height = getView().getHeight();
            }
        }
        // With no usable size (for example a view not laid out yet), the shadow falls back to 1x1
        // touched at its corner, so the size handed back stays positive.
        if (width <= 0 || height <= 0) {
            outShadowSize.set(1, 1);
            outShadowTouchPoint.set(0, 0);
            this.shadowSize = outShadowSize;
            return;
        }
        float maxSize = CollectCenterUtils.floatDpToPixels(CollectCenterApplication.baseInstance, 200.0f);
        float maxScale = 1.0f;
        // Scale is capped at 1, so the shadow only shrinks: with 200 dp = 600 px, a 1200x800
        // source gives min(1, 600/800 = 0.75) = 0.75, then min(0.75, 600/1200 = 0.5) = 0.5, so the
        // shadow is 600x400.
        float scale = Math.min(maxScale, maxSize / height);
        scale = Math.min(scale, maxSize / width);
        // Clamping to 1 keeps a very thin source from rounding a side down to 0 pixels.
        int scaledWidth = Math.max((int) (width * scale), 1);
        int scaledHeight = Math.max((int) (height * scale), 1);
        outShadowSize.set(scaledWidth, scaledHeight);
        // Touch point is the centre, for example 300,200 for a 600x400 shadow.
        outShadowTouchPoint.set(scaledWidth / 2, scaledHeight / 2);
        this.shadowSize = outShadowSize;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // Nothing is drawn until metrics have set shadowSize, or if the source has no size.
        if (shadowSize != null && shadowSize.x > 0 && shadowSize.y > 0) {
            int originalWidth;
            int originalHeight;
            if (bitmap != null) {
                originalWidth = bitmap.getWidth();
                originalHeight = bitmap.getHeight();
            } else {
                originalWidth = getView().getWidth();
                originalHeight = getView().getHeight();
            }
            if (originalWidth <= 0 || originalHeight <= 0) {
                return;
            }
            // Separate x and y factors stretch the bitmap or view exactly onto shadowSize.
            float scaleX = (float) shadowSize.x / originalWidth;
            float scaleY = (float) shadowSize.y / originalHeight;
            // save and restore keep the scale from affecting anything drawn on the canvas
            // afterwards.
            canvas.save();
            canvas.scale(scaleX, scaleY);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            } else {
                getView().draw(canvas);
            }
            canvas.restore();
        }
    }
}
