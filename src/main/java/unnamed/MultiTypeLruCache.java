/*
 * LRU cache whose entry size is measured in a unit chosen by the type given at construction, so
 * maxSize must be set in that same unit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.List;

public final class MultiTypeLruCache extends LruCache {
    public final int cacheType;

    public MultiTypeLruCache(int maxSize, int type) {
        super(maxSize);
        this.cacheType = type;
    }

    @Override // android.util.LruCache
    public final int sizeOf(Object key, Object value) {
        // Type 0 counts bitmap bytes, 1 counts 1024 per list element, and 2 or any other type
        // counts whole kilobytes; e.g. a 100x100 ARGB_8888 bitmap is 40000 bytes, giving 39 under
        // types 2 and up.
        switch (this.cacheType) {
            case 0:
                return ((Bitmap) value).getByteCount();
            case 1:
                return ((List) value).size() * 1024;
            case 2:
                return ((Bitmap) value).getByteCount() / 1024;
            default:
                Bitmap bitmap3 = (Bitmap) value;
                return (bitmap3.getRowBytes() * bitmap3.getHeight()) / 1024;
        }
    }
}
