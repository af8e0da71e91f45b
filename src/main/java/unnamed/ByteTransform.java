/*
 * Byte-array transform: init sets the direction and parameters, then processBytes turns a slice of
 * input into output.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public interface ByteTransform {
    void init(boolean forEncryption, CipherParameters params);

    int getBlockSize();

    int getOutputSize();

    byte[] processBytes(int inOff, int len, byte[] in) throws ProcessingException3;
}
