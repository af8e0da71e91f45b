/*
 * Glide bitmap transformation that rounds corners through RoundedBitmaps with
 * CornerPathOperation(3). Every instance counts as equal, and hashCode is built only from
 * constants, so all instances share one hash. The disk cache key is the class id string followed
 * by four 14.0f floats.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class GranularRoundedCornersTransformation extends BitmapTransformBase {
    public static final byte[] ID_BYTES;
    
    static {
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners".getBytes(CacheKeyCharset.CHARSET);
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GranularRoundedCornersTransformation)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return HashUtils.hashFloat(14.0f, HashUtils.hashFloat(14.0f, HashUtils.hashFloat(14.0f, HashUtils.hashInt(-2013597734, HashUtils.hashFloat(14.0f, 17)))));
    }
    
    @Override
    public final Bitmap transform(BitmapRecycler bitmapPool, Bitmap bitmap, int width, int height) {
        return RoundedBitmaps.roundCorners(bitmapPool, bitmap, new CornerPathOperation(3));
    }
    
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four floats of 4 bytes each fill exactly the 16 bytes allocated.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(14.0f).putFloat(14.0f).putFloat(14.0f).putFloat(14.0f).array());
    }
}
