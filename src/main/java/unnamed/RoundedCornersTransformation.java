/*
 * Glide bitmap transformation that passes a fixed positive radius to
 * BitmapTransforms.roundCorners. The radius is checked in the constructor and again in transform.
 * equals, hashCode and updateDiskCacheKey depend only on the radius, so instances with the same
 * radius count as the same transformation for caching.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RoundedCornersTransformation extends BitmapTransformBase {
    public final int roundingRadius;

    /**
     * This identifier is hashed ahead of the radius, so the disk cache key differs from those of
     * transformations that hash a different identifier.
     */
    public static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(CacheKey.CHARSET);

    public RoundedCornersTransformation(int roundingRadius) {
        boolean z;
        if (roundingRadius > 0) {
            z = true;
        } else {
            z = false;
        }
        // Zero or a negative radius fails this check, so every constructed instance has a radius
        // of at least 1.
        EnhancedServiceUtil.checkArgument("roundingRadius must be greater than 0.", z);
        this.roundingRadius = roundingRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof RoundedCornersTransformation) && roundingRadius == ((RoundedCornersTransformation) obj).roundingRadius) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the radius with a fixed seed, so equal radii give equal hashes, as equals
        // requires.
        return CollectionUtil.hash(-569625254,
            CollectionUtil.hash(roundingRadius, 17));
    }

    @Override
    public final Bitmap transform(
            yx pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = BitmapTransforms.defaultPaint;
        int roundingRadius = this.roundingRadius;
        boolean z = false;
        if (roundingRadius > 0) {
            z = true;
        }
        EnhancedServiceUtil.checkArgument("roundingRadius must be greater than 0.", z);
        return BitmapTransforms.roundCorners(pool, toTransform, new CollectItemHelper(roundingRadius, 10));
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The radius is written as 4 big-endian bytes, so 8 becomes 00 00 00 08 and each radius
        // gives its own key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }
}
