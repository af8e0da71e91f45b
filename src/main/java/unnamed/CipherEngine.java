/*
 * Block cipher contract that takes a SecureRandom and encrypts or decrypts byte arrays, returning
 * an int.
 */
package unnamed;

import java.security.SecureRandom;

public interface CipherEngine {
    void setRandom(SecureRandom random);

    int encryptBlock(int length, byte[] byArr);

    int decryptBlock(byte[] input) throws ProcessingException3;
}
