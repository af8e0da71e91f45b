/*
 * Converts bitmaps to and from compact forms: compressed byte arrays, Base64 strings and files,
 * plus square, rounded and inset crops. The byte and string paths share one size rule. They
 * compress once, and if the output passes 51200 bytes, they shrink both sides by the square root
 * of the overshoot ratio and compress again. The file decoder reads the image bounds first, picks
 * a power-of-two sample size, then scales and center-crops to a 795 by 795 square. Most failures
 * are logged and turned into an empty array, null or false. Any other throwable in the
 * stream-based methods is rethrown after the stream is closed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BitmapUtils2 {

    /**
     * Returns an empty array for a null or recycled bitmap; otherwise returns the bytes compressed
     * at quality 25, with the format defaulting to JPEG. If a caught exception interrupts
     * compression, whatever bytes were already assigned are returned, possibly still the empty
     * array.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        byte[] bytes = new byte[0];
        if (bitmap == null) {
            return bytes;
        }
        if (bitmap.isRecycled()) {
            Logger4.logInfo("BitmapUtils", "bitmap was recycled");
            return bytes;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                if (format == null) {
                    format = Bitmap.CompressFormat.JPEG;
                }
                bitmap.compress(format, 25, byteArrayOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                if (bytes.length > 51200) {
                    // Clears the first output so the second compression replaces it instead of
                    // being appended after it.
                    byteArrayOutputStream.reset();
                    new BitmapFactory.Options().inJustDecodeBounds = false;
                    // Compressed size grows roughly with pixel count, so scaling each side by
                    // sqrt(51200 / size) aims the second pass near the limit. For example, 204800
                    // bytes gives a factor of 0.5, turning 1000 by 800 into 500 by 400. Only one
                    // rescale is done, and its result is not checked against the limit.
                    double sqrt = Math.sqrt(51200.0 / bytes.length);
                    Bitmap.createScaledBitmap(bitmap, (int) (width * sqrt), (int) (height * sqrt), false).compress(format, 25, byteArrayOutputStream);
                    bytes = byteArrayOutputStream.toByteArray();
                }
            } catch (IllegalArgumentException e) {
                Logger4.logError("BitmapUtils", "bitmapToBytes IllegalArgumentException");
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger4.logError("BitmapUtils", "bitmapToBytes ArrayIndexOutOfBoundsException");
            }
            // Reached after normal completion or a caught exception; on any other error the outer
            // Throwable handler closes the stream before rethrowing.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                }
                catch (IOException e) {
                    Logger4.logError("BitmapUtils", "bitmapToBytes IOException");
                }
            }
            StringBuilder builder = new StringBuilder("bitmapToBytes thumbnail size:");
            MessageFormats.logInfoAppended("BitmapUtils", bytes.length, builder);
            return bytes;
        }
        catch (Throwable throwable) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                }
                catch (IOException e) {
                    Logger4.logError("BitmapUtils", "bitmapToBytes IOException");
                }
            }
            throw throwable;
        }
    }

    /**
     * Forces decoding into sRGB only when CollectionUtils.wideColorGamut is false; otherwise the
     * options keep whatever color space they had. A null options object is ignored.
     */
    public static void adaptWideColor(BitmapFactory.Options options) {
        if (options == null) {
            return;
        }
        if (!CollectionUtils.wideColorGamut) {
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
    }

    public static String bitmapToString(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Flag 0 is Base64.DEFAULT, so the output carries line breaks. The format may be null
            // to get JPEG, and a null result means the bitmap was null or recycled.
            return Base64.encodeToString(bitmapToBytes(bitmap, format), 0);
        }
        Logger4.logError("BitmapUtils", "bitmapToString bitmap is null or recycled.");
        return null;
    }

    public static String bitmapToWrappedString(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks. The format is always the
            // JPEG default of bitmapToBytes, and the encoded length is logged.
            String encoded = Base64.encodeToString(bitmapToBytes(bitmap, null), 2);
            StringBuilder builder = new StringBuilder("original bitmap no wrap length:");
            builder.append(encoded.length());
            Logger4.logDebug("BitmapUtils", builder.toString());
            return encoded;
        }
        return null;
    }

    /**
     * Decodes with fresh default options, so the result follows the same 795 by 795 rules as
     * decodeSampledBitmapFromFile.
     */
    public static synchronized Bitmap decodeBitmapFromFile(String path) {
        synchronized (BitmapUtils2.class) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            return decodeSampledBitmapFromFile(path, options);
        }
    }

    /**
     * Returns a 795 by 795 center crop of the image file, a 795 by 795 scale for a square image,
     * or null if decoding fails. The options must be non-null; they are mutated by both passes, so
     * inJustDecodeBounds and inSampleSize end up overwritten. Trace for a 3000 by 4000 image:
     * reqWidth is 795, reqHeight is 4000*795/3000 = 1060, sample size 2 decodes 1500 by 2000,
     * scaling gives 795 by 1060, and the crop starts at y = (1060 - 795) / 2 = 132.
     */
    public static synchronized Bitmap decodeSampledBitmapFromFile(String path, BitmapFactory.Options options) {
        int sampleSize = 1;
        // Bounds-only pass: this first decodeFile fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        adaptWideColor(options);
        BitmapFactory.decodeFile(path, options);
        Logger4.logDebug("BitmapUtils", "start for decode sample bitmap from file.");
        int outWidth = options.outWidth;
        int widthProduct = 795 * outWidth;
        int outHeight = options.outHeight;
        int heightProduct = 795 * outHeight;
        // The shorter side is scaled to 795 and the longer side keeps the aspect ratio.
        boolean taller;
        boolean wider;
        int scaledHeight;
        int scaledWidth;
        // Comparing 795*width with 795*height picks the shorter side. The longer side's target is
        // 795 * long / short, truncated to an integer.
        if (widthProduct < heightProduct) {
            scaledHeight = heightProduct / outWidth;
            taller = true;
            wider = false;
            scaledWidth = 0;
        } else {
            if (widthProduct > heightProduct) {
                scaledWidth = widthProduct / outHeight;
                wider = true;
                taller = false;
            } else {
                Logger4.logDebug("BitmapUtils", "width and height is same");
                wider = false;
                scaledWidth = 0;
                taller = false;
            }
            scaledHeight = 0;
        }
        // A side not computed above is the shorter one (or either side of a square), and its
        // target is 795.
        int reqWidth = wider ? scaledWidth : 795;
        int reqHeight = taller ? scaledHeight : 795;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Keeps doubling while both halved sides divided by the sample size still exceed their
            // targets. In the 3000 by 4000 example, 2000 > 1060 and 1500 > 795 give 2; then 1000
            // is not above 1060, so it stops at 2.
            while (halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth) {
                sampleSize *= 2;
            }
        }
        if (sampleSize < 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("decodeSampledBitmapFromFileWithOption: sampleSize: 0,calculateInSampleSize: ");
            builder.append(sampleSize);
            Logger4.logDebug("BitmapUtils", builder.toString());
            options.inSampleSize = 0;
        }
        // Second pass decodes real pixels at the chosen sample size, with the color space applied
        // again.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        adaptWideColor(options);
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            Logger4.logError("BitmapUtils", "src is null");
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createScaledBitmap(decoded, reqWidth, reqHeight, false);
            // createScaledBitmap can return the source itself when the size already matches, so
            // the decoded bitmap is recycled only when a distinct scaled copy came back.
            if (decoded != bitmap) {
                decoded.recycle();
            }
        } catch (OutOfMemoryError e) {
            // After an out-of-memory error, bitmap stays null and the method returns null below.
            Logger4.logError("BitmapUtils", "createScaleBitmap: OutOfMemoryError");
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // Crops the centered 795 square along the longer axis, with the offset clamped at
                // 0. If the crop throws IllegalArgumentException, the uncropped scaled bitmap is
                // returned instead.
                if (taller) {
                    int offsetY = scaledHeight - 795;
                    if (offsetY < 0) {
                        offsetY = 0;
                    }
                    bitmap = Bitmap.createBitmap(bitmap, 0, offsetY / 2, 795, 795);
                } else if (wider) {
                    int offsetX = scaledWidth - 795;
                    if (offsetX < 0) {
                        offsetX = 0;
                    }
                    bitmap = Bitmap.createBitmap(bitmap, offsetX / 2, 0, 795, 795);
                } else {
                    Logger4.logDebug("BitmapUtils", "bitmap height equal width ");
                }
            }
            catch (IllegalArgumentException e) {
                Logger4.logError("BitmapUtils", "createBitmap IllegalArgumentException ");
            }
            return bitmap;
        }
        Logger4.logError("BitmapUtils", "bitmap is null");
        return null;
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap and leaves the
     * drawable's bounds set to that size. Drawables without an intrinsic size report -1, which
     * Bitmap.createBitmap rejects with IllegalArgumentException, so the drawable must have a
     * positive size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Encodes an icon as a line-wrapped Base64 PNG string. It returns null for a null or recycled
     * bitmap and when the final bytes exceed 131072. If a caught exception interrupts compression,
     * the bytes gathered so far are encoded, possibly none.
     */
    public static String iconToString(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        if (bitmap == null || bitmap.isRecycled()) {
            Logger4.logError("BitmapUtils", "iconToString bitmap is null or recycled");
            return null;
        }
        byte[] bytes = new byte[0];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean tooBig = false;
        try {
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                // PNG is lossless, so the quality values here and in the rescale do not change the
                // size; only the shrink reduces it.
                bitmap.compress(compressFormat, 100, byteArrayOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                // Uses the same square-root shrink as bitmapToBytes: 102400 bytes gives a factor
                // of about 0.707, so a 200 by 200 icon becomes 141 by 141.
                if (bytes.length > 51200) {
                    byteArrayOutputStream.reset();
                    new BitmapFactory.Options().inJustDecodeBounds = false;
                    double sqrt = Math.sqrt(51200.0 / bytes.length);
                    Bitmap.createScaledBitmap(bitmap, (int) (width * sqrt), (int) (height * sqrt), false).compress(compressFormat, 25, byteArrayOutputStream);
                    bytes = byteArrayOutputStream.toByteArray();
                    StringBuilder builder = new StringBuilder();
                    builder.append("icon size is ");
                    builder.append(bytes.length);
                    Logger4.logDebug("BitmapUtils", builder.toString());
                }
                // The 131072-byte cap applies to whichever result survived, so a rescaled icon
                // still above it makes the method return null once the stream is closed.
                if (bytes.length > 131072) {
                    Logger4.logError("BitmapUtils", "iconToString bitmap too big, return null");
                    tooBig = true;
                }
            }
            catch (IllegalArgumentException e) {
                Logger4.logError("BitmapUtils", "iconToString IllegalArgumentException.");
            }
            catch (ArrayIndexOutOfBoundsException e) {
                Logger4.logError("BitmapUtils", "iconToString ArrayIndexOutOfBoundsException");
            }
        }
        catch (Throwable throwable) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                }
                catch (IOException e) {
                    MiscUtils2.logIoError(e, new StringBuilder("byteArrayOutputStream close error:"), "BitmapUtils");
                }
            }
            throw throwable;
        }
        if (byteArrayOutputStream != null) {
            try {
                byteArrayOutputStream.close();
            }
            catch (IOException e) {
                MiscUtils2.logIoError(e, new StringBuilder("byteArrayOutputStream close error:"), "BitmapUtils");
            }
        }
        if (tooBig) {
            return null;
        }
        String encoded = Base64.encodeToString(bytes, 0);
        StringBuilder builder = new StringBuilder("iconToString thumbnail length:");
        builder.append(encoded.length());
        Logger4.logDebug("BitmapUtils", builder.toString());
        return encoded;
    }

    /**
     * Writes the bitmap to a new file at path as a quality-100 JPEG and returns true only after a
     * successful compress and flush. A null or zero-sized bitmap, a null path, an already existing
     * file and any I/O error all return false. Once the stream is opened, it is closed on every
     * exit through AppUtils2.closeQuietly.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        boolean saved;
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || path == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            try {
                File file = new File(path);
                if (!file.createNewFile()) {
                    return false;
                }
                fileOutputStream = new FileOutputStream(file);
                try {
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    // A failed compress would leave an empty file, so the file is deleted and the
                    // result of the delete is logged.
                    if (!bitmap.compress(compressFormat, 100, fileOutputStream)) {
                        Logger4.logError("BitmapUtils", "bitmap.compress failed, delete empty file:" + file.delete());
                        saved = false;
                    } else {
                        fileOutputStream.flush();
                        saved = true;
                    }
                }
                catch (IOException e) {
                    Logger4.logInfo("BitmapUtils", "save bitmap thumbnail failed.");
                    saved = false;
                }
            }
            catch (IOException e) {
                Logger4.logInfo("BitmapUtils", "save bitmap thumbnail failed.");
                saved = false;
            }
            AppUtils2.closeQuietly(fileOutputStream);
            return saved;
        }
        catch (Throwable throwable) {
            AppUtils2.closeQuietly(fileOutputStream);
            throw throwable;
        }
    }

    /**
     * Reverses bitmapToString. Null or empty input gives null, malformed Base64 gives null through
     * the caught IllegalArgumentException, and bytes that are not a decodable image give null from
     * decodeByteArray.
     */
    public static Bitmap stringToBitmap(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(encoded, 0);
            return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        }
        catch (IllegalArgumentException e) {
            Logger4.logError("BitmapUtils", "stringToBitmap IllegalArgumentException");
            return null;
        }
    }

    /**
     * The centered square of the bitmap, as large as its shorter side. Null, a recycled bitmap and
     * one that is square already come back as they are.
     */
    public static Bitmap bitmapToOneByOne(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == bitmap.getHeight()) {
            return bitmap;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 400 by 300 bitmap gives side 300 and a crop starting at x = 50, y = 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /**
     * A copy of the bitmap with its corners rounded by the given radii, transparent outside them.
     * Null and recycled bitmaps come back as they are.
     */
    public static Bitmap bitmapToRound(Bitmap bitmap, float radiusX, float radiusY) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader is unscaled, so each source pixel lands at its own coordinates on the
        // same-sized canvas, and the rounded rectangle is filled with the image itself.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radiusX, radiusY, paint);
        return rounded;
    }

    /**
     * The bitmap without a border of inset pixels on each side. An inset of 0, or one that would
     * leave nothing, returns the bitmap as it is.
     */
    public static Bitmap clipBitmap(Bitmap bitmap, int inset) {
        if (bitmap == null || bitmap.isRecycled() || inset <= 0
                || bitmap.getWidth() <= 2 * inset || bitmap.getHeight() <= 2 * inset) {
            return bitmap;
        }
        // Example: 100 by 60 with inset 10 gives the 80 by 40 region starting at (10, 10). Inset
        // 30 on that bitmap returns it unchanged, because 60 <= 2 * 30.
        return Bitmap.createBitmap(bitmap, inset, inset, bitmap.getWidth() - 2 * inset, bitmap.getHeight() - 2 * inset);
    }
}
