package unnamed;

import org.bouncycastle.crypto.PBEParametersGenerator;

import javax.crypto.SecretKey;

/**
 * PKCS12 compatible SecretKey class
 */
public class Pkcs12Key implements SecretKey {
  private final char[] password;
  private final boolean useWrongZeroLengthConversion;

  /**
   * @param password          characters in the password.
   * @param wrongPKCS12Zero set to true
   * to use the wrong interpretation of zero length passwords.
   */
  public Pkcs12Key(char[] password, boolean wrongPKCS12Zero) {
    // A null password is treated as empty.
    if (password == null) {
      password = new char[0];
    }
    // Copied, so later changes to the caller's array do not alter the key.
    this.password = new char[password.length];
    useWrongZeroLengthConversion = wrongPKCS12Zero;
    System.arraycopy(password, 0, this.password, 0, password.length);
  }

  @Override
  public final String getAlgorithm() {
    return "PKCS12";
  }

  @Override
  public final String getFormat() {
    return "PKCS12";
  }

  @Override
  public final byte[] getEncoded() {
    // In this mode an empty password encodes as two zero bytes instead of the standard conversion.
    if (useWrongZeroLengthConversion && password.length == 0) {
      return new byte[2];
    }

    return PBEParametersGenerator.PKCS12PasswordToBytes(password);
  }
}
