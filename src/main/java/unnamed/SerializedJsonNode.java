/*
 * Carries a JSON value through Java serialization as raw bytes: writeExternal writes the length
 * and then the bytes, readExternal reads them in the same order, and readResolve parses the bytes
 * back with CollectMappers.OBJECT_WRITER.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public final class SerializedJsonNode implements Serializable, Externalizable {
    private static final long serialVersionUID = 1;
    public byte[] json;

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException {
        // A negative length makes the array allocation throw.
        int readInt = objectInput.readInt();
        byte[] bArr = new byte[readInt];
        this.json = bArr;
        objectInput.readFully(bArr, 0, readInt);
    }

    public Object readResolve() {
        try {
            return (AbstractIterableSequence) CollectMappers.OBJECT_WRITER.readValue(this.json);
        } catch (IOException e) {
            // Parse failures surface as IllegalArgumentException with the IOException attached as
            // the cause.
            throw new IllegalArgumentException(GlLogger.appendMessage(e, new StringBuilder("Failed to JDK deserialize `JsonNode` value: ")), e);
        }
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeInt(this.json.length);
        objectOutput.write(this.json);
    }
}
