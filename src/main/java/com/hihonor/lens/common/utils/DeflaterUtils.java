/*
 * Compresses a string's UTF-8 bytes with Deflate and encodes the result as standard Base64 text,
 * and reverses that process. Both directions return null for null or empty input and for any
 * failure, which is logged under TAG. Each call writes through a filter stream into an in-memory
 * buffer and closes both streams in closeStream.
 */
package com.hihonor.lens.common.utils;

import com.hihonor.lens.common.log.LensLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

/**
 * 压缩相关的工具类（使用 Deflate 压缩算法支持）
 */
public class DeflaterUtils {
    /**
     * A plain tag is used here rather than one built through LensTag.
     */
    private static final String TAG = "DeflaterUtils";

    private static final String UTF_8 = "UTF-8";
    /**
     * These are the standard Base64 alphabet with padding, not the URL-safe variant, so encoded
     * text may contain '+', '/' and '='.
     */
    private static final Base64.Encoder ENCODER = Base64.getEncoder();
    private static final Base64.Decoder DECODER = Base64.getDecoder();

    private DeflaterUtils() {
    }

    /**
     * 使用 {@link DeflaterOutputStream} 进行字符串数据的 压缩 & Base64 编码
     *
     * @param string 字符串数据
     * @return null 或 Base64 格式的压缩数据
     */
    public static String zipBase64(String string) {
        // Empty input returns null instead of compressed data, so a round trip of "" through both
        // methods yields null.
        if (string == null || "".equals(string)) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        DeflaterOutputStream deflaterOutputStream = null;
        String result = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream);
            deflaterOutputStream.write(string.getBytes(UTF_8));
            // finish flushes the remaining compressed bytes and the stream trailer into the
            // buffer; reading the buffer before this gives truncated data that cannot be inflated.
            deflaterOutputStream.finish();
            deflaterOutputStream.flush();
            result = ENCODER.encodeToString(byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            LensLog.error(TAG, "zip fail: " + e);
        } finally {
            closeStream(byteArrayOutputStream);
            closeStream(deflaterOutputStream);
        }
        return result;
    }

    /**
     * 使用 {@link InflaterOutputStream} 进行字符串数据的 Base64 解码 & 解压缩
     *
     * @param string Base64 格式的压缩数据
     * @return null 或 压缩前的原始数据
     */
    public static String unzipBase64(String string) {
        if (string == null || "".equals(string)) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        InflaterOutputStream inflaterOutputStream = null;
        String result = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            inflaterOutputStream = new InflaterOutputStream(byteArrayOutputStream);
            // Invalid Base64 raises IllegalArgumentException, caught below, while bytes that are
            // not valid Deflate data raise an IOException from the inflater.
            inflaterOutputStream.write(DECODER.decode(string));
            inflaterOutputStream.finish();
            inflaterOutputStream.flush();
            // The inflated bytes are decoded as UTF-8, matching how zipBase64 encoded them.
            result = new String(byteArrayOutputStream.toByteArray(), UTF_8);
        } catch (IOException e) {
            LensLog.error(TAG, "unzip fail: " + e);
        } catch (IllegalArgumentException e) {
            LensLog.error(TAG, "decode fail: " + e);
        } finally {
            closeStream(byteArrayOutputStream);
            closeStream(inflaterOutputStream);
        }
        return result;
    }

    /**
     * Skips null streams, which appear when construction failed before assignment, and logs a
     * close failure instead of throwing so the other stream still gets closed.
     */
    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LensLog.error(TAG, "IOException: " + e);
            }
        }
    }
}
