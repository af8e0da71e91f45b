/*
 * Debounces clicks per view id. A click within 800 ms of the last accepted click on the same id
 * counts as a double click and returns true, while an accepted click records its time.
 */
package unnamed;

import android.util.LruCache;
import android.view.View;

public final class DoubleClickUtils {
    /**
     * Maps up to 10 view ids to their last accepted click time in milliseconds. Older ids are
     * evicted, and their next click is accepted; views sharing an id share one entry.
     */
    public static final LruCache<Integer, Long> lastClickTimes = new LruCache<>(10);

    public static boolean isDoubleClick(View view) {
        int viewId;
        boolean doubleClick;
        if (view != null) {
            viewId = view.getId();
            LruCache<Integer, Long> lruCache = lastClickTimes;
            Long lastClickTime = lruCache.get(viewId);
            long currentTime = System.nanoTime() / 1000000;
            AppLogger.debug("DoubleClickUtils", "isDoubleClick view:" + viewId + ", lastClickTime:" + lastClickTime + ",  currentTime:" + currentTime);
            if (lastClickTime != null) {
                long gap = currentTime - lastClickTime.longValue();
                // A rejected click does not update the stored time. With clicks at 1000, 1500 and
                // 1900 ms, the second (gap 500) is rejected and the third (gap 900) is accepted
                // and recorded.
                if (gap <= 800) {
                    doubleClick = true;
                } else {
                    lruCache.put(viewId, currentTime);
                    doubleClick = false;
                }
                AppLogger.debug("DoubleClickUtils", "isDoubleClick gap:" + gap + ", BREAK_TIME:800");
            } else {
                lruCache.put(viewId, currentTime);
                doubleClick = false;
            }
            AppLogger.debug("DoubleClickUtils", "isDoubleClick result:" + doubleClick);
            return doubleClick;
        }
        // A null view returns true without touching the cache.
        doubleClick = true;
        AppLogger.debug("DoubleClickUtils", "isDoubleClick result:" + doubleClick);
        return doubleClick;
    }
}
