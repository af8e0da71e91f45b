/*
 * Applies a wrapped bitmap transformation to the first frame of a GlideBitmapBundle resource and
 * stores the transformation and its result on the bundle's frame loader. equals, hashCode and the
 * disk cache key all delegate to the wrapped transformation, so two wrappers around equal
 * transformations share cache entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
public class ImageTransformWrapper implements Transformation2 {
    public final Transformation2 transformation;

    public ImageTransformWrapper(Transformation2 transformation) {
        EnhancedServiceUtil.requireNonNullWithMessage(transformation, "Argument must not be null");
        this.transformation = transformation;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ImageTransformWrapper)) {
            return false;
        } else {
            ImageTransformWrapper other = (ImageTransformWrapper) o;
            return this.transformation.equals(other.transformation);
        }
    }

    @Override
    public final int hashCode() {
        return this.transformation.hashCode();
    }

    @Override
    public final ResourceHandle transform(
        Context context,
        ResourceHandle resource,
        int outWidth, int outHeight
    ) {
        // The resource must hold a GlideBitmapBundle, or the cast throws ClassCastException.
        GlideBitmapBundle bundle = (GlideBitmapBundle) resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = bundle.state.frameLoader.firstFrame;

        BitmapResource bitmapResource = new BitmapResource(bitmapPool, bitmap);
        ResourceHandle transformedResource = this.transformation.transform(context, bitmapResource, outWidth, outHeight);
        // The temporary resource is recycled only when the transformation returned a different
        // one; when it returned the same object, that object's bitmap is still read next.
        if (!bitmapResource.equals(transformedResource)) {
            bitmapResource.recycle();
        }

        bitmap = (Bitmap) transformedResource.get();
        // The caller gets its original handle back, and the transformed frame lives on the frame
        // loader.
        bundle.state.frameLoader.setFrameTransformation(this.transformation, bitmap);
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.transformation.updateDiskCacheKey(messageDigest);
    }
}
