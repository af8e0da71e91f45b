/*
 * Externalizable proxy that writes a map as a zero flag byte, an int size and then each key
 * followed by its value, and on reading rebuilds it through MutableMap; readResolve then hands
 * back the rebuilt map instead of the proxy.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.Map;

/**
 * map 的序列化代理
 */
public final class MapSerializationProxy implements Externalizable {
    private static final long serialVersionUID = 0;
    private Map<?, ?> map;

    public MapSerializationProxy(MutableMap map) {
        this.map = map;
    }

    /**
     * Externalizable deserialization needs this public no-argument constructor; the empty map
     * holds only until readExternal replaces it.
     */
    public MapSerializationProxy() {
        this.map = Collections.emptyMap();
    }

    /**
     * Returning the map makes deserialization yield the map itself rather than this proxy.
     */
    private final Object readResolve() {
        return this.map;
    }

    @Override // java.io.Externalizable
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        CommonUtils3.requireNonNullParameter(objectInput, "input");
        byte flags = objectInput.readByte();
        // Any flag other than 0, the only value writeExternal emits, is rejected, as is a negative
        // size.
        if (flags != 0) {
            throw new InvalidObjectException(MiscUtils2.concatIntString(flags, "Unsupported flags value: "));
        }
        int size = objectInput.readInt();
        if (size < 0) {
            throw new InvalidObjectException("Illegal size value: " + size + ".");
        }
        MutableMap mutableMap = new MutableMap(size);
        for (int index = 0; index < size; index++) {
            mutableMap.put(objectInput.readObject(), objectInput.readObject());
        }
        this.map = mutableMap.build();
    }

    @Override // java.io.Externalizable
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        CommonUtils3.requireNonNullParameter(objectOutput, "output");
        objectOutput.writeByte(0);
        objectOutput.writeInt(this.map.size());
        for (Map.Entry<?, ?> entry : this.map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }

    static {
        new MapSerializationInit(null);
    }
}
