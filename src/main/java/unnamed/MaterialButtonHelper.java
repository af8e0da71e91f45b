/*
 * Builds and updates a MaterialButton's background from styled attributes. loadFromAttributes
 * reads insets, corner radius, stroke, tints, ripple color and flags, then either tints an
 * app-supplied background or calls updateBackground. updateBackground wraps a two-layer
 * LayerDrawable (surface stroke at index 0, tinted fill at index 1) in an InsetDrawable inside a
 * RippleDrawable with a white shape mask. The getters dig those layers out again by index, so
 * later setters change the existing drawables in place. Padding is shifted by the insets so
 * content stays inside the visible shape.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    /**
     * Applied to the fill layer each time the background is rebuilt.
     */
    public int elevation;
    public final MaterialButton materialButton;
    public ShapeAppearance shapeAppearance;
    /**
     * Pixel offsets between the button's edges and the visible shape. They feed both the
     * InsetDrawable and the padding.
     */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public boolean checkable;
    /**
     * Defaults to true in the constructor and in the attribute read.
     */
    public boolean toggleOnClick;
    public RippleDrawable rippleDrawable;

    /**
     * No drawables exist until loadFromAttributes or updateBackground runs, so the layer getters
     * return null before then.
     */
    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearance shapeAppearance) {
        this.useSurfaceColor = false;
        this.hasBackground = false;
        this.hasCornerRadius = false;
        this.toggleOnClick = true;
        this.materialButton = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * With both content and mask given, the ripple has two layers, so index 1 is the mask shape.
     * Returns null when the ripple has not been built or has at most one layer.
     */
    public final ShapeAppearageTarget getRippleShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (ShapeAppearageTarget) this.rippleDrawable.getDrawable(2);
        }
        return (ShapeAppearageTarget) this.rippleDrawable.getDrawable(1);
    }

    /**
     * When true, the surface layer's stroke takes the theme's colorSurface; otherwise it uses 0,
     * which is transparent.
     */
    public boolean useSurfaceColor;
    /**
     * Set when the style supplies android:background. It then stops updateInsetPadding from
     * rebuilding the background.
     */
    public boolean hasBackground;
    public boolean hasCornerRadius;

    /**
     * Reads the ripple this helper built. False gives the tinted fill at layer 1, and true gives
     * the surface stroke layer at 0. Returns null until updateBackground has run.
     */
    public final ShapeBackgroundDrawable getMaterialShapeDrawable(boolean forStroke) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (ShapeBackgroundDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!forStroke ? 1 : 0);
        }
        return null;
    }

    /**
     * Before the background exists this only stores the shape; updateBackground uses it later.
     */
    public final void updateShapeAppearance(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Keeps the app's own padding and moves it only by the change in inset. For example, top
     * padding 20 with old insetTop 6 and new insetTop 10 gives 24.
     */
    public final void updateInsetPadding(int insetTop, int insetBottom) {
        WeakHashMap registry = ViewStateRegistry.registry;
        View button = this.materialButton;
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        // Rebuilds so the InsetDrawable uses the new insets, except when an app-supplied
        // background is in use.
        if (!this.hasBackground) {
            updateBackground();
        }
        button.setPaddingRelative(paddingStart, (paddingTop + insetTop) - oldInsetTop, paddingEnd, (paddingBottom + insetBottom) - oldInsetBottom);
    }

    /**
     * Replaces all three shape drawables and the ripple with new ones built from the current
     * fields, so values changed through the setters carry over.
     */
    public final void updateBackground() {
        ShapeBackgroundDrawable shapeDrawable = new ShapeBackgroundDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.materialButton;
        shapeDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableTintHelper.setTintList(shapeDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableTintHelper.setTintMode(shapeDrawable, mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        shapeDrawable.setStrokeWidth(width);
        shapeDrawable.setStrokeColor(colorStateList);
        ShapeBackgroundDrawable surfaceDrawable = new ShapeBackgroundDrawable(this.shapeAppearance);
        // A transparent fill, so only this layer's stroke shows, behind the main shape.
        surfaceDrawable.setTint(0);
        float surfaceStrokeWidth = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? Entities2.resolveThemeColor(MaterialAttrs.colorSurface, materialButton) : 0;
        surfaceDrawable.setStrokeWidth(surfaceStrokeWidth);
        surfaceDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        this.maskDrawable = new ShapeBackgroundDrawable(this.shapeAppearance);
        // Tint -1 is opaque white as an ARGB int, so the ripple mask covers the whole shape.
        DrawableTintHelper.setTint(this.maskDrawable, -1);
        this.rippleDrawable = new RippleDrawable(CryptoUtils.toRippleColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceDrawable, shapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
        materialButton.setInternalBackground(this.rippleDrawable);
        // Elevation and drawable state go onto the fill only after it is installed in the new
        // ripple.
        ShapeBackgroundDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setElevation(this.elevation);
            materialShapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    public ShapeBackgroundDrawable maskDrawable;

    /**
     * Changes the existing layers in place and does nothing while no background has been built.
     * The surface stroke is updated only when the fill layer exists.
     */
    public final void updateStroke() {
        int surfaceColor = 0;
        ShapeBackgroundDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        ShapeBackgroundDrawable surfaceShapeDrawable = getMaterialShapeDrawable(true);
        if (materialShapeDrawable != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            materialShapeDrawable.setStrokeWidth(width);
            materialShapeDrawable.setStrokeColor(colorStateList);
            if (surfaceShapeDrawable != null) {
                float surfaceStrokeWidth = this.strokeWidth;
                if (this.useSurfaceColor) {
                    MaterialButton materialButton = this.materialButton;
                    surfaceColor = Entities2.resolveThemeColor(MaterialAttrs.colorSurface, materialButton);
                }
                surfaceShapeDrawable.setStrokeWidth(surfaceStrokeWidth);
                surfaceShapeDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }

    /**
     * Reads every field before updateBackground, which depends on them. Padding is read before the
     * background changes and then grows by the insets; for example, top padding 8 with insetTop 6
     * becomes 14.
     */
    public void loadFromAttributes(TypedArray typedArray) {
        this.insetLeft = typedArray.getDimensionPixelOffset(MaterialStyleables.MaterialButton_android_insetLeft, 0);
        this.insetRight = typedArray.getDimensionPixelOffset(MaterialStyleables.MaterialButton_android_insetRight, 0);
        this.insetTop = typedArray.getDimensionPixelOffset(MaterialStyleables.MaterialButton_android_insetTop, 0);
        this.insetBottom = typedArray.getDimensionPixelOffset(MaterialStyleables.MaterialButton_android_insetBottom, 0);
        // Corner radius is applied only when the attribute is present, by rebuilding the shape
        // through its builder.
        if (typedArray.hasValue(MaterialStyleables.MaterialButton_cornerRadius)) {
            int dimensionPixelSize = typedArray.getDimensionPixelSize(MaterialStyleables.MaterialButton_cornerRadius, -1);
            this.cornerRadius = dimensionPixelSize;
            ShapeApplierBuilder builder = this.shapeAppearance.toBuilder();
            builder.setCornerRadius(dimensionPixelSize);
            updateShapeAppearance(builder.build());
            this.hasCornerRadius = true;
        }
        this.strokeWidth = typedArray.getDimensionPixelSize(MaterialStyleables.MaterialButton_strokeWidth, 0);
        // SRC_IN is passed as the fallback when the attribute is missing (-1).
        this.backgroundTintMode = DebugLog.parseTintMode(typedArray.getInt(MaterialStyleables.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        MaterialButton materialButton = this.materialButton;
        this.backgroundTint = ByteUtils.getColorStateList(materialButton.getContext(), typedArray, MaterialStyleables.MaterialButton_backgroundTint);
        this.strokeColor = ByteUtils.getColorStateList(materialButton.getContext(), typedArray, MaterialStyleables.MaterialButton_strokeColor);
        this.rippleColor = ByteUtils.getColorStateList(materialButton.getContext(), typedArray, MaterialStyleables.MaterialButton_rippleColor);
        this.checkable = typedArray.getBoolean(MaterialStyleables.MaterialButton_android_checkable, false);
        this.elevation = typedArray.getDimensionPixelSize(MaterialStyleables.MaterialButton_elevation, 0);
        this.toggleOnClick = typedArray.getBoolean(MaterialStyleables.MaterialButton_toggleCheckedStateOnClick, true);
        WeakHashMap registry = ViewStateRegistry.registry;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // With an app-supplied background, no drawables are built; the tint goes through the
        // button's support tint instead.
        if (typedArray.hasValue(MaterialStyleables.MaterialButton_android_background)) {
            this.hasBackground = true;
            materialButton.setSupportBackgroundTintList(this.backgroundTint);
            materialButton.setSupportBackgroundTintMode(this.backgroundTintMode);
        } else {
            updateBackground();
        }
        materialButton.setPaddingRelative(paddingStart + this.insetLeft, paddingTop + this.insetTop, paddingEnd + this.insetRight, paddingBottom + this.insetBottom);
    }

    /**
     * Compares by identity, so passing the same object does nothing. Before the background exists
     * the tint is only stored for the next build.
     */
    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        if (this.backgroundTint != colorStateList) {
            this.backgroundTint = colorStateList;
            if (getMaterialShapeDrawable(false) != null) {
                DrawableTintHelper.setTintList(getMaterialShapeDrawable(false), this.backgroundTint);
            }
        }
    }

    /**
     * Updates the button's current background whenever it is a RippleDrawable, whether or not this
     * helper built it.
     */
    public void setRippleColor(ColorStateList colorStateList) {
        if (this.rippleColor != colorStateList) {
            this.rippleColor = colorStateList;
            View button = this.materialButton;
            if (button.getBackground() instanceof RippleDrawable) {
                ((RippleDrawable) button.getBackground()).setColor(CryptoUtils.toRippleColor(colorStateList));
            }
        }
    }

    /**
     * Compares by identity, then pushes the new color to both stroke layers through updateStroke.
     */
    public void setStrokeColor(ColorStateList colorStateList) {
        if (this.strokeColor != colorStateList) {
            this.strokeColor = colorStateList;
            updateStroke();
        }
    }
}
