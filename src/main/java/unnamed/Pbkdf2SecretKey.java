/*
 * PBKDF2 password key whose encoded bytes and format name both come from a pluggable character
 * converter.
 */
package unnamed;

import javax.crypto.SecretKey;

public final class Pbkdf2SecretKey implements SecretKey {
    private final CharArrayConverter converter;
    private final char[] password;

    public Pbkdf2SecretKey(char[] cArr, PasswordCharConverter passwordCharConverter) {
        // The password array is cloned, so later changes to the caller's array do not alter this
        // key. A null password stays null.
        this.password = cArr == null ? null : (char[]) cArr.clone();
        this.converter = passwordCharConverter;
    }

    @Override // javax.crypto.SecretKey
    public final String getAlgorithm() {
        return "PBKDF2";
    }

    @Override // javax.crypto.SecretKey, java.security.Key
    public final byte[] getEncoded() {
        // The converter runs again on every call to getEncoded.
        return this.converter.convert(this.password);
    }

    @Override // javax.crypto.SecretKey, java.security.Key
    public final String getFormat() {
        return this.converter.getName();
    }
}
