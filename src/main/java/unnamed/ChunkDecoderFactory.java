/*
 * Reads one fixed-length key record from a byte stream. In compact mode it reads 32 bytes and
 * wraps them as FixedKey32; otherwise it reads 56 bytes and wraps them as BlockBuffer, both from
 * offset 0. The lazily created shared instance uses the non-compact layout, while directly built
 * instances choose either mode.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
public final class ChunkDecoderFactory implements EntryReader {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ChunkDecoderFactory instance;
    public boolean compact;

    public ChunkDecoderFactory(boolean compact) {
        this.compact = compact;
    }

    public static ChunkDecoderFactory getInstance() {
        if (instance == null) {
            synchronized (ChunkDecoderFactory.class) {
                if (instance == null) {
                    ChunkDecoderFactory manager = new ChunkDecoderFactory();
                    manager.compact = false;
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Reads one fixed-length key from the stream.
     *
     * @param bais stream
     * @return key
     * @throws IOException if reading fails
     */
    @Override
    public AsymmetricKeyParameter readEntry(ByteArrayInputStream bais) throws IOException {
        // The one flag picks both the byte count and the wrapper type, which keeps the two in
        // step.
        int len = compact ? 32 : 56;
        byte[] data = new byte[len];
        RxSource.readFully(bais, data, 0, len);
        return compact ? new FixedKey32(data, 0) : new BlockBuffer(data, 0);
    }

    public ChunkDecoderFactory() {}
}
