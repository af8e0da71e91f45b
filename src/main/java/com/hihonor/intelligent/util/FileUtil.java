package com.hihonor.intelligent.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers of the kit's uploads.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * The MD5 of the file's bytes as lowercase hex, or "" when the file cannot be read.
     */
    public static String calculateMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.error("FileUtil", "calculateMd5 failed: " + e.getMessage());
            return "";
        }
    }
}
