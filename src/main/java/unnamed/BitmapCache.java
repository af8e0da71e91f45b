/*
 * Keeps one process-wide memory cache of bitmaps, sized from the app's memory class, and looks
 * bitmaps up by string key.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;

public final class BitmapCache {
    public static final BitmapCache INSTANCE = new BitmapCache();
    public final MultiTypeLruCache cache;

	public BitmapCache() {
        Object systemService = CollectCenterApplication.baseInstance.getSystemService("activity");
        // The memory class is in megabytes, so multiplying by 1048576 gives bytes, and a fifteenth
        // of that becomes the cache size; for example, 256 MB gives 268435456 / 15 = 17895697.
        cache = new MultiTypeLruCache((((ActivityManager) systemService).getMemoryClass() * 1048576) / 15, 0);
    }

    public final Bitmap getBitmap(String key) {
        // A null or empty key is logged and answered with null without touching the cache.
        if (TextUtils.isEmpty(key)) {
            MessageFormats.logFormatted("getBitmapFromMemCache got a empty key=", key, "BitmapCache");
            return null;
        }
        return (Bitmap) cache.get(key);
    }

}
