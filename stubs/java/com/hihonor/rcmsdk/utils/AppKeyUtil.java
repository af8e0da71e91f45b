// Stand-in for the risk-control (RCM) SDK's AppKeyUtil (outside code, no registry serves it): derives the SDK's keys
// with HMAC-SHA256 and encrypts the word lists with AES-GCM (random IV, Base64 of IV and ciphertext). The scheme is
// this stand-in's own; what it writes, it reads back.
package com.hihonor.rcmsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppKeyUtil {
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    /** HMAC-SHA256 over the key image and the secret, keyed by the salt, as hex text bytes. */
    public static byte[] deriveKey(byte[] keyImage, byte[] secret, byte[] salt) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(salt.length == 0 ? new byte[1] : salt, "HmacSHA256"));
        mac.update(keyImage);
        mac.update(secret);
        return HexUtil.bytesToHex(mac.doFinal()).getBytes(StandardCharsets.US_ASCII);
    }

    /** Null when encryption fails. */
    public static String encrypt(String plain, byte[] key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] cipherText = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + cipherText.length);
            System.arraycopy(cipherText, 0, out, IV_LENGTH, cipherText.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            CodeUtil.log("encrypt", e);
            return null;
        }
    }

    /** Null when the text is not something encrypt wrote with this key. */
    public static String decrypt(String encrypted, byte[] key) {
        try {
            byte[] in = Base64.decode(encrypted.replace("\r\n", ""), Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            CodeUtil.log("decrypt", e);
            return null;
        }
    }

    private static SecretKeySpec aesKey(byte[] key) throws GeneralSecurityException {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES");
    }
}
