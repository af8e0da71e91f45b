/*
 * Adds display-cutout handling to the InsetsImpl28 insets wrapper by delegating to the platform
 * WindowInsets it holds. Consuming the cutout passes the resulting platform insets to d88.f.
 * Reading the cutout wraps it in a DisplayCutoutWrapper, or returns null when the platform reports
 * no cutout. Equality and hashing depend only on the wrapped WindowInsets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public abstract class DisplayCutoutWindowInsets extends InsetsImpl28 {
    public DisplayCutoutWindowInsets(d88 windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public d88 consumeDisplayCutout() {
        return d88.f(this.windowInsets.consumeDisplayCutout(), null);
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = this.windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        DisplayCutoutWindowInsets displayCutoutWindowInsets = (DisplayCutoutWindowInsets) obj;
        // The second term compares two nulls and is always true, so only the wrapped insets decide
        // equality, which matches hashCode.
        return Objects.equals(this.windowInsets, displayCutoutWindowInsets.windowInsets) && Objects.equals(null, null);
    }

    @Override
    public int hashCode() {
        return this.windowInsets.hashCode();
    }
}
