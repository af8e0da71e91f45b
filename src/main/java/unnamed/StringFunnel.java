/*
 * Feeds a CharSequence into a Murmur3Hasher as its bytes in the funnel's charset. When the bytes
 * fit, they are copied straight into the hasher's buffer. Otherwise the buffer is filled and
 * drained, whole blocks are mixed directly from the source, and the tail is buffered. Equality and
 * hash depend only on the charset, and Java serialization substitutes a CharsetSerializationProxy.
 */
package unnamed;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class StringFunnel implements SerializableMarker, Serializable {
    private final Charset charset;

    public StringFunnel(Charset charset) {
        int i = CollectionConstants.MARKER;
        // getClass() on a null charset throws NullPointerException, so a missing charset fails at
        // construction.
        charset.getClass();
        this.charset = charset;
    }

    @Override
    public final void writeTo(Object from, Murmur3Hasher into) {
        CharSequence charSequence = (CharSequence) from;
        byte[] bytes = charSequence.toString().getBytes(this.charset);
        ByteBuffer readBuffer = ByteBuffer.wrap(bytes, 0, bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        int remaining = readBuffer.remaining();
        ByteBuffer writeBuffer = into.buffer;
        if (remaining <= writeBuffer.remaining()) {
            writeBuffer.put(readBuffer);
            // Drains as soon as fewer than 8 bytes of space remain in the hasher buffer.
            if (writeBuffer.remaining() < 8) {
                into.drainBlocks();
            }
            return;
        }
        // Tops the buffer up to chunkSize before draining; for example, chunkSize 16 at position
        // 10 copies 6 bytes.
        int n = into.chunkSize - writeBuffer.position();
        for (int i = 0; i < n; i++) {
            writeBuffer.put(readBuffer.get());
        }
        into.drainBlocks();
        // Whatever is shorter than blockSize is left for the buffer.
        while (readBuffer.remaining() >= into.blockSize) {
            into.mixBlock(readBuffer);
        }
        writeBuffer.put(readBuffer);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringFunnel) {
            return this.charset.equals(((StringFunnel) obj).charset);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.charset.hashCode() ^ StringFunnel.class.hashCode();
    }

    @Override
    public final String toString() {
        String name = this.charset.name();
        // 22 is the length of "Funnels.stringFunnel(" (21) plus ")" (1), so the builder never
        // grows.
        StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 22);
        sb.append("Funnels.stringFunnel(");
        sb.append(name);
        sb.append(")");
        return sb.toString();
    }

    public Object writeReplace() {
        return new CharsetSerializationProxy(this.charset);
    }
}
