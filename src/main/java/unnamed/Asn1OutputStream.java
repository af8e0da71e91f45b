package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The ASN.1 output stream that the tree's encodable classes (Asn1Object and its subclasses) write
 * to: identifier octets, definite-length octets and contents, in the DER form, onto an
 * OutputStream. The static lengths agree with what the write methods put out.
 */
public class Asn1OutputStream {
    private final OutputStream out;

    public Asn1OutputStream(OutputStream out) {
        this.out = out;
    }

    /**
     * Octets of a primitive encoding whose contents are contentsLength bytes long: one identifier
     * octet (universal tags are below 31) when withTag, the length octets, then the contents.
     */
    public static int getLengthOfEncoding(int contentsLength, boolean withTag) {
        return (withTag ? 1 : 0) + lengthSize(contentsLength) + contentsLength;
    }

    /**
     * Octets that writeLength puts out: one below 128, else one count octet and the value's
     * big-endian bytes (300 takes 3: 0x82 0x01 0x2C).
     */
    public static int lengthSize(int length) {
        int size = 1;
        if (length > 127) {
            int value = length;
            do {
                size++;
                value >>>= 8;
            } while (value != 0);
        }
        return size;
    }

    /**
     * Octets that writeTag puts out for tagNo: one below 31, else one plus one per 7 bits of the
     * number.
     */
    public static int tagSize(int tagNo) {
        int size = 1;
        if (tagNo >= 31) {
            do {
                size++;
                tagNo >>>= 7;
            } while (tagNo != 0);
        }
        return size;
    }

    public final void writeByte(int b) throws IOException {
        out.write(b);
    }

    public final void writeBytes(byte[] bytes, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
    }

    /**
     * Writes the identifier octet as given (class and constructed bits included), or nothing when
     * withTag is false: an implicitly tagged value is written without its own tag.
     */
    public final void writeIdentifier(int identifier, boolean withTag) throws IOException {
        if (withTag) {
            out.write(identifier);
        }
    }

    /**
     * Writes the identifier octets of tag number tagNo with the class and constructed bits in
     * flags; a number of 31 and up follows a 0x1F octet in base 128, high groups first.
     */
    public final void writeTag(int flags, int tagNo) throws IOException {
        if (tagNo < 31) {
            out.write(flags | tagNo);
            return;
        }
        int count = tagSize(tagNo) - 1;
        byte[] octets = new byte[count + 1];
        octets[0] = (byte) (flags | 0x1F);
        // Every group but the last carries the continuation bit 0x80.
        for (int i = count; i >= 1; i--) {
            octets[i] = (byte) ((tagNo & 0x7F) | (i == count ? 0 : 0x80));
            tagNo >>>= 7;
        }
        out.write(octets);
    }

    /**
     * Definite form only (DER): a length below 128 in one octet, else 0x80 plus the count of
     * length bytes, then those bytes big-endian.
     */
    public final void writeLength(int length) throws IOException {
        int size = lengthSize(length);
        if (size == 1) {
            out.write(length);
            return;
        }
        out.write(0x80 | (size - 1));
        for (int shift = (size - 2) * 8; shift >= 0; shift -= 8) {
            out.write(length >>> shift);
        }
    }

    /**
     * A primitive encoding: the tag (when withTag), the length of contents, then contents.
     */
    public final void writeEncoded(byte[] contents, int tag, boolean withTag) throws IOException {
        writeIdentifier(tag, withTag);
        writeLength(contents.length);
        out.write(contents);
    }

    /**
     * The stream that inner objects of a DER encoding are written to. This stream already writes
     * definite lengths only, and its callers turn the inner object into its DER form first, so the
     * sub-stream is this stream.
     */
    public Asn1OutputStream getSubStream() {
        return this;
    }

    /**
     * Writes the whole encoding of obj, its tag included.
     */
    public void writeObject(Asn1Object obj) throws IOException {
        obj.encode(this, true);
    }
}
