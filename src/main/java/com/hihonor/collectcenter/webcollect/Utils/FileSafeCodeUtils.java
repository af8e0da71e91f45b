/*
 * Computes a keyed HMAC-SHA256 of a file's bytes, streamed through a 2048-byte buffer, and returns
 * it as 64 lowercase hex characters. A null or missing file gives null, while an unavailable
 * algorithm, a rejected key or a read failure is logged and gives an empty string.
 */
package com.hihonor.collectcenter.webcollect.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AppLogger;

/**
 * File safe code util
 *
 */
public class FileSafeCodeUtils {
    private static final int BUFFER_LEN = 1024;
    private static final int BUFFER_NUMBER = 2;
    private static final int EIGHT_BIT_VALUE = 0XFF;
    private static final int BUFFER_LEN_ZERO = 0;
    private static final int BUFFER_LEN_ONE = 1;
    private static final String CODE_HMAC_SHA256 = "HmacSHA256";
    private static final String CODE_HMAC_SHA256_KEY = "<HMAC_SHA256_KEY>";
    private static final String TAG = "FileSafeCode";

    /**
     * get file HMAC SHA256
     *
     * @param file the file
     * @return HMAC SHA256
     */
    public static String getHmacSha256(File file) {
        if (file == null || !file.exists()) {
            AppLogger.error(TAG, "file is null or not exist.");
            return null;
        }
        int len;
        FileInputStream fis = null;
        // 1024 x 2 = 2048 bytes per read.
        byte[] buffer = new byte[BUFFER_LEN * BUFFER_NUMBER];
        try {
            Mac mac = Mac.getInstance(CODE_HMAC_SHA256);
            // The key bytes come from the constant string through the platform default charset.
            SecretKeySpec secretKeySpec = new SecretKeySpec(CODE_HMAC_SHA256_KEY.getBytes(), mac.getAlgorithm());
            mac.init(secretKeySpec);
            fis = new FileInputStream(file);
            // Stops at -1, the end of the file; an empty file feeds no bytes and yields the HMAC
            // of empty input.
            while ((len = fis.read(buffer)) > 0) {
                mac.update(buffer, 0, len);
            }
            fis.close();

            byte[] results = mac.doFinal();
            StringBuilder sb = new StringBuilder("");
            for (byte result : results) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving ff instead
                // of the sign-extended ffffffff; a value under 16 such as 10 gives a, which is
                // padded to 0a so each byte takes two characters.
                String hexString = Integer.toHexString(result & EIGHT_BIT_VALUE);
                if (hexString.length() == BUFFER_LEN_ONE) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString().trim();
        } catch (NoSuchAlgorithmException | IOException | InvalidKeyException e) {
            AppLogger.error(TAG, "fileSha256 fail has exception");
        } finally {
            // Closing a FileInputStream that was already closed on the success path does nothing,
            // so this close matters only after an exception.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    AppLogger.error(TAG, "fileSha256 fail finally exception");
                }
            }
        }
        // Reached only after one of the caught exceptions.
        return "";
    }
}
