package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Random bytes and the app's keys in the Android key store, the standard animation curve, and
 * log calls of the NLU and brain clients.
 */
public final class DeviceIdUtils {
    private static final String KEY_STORE = "AndroidKeyStore";

    private static final SecureRandom RANDOM = new SecureRandom();

    private DeviceIdUtils() {
    }

    public static byte[] generateRandomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /**
     * Returns the AES key of that alias from the Android key store, creating it on first use. It
     * is for AES/CBC/PKCS7Padding, with the cipher choosing the IV.
     */
    public static SecretKey getKeyStoreKey(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setKeySize(256)
            .build());
        return generator.generateKey();
    }

    /**
     * The installed app's version code, which the start report sends as its apk id.
     */
    public static String getApkId() {
        Context context = AppContextHolder.getContext();
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The system's fast-out-slow-in curve, which the window animations use.
     */
    public static Interpolator getStandardInterpolator(Context context) {
        return AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
    }

    public static void d(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, String message) {
        Logger4.print(Log.DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void info(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void logInfo(String tag, String message) {
        Logger4.print(Log.INFO, tag, message);
    }

    public static void w(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void warn(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void logWarning(String tag, String message) {
        Logger4.print(Log.WARN, tag, message);
    }

    public static void e(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }

    public static void logError(String tag, String message) {
        Logger4.print(Log.ERROR, tag, message);
    }
}
