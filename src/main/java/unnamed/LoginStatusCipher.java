package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the account_login_state setting: Base64 text, AES/GCM with a 128-bit tag, the key and
 * the 12-byte IV handed in by CloudAccountHelper.isLogin. A failure throws, and the caller falls
 * back to the account provider.
 */
public final class LoginStatusCipher {
    public static volatile LoginStatusCipher instance;

    public final int mode;

    public LoginStatusCipher(int mode) {
        this.mode = mode;
    }

    public static String decrypt(String encrypted, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
