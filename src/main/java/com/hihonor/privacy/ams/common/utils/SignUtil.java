/*
 * Produces a request signature for a time string, choosing one of two schemes by the enableSignV2
 * flag of the SDK config. Each scheme needs a key that initHonorPngKey reads once from an app
 * asset into a static field, so that call must come before generateSign. Scheme one passes the
 * asset key, the hex-decoded ENC_KEY and the AAD bytes to Entities2.decrypt, then returns an
 * HMAC-SHA256 of the time under the result. Scheme two hands the context, asset key, AAD and time
 * to a native routine. Failures in reading or signing are rethrown as AmsSdkException.
 */
package com.hihonor.privacy.ams.common.utils;

import android.content.Context;

import com.hihonor.privacy.ams.SdkInitializer;
import com.hihonor.privacy.ams.android.AndroidInterface;
import com.hihonor.privacy.ams.android.CacheHelper;
import com.hihonor.privacy.ams.common.exception.AmsSdkException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.bouncycastle.util.encoders.Hex;

import unnamed.Entities2;
import unnamed.EnhancedServiceUtil;
import unnamed.NativeLibHolder;

public class SignUtil {
    public static final String AAD = "ams/sdk/security/zkWAh";
    /**
     * 公钥 密文
     */
    private static final String ENC_KEY = "<ENCRYPTED_KEY_HEX_PLACEHOLDER>";
    private static final String TAG = "SdkSignUtil";
    /**
     * apk png key
     */
    private static final String PNG_V1 = "hihonor/ProHonorJava.png";
    private static final String PNG_V2 = "hihonor/ProHonorCloudC.png";
    /**
     * single apk png key
     */
    private static byte[] honorPngKeyV1;
    private static byte[] honorPngKeyV2;

    public static String generateSign(String time) {
        if (SdkInitializer.getAppConfig().isEnableSignV2()) {
            return signV2(time);
        } else {
            return signV1(time);
        }
    }

    public static void initHonorPngKey() {
        // With V2 on and its key missing, only the V2 asset is read. With V2 on and its key
        // already loaded, control falls through and the V1 key is also loaded if it is absent.
        if (SdkInitializer.getAppConfig().isEnableSignV2() && honorPngKeyV2 == null) {
            honorPngKeyV2 = readAppKeyHonorPng(PNG_V2);
            return;
        }
        if (honorPngKeyV1 == null) {
            honorPngKeyV1 = readAppKeyHonorPng(PNG_V1);
        }
    }

    private static byte[] readAppKeyHonorPng(String filePath) {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
                InputStream inputStream = AndroidInterface.openAssetsFile(filePath)) {
            byte[] buff = new byte[1024];
            int count;
            // read returns -1 at end of stream, which ends the loop; the whole asset is collected
            // in memory.
            while ((count = inputStream.read(buff)) > 0) {
                bos.write(buff, 0, count);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            throw new AmsSdkException(e);
        }
    }

    private static String signV1(String time) {
        try {
            byte[] signKey = Entities2.decrypt(honorPngKeyV1, Hex.decode(ENC_KEY),
                    AAD.getBytes(StandardCharsets.UTF_8));
            return EnhancedServiceUtil.hmacSha256(time, signKey);
        } catch (Exception e) {
            HLog.e("request sign fail");
            throw new AmsSdkException(e);
        }
    }

    private static String signV2(String time) {
        try {
            Context context = CacheHelper.getInstance().getContext();
            return NativeLibHolder.nativeLib.hs(context, honorPngKeyV2, AAD, time);
        } catch (Exception e) {
            HLog.e(TAG, "request sign fail");
            throw new AmsSdkException(e);
        }
    }
}
