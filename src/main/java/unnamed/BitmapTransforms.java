package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;

/**
 * Paints and helpers shared by the crop transformations (CenterCropTransformation,
 * CircleCropTransformation). Drawing with the shared paints happens under Glide's bitmap drawing
 * lock.
 */
public final class BitmapTransforms {
    public static final Paint DEFAULT_PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** The paint a transform starts from (the default one). */
    public static final Paint initPaint = DEFAULT_PAINT;
    /** Fills the crop circle. */
    public static final Paint circlePaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /** Draws the image only where the circle was filled. */
    public static final Paint bitmapPaint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public static final Lock lock = TransformationUtils.getBitmapDrawableLock();

    static {
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private BitmapTransforms() {
    }

    /** Draws in through matrix onto target. */
    public static void applyMatrix(Bitmap in, Bitmap target, Matrix matrix) {
        lock.lock();
        try {
            Canvas canvas = new Canvas(target);
            canvas.drawBitmap(in, matrix, DEFAULT_PAINT);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The bitmap itself when its config keeps alpha (ARGB_8888 or RGBA_F16), else an ARGB_8888
     * copy taken from the pool.
     */
    public static Bitmap copyBitmap(BitmapPool pool, Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        if (Bitmap.Config.ARGB_8888.equals(config) || Bitmap.Config.RGBA_F16.equals(config)) {
            return bitmap;
        }
        Bitmap copy = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(copy).drawBitmap(bitmap, 0f, 0f, null);
        return copy;
    }
}
