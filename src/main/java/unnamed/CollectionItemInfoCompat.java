/*
 * Wraps an accessibility CollectionItemInfo behind a compat type; obtain builds the platform
 * object from a cell's row and column index, its row and column spans, and its heading and
 * selected flags, then wraps it.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Helper for accessing {@link AccessibilityNodeInfo.CollectionItemInfo}.
 */
public final class CollectionItemInfoCompat {

    public final AccessibilityNodeInfo.CollectionItemInfo info;

    
    public CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.info = info;
    }

    
    public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex,
            int columnSpan, boolean heading, boolean selected) {
        return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

}
