package unnamed;

import android.content.Context;

/**
 * Where the side window's page sits: its width never exceeds the screen, and it is placed against
 * the screen edge that the bar is on.
 */
public final class WindowPositionUtils {
    private WindowPositionUtils() {
    }

    /** The wanted width, cut to the screen width. */
    public static int getAdjustedWidth(Context context, int width) {
        return Math.min(width, context.getResources().getDisplayMetrics().widthPixels);
    }

    /** The window x for a page of this width: 0 on the left, screen width minus width on the right. */
    public static int getPosX(Context context, int width) {
        if (!SmallWindowManager.INSTANCE.barOnRight) {
            return 0;
        }
        return Math.max(0, context.getResources().getDisplayMetrics().widthPixels - width);
    }
}
