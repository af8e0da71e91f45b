/*
 * Orders AccessibilityHost items by their bounds: top edge first, then left edge (reversed in
 * right-to-left layouts), then bottom, then right (also reversed). The two Rect fields are reused
 * scratch buffers, so one instance must not compare on several threads at once.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {
    public final Rect rect1 = new Rect();
    public final Rect rect2 = new Rect();
    public final boolean isRtl;
    public final KitConfig container;

    public RectOrderComparator(boolean isRtl, KitConfig kitConfig) {
        this.isRtl = isRtl;
        this.container = kitConfig;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // A null container throws NullPointerException before any comparison.
        this.container.getClass();
        AccessibilityHost firstHost = (AccessibilityHost) first;
        Rect rect = this.rect1;
        firstHost.getBounds(rect);
        AccessibilityHost secondHost = (AccessibilityHost) second;
        Rect otherRect = this.rect2;
        secondHost.getBounds(otherRect);
        int top = rect.top;
        int otherTop = otherRect.top;
        if (top < otherTop) {
            return -1;
        }
        if (top > otherTop) {
            return 1;
        }
        int left = rect.left;
        int otherLeft = otherRect.left;
        boolean rtl = this.isRtl;
        // For example, with equal tops and lefts of 10 and 50, left-to-right returns -1 so 10
        // sorts first, while right-to-left returns 1 so 50 sorts first.
        if (left < otherLeft) {
            return rtl ? 1 : -1;
        }
        if (left > otherLeft) {
            return rtl ? -1 : 1;
        }
        int bottom = rect.bottom;
        int otherBottom = otherRect.bottom;
        if (bottom < otherBottom) {
            return -1;
        }
        if (bottom > otherBottom) {
            return 1;
        }
        int right = rect.right;
        int otherRight = otherRect.right;
        if (right < otherRight) {
            return rtl ? 1 : -1;
        }
        // Identical bounds return 0.
        return right > otherRight ? rtl ? -1 : 1 : 0;
    }
}
