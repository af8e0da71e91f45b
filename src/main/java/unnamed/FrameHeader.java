package unnamed;

import java.nio.ByteBuffer;

/**
 * The 16-byte header in front of each frame of a nearby data channel: four big-endian ints, the
 * last giving the length of the payload that follows. Guess at the layout: only the length is
 * read by the channels.
 */
public final class FrameHeader {
    public static final int HEADER_LENGTH = 16;

    public final int type;
    public final int flags;
    public final int sequence;

    /** Payload length after the header; dataLength is the same value. */
    public final int payloadLength;
    public final int dataLength;

    private FrameHeader(int type, int flags, int sequence, int payloadLength) {
        this.type = type;
        this.flags = flags;
        this.sequence = sequence;
        this.payloadLength = payloadLength;
        this.dataLength = payloadLength;
    }

    /**
     * Reads the header at offset; null when fewer than 16 bytes are available or the length is
     * negative.
     */
    public static FrameHeader parse(int offset, int length, byte[] data) {
        if (data == null || offset < 0 || length < HEADER_LENGTH || offset + HEADER_LENGTH > data.length) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, HEADER_LENGTH);
        FrameHeader header = new FrameHeader(buffer.getInt(), buffer.getInt(), buffer.getInt(), buffer.getInt());
        return header.payloadLength < 0 ? null : header;
    }

    public static FrameHeader parseHead(int offset, int length, byte[] data) {
        return parse(offset, length, data);
    }
}
