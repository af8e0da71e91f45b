/*
 * The view draws through three matrices: baseMatrix fits the drawable into the padded view,
 * zoomMatrix holds the user's zoom and pan, and drawMatrix is base followed by zoom. Every gesture
 * changes zoomMatrix and then calls applyMatrix, which moves the image back over the view and
 * writes that shift into zoomMatrix as well. A new drawable or a new view size resets both
 * matrices.
 */
package com.hihonor.collectcenter.view.scale;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ScaleLevels;

/**
 * Image view for previews that the user can zoom and pan. The image first fits the view, centered;
 * a pinch zooms between the scale levels, a double tap steps through them, and a drag moves the
 * zoomed image without leaving empty space where the image is larger than the view.
 */
public class FileViewerImageView extends ImageView {
    /**
     * Its minScale, midScale and maxScale are compared with the zoom matrix's scale, so 1 means
     * the fitted size.
     */
    public final ScaleLevels scaleLevels = new ScaleLevels();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array that getScale reuses on every call.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public FileViewerImageView(Context context) {
        this(context, null);
    }

    public FileViewerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileViewerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An image matrix takes effect only with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the last event, e.g. scale 2 and factor 1.1
                // ask for 2.2, which zoomTo clamps.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // With mid 2 and max 4, scale 1 goes to 2, scale 3 goes to 4, and scale 4 goes
                // back to min.
                float target = scale < scaleLevels.midScale ? scaleLevels.midScale
                        : scale < scaleLevels.maxScale ? scaleLevels.maxScale : scaleLevels.minScale;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the old point minus the new one, so negating them moves the
                // image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /** The size the image is shown at now, in pixels; zero without an image. */
    public PointF getImageSize() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new PointF(0, 0);
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return new PointF(rect.width(), rect.height());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The fit depends on the intrinsic size, so a new drawable must reset it.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // A pinch is kept from also counting as a drag or a double tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        super.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    private float getScale() {
        zoomMatrix.getValues(values);
        // Zooming is always uniform and never rotates, so the X scale is the whole zoom.
        return values[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float target = Math.max(scaleLevels.minScale, Math.min(scale, scaleLevels.maxScale));
        // E.g. scale 2 asked to go to 5 with max 4 gives a factor of 2; the focus point stays
        // under the fingers.
        float factor = target / getScale();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void resetMatrix() {
        baseMatrix.reset();
        zoomMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Until the view is laid out, or for a drawable without a positive intrinsic size, the
        // base stays the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales evenly until the whole image fits and centers it; the target starts at
            // 0 because ImageView draws the matrix inside its padding.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the zoomed image over the view: centered where it is smaller, edge to edge where larger. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = fitShift(rect.left, rect.right, getWidth() - getPaddingLeft() - getPaddingRight());
            float dy = fitShift(rect.top, rect.bottom, getHeight() - getPaddingTop() - getPaddingBottom());
            // Storing the shift in zoomMatrix makes the next gesture start from the corrected
            // position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    private static float fitShift(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            // Smaller: centers it, e.g. 0..60 in 100 moves by 20 to 20..80.
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            // Larger with a gap at the start: e.g. 10..210 moves by -10.
            return -start;
        }
        // A gap at the end closes, e.g. -50..80 in 100 moves by 20; with no gap it stays.
        return end < size ? size - end : 0;
    }
}
