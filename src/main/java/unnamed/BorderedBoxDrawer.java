/*
 * Draws a wrapped layout box and then a frame around it on a CanvasGraphics canvas. The inner box
 * is drawn first, shifted right by space plus thickness. A stroked rectangle of the current
 * thickness follows, then two filled strips of width borderWidth along the bottom and right edges.
 * The stroke in effect before the call is saved and restored at the end.
 */
package unnamed;

import android.graphics.Paint;

public final class BorderedBoxDrawer extends ShapeBase {
    public float borderWidth;

    @Override
    public final void draw(FontReceiver fontReceiver, float x, float y) {
        float halfThickness = this.thickness / 2.0f;
        float outerLeft = x + this.space + this.thickness;
        box.draw(fontReceiver, outerLeft, y);
        // The cast needs the receiver to be a CanvasGraphics; any other receiver throws
        // ClassCastException after the inner box has already been drawn.
        CanvasGraphics graphics = (CanvasGraphics) fontReceiver;
        StrokeStyle oldStroke = graphics.getStroke();
        graphics.setStroke(new StrokeStyle(this.thickness));
        // An Android stroke is centred on the rectangle outline, so moving the outline in by half
        // the thickness keeps the whole stroke inside x and y - height.
        float left = x + halfThickness;
        float top = (y - this.height) + halfThickness;
        float outerWidth = this.width - this.borderWidth;
        float widthInset = this.thickness;
        float outerHeight = (this.height + this.depth) - this.borderWidth;
        float heightInset = this.thickness;
        Paint paint = graphics.paint;
        paint.setStyle(Paint.Style.STROKE);
        graphics.canvas.drawRect(left, top, (outerWidth - widthInset) + left, (outerHeight - heightInset) + top, paint);
        // a one-pixel stroke at the current scale
        float scaleInverse = (float) Math.abs(1.0d / graphics.getTransform().scale);
        graphics.setStroke(new StrokeStyle(scaleInverse));
        float hairline = scaleInverse;
        // Both strips are moved up or left by one hairline; at a transform scale of 2 that
        // hairline is 0.5 units.
        float bottomLeft = (x + this.borderWidth) - hairline;
        float bottomTop = ((y + this.depth) - this.borderWidth) - hairline;
        float bottomWidth = this.width - this.borderWidth;
        Paint.Style style = Paint.Style.FILL;
        paint.setStyle(style);
        graphics.canvas.drawRect(bottomLeft, bottomTop, bottomLeft + bottomWidth, bottomTop + this.borderWidth, paint);
        float sideLeft = ((x + this.width) - this.borderWidth) - hairline;
        // The side strip starts halfThickness plus borderWidth below the top and ends at y + depth
        // - borderWidth, one hairline below the top of the bottom strip.
        float sideTop = (y - this.height) + halfThickness + this.borderWidth;
        float sideHeight = ((this.height + this.depth) - (this.borderWidth * 2.0f)) - halfThickness;
        paint.setStyle(style);
        graphics.canvas.drawRect(sideLeft, sideTop, sideLeft + this.borderWidth, sideTop + sideHeight, paint);
        // Restoring the saved stroke keeps later drawing on the same graphics free of the frame
        // and hairline widths.
        graphics.setStroke(oldStroke);
    }

    @Override
    public final int getDrawType() {
        return box.getDrawType();
    }

    public BorderedBoxDrawer(LayoutBox box, float thickness, float space) {
        super(box, thickness, space);
    }
}
