/*
 * Static helpers that read the scaled horizontal and vertical scroll factors from a
 * ViewConfiguration. The underlying getters need API level 26 or higher.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigurationUtils {
    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }
}
