/*
 * Converts between JSON binary values and java.nio.ByteBuffer through Jackson: readObject decodes
 * into a new wrapped buffer, and writeObject decodes into the buffer it is given.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import java.nio.ByteBuffer;

public final class ByteBufferSerializer extends ConstantNode {
    private static final long serialVersionUID = 1;

    public ByteBufferSerializer(Class cls) {
        super(cls);
    }

    @Override
    public final Object readObject(DeserializationContext deserializationContext2, JsonParser jsonParserReader) {
        // Decodes with ByteArrayTypes.defaultVariant, not the context's base64 variant used in
        // writeObject; ByteBuffer.wrap shares the decoded array, starting at position 0 with its
        // limit at the array length.
        return ByteBuffer.wrap(jsonParserReader.getBinaryValue(ByteArrayTypes.defaultVariant));
    }

    @Override
    public final Object writeObject(JsonParser jsonParserReader, DeserializationContext deserializationContext2, Object obj) {
        try {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            ByteBufferWriter byteBufferWriter = new ByteBufferWriter(byteBuffer);
            jsonParserReader.readBinaryValue(deserializationContext2.getBase64Variant(), byteBufferWriter);
            // close runs only when decoding succeeds; any failure goes to rethrow, which throws it
            // unchanged whether checked or not.
            byteBufferWriter.close();
            return byteBuffer;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
