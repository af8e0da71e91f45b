/*
 * Checked exception carrying a fixed RSA encryption failure message and no cause.
 */
package unnamed;

public final class RsaEncryptionException extends Exception
{

    /**
     * 构建 RSA 加密失败的异常对象。
     */
	public RsaEncryptionException() {
        super("Fail to encrypt with RSA");
    }
    
}
