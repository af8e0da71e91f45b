/*
 * Holds a shared SecureRandom and turns a string into an 8-byte DES key.
 */
package unnamed;

import java.security.SecureRandom;

import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils2 {

    public static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] toDesKey(String str) {
        // getBytes uses the platform default charset. Shorter results leave trailing zero bytes,
        // and longer ones are cut to 8.
        byte[] bytes = str.getBytes();
        byte[] keyBytes = new byte[8];
        for (int i = 0; i < 8 && i < bytes.length; i++) {
            keyBytes[i] = bytes[i];
        }
        return new SecretKeySpec(keyBytes, "DES").getEncoded();
    }
}
