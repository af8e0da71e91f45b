/*
 * Lays out content from a cell and style configuration, sizes itself to that layout plus padding,
 * and draws it centered vertically and placed horizontally by gravity inside its bounds. The
 * constructor builds the layout and shape once and fixes the intrinsic size; draw later shrinks
 * the content uniformly when the bounds are too small, and never enlarges it. An optional
 * background drawable is drawn first, and onBoundsChange keeps it on the same bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class FittedDrawable extends Drawable {
    public static final int ALIGN_START = 0;
    public final Drawable drawable;
    /**
     * 0 keeps the content at the left edge, 1 centers it, 2 pushes it to the right edge; any other
     * value acts like 0.
     */
    public final int gravity;
    public final int intrinsicHeight;
    public final int intrinsicWidth;
    public final ShapeRenderer renderer;
    public final FittedShape shape;

    public FittedDrawable(FittedDrawableConfig config) {
        Layout layout;
        CellBase cellBase = new CellBase(config.cell);
        final CharBuffer2 charBuffer2 = new CharBuffer2(config.style);
        float f = config.density;
        final RequestContext requestContext = new RequestContext(f);
        AdaptiveLayoutNode gridItem = new AdaptiveLayoutNode();
        gridItem.style = -1;
        gridItem.color = Float.POSITIVE_INFINITY;
        gridItem.boundsCache = 1.0f;
        gridItem.size = 0;
        gridItem.settings = requestContext;
        gridItem.animationState = null;
        gridItem.widthConstraint = null;
        gridItem.animations = 1.0f;
        gridItem.paddingInfo = 1;
        // Without label data the layout falls back to a node built from four zero values instead
        // of a child created by the label data.
        if (cellBase.labelData == null) {
            layout = new KerningNode(0.0f, 0.0f, 0.0f, 0.0f);
        } else {
            layout = cellBase.labelData.createChild(gridItem);
        }
        FittedShape fittedShape = new FittedShape(layout, f);
        fittedShape.style = charBuffer2;
        this.shape = fittedShape;
        InsetsPaddingState insets = config.insets;
        // The config's own insets object is changed in place and kept by the shape. With a shape
        // density of 3 each side grows by (int) 0.54 = 0; with 10, by (int) 1.8 = 1.
        if (insets != null) {
            // Each inset grows by 18% of the shape's scale
            fittedShape.insets = insets;
            insets.top += (int) (fittedShape.density * 0.18f);
            insets.bottom += (int) (fittedShape.density * 0.18f);
            insets.left += (int) (fittedShape.density * 0.18f);
            insets.right += (int) (fittedShape.density * 0.18f);
        }
        this.gravity = config.gravity;
        this.drawable = config.drawable;
        this.renderer = new ShapeRenderer();
        // Adding 0.99 before the int cast rounds the scaled extent up unless its fraction is under
        // 0.01: width 10.2 at density 2 gives 20.4 + 0.99 = 21.39, plus insets 4 + 4, truncated to
        // 29.
        this.intrinsicWidth = (int) (layout.width * this.shape.density + 0.99 + this.shape.insets.left + this.shape.insets.right);
        // Top and bottom extents are rounded separately and then summed, each carrying its own
        // inset.
        this.intrinsicHeight = (int) (layout.topExtent * this.shape.density + 0.99 + this.shape.insets.top) + (int) (layout.bottomExtent * this.shape.density + 0.99 + this.shape.insets.bottom);
        // Bounds start at the intrinsic size, so the content renders unscaled until the drawable
        // is given other bounds.
        setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight);
    }

    @Override
    public final void draw(Canvas canvas) {
        float min;
        Rect bounds = getBounds();
        // Every translate and scale below is undone by restoreToCount in the finally block, even
        // if rendering throws.
        int save = canvas.save();
        try {
            if (this.drawable != null) {
                // The background is drawn before the translate and scale, so it covers the full
                // bounds set in onBoundsChange.
                this.drawable.draw(canvas);
            }
            int width = bounds.width();
            int height = bounds.height();
            int intrinsicWidth = this.intrinsicWidth;
            int intrinsicHeight2 = this.intrinsicHeight;
            // Scale down uniformly when the content does not fit the bounds
            if (intrinsicWidth <= width && intrinsicHeight2 <= height) {
                min = 1.0f;
            } else {
                // Intrinsic 200x50 in 100x100 bounds gives min(0.5, 2.0) = 0.5, so the content is
                // drawn at 100x25.
                min = Math.min((float) width / intrinsicWidth, (float) height / intrinsicHeight2);
            }
            int i = (int) ((intrinsicWidth * min) + 0.5f);
            int i2 = (int) ((intrinsicHeight2 * min) + 0.5f);
            // Vertical placement always centers: (100 - 25) / 2 = 37 in that example.
            int i3 = (height - i2) / 2;
            int i4 = this.gravity;
            int i5 = 0;
            if (i4 == 1) {
                i5 = (width - i) / 2;
            } else if (i4 == 2) {
                i5 = width - i;
            }
            if (i3 != 0 || i5 != 0) {
                // The offset is applied before scaling, so it is measured in unscaled bound
                // pixels.
                canvas.translate(i5, i3);
            }
            if (Float.compare(min, 1.0f) != 0) {
                canvas.scale(min, min);
            }
            ShapeRenderer shapeRenderer = this.renderer;
            // The shared renderer is pointed at this canvas on each draw, with a new CanvasState.
            shapeRenderer.canvas = canvas;
            shapeRenderer.state = new CanvasState(null, canvas);
            this.shape.render(this.renderer);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public final int getOpacity() {
        // -1 is PixelFormat.OPAQUE.
        return -1;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Keeps the background drawable's bounds equal to this drawable's, which draw relies on.
        super.onBoundsChange(bounds);
        if (this.drawable != null) {
            this.drawable.setBounds(bounds);
        }
    }

    /**
     * Alpha and color filter are accepted but have no effect on drawing.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
