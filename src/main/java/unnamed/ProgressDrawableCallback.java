/*
 * One drawable-load callback class serves three targets, chosen by kind: 0 and 1 act on a
 * BaseProgressIndicator, and any other value acts on a MaterialCheckBox. When a drawable loads,
 * kind 0 turns off indeterminate mode, kind 1 may reset the indicator's visibility, and the
 * default case tints the drawable with the checkbox's color list. When loading is cleared, only
 * kind 2 applies a tint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ProgressDrawableCallback extends DrawableTarget {
    public final int kind;
    public final View target;

    /**
     * The view must be the type its kind expects, or the cast in the callbacks throws
     * ClassCastException.
     */
    public ProgressDrawableCallback(View view, int i) {
        kind = i;
        target = view;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        switch (this.kind) {
            case 0:
                final BaseProgressIndicator progressIndicator = (BaseProgressIndicator) this.target;
                progressIndicator.setIndeterminate(false);
                progressIndicator.b(progressIndicator.b);
                return;
            case 1:
                final BaseProgressIndicator progressIndicator2 = (BaseProgressIndicator) this.target;
                if (!progressIndicator2.f) {
                    progressIndicator2.setVisibility(progressIndicator2.g);
                    return;
                }
                return;
            default:
                ColorStateList colorStateList = ((MaterialCheckBox) this.target).k;
                // A null color list leaves the drawable untinted.
                if (colorStateList != null) {
                    DrawableTintUtils.setTintList(drawable, colorStateList);
                    return;
                }
                return;
        }
    }

    @Override
    public void onLoadingCleared(Drawable drawable) {
        switch (this.kind) {
            case 2:
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) this.target;
                ColorStateList colorStateList = materialCheckBox.k;
                if (colorStateList != null) {
                    // Resolves one color through getColorForState, with the list's default color
                    // as the fallback.
                    DrawableTintUtils.setTint(drawable, colorStateList.getColorForState(materialCheckBox.o, colorStateList.getDefaultColor()));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
