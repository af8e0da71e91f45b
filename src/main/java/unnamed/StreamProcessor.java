/*
 * Contract for a byte processor that is set up from cipher parameters and reports a block size.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public interface StreamProcessor {
    void init(CipherParameters parameters);

    void process(CipherParameters parameters, byte[] data, int offset);

    int getBlockSize();
}
