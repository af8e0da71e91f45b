/*
 * Declares a MAC engine: initialise it with cipher parameters, feed bytes through update, then
 * collect the tag with doFinal.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
public interface MessageAuthCode {

    String getAlgorithmName();

    void init(CipherParameters params);

    void update(byte in);

    void update(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff);

    int getMacSize();

    void reset();
}
