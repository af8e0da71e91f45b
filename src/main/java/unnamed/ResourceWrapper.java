package unnamed;

/**
 * Holds the encoded bytes that WindowStateManager's bitmap-to-bytes transcoding returns. The
 * bytes are plain heap memory, so releasing has nothing to give back.
 */
public final class ResourceWrapper implements ResourceHandle {
    public final byte[] bytes;

    public ResourceWrapper(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public Class getValueType() {
        return byte[].class;
    }

    @Override
    public int getCount() {
        return bytes.length;
    }

    @Override
    public void release() {
    }
}
