/*
 * Converts between bytes and hex text through one shared codec: decoding is handed to the codec,
 * while encoding reads the codec's digit table directly and writes the output in chunks. Both
 * directions wrap any failure in an IOException whose message names the direction.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class HexUtil2 {

    public static final DeserializationContext hexCodec = new DeserializationContext(6);

    public static byte[] decodeHex(String hexData) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            hexCodec.decode(hexData, byteOut);
        } catch (Exception e) {
            throw new IOException(MessageFormats
                    .appendMessage(e, new StringBuilder("exception decoding Hex string: ")), e);
        }
        return byteOut.toByteArray();
    }

    public static byte[] encodeHex(byte[] data) throws IOException {
        int len = data.length;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            DeserializationContext hexCodec = HexUtil2.hexCodec;
            if (len >= 0) {
                // Each input byte becomes two hex digits, so 36 bytes fill the 72-byte buffer
                byte[] inBuffer = new byte[72];
                int offset = 0;
                while (len > 0) {
                    int n = 0;
                    // Input is taken at most 36 bytes at a time, so 100 bytes go out as chunks of
                    // 36, 36 and 28.
                    int chunkSize = Math.min(36, len);
                    int end = offset + chunkSize;

                    for (int j = offset; j < end; j++) {
                        // Masking makes bytes above 0x7F non-negative so they can index the table;
                        // 0xAB gives 171, which splits into nibbles 10 and 11, with the high digit
                        // written first.
                        int v = data[j] & 255;
                        int k = n + 1;
                        inBuffer[n] = ((byte[]) hexCodec.digits)[v >>> 4];
                        n += 2;
                        inBuffer[k] = ((byte[]) hexCodec.digits)[v & 15];
                    }

                    byteOut.write(inBuffer, 0, n);
                    len -= chunkSize;
                    offset = end;
                }
            }
        } catch (Exception e) {
            throw new IOException(MessageFormats.appendMessage(e, new StringBuilder("exception encoding Hex string: ")), e);
        }

        return byteOut.toByteArray();
    }

}
