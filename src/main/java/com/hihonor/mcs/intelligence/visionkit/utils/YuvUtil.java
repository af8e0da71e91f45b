/*
 * Turns raw YUV 4:2:0 frames, NV21 by default, into Bitmaps by compressing them to an in-memory
 * JPEG and decoding that JPEG. The raw buffer can be rotated first. Each rotation helper builds a
 * new buffer of the same size: the full-resolution Y plane comes first, then the interleaved
 * chroma pairs that start at offset width*height. Each chroma pair is moved as a unit, so its byte
 * order is kept. Source chroma offsets come from CollectionsFactory.yuvIndex.
 */
package com.hihonor.mcs.intelligence.visionkit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

import unnamed.CollectionsFactory;
import unnamed.StreamUtils;

public class YuvUtil {
    private static final int PORTRAIT_ROTATE_DEGREE = 90;

    private static final int BOTTOMUP_ROTATE_DEGREE = 180;

    private static final int CIRCLE_DEGREE = 360;

    private static final int REVERSE_PORTRAIT_ROTATE_DEGREE = 270;

    // 2倍关系
    private static final int DOUBLE = 2;

    // 3倍关系
    private static final int TRIPLE = 3;

    // 压缩质量
    private static final int QUALITY = 100;

    /**
     * YUV转Bitmap
     *
     * @param width 宽
     * @param height 高
     * @param format 格式
     * @param dataYuv 待转换数据
     * @param quality 压缩质量
     * @param rotation 方向
     * @return Bitmap结果
     */
    public static Bitmap yuvToBitmapAdapterDirection(byte[] dataYuv, int width, int height, int format,
        int quality, int rotation) {
        // An empty buffer yields null without any JPEG work.
        if (dataYuv.length == 0) {
            return null;
        }
        // Only 0 skips rotation; any other value, whether 90, 180 or 270, takes the same path and
        // is turned by exactly 90 degrees.
        if (rotation == 0) {
            // 竖屏不进行方向适配
            return yuvToBitmap(dataYuv, width, height, format, quality);
        } else {
            // 横屏进行方向适配，旋转90度并交换宽高
            byte[] yuvBuffRotate = rotateYuv(dataYuv, width, height, PORTRAIT_ROTATE_DEGREE);
            // After a 90-degree turn the frame is height wide and width high, so the sizes are
            // passed swapped; e.g. a 640x480 input decodes to a 480x640 Bitmap.
            return yuvToBitmap(yuvBuffRotate, height, width, format, quality);
        }
    }

    /**
     * YUV转Bitmap
     *
     * @param width 宽
     * @param height 高
     * @param dataYuv 待转换数据
     * @param rotation 方向
     * @return Bitmap结果
     */
    public static Bitmap yuvToBitmapAdapterDirection(byte[] dataYuv, int width, int height, int rotation) {
        // Defaults to NV21 at full JPEG quality 100.
        return yuvToBitmapAdapterDirection(dataYuv, width, height, ImageFormat.NV21, QUALITY, rotation);
    }
    /**
     * 构造函数
     */
    private YuvUtil() {
    }

    /**
     * 旋转YUV角度
     *
     * @param dataYuv 待旋转数据
     * @param width 宽
     * @param height 高
     * @param rotation 输入角度
     * @return 旋转角度后的YUV数据
     */
    public static byte[] rotateYuv(byte[] dataYuv, int width, int height, int rotation) {
        byte[] outputData = dataYuv;
        // The angle is reduced modulo 360, so 450 acts as 90. A negative angle such as -90 stays
        // negative under Java's %, and like 0 or any non-right angle it falls to the default.
        switch (rotation % CIRCLE_DEGREE) {
            case PORTRAIT_ROTATE_DEGREE:
                outputData = rotateYuv90(dataYuv, width, height);
                break;
            case BOTTOMUP_ROTATE_DEGREE:
                outputData = rotateYuv180(dataYuv, width, height);
                break;
            case REVERSE_PORTRAIT_ROTATE_DEGREE:
                outputData = rotateYuv270(dataYuv, width, height);
                break;
            default:
                break;
        }
        // In the default case the caller's own array is returned, not a copy, so later writes to
        // it affect both.
        return outputData;
    }

