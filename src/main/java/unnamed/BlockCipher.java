/*
 * Contract for a block cipher: initialize for one direction with parameters, transform fixed-size
 * blocks, and reset.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public interface BlockCipher {
    String getAlgorithmName();

    int getBlockSize();

    void init(boolean forEncryption, CipherParameters params);

    int processBlock(byte[] in, int inOff, byte[] out, int outOff);

    void reset();
}
