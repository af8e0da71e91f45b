/*
 * Interface for a cipher engine; processData declares ProcessingException3 while processBlock
 * declares no checked exception, so callers handle their failures differently.
 */
package unnamed;


import org.bouncycastle.crypto.CipherParameters;
// 加解密引擎
public interface CipherEngine2 {

    // 获取算法名称
    String getAlgorithmName();

    // 初始化
    void init(boolean forEncryption, CipherParameters params);

    // 加解密
    byte[] processData(int i, byte[] data) throws ProcessingException3;

    byte[] processBlock(int i, byte[] data);
}
