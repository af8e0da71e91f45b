/*
 * Holds one system PointerIcon, fetched for a fixed system icon type when create is called with a
 * context.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconHolder {
    public final PointerIcon icon;

    private PointerIconHolder(PointerIcon pointerIcon) {
        this.icon = pointerIcon;
    }

    public static PointerIconHolder create(Context context) {
        return new PointerIconHolder(PointerIcon.getSystemIcon(context, 1002));
    }
}
