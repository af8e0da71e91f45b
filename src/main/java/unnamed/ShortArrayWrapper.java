/*
 * Wraps a short array as a BouncyCastle key parameter; passing true to the superclass marks it
 * private.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public final class ShortArrayWrapper extends AsymmetricKeyParameter {
    public final short[] values;

    public ShortArrayWrapper(short[] array) {
        super(true);
        short[] arrayCopy = SystemUtils.cloneShorts(array);
        values = arrayCopy;
    }
}
