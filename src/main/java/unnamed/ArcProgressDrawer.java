/*
 * Draws a circular progress indicator onto a canvas, with its geometry taken from a StyledCardView
 * host. draw must run before the other drawing calls for a frame. It moves the origin to the
 * circle centre, scales the canvas to the target rect and rotates it so zero degrees points up. It
 * then stores stroke width, end-cap radius, arc radius and sweep direction, derived from the host
 * and the animation fraction. drawOverlay paints the full track ring and drawLabel paints one
 * coloured arc between two fractions of a turn, both reading those stored values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class ArcProgressDrawer extends CanvasPainter {

    /**
     * Radius of the stroke's centre line, recomputed by draw on every frame.
     */
    public float arcRadius;

    /**
     * Either 1 or -1; multiplies every angle so a nonzero host direction reverses the sweep.
     */
    public int direction = 1;

    public float dotRadius;

    public float strokeWidth;

    public ArcProgressDrawer(StyledCardView cardView) {
        super(cardView);
    }

    @Override
    public final int getWidth() {
        return getSize();
    }

    @Override
    public final int getHeight() {
        return getSize();
    }

    @Override
    public final void draw(Canvas canvas, Rect rect, float fraction) {
        int size = getSize();
        // Scales the getSize square to the rect, for example size 48 drawn into a 96 pixel wide
        // rect gives 2.
        float widthScale = (float) rect.width() / size;
        float heightScale = (float) rect.height() / size;
        ProgressIndicatorSpec mHost = this.host;
        // Equals getSize / 2, so after the translate the origin sits at the centre of the
        // indicator box.
        float halfSize = ((StyledCardView) mHost).indicatorSize / 2.0f + ((StyledCardView) mHost).indicatorInset;
        canvas.translate((halfSize * widthScale) + rect.left, (halfSize * heightScale) + rect.top);
        canvas.scale(widthScale, heightScale);
        canvas.rotate(-90.0f);
        // Clip bounds are in unscaled indicator units because the scale was applied first.
        canvas.clipRect(-halfSize, -halfSize, halfSize, halfSize);
        this.direction = ((StyledCardView) this.host).indicatorDirection != 0 ? -1 : 1;
        this.strokeWidth = ((StyledCardView) this.host).trackThickness * fraction;
        this.dotRadius = ((StyledCardView) this.host).trackCornerRadius * fraction;
        // Keeps the stroke's outer edge on the indicator's edge, for example size 40 and thickness
        // 4 give radius 18 with the edge at 20.
        float mArcRadius = (((StyledCardView) this.host).indicatorSize - ((StyledCardView) this.host).trackThickness) / 2.0f;
        this.arcRadius = mArcRadius;
        // In this case the outer edge stays fixed while the stroke grows: with size 40, thickness
        // 4 and fraction 0.5 the radius is 19 and the stroke is 2, so the edge is still 20.
        if ((renderer.isShowing() && ((StyledCardView) this.host).showBehavior == 2) || (renderer.isHiding() && ((StyledCardView) this.host).hideBehavior == 1)) {
            this.arcRadius = mArcRadius + (((StyledCardView) this.host).trackThickness * (1.0f - fraction) / 2.0f);
        } else {
            if ((renderer.isShowing() && ((StyledCardView) this.host).showBehavior == 1) || (renderer.isHiding() && ((StyledCardView) this.host).hideBehavior == 2)) {
                // Mirror case that fixes the inner edge instead: the same numbers give radius 17
                // and stroke 2, keeping the inner edge at 16.
                this.arcRadius = mArcRadius - (((StyledCardView) this.host).trackThickness * (1.0f - fraction) / 2.0f);
            }
        }
    }

    /**
     * Draws a rounded rectangle, after rotating to angle, that is centred on the ring at
     * arcRadius, spans width across it and is 2 * cornerRadius along it, so it rounds off a butt
     * end of the arc.
     */
    public final void drawEndCap(Canvas canvas, Paint paint, float width, float cornerRadius, float angle) {
        canvas.save();
        canvas.rotate(angle);
        float radius = this.arcRadius;
        float halfWidth = width / 2.0f;
        canvas.drawRoundRect(new RectF(radius - halfWidth, cornerRadius, radius + halfWidth, -cornerRadius), cornerRadius, cornerRadius, paint);
        canvas.restore();
    }

    /**
     * Indicator size plus the inset on both sides, for example 40 + 2 * 4 = 48.
     */
    public final int getSize() {
        return ((StyledCardView) this.host).indicatorInset * 2 + ((StyledCardView) this.host).indicatorSize;
    }

    @Override
    public final void drawLabel(int color, Paint paint, Canvas canvas, float startFraction, float endFraction) {
        // An empty range draws nothing, not even end caps.
        if (startFraction == endFraction) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(this.strokeWidth);
        float startAngle = startFraction * 360.0f * this.direction;
        // An end before the start wraps through zero, for example start 0.75 and end 0.25 give
        // (1.25 - 0.75) * 360 = 180 degrees.
        float sweepAngle = ((endFraction >= startFraction ? endFraction - startFraction : (endFraction + 1.0f) - startFraction) * 360.0f) * this.direction;
        canvas.drawArc(new RectF(-this.arcRadius, -this.arcRadius, this.arcRadius, this.arcRadius), startAngle, sweepAngle, false, paint);
        // Caps are drawn only when a corner radius is set and the arc is not a closed ring.
        if (this.dotRadius > 0 && Math.abs(sweepAngle) < 360.0f) {
            paint.setStyle(Paint.Style.FILL);
            drawEndCap(canvas, paint, this.strokeWidth, this.dotRadius, startAngle);
            drawEndCap(canvas, paint, this.strokeWidth, this.dotRadius, startAngle + sweepAngle);
        }
    }

    @Override
    public final void drawOverlay(Canvas canvas, Paint paint) {
        // The track colour is resolved against the renderer's current alpha.
        int trackColor = Entities2.resolveColor(((StyledCardView) this.host).trackColor, renderer.alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawArc(new RectF(-this.arcRadius, -this.arcRadius, this.arcRadius, this.arcRadius), 0.0f, 360.0f, false, paint);
    }
}
