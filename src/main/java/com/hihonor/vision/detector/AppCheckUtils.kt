/*
 * Checks run before the lens app is used: whether a package is installed, and whether the host app
 * has the expected package name and a signing certificate whose SHA-256 hex digest equals the
 * stored constant. Failures give false rather than exceptions.
 */
package com.hihonor.vision.detector

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import java.security.MessageDigest

internal object AppCheckUtils {

    private const val TAG = "VisionServiceDetector"

    private const val APP_MAGIC_VOICE = "com.hihonor.magicvoice"

    private const val MAGIC_VOICE_SIGNING =
        "483013ce65e1b0e10ad76a2eb80409a2a2b8b35ebe81a33b1f6edd7facbd64dc"
    const val APP_LENS = "com.hihonor.lens"

    /**
     * Each byte is formatted as two lowercase hex digits, so the 32-byte digest becomes a
     * 64-character string; any exception is logged and yields an empty string.
     */
    private fun encryptionSha256(byteStr: ByteArray): String {
        return try {
            val digest = MessageDigest.getInstance("SHA256")
            digest.reset()
            digest.update(byteStr)
            val bytes = digest.digest()
            val builder = StringBuilder()
            for (b in bytes) {
                val hex = String.format("%02x", b)
                builder.append(hex)
            }
            builder.toString()
        } catch (e: Exception) {
            Log.i(TAG, "encryptionSha256:$e")
            ""
        }
    }

    fun appIsInstall(context: Context?, pkgName: String): Boolean {
        try {
            // A null context or package manager gives false, as does any lookup failure such as
            // the package not being found.
            val packageManager = context?.packageManager ?: return false
            val packInfo = packageManager.getPackageInfo(pkgName, 131072)
            return packInfo != null
        } catch (e: Exception) {
            Log.i(TAG, "appIsInstall:$e")
        }
        return false
    }

    fun checkAppSigningInfo(context: Context?): Boolean {
        // Reads the host app's own package, not the lens package; only the first signer's
        // certificate is hashed.
        val packageName = context?.packageName ?: return false
        if (packageName != APP_MAGIC_VOICE) {
            return false
        }
        val packageManager = context.packageManager ?: return false
        val packageInfo = packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNING_CERTIFICATES
        )
        val signInfo = packageInfo?.signingInfo?.apkContentsSigners
        val signProcessorId = if (signInfo.isNullOrEmpty()) {
            ""
        } else {
            encryptionSha256(signInfo[0].toByteArray())
        }
        return signProcessorId == MAGIC_VOICE_SIGNING
    }
}
