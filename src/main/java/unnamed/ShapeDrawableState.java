/*
 * Holds the drawing settings that each ShapeDrawable created from it starts with, as a
 * Drawable.ConstantState. The copy constructor duplicates another state field by field, and
 * newDrawable wraps this state in a new ShapeDrawable flagged dirty.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public float elevationOffset;

    public Paint.Style paintStyle;
    public ShapeModel shapeModel;
    public ShadowHelper shadowHelper;
    /**
     * Full opacity on the 0 to 255 scale.
     */
    public int alpha = 255;

    public ColorStateList fillColor = null;

    public ColorStateList strokeColor = null;

    public ColorStateList rippleColor = null;

    public ColorStateList backgroundTint = null;
    /**
     * SRC_IN by default, which keeps the shape's coverage and takes the tint's color.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public Rect padding = null;
    /**
     * Both scales start at 1, meaning no scaling.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float shadowDx = 0.0f;
    public float shadowDy = 0.0f;
    public int insetLeft = 0;
    public int insetTop = 0;
    public int insetRight = 0;
    public int insetBottom = 0;

    public ShapeDrawableState(ShapeModel shapeModel) {
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeModel;
        this.shadowHelper = null;
    }

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        // The shape model, shadow helper and color lists are copied as references, so both states
        // share those objects.
        this.shapeModel = shapeDrawableState.shapeModel;
        this.shadowHelper = shapeDrawableState.shadowHelper;
        this.elevationOffset = shapeDrawableState.elevationOffset;
        this.fillColor = shapeDrawableState.fillColor;
        this.strokeColor = shapeDrawableState.strokeColor;
        this.tintMode = shapeDrawableState.tintMode;
        this.backgroundTint = shapeDrawableState.backgroundTint;
        this.alpha = shapeDrawableState.alpha;
        this.scaleX = shapeDrawableState.scaleX;
        this.insetRight = shapeDrawableState.insetRight;
        this.insetLeft = shapeDrawableState.insetLeft;
        this.scaleY = shapeDrawableState.scaleY;
        this.shadowDx = shapeDrawableState.shadowDx;
        this.shadowDy = shapeDrawableState.shadowDy;
        this.insetTop = shapeDrawableState.insetTop;
        this.insetBottom = shapeDrawableState.insetBottom;
        this.rippleColor = shapeDrawableState.rippleColor;
        this.paintStyle = shapeDrawableState.paintStyle;
        // Only padding gets its own Rect, so changing one state's padding leaves the other's
        // intact; a null padding stays null.
        if (shapeDrawableState.padding != null) {
            this.padding = new Rect(shapeDrawableState.padding);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Zero reports that no configuration-dependent changes apply.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(this);
        // Marked dirty before it is returned, so every drawable made from this state starts dirty.
        shapeDrawable.dirty = true;
        return shapeDrawable;
    }
}
