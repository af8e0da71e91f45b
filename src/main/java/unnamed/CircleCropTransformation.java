/*
 * Crops a bitmap to a centered circle for Glide. transform scales the source to cover a square
 * whose side is the smaller requested size, then draws it into a pooled bitmap while holding a
 * shared lock. equals, hashCode and updateDiskCacheKey give every instance the same identity, so
 * caches treat all instances as one transformation.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
public final class CircleCropTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(CacheKey.CHARSET);

    public CircleCropTransformation() {
        super();
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = BitmapTransforms.initPaint;
        int diameter = Math.min(outWidth, outHeight);
        float radius = diameter / 2f;

        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The larger ratio makes the scaled image cover the whole square. For example, a 200x100
        // source with diameter 100 gives scale 1.0, a 200x100 destination and left -50, so 50
        // pixels are cropped from each side.
        float scale = Math.max(diameter / (float) width, diameter / (float) height);
        float scaledWidth = scale * width;
        float scaledHeight = scale * height;
        float left = (diameter - scaledWidth) / 2;
        float top = (diameter - scaledHeight) / 2;

        RectF destination = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap toTransformCopy = BitmapTransforms.copyBitmap(pool, toTransform);

        Bitmap.Config config = Bitmap.Config.RGBA_F16;
        // RGBA_F16 is kept only when the source uses it; every other source config gives an
        // ARGB_8888 output.
        Bitmap circleBitmap = pool.get(diameter, diameter,
                !config.equals(toTransform.getConfig()) ? Bitmap.Config.ARGB_8888 : config);
        circleBitmap.setHasAlpha(true);
        Lock lock = BitmapTransforms.lock;
        // Drawing runs only while holding the lock shared through BitmapTransforms, so concurrent
        // calls of this method wait for one another.
        lock.lock();
        try {
            Canvas canvas = new Canvas(circleBitmap);
            canvas.drawCircle(radius, radius, radius, BitmapTransforms.circlePaint);
            canvas.drawBitmap(toTransformCopy, null, destination, BitmapTransforms.bitmapPaint);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }

        // The caller still owns toTransform, so only a distinct copy goes back to the pool.
        if (!toTransformCopy.equals(toTransform)) {
            pool.put(toTransformCopy);
        }

        return circleBitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return 1101716364;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
