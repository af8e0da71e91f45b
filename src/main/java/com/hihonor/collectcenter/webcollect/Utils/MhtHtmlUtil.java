/*
 * Copies an input stream into a file in 1024-byte chunks through buffered streams. It returns true
 * only when the copy, the flush and every close in the finally block succeed. The caller's stream
 * is closed here along with the file streams.
 */
package com.hihonor.collectcenter.webcollect.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.AppLogger;

/**
 * MhtHtmlUtil
 *
 */
public class MhtHtmlUtil {
    private static final String TAG = "MhtHtmlUtil";

    /**
     * Save resource file
     *
     * @param file        the file
     * @param inputStream input stream
     * @return true/false
     */
    public static boolean saveResourcesFile(File file, InputStream inputStream) {
        // Returns before anything is opened or closed, so a non-null stream passed with a null
        // file stays open.
        if (file == null || inputStream == null) {
            return false;
        }
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        int len;
        byte[] bs = new byte[1024];
        boolean isSaved = false;
        try {
            bis = new BufferedInputStream(inputStream);
            // Creates the file or truncates an existing one, so a failure later in the copy can
            // leave a partial file behind.
            fos = new FileOutputStream(file);
            // DataOutputStream only passes the bytes through here; the buffered stream batches the
            // writes into the file.
            bos = new BufferedOutputStream(new DataOutputStream(fos));
            while ((len = bis.read(bs)) != -1) {
                bos.write(bs, 0, len);
            }
            // isSaved is set only after the flush, so bytes still buffered that fail to reach the
            // file make the result false.
            bos.flush();
            isSaved = true;
        } catch (Exception e) {
            AppLogger.error(TAG, "saveResourcesFile Exception.");
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    // Closing bos already closes fos through the wrapper chain, so this second
                    // close has no further effect.
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                inputStream.close();
            } catch (Exception e) {
                AppLogger.error(TAG, "saveResourcesFile Exception2.");
                // A failing close turns an otherwise complete copy into false.
                isSaved = false;
            }
        }
        return isSaved;
    }
}
