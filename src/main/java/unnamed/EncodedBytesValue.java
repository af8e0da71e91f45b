/*
 * Pairs a name with a byte array, passing the name and false to NamedKeyParameter.
 */
package unnamed;

public final class EncodedBytesValue extends NamedKeyParameter {

    public final byte[] bytes;

    public EncodedBytesValue(byte[] bytes, String name) {
        super(name, false);
        // The array is kept as returned by SystemUtils.cloneBytes, not as the caller's reference.
        this.bytes = SystemUtils.cloneBytes(bytes);
    }

}
