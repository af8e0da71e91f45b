package com.hihonor.grayrelease.util.updator;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Elliptic-curve signatures for the download address.
 */
public final class ECCUtils {
    private ECCUtils() {
    }

    /**
     * Signs the UTF-8 text with SHA256withECDSA. The key is a Base64 PKCS#8 EC private key; the
     * signature comes back in Base64.
     */
    public static String sign(String data, String privateKey)
            throws InvalidKeySpecException, NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        byte[] keyBytes;
        try {
            keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new InvalidKeySpecException("private key is not Base64", e);
        }
        PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(key);
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
