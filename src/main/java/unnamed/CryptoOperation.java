/*
 * Names nine kinds of cryptographic operation plus ANY.
 */
package unnamed;

public enum CryptoOperation {
    AGREEMENT,
    ENCRYPTION,
    DECRYPTION,
    KEYGEN,
    SIGNING,
    VERIFYING,
    AUTHENTICATION,
    VERIFICATION,
    PRF,
    ANY
}
