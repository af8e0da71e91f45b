/*
 * Contract for objects that take a ColorStateList to use as their image tint.
 */
package unnamed;

import android.content.res.ColorStateList;

public interface ImageTintTarget {
    void setSupportImageTintList(ColorStateList tint);
}
