/*
 * Glide bitmap transformation that clips an image to a rounded rectangle whose four corners each
 * get their own radius. transform passes the stored radii to the float overload of roundedCorners,
 * which wraps them in a DrawRoundedCornerFn that draws the path built by CornerStyleManager. The
 * callback overload then copies the source into an alpha-capable config, paints it through a
 * shader inside that path on a pooled bitmap, and returns the result. equals, hashCode and
 * updateDiskCacheKey all depend on the same four radii, so transformations with different corners
 * get separate cache entries.
 */
package com.hihonor.aiso.ui.common.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

import unnamed.CacheKey;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
public final class GranularRoundedCornersTf extends BitmapTransformation {
    /**
     * Fixed identity written first into the disk cache key; changing it changes every key this
     * transformation produces.
     */
    private static final String ID = "com.hihonor.search.imageloader.glide.transformation.GranularRoundedCornersTf";
    private static final byte[] ID_BYTES = ID.getBytes(CacheKey.CHARSET);
    private final float bottomLeft;
    private final float bottomRight;
    private final float topLeft;
    private final float topRight;

    /**
     * Callback given a canvas over the blank output bitmap, a paint whose shader is the source
     * image, and a rect covering the whole output; only what it fills with that paint becomes
     * visible.
     */
    public interface DrawRoundedCornerFn {
        void drawRoundedCorners(Canvas canvas, Paint paint, RectF rectF);
    }

    private static void clear(Canvas canvas) {
        // Detaches the output bitmap so the Canvas no longer refers to it once drawing ends.
        canvas.setBitmap(null);
    }

    public static Bitmap roundedCorners(BitmapPool bitmapPool, Bitmap bitmap, final float topLeft, final float topRight, final float bottomRight, final float bottomLeft) {
        return roundedCorners(bitmapPool, bitmap, new DrawRoundedCornerFn() {
            @Override
            public void drawRoundedCorners(Canvas canvas, Paint paint, RectF rectF) {
                // The radii are passed in the same order as the constructor and the cache-key
                // bytes: topLeft, topRight, bottomRight, bottomLeft.
                canvas.drawPath(CornerStyleManager.INSTANCE.getGranularRoundPath(rectF, true, topLeft, topRight, bottomRight, bottomLeft), paint);
            }
        });
    }

    public static Bitmap roundedCorners(BitmapPool bitmapPool, Bitmap bitmap, DrawRoundedCornerFn drawRoundedCornerFn) {
        // The output config follows the source: RGBA_F16 stays as it is, and anything else becomes
        // ARGB_8888, so the cut corners can hold transparency.
        Bitmap.Config alphaSafeConfig = getAlphaSafeConfig(bitmap);
        Bitmap alphaSafeBitmap = getAlphaSafeBitmap(bitmapPool, bitmap);
        // The output takes the source's size; transform's outWidth and outHeight play no part.
        Bitmap bitmap2 = bitmapPool.get(alphaSafeBitmap.getWidth(), alphaSafeBitmap.getHeight(), alphaSafeConfig);
        // A pooled bitmap may come back flagged opaque, but the cut corners need alpha.
        bitmap2.setHasAlpha(true);
        // CLAMP with no matrix maps source pixels one-to-one onto the same-sized output, so the
        // path only decides which of them are kept.
        BitmapShader bitmapShader = new BitmapShader(alphaSafeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, bitmap2.getWidth(), bitmap2.getHeight());
        // Drawing happens under Glide's shared bitmap-drawing lock. The catch below releases it
        // and rethrows on failure, and the unlock after the block releases it on success, which
        // together act like a finally.
        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        try {
            Canvas canvas = new Canvas(bitmap2);
            // Pooled bitmaps can still hold pixels from earlier use; clearing first leaves
            // everything outside the path transparent.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            drawRoundedCornerFn.drawRoundedCorners(canvas, paint, rectF);
            clear(canvas);
        } catch (Throwable throwable) {
            lock.unlock();
            throw throwable;
        }
        lock.unlock();
        // Only an intermediate copy made by getAlphaSafeBitmap goes back to the pool; when that
        // method returned the input itself, nothing is put back.
        if (!alphaSafeBitmap.equals(bitmap)) {
            bitmapPool.put(alphaSafeBitmap);
        }
        return bitmap2;
    }


    public GranularRoundedCornersTf(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;

    }

    /**
     * Returns the input unchanged when it already has the alpha-safe config. Otherwise it draws
     * the input at identity scale into a pooled bitmap of the same size. For example, an RGB_565
     * source yields an ARGB_8888 copy, which roundedCorners later puts back into the pool.
     */
    private static Bitmap getAlphaSafeBitmap(BitmapPool bitmapPool, Bitmap bitmap) {
        Bitmap.Config alphaSafeConfig = getAlphaSafeConfig(bitmap);
        if (alphaSafeConfig.equals(bitmap.getConfig())) {
            return bitmap;
        }
        Bitmap bitmap2 = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), alphaSafeConfig);
        new Canvas(bitmap2).drawBitmap(bitmap, new Matrix(), null);
        return bitmap2;
    }

    private static Bitmap.Config getAlphaSafeConfig(Bitmap bitmap) {
        // Any config that RGBA_F16 does not equal, including a null result from getConfig, maps to
        // ARGB_8888.
        Bitmap.Config config = Bitmap.Config.RGBA_F16;
        return config.equals(bitmap.getConfig()) ? config : Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GranularRoundedCornersTf) {
            GranularRoundedCornersTf granularRoundedCornersTf = (GranularRoundedCornersTf) obj;
            // Equality uses exact float comparison of all four radii, the same fields that
            // hashCode and the disk key use.
            if (this.topLeft == granularRoundedCornersTf.topLeft && this.topRight == granularRoundedCornersTf.topRight && this.bottomRight == granularRoundedCornersTf.bottomRight && this.bottomLeft == granularRoundedCornersTf.bottomLeft) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Chains Glide's hashCode over the four radii, starting from seed 17 and mixing in a fixed
        // constant after topLeft; equal radii always give equal hashes.
        return Util.hashCode(this.bottomLeft, Util.hashCode(this.bottomRight, Util.hashCode(this.topRight, Util.hashCode(454887115, Util.hashCode(this.topLeft, 17)))));
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result keeps the source bitmap's dimensions.
        return roundedCorners(bitmapPool, bitmap, this.topLeft, this.topRight, this.bottomRight, this.bottomLeft);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds sixteen bytes: the four radii as 4-byte floats in constructor order, so a change to
        // any one radius alters the key.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(this.topLeft).putFloat(this.topRight).putFloat(this.bottomRight).putFloat(this.bottomLeft).array());
    }


}
