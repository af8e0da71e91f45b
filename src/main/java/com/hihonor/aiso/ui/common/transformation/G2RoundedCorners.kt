/*
 * Provides a Glide BitmapTransformation that clips a bitmap to the rounded path from
 * CornerStyleManager.getGranularRoundPath, with one radius for all corners.
 * GranularRoundedCornersTf.roundedCorners sets up the drawing and passes a canvas, paint and rect
 * to the lambda, which draws the path. The disk cache key joins a fixed id with the radius bytes,
 * so bitmaps rounded with different radii are cached apart.
 */
package com.hihonor.aiso.ui.common.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import unnamed.CacheKey
import java.nio.ByteBuffer
import java.security.MessageDigest

class G2RoundedCorners(val radius: Float) : BitmapTransformation() {
    private fun roundedCorners(pool: BitmapPool, inBitmap: Bitmap, radius: Float): Bitmap {
        // Passing one radius makes getRelaRadiusArray expand it to eight equal values, and isCrop
        // true insets the rect by 2 px on ROM 10.0 and above.
        val bitmap = GranularRoundedCornersTf.roundedCorners(
            pool,
            inBitmap
        ) { canvas: Canvas, paint: Paint, rectF: RectF? ->
            canvas.drawPath(
                CornerStyleManager.getGranularRoundPath(
                    rectF,
                    true,
                    radius
                ), paint
            )
        }
        return bitmap
    }


    /**
     * Clips the given [Bitmap] to G2 rounded corners of [radius].
     *
     * @param pool        [BitmapPool] which can be used to obtain and return near-matching [Bitmap]s during the transformation.
     * @param toTransform The [Bitmap] to transform.
     */
    public override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        // outWidth and outHeight are not used; the output size is whatever roundedCorners returns.
        return roundedCorners(pool, toTransform, radius)
    }

    public override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES);
        // A Float takes 4 bytes, and ByteBuffer's default big-endian order gives the same key on
        // every device.
        val radiusData: ByteArray = ByteBuffer.allocate(4).putFloat(radius).array();
        messageDigest.update(radiusData);
    }

    companion object {
        private val ID = "G2RoundedCorners"
        /**
         * The id is encoded once with CacheKey.CHARSET and reused for every cache key.
         */
        private val ID_BYTES = ID.toByteArray(CacheKey.CHARSET)
    }
}
