/*
 * Converts between Bitmap objects, JPEG byte arrays and input streams. getBitmapFromInputStream
 * reads the whole stream through getBytes into memory and then decodes it, while bitmap2Bytes goes
 * the other way. I/O errors are logged under TAG and turned into an empty array or a null bitmap.
 */
package com.hihonor.lens.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hihonor.lens.common.log.LensLog;
import com.hihonor.lens.common.log.LensTag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * BitmapUtil
 */
public class BitmapUtil {
    /**
     * The tag is built once from the data collection prefix with the suffix "BitmapUtil".
     */
    private static final String TAG = LensTag.getTag(LensTag.DATA_COLLECT, "BitmapUtil");

    private static final int STREAM_END_FLAG = -1;

    private static final int BITMAP_BUFFER_SIZE = 1024;

    private static final int QUALITY_HIGH = 100;

    private BitmapUtil() {
    }

    /**
     * bitmap2Bytes
     *
     * @param bm bm
     * @return byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        // A null bitmap yields an empty array rather than null, so callers can always read the
        // length.
        if (bm == null) {
            return new byte[0];
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Encodes as JPEG at quality 100; the boolean result of compress is not checked, so
            // the returned array holds whatever the bitmap wrote.
            bm.compress(Bitmap.CompressFormat.JPEG, QUALITY_HIGH, baos);
            return baos.toByteArray();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                LensLog.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * decodeImage
     *
     * @param imageBytes imageBytes
     * @return Bitmap
     */
    public static Bitmap decodeImage(byte[] imageBytes) {
        // imageBytes must not be null, since its length is read directly; bytes that are not a
        // decodable image make BitmapFactory return null.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * getBitmapFromInputStream
     *
     * @param is is
     * @return Bitmap
     */
    public static Bitmap getBitmapFromInputStream(InputStream is) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Leaving inJustDecodeBounds false makes the decoder allocate and return full pixels
            // instead of only reading dimensions.
            opt.inJustDecodeBounds = false;
            // getBytes handles its own read errors by returning an empty array, which the decoder
            // then turns into a null bitmap.
            byte[] buffer = getBytes(is);
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opt);
            is.close();
        } catch (IOException e) {
            LensLog.error(TAG, e.getMessage());
        }
        return bitmap;
    }

    /**
     * getBytes
     *
     * @param in in
     * @return byte[]
     */
    public static byte[] getBytes(InputStream in) {
        byte[] buf = new byte[BITMAP_BUFFER_SIZE];
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        try {
            while (true) {
                // Each read fills up to 1024 bytes; the loop copies exactly size bytes each time
                // and stops when read reports end of stream.
                int size = in.read(buf);
                if (size == STREAM_END_FLAG) {
                    break;
                } else {
                    bas.write(buf, 0, size);
                }
            }
        } catch (IOException e) {
            // A read error ends the loop and returns an empty array, discarding partial data; the
            // input stream is left open.
            LensLog.error(TAG, e.getMessage());
            return new byte[0];
        } finally {
            try {
                bas.close();
            } catch (IOException e) {
                LensLog.error(TAG, e.getMessage());
            }
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so the collected bytes
        // are still available here after the finally block.
        return bas.toByteArray();
    }
}
