package unnamed;

import java.io.OutputStream;
import java.security.KeyStore;

/**
 * 秘钥库保存参数
 *
 */
public final class KeyStoreSaveParameter implements KeyStore.LoadStoreParameter
{
    /**
     * The stream is only kept here, never opened or closed, so the caller owns it.
     */
    public final OutputStream outputStream;
    public final KeyStore.ProtectionParameter protection;
    public final boolean flag;

    /**
     * Constructor for storing keystores.
     *
     * @param s a stream to where the keystore will be written to.
     * @param param the KeyStore.ProtectionParameter used to protect the keystore contents.
     */
    public KeyStoreSaveParameter(OutputStream s, KeyStore.ProtectionParameter param, boolean flag)
    {
        this.outputStream = s;
        this.protection = param;
        this.flag = flag;
    }

    /**
     * Returns the protection exactly as passed to the constructor.
     */
    @Override
    public final KeyStore.ProtectionParameter getProtectionParameter()
    {
        return protection;
    }

}
