/*
 * Reads the package's signatures with GET_SIGNATURES, hashes only the first certificate's bytes
 * into a 32-byte SHA-256 digest, and turns any exception into a logged null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * SHA-256 of this app's signing certificate, or null when it cannot be read.
 */
public final class SignatureUtil {
    private SignatureUtil() {
    }

    public static byte[] getSha256Signature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // No signatures gives null, the same result as a failure, so callers cannot tell the
            // two apart.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            return MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
        } catch (Exception e) {
            // Only the exception's class name is logged, not its message.
            AppLogger2.error("SignatureUtil", "getSha256Signature " + e.getClass().getSimpleName());
            return null;
        }
    }
}
