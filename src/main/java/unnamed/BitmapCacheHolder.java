package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * CloudImageLoader's two-level image cache: decoded bitmaps in memory, keyed by
 * CommonUtils2.getCacheKey(width, height, url), over the downloaded files on disk
 * (CommonUtils2.getCachePath). Callers put a bitmap into memoryCache.cache after a download.
 */
public final class BitmapCacheHolder {
    public final MemoryCache memoryCache;
    public final DiskCache diskCache;

    public BitmapCacheHolder(Context context) {
        // An eighth of the heap, in kilobytes, as the other bitmap caches of the app.
        this.memoryCache = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        this.diskCache = new DiskCache(context.getApplicationContext());
    }

    /**
     * The bitmap in memory for this size and url, else the downloaded file decoded for that
     * size; null when neither is there.
     */
    public Bitmap getBitmap(int width, int height, String url) {
        String key = CommonUtils2.getCacheKey(width, height, url);
        if (key != null) {
            Bitmap bitmap = (Bitmap) this.memoryCache.cache.get(key);
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
        }
        return this.diskCache.getBitmap(width, height, url);
    }

    /** Decoded bitmaps, sized in kilobytes. */
    public static final class MemoryCache {
        public final MultiTypeLruCache cache;

        public MemoryCache(int maxKilobytes) {
            this.cache = new MultiTypeLruCache(maxKilobytes, 2);
        }
    }

    /** The files that CloudImageLoader.loadFromCloud wrote. */
    public static final class DiskCache {
        public final Context context;

        public DiskCache(Context context) {
            this.context = context;
        }

        /**
         * Decodes the url's file, sampled down by powers of two while it stays at least
         * width x height; null when there is no file or it is no image.
         */
        public Bitmap getBitmap(int width, int height, String url) {
            String path = CommonUtils2.getCachePath(this.context, url);
            if (!new File(path).isFile()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            while (width > 0 && height > 0 && options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
