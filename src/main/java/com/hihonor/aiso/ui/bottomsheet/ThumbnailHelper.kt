/*
 * Loads square thumbnails from a key-value store of image bytes and turns them upright for
 * display. The singleton opens the store once, in init. getThumbnailBitmap turns the string key
 * into a long and fetches the bytes under a lock, then decodes them. It then rotates the image by
 * the EXIF orientation of the file at filePath, or else by the angle passed in, and finally crops
 * the center square. A missing store, missing bytes, a failed decode or a failed crop all give
 * null.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.media.ExifInterface
import com.hihonor.aiso.ui.bottomsheet.utils.getRootFileDir
import com.hihonor.aiso.ui.bottomsheet.utils.safeClose
import com.hihonor.aiso.ui.widget.MagicCompact
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.ByteArrayLoader
import unnamed.MiscUtils2

class ThumbnailHelper {
    /**
     * The JVM initializes this holder on the first access to instance, so only one ThumbnailHelper
     * is created even with concurrent callers.
     */
    object InstanceHelper {
        val sSingle = ThumbnailHelper()
    }

    companion object {
        const val TAG = "ThumbnailHlp"
        val instance get() = InstanceHelper.sSingle
    }

    private var rootFileDirPath = ""
    private var mKvDatabase: ByteArrayLoader? = null

    /**
     * If opening the store throws, mKvDatabase stays null and every later lookup yields an empty
     * array, so thumbnails come back null instead of failing.
     */
    init {
        rootFileDirPath = MiscUtils2.joinTwo(getRootFileDir(), File.separator)
        try {
            mKvDatabase = MagicCompact.newKVDatabase(
                AppContextHolder.getContext(),
                "${rootFileDirPath}.photoShare/thumb/thumb/PhotoShareDb/thumbnail.db"
            )
        }catch (e:Exception){
            AppLogger.error(TAG, "init kvdb error : $e", null)
        }

        AppLogger.info(TAG, "init mKvDatabase")
    }

    /**
     * inSampleSize 1 decodes at full size, and the decoder is asked for Display P3. The result is
     * null when the bytes cannot be decoded, and the stream is closed in either case.
     */
    private fun byteToBitmap(bArr: ByteArray): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inSampleSize = 1
            inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
        }
        val inputStream = ByteArrayInputStream(bArr)
        var bitmap: Bitmap? = null
        try {
            bitmap = SoftReference(
                BitmapFactory.decodeStream(
                    inputStream, null, options
                )
            ).get()
            if (bitmap == null) {
                AppLogger.warn(TAG, "byteToBitmap, convertToBitmap obj error")
            }
        } catch (ex: IOException) {
            AppLogger.error(TAG, "byteToBitmap, convertToBitmap IOException", null)
        } catch (e: Exception) {
            AppLogger.error(TAG, "byteToBitmap --> " + e.message, null)
        } finally {
            inputStream.safeClose()
        }
        return bitmap
    }

    /**
     * Crops the largest centered square. Example: 400x300 gives minLength 300 and origin (50, 0),
     * so the result is 300x300. If the crop throws, the result is null.
     */
    private fun getBitmap(bitmap: Bitmap?): Bitmap? {
        // 对bitmap进行剪切
        var bitmap = bitmap
        if (bitmap == null) {
            return bitmap
        }
        var minLength = bitmap.width
        val height = bitmap.height
        AppLogger.info(TAG, " getBitmap $minLength $height")
        if (minLength >= height) {
            minLength = height
        }
        try {
            bitmap = Bitmap.createBitmap(
                bitmap,
                (bitmap.width - minLength) / 2,
                (bitmap.height - minLength) / 2,
                minLength,
                minLength
            )
        } catch (th: Throwable) {
            AppLogger.logError(TAG, th)
            bitmap = null
        }
        return bitmap
    }

    /**
     * The EXIF orientation of filePath overrides the orientation argument whenever it can be read.
     * A readable file without the tag reports ORIENTATION_NORMAL, so degrees becomes 0 even if 90
     * was passed. The argument is used only when filePath is null or the EXIF read throws.
     */
    private fun getBitmapByFileRotation(bitmap: Bitmap?, orientation: Int?, filePath: String?): Bitmap? {
        var srcBitmap = bitmap
        var degrees = orientation ?: 0
        if (srcBitmap == null) {
            return srcBitmap
        }
        val exifOrientation = getOrientation(filePath)
        AppLogger.info(TAG, "getBitmapByFileRotation, orientation : $exifOrientation")
        if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
            degrees = getRotationAngle(exifOrientation)
            AppLogger.info(TAG, "getBitmapByFileRotation, rotate img by exif info, orientation : $degrees")
        }
        if (degrees != 0) {
            try {
                AppLogger.info(TAG, "getBitmapByFileRotation, degrees to rotate $degrees")
                val matrix = Matrix()
                matrix.postRotate(degrees.toFloat())
                val rotatedBitmap = Bitmap.createBitmap(
                    srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, matrix, true
                )
                // createBitmap may return the source itself, so the source is recycled only when a
                // new bitmap was made; otherwise the returned bitmap would be unusable.
                if (rotatedBitmap != srcBitmap) {
                    if (!srcBitmap.isRecycled) {
                        srcBitmap.recycle()
                    }
                }
                srcBitmap = rotatedBitmap
            } catch (th: Throwable) {
                // On failure, the unrotated source is returned.
                AppLogger.error(TAG, "getBitmapByFileRotation err", th)
            }
        }
        return srcBitmap
    }

    /**
     * Synchronized on the singleton, so lookups from several threads reach the store one at a
     * time. A null store or an absent key gives an empty array, which the caller treats as no
     * thumbnail.
     */
    @Synchronized
    private fun getImageByteArr(key: Long): ByteArray {
        val imgByte = mKvDatabase?.loadBytes(key)
        return imgByte ?:ByteArray(0)
    }

    /**
     * Each flipped orientation maps only to the angle of its paired rotation, without mirroring;
     * FLIP_HORIZONTAL, NORMAL and UNDEFINED give 0.
     */
    private fun getRotationAngle(key: Int): Int {
        return when (key) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
            else -> 0
        }
    }

    /**
     * A null or non-numeric key becomes 0, which is then looked up like any other key.
     */
    private fun stringToLong(mediaKey: String?): Long {
        return try {
            mediaKey?.toLongOrNull() ?: 0
        } catch (occurError: NumberFormatException) {
            AppLogger.error(TAG, "stringToLong, numberFormatException", null)
            0
        } catch (occurError: Exception) {
            AppLogger.error(TAG, "stringToLong error : ${occurError.message}", null)
            0
        }
    }

    /**
     * Returns ORIENTATION_UNDEFINED when filePath is null or the EXIF read fails, and
     * ORIENTATION_NORMAL when the file has no orientation tag.
     */
    fun getOrientation(filePath: String?): Int {
        var orientation = ExifInterface.ORIENTATION_UNDEFINED
        try {
            filePath?.let {
                orientation = ExifInterface(filePath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                )
            }
            AppLogger.info(TAG, "getOrientation, exifOrientation $orientation")
        } catch (th: Throwable) {
            AppLogger.error(TAG, "getOrientation err", th)
        }
        return orientation
    }

    fun getThumbnailBitmap(miniKey: String?, orientation: Int?, filePath: String?): Bitmap? {
        AppLogger.debug(TAG, "loadImage key : $miniKey orientation : $orientation")
        val key = stringToLong(miniKey)
        val bArr = getImageByteArr(key)
        val bitmap = if (bArr.isEmpty()) {
            AppLogger.info(TAG, "getThumbnailBitmap, kv return null")
            null
        } else {
            byteToBitmap(bArr)
        }
        if (bitmap == null) {
            AppLogger.warn(TAG, "getThumbnailBitmap, bitmap is null")
            return null
        }
        // Rotation runs before the crop, so the square is taken from the upright image.
        return getBitmap(getBitmapByFileRotation(bitmap, orientation, filePath))
    }
}
