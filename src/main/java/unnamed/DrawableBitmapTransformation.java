/*
 * Applies a bitmap transformation to a Drawable resource: the drawable is converted to a bitmap
 * resource with Glide's bitmap pool, the delegate transforms that bitmap, and the result is
 * wrapped back as a resource. When conversion yields null it either throws or returns the input
 * untouched, depending on requireBitmap. Equality, hashing and the disk cache key come from the
 * delegate alone, so two instances with the same delegate count as the same transformation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
public final class DrawableBitmapTransformation implements Transformation2 {
    public final Transformation2 delegate;
    /**
     * When true, a drawable that cannot be converted is an error; when false it passes through
     * unchanged.
     */
    public final boolean requireBitmap;

    public DrawableBitmapTransformation(Transformation2 delegate, boolean requireBitmap) {
        this.delegate = delegate;
        this.requireBitmap = requireBitmap;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof DrawableBitmapTransformation) {
            return this.delegate.equals(((DrawableBitmapTransformation) other).delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final ResourceHandle transform(Context context, ResourceHandle resourceHandle, int i, int i2) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = (Drawable) resourceHandle.get();
        BitmapResource drawableToBitmapResource = FileUtils3.drawableToBitmapResource(bitmapPool, drawable, i, i2);
        if (drawableToBitmapResource == null) {
            if (this.requireBitmap) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return resourceHandle;
        }
        ResourceHandle transform = this.delegate.transform(context, drawableToBitmapResource, i, i2);
        // The delegate made no change, so the temporary bitmap is released and the original
        // drawable handle is returned instead of a new wrapper.
        if (transform.equals(drawableToBitmapResource)) {
            transform.release();
            return resourceHandle;
        }
        Resources resources = context.getResources();
        return new BitmapResource(resources, transform);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.delegate.updateDiskCacheKey(messageDigest);
    }
}
