/*
 * Drives three animatable properties behind one Property type, and the constructor picks which one
 * through mode. Mode 0 is the label opacity of an extended floating action button, mode 1 is a
 * drawable's top-left position, and mode 2 is an image view's matrix. target holds per-mode state,
 * so get and set work only when it holds the type that their mode casts to.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ColorPropertyAdapter extends Property {
    public final int mode;
    public Object target;

    /**
     * Mode 1 expects target to hold a Rect, and this constructor does not set one, so it is
     * assigned before get or set runs.
     */
    public ColorPropertyAdapter(Class cls, String str) {
        super(cls, str);
        this.mode = 1;
    }

    public ColorPropertyAdapter() {
        super(Matrix.class, "imageMatrixProperty");
        this.mode = 2;
        this.target = new Matrix();
    }

    public ColorPropertyAdapter(FabStateHolder fabStateHolder) {
        super(Float.class, "LABEL_OPACITY_PROPERTY");
        this.mode = 0;
        this.target = fabStateHolder;
    }

    @Override
    public final Object get(Object obj) {
        switch (this.mode) {
            case 0:
                ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) obj;
                // Opacity is the current text alpha divided by the alpha of the color for the
                // present drawable state. For example, 128 over 255 gives about 0.502, and a state
                // alpha of zero divides by zero under float rules.
                int alpha = Color.alpha(extendedFloatingActionButton.originalTextCsl.getColorForState(extendedFloatingActionButton.getDrawableState(), ((FabStateHolder) this.target).fab.originalTextCsl.getDefaultColor()));
                return Float.valueOf(AnimationUtils2.lerp(0.0f, 1.0f, (Color.alpha(extendedFloatingActionButton.getCurrentTextColor()) / 255.0f) / (alpha / 255.0f)));
            case 1:
                Drawable drawable = (Drawable) obj;
                Rect rect = (Rect) this.target;
                drawable.copyBounds(rect);
                return new PointF(rect.left, rect.top);
            default:
                ImageView imageView = (ImageView) obj;
                Matrix matrix = (Matrix) this.target;
                // The same Matrix instance is filled and returned on every call, so a caller that
                // keeps it sees it change on the next get.
                matrix.set(imageView.getImageMatrix());
                return matrix;
        }
    }

    @Override
    public final void set(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) obj;
                float floatValue = ((Float) obj2).floatValue();
                int colorForState = extendedFloatingActionButton.originalTextCsl.getColorForState(extendedFloatingActionButton.getDrawableState(), ((FabStateHolder) this.target).fab.originalTextCsl.getDefaultColor());
                // Only alpha is scaled by the animated value; red, green and blue come unchanged
                // from the state color.
                ColorStateList valueOf = ColorStateList.valueOf(Color.argb((int) (AnimationUtils2.lerp(0.0f, Color.alpha(colorForState) / 255.0f, floatValue) * 255.0f), Color.red(colorForState), Color.green(colorForState), Color.blue(colorForState)));
                if (floatValue != 1.0f) {
                    extendedFloatingActionButton.silentlyUpdateTextColor(valueOf);
                    return;
                } else {
                    extendedFloatingActionButton.silentlyUpdateTextColor(extendedFloatingActionButton.originalTextCsl);
                    return;
                }
            case 1:
                Drawable drawable = (Drawable) obj;
                PointF pointF = (PointF) obj2;
                Rect rect = (Rect) this.target;
                // Copying the bounds first keeps width and height, and only the top-left moves,
                // after rounding. For example, (10.6, 3.4) becomes (11, 3).
                drawable.copyBounds(rect);
                rect.offsetTo(Math.round(pointF.x), Math.round(pointF.y));
                drawable.setBounds(rect);
                return;
            default:
                ((ImageView) obj).setImageMatrix((Matrix) obj2);
                return;
        }
    }
}
