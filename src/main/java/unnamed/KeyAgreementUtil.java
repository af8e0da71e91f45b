package unnamed;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * The Android key store that holds the ECDH key pair ("EDCH_KEYSTORE_COM_HIHONOR_BRAIN_ALIAS")
 * whose public key goes with the comprehension request. Loaded once, on first use.
 */
public final class KeyAgreementUtil {
    public static KeyStore keyStore;

    private KeyAgreementUtil() {
    }

    /** Loads the Android key store into keyStore; false when it cannot be had. */
    public static synchronized boolean loadKeyStore() {
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            keyStore = store;
            return true;
        } catch (GeneralSecurityException | IOException e) {
            Logger4.error("EcdhKeyAgreementUtil", "loadKeyStore failed: " + e.getMessage());
            return false;
        }
    }
}