    /**
     * 旋转YUV,做旋转180度数据处理,NV21
     *
     * @param dataYuv 待旋转数据
     * @param width 宽
     * @param height 高
     * @return 旋转角度后的YUV数据
     */
    private static byte[] rotateYuv180(byte[] dataYuv, int width, int height) {
        // 待处理长度
        byte[] output = new byte[dataYuv.length];
        // Last Y index: output[len - k] puts the k-th source luma byte at the mirrored position,
        // which reverses the whole plane and so turns it 180 degrees. With width 4 and height 2,
        // len is 7 and byte 0 lands at 7.
        int len = width * height - 1;
        // y,uv分量分隔点
        int pass = len + 1;
        int pIndex = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                output[len - pIndex] = dataYuv[width * i + j];
                pIndex++;
            }
        }
        // uvlen
        int uvLen = pass * TRIPLE / DOUBLE - 1;
        pIndex = 0;
        for (int i = 0; i < height / DOUBLE; i++) {
            for (int j = 0; j < width; j += DOUBLE) {
                // 拷贝2个uv字符,这里图元应该是4:2:0
                int index = CollectionsFactory.yuvIndex(width, i, pass, j);
                // Chroma pairs are laid down from the end backwards, but the two bytes of each
                // pair keep their order, first byte at the lower index, so the interleave stays
                // valid; for a 4x2 frame the first pair fills 10 and 11.
                output[uvLen - pIndex - 1] = dataYuv[index];
                output[uvLen - pIndex] = dataYuv[index + 1];
                pIndex += DOUBLE;
            }
        }
        return output;
    }

    /**
     * 旋转YUV,做旋转270度数据处理,NV21
     *
     * @param input 待旋转数据
     * @param width 宽
     * @param height 高
     * @return 旋转角度后的YUV数据
     */
    private static byte[] rotateYuv270(byte[] input, int width, int height) {
        // 待处理长度
        byte[] output = new byte[input.length];
        // y,uv分量分隔点
        int pass = width * height;
        int pIndex = 0;
        // Columns are read right to left, and each column, read top to bottom, becomes one output
        // row, giving the counter-clockwise turn; output rows are height bytes long.
        for (int i = width - 1; i >= 0; i--) {
            for (int j = 0; j < height; j++) {
                output[pIndex] = input[j * width + i];
                pIndex++;
            }
        }
        // uvlen
        pIndex = 0;
        // Chroma columns step by two from the rightmost pair at width-2, so each pair moves
        // together; rows run top to bottom over the height/2 chroma rows.
        for (int i = width - 2; i >= 0; i -= DOUBLE) {
            for (int j = 0; j < height / DOUBLE; j++) {
                // 拷贝2个uv字符,这里图元应该是4:2:0
                int index = CollectionsFactory.yuvIndex(width, j, pass, i);
                output[pass + pIndex] = input[index];
                output[pass + pIndex + 1] = input[index + 1];
                pIndex += DOUBLE;
            }
        }
        return output;
    }

    /**
     * 旋转YUV,做旋转90度数据处理,NV21
     *
     * @param dataYuv 待旋转数据
     * @param width 宽
     * @param height 高
     * @return 旋转角度后的YUV数据
     */
    private static byte[] rotateYuv90(byte[] dataYuv, int width, int height) {
        // 待处理长度
        byte[] output = new byte[dataYuv.length];
        // y,uv分量分隔点
        int pass = width * height;
        int pIndex = 0;
        // Columns left to right, each read bottom to top, become the output rows, giving the
        // clockwise turn; e.g. a 2x2 Y plane [a b; c d] becomes c a d b.
        for (int i = 0; i < width; i++) {
            for (int j = height - 1; j >= 0; j--) {
                output[pIndex] = dataYuv[j * width + i];
                pIndex++;
            }
        }
        // uvlen
        pIndex = 0;
        for (int i = 0; i < width; i += DOUBLE) {
            // Chroma rows are walked bottom up to match the luma order, over height/2 rows because
            // 4:2:0 halves chroma vertically.
            for (int j = height / DOUBLE - 1; j >= 0; j--) {
                // 拷贝2个uv字符,这里图元应该是4:2:0
                int index = CollectionsFactory.yuvIndex(width, j, pass, i);
                output[pass + pIndex] = dataYuv[index];
                output[pass + pIndex + 1] = dataYuv[index + 1];
                pIndex += DOUBLE;
            }
        }
        return output;
    }

    /**
     * yuv转换为Bitmap
     *
     * @param width 宽
     * @param height 高
     * @param format 格式
     * @param dataYuv 待转换数据
     * @param quality 压缩质量
     * @return Bitmap结果
     */
    public static Bitmap yuvToBitmap(byte[] dataYuv, int width, int height, int format, int quality) {
        // Null strides let YuvImage use default row strides for the format, so width and height
        // must match the buffer's layout.
        YuvImage yuvImage = new YuvImage(dataYuv, format, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole frame is compressed, and quality is a 0-100 JPEG quality passed straight
        // through.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), quality, out);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Full-size decode with no downsampling, into 32-bit ARGB.
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        byte[] byteArray = out.toByteArray();
        // BitmapFactory returns null if the JPEG bytes can't be decoded, and that null is passed
        // on to the caller.
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        StreamUtils.closeQuietly(out);
        return bitmap;
    }
}
