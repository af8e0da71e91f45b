/*
 * Identity transformation shared through INSTANCE: transform returns the given handle unchanged
 * for any size, and the disk cache key receives no bytes.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class NoOpTransformation implements Transformation2 {
    public static final NoOpTransformation INSTANCE = new NoOpTransformation();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final ResourceHandle transform(Context context, ResourceHandle resourceHandle, int outWidth, int outHeight) {
        return resourceHandle;
    }
}
