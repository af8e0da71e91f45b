/*
 * Holds a Rect for the visible area, null until assigned, next to a lock object.
 */
package unnamed;

import android.graphics.Rect;

public class VisibleRectHolder {
    public final Object lock = new Object();
    /**
     * 可见区域
     */
    public Rect visibleRect = null;

    public VisibleRectHolder(Object viewHost) {

    }
}
