package unnamed;

/**
 * Returns the encoded byte form of the given asymmetric key.
 */
public interface KeyEncoder {
    byte[] getEncoded(AsymmetricKey asymmetricKey);
}
