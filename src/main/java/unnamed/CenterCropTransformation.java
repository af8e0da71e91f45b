/*
 * Scales a bitmap so it covers the requested size on both axes, then crops the overflow evenly
 * from both sides, drawing into a bitmap taken from the pool. Equality, hash and disk-cache key
 * depend only on the class, so caches treat every instance as the same transformation.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
public final class CenterCropTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.CenterCrop").getBytes(CacheKey.CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = BitmapTransforms.DEFAULT_PAINT;
        // When the size already matches, nothing is drawn and the input bitmap itself is returned.
        if (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight) {
            Matrix matrix = new Matrix();
            int scaledWidth = toTransform.getWidth() * outHeight;
            int scaledHeight = toTransform.getHeight() * outWidth;
            float dx = 0.0f;
            float scale;
            float dy;
            // Cross-multiplying compares aspect ratios without division. For example, 200x100 into
            // 100x100 gives 20000 > 10000, so the source is wider: height is matched with scale
            // 1.0, and dx = (100 - 200) * 0.5 = -50 trims the overflow from both sides.
            if (scaledWidth > scaledHeight) {
                scale = (float) outHeight / toTransform.getHeight();
                dx = (outWidth - toTransform.getWidth() * scale) * 0.5f;
                dy = 0.0f;
            } else {
                scale = (float) outWidth / toTransform.getWidth();
                dy = (outHeight - toTransform.getHeight() * scale) * 0.5f;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            Bitmap result = pool.get(outWidth, outHeight,
                    toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
            result.setHasAlpha(toTransform.hasAlpha());
            BitmapTransforms.applyMatrix(toTransform, result, matrix);
            toTransform = result;
        }
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
