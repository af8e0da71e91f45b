package unnamed;

import android.content.res.ColorStateList;

/**
 * A View implementing this interface is able to be tinted.
 *
 *
 */
public interface TintTarget {
    /**
     * Applies the given colour state list as this view's tint.
     */
    void setTintList(ColorStateList tint);
}
