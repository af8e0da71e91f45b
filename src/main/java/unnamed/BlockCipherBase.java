/*
 * Abstract base that keeps two untyped references for subclasses implementing encrypt, decrypt and
 * process. The long-array constructor stores its second array in obj and its first in objx.
 */
package unnamed;

public abstract class BlockCipherBase {
    public final Object obj;
    public final Object objx;

    public BlockCipherBase(BlockCipherBase blockCipherBase, Object obj) {
        this.obj = blockCipherBase;
        this.objx = obj;
    }

    public abstract void decrypt(long[] first, long[] second);

    public abstract void encrypt(long[] first, long[] second);

    public abstract void process(Object obj);

    public BlockCipherBase(long[] first, long[] second) {
        this.obj = second;
        this.objx = first;
    }
}
