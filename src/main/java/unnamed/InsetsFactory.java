/*
 * Static wrapper that creates an android.graphics.Insets from four edge values in left, top,
 * right, bottom order.
 */
package unnamed;

import android.graphics.Insets;

public abstract class InsetsFactory {
    public static Insets create(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
