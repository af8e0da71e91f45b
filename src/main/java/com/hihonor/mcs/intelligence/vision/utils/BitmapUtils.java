package com.hihonor.mcs.intelligence.vision.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;
import com.hihonor.mcs.intelligence.vision.VisionImage;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    private static final int INT_THREE = 3;

    private static final int INT_FOUR = 4;

    private BitmapUtils() {
    }

    /**
     * convert Bitmap into byte array
     *
     * @param bitmap input bitmap
     * @return the byte array
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        // Raw pixels in the bitmap's own config layout, with no header or dimensions. A null
        // bitmap gives null.
        byte[] bytes = null;
        if (bitmap == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        bytes = byteBuffer.array();
        return bytes;
    }

    /**
     * convert Bitmap into byte array with RGB format
     *
     * @param bitmap input bitmap
     * @return byte array with RGB format
     */
    public static byte[] bitmap2RGB(Bitmap bitmap) {
        // Assumes 4 bytes per pixel, keeping bytes 0, 1 and 2 of each pixel and dropping byte 3.
        // For example, a 2x2 bitmap gives 16 bytes in and 12 out.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] rgba =  byteBuffer.array();
        byte[] rgb = new byte[rgba.length / INT_FOUR * INT_THREE];
        for (int i = 0; i < rgba.length / INT_FOUR; i++) {
            rgb[i * INT_THREE] = rgba[i * INT_FOUR];
            rgb[i * INT_THREE + 1] = rgba[i * INT_FOUR + 1];
            rgb[i * INT_THREE + 2] = rgba[i * INT_FOUR + INT_THREE - 1];
        }
        return rgb;
    }

    /**
     * convert bitmap to byte array
     *
     * @param bitmap input bitmap
     * @return the byte array
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 100 is still lossy, and any alpha channel is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * convert byte array to Bitmap
     *
     * @param byteArray input byte array
     * @return the bitmap
     */
    public static Bitmap byte2Bitmap(byte[] byteArray) {
        if (byteArray == null || byteArray.length == 0) {
            return null;
        }
        // Returns null when the bytes do not decode as an image.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * convert byte array to parcelFileDescriptor
     *
     * @param context app context
     * @param byteArray byte array
     * @return parcelFileDescriptor
     */
    public static ParcelFileDescriptor byteToPdf(Context context, byte[] byteArray) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        MemoryFile memoryFile = null;
        try {
            // The region is named after the package and sized exactly to the bytes.
            memoryFile = new MemoryFile(context.getPackageName(), byteArray.length);
            memoryFile.writeBytes(byteArray, 0, 0, byteArray.length);
            // getFileDescriptor is looked up by reflection, by name. Any lookup or call failure is
            // logged and yields null.
            Method method = memoryFile.getClass().getDeclaredMethod("getFileDescriptor");
            if (method.invoke(memoryFile) instanceof FileDescriptor) {
                FileDescriptor fileDescriptor = (FileDescriptor) method.invoke(memoryFile);
                // dup gives the caller its own descriptor, so closing memoryFile below leaves the
                // returned one open.
                parcelFileDescriptor = ParcelFileDescriptor.dup(fileDescriptor);
            }
        } catch (NoSuchMethodException | IOException | IllegalAccessException | InvocationTargetException e) {
            RunLog.e(TAG, "write memoryFile exception=" + e.getMessage());
        }
        // This runs on both success and failure. The result is null unless a descriptor was
        // obtained.
        if (memoryFile != null) {
            memoryFile.close();
        }
        return parcelFileDescriptor;
    }

    /**
     * compress Bitmap
     *
     * @param bitmap       origin bitmap
     * @param destWidth  bitmap destination width
     * @param destHeight bitmap destination height
     * @return the bitmap compressed with the dimension including a new height & width
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int destWidth, int destHeight) {
        long startTime = SystemClock.elapsedRealtime();
        if (!checkImageValid(bitmap)) {
            return bitmap;
        }
        if (destWidth <= 0 || destHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Returns the input unchanged on invalid input, on a non-positive target size, or when
        // both sides already match the target. Otherwise a new bitmap is made and the input is
        // not recycled.
        if (width == destWidth && height == destHeight) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
        RunLog.i(TAG, "compressBitmap: spendTime/ms:" + (SystemClock.elapsedRealtime() - startTime));
        return scaledBitmap;
    }

    /**
     * get Bitmap from bundle
     *
     * @param bundle bundle
     * @return Bitmap
     */
    public static Bitmap getBitmapFromBundle(Bundle bundle) {
        if (bundle == null) {
            RunLog.e(TAG, "bundle is null");
            return null;
        }
        // Reads the key "bitmap_input". A missing, null or recycled bitmap gives null.
        Bitmap bitmap = bundle.getParcelable("bitmap_input");
        if (!BitmapUtils.checkImageValid(bitmap)) {
            RunLog.e(TAG, "bitmap is null or is recycled");
            return null;
        }
        return bitmap;
    }

     /**
      * check whether the bitmap is valid
      *
      * @param bitmap input bitmap
      * @return true while input bitmap is valid
      */
    public static boolean checkImageValid(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        return true;
    }

    /**
     * check whether the visionImage is valid
     *
     * @param visionImage visionImage object
     * @return true while input image is valid
     */
    public static boolean checkImageValid(VisionImage visionImage) {
        if (visionImage == null || visionImage.getBitmap() == null || visionImage.getBitmap().isRecycled()) {
            return false;
        }
        return true;
    }
}
