/*
 * Resource handle with two variants chosen by the constructor. One holds a Bitmap and the
 * BitmapPool it goes back to. The other holds Resources and an inner handle whose Bitmap it wraps
 * in a BitmapDrawable. Every method switches on kind, answering release, size, value,
 * initialization and value type either from the bitmap itself or by delegating to the inner
 * handle.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
public final class BitmapResource implements ResourceHandle, Initializer {

    // 0: a bitmap with its pool, 1: a drawable built from a wrapped bitmap resource
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Both arguments are checked for null before being stored, with the bitmap as primary and the
     * pool as secondary.
     */
    public BitmapResource(BitmapPool obj, Bitmap bitmap) {
        this.kind = 0;
        EnhancedServiceUtil.requireNonNullWithMessage(bitmap, "Bitmap must not be null");
        this.primary = bitmap;
        EnhancedServiceUtil.requireNonNullWithMessage(obj, "BitmapPool must not be null");
        this.secondary = obj;
    }

    /**
     * Null-tolerant factory: a null bitmap yields null instead of failing the constructor's check,
     * but a null pool still fails it.
     */
    public static BitmapResource wrap(BitmapPool obj, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(obj, bitmap);
    }

    @Override
    public final void release() {
        switch (this.kind) {
            // Releasing the bitmap variant returns the bitmap to the pool, while the drawable
            // variant releases its inner handle instead.
            case 0:
                ((BitmapPool) this.secondary).put((Bitmap) this.primary);
                return;
            default:
                ((ResourceHandle) this.secondary).release();
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                // The size is the bitmap's byte count as Glide computes it from its dimensions and
                // pixel config.
                return com.bumptech.glide.util.Util.getBitmapByteSize((Bitmap) this.primary);
            default:
                return ((ResourceHandle) this.secondary).getCount();
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (Bitmap) this.primary;
            default:
                // Each call builds a new BitmapDrawable, so repeated calls return different
                // drawables over the one bitmap from the inner handle.
                Bitmap bitmap = (Bitmap) ((ResourceHandle) this.secondary).get();
                Resources resources = (Resources) this.primary;
                return new BitmapDrawable(resources, bitmap);
        }
    }

    @Override
    public final void initialize() {
        switch (this.kind) {
            // prepareToDraw lets the platform prepare the bitmap before its first draw.
            case 0:
                ((Bitmap) this.primary).prepareToDraw();
                return;
            default:
                ResourceHandle resourceHandle = (ResourceHandle) this.secondary;
                // An inner handle that does not implement Initializer needs no preparation and is
                // skipped.
                if (resourceHandle instanceof Initializer) {
                    ((Initializer) resourceHandle).initialize();
                    return;
                }
                return;
        }
    }

    @Override
    public final Class getValueType() {
        switch (this.kind) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    /**
     * In this variant the Resources set the drawable's target density, and the inner handle
     * supplies the bitmap and does the real release and sizing.
     */
    public BitmapResource(Resources resources, ResourceHandle resourceHandle) {
        this.kind = 1;
        EnhancedServiceUtil.requireNonNullWithMessage(resources, "Argument must not be null");
        this.primary = resources;
        EnhancedServiceUtil.requireNonNullWithMessage(resourceHandle, "Argument must not be null");
        this.secondary = resourceHandle;
    }
}
